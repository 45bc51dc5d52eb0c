package LorbeZa;

import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import BraleNor.CheckBoxSettingPanel;

import com.ibm.rhapsody.andyl.RPPremadeBorders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import se.datadosen.component.RiverLayout;

/**
 * Panel of checks that run over the whole model. Each box is registered with checkEngine before it
 * is shown.
 */
public class PANEL_GlobalChecks extends JPanel
{
	private static final long serialVersionUID = 1L;

	RPModelCheckerGUI checkEngine;

	JPanel pnlMain;

	JPanel pnlButs;
	JPanel pnlChecks;

	LinkedList<JCheckBox> lstAllChecks = new LinkedList<JCheckBox>();

	LinkedList<JCheckBox> lstDefaultChecks = new LinkedList<JCheckBox>();

	public PANEL_GlobalChecks(RPModelCheckerGUI g)
	{
		checkEngine = g;

		pnlMain = this;

		pnlChecks = new JPanel();
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());

		pnlMain.setLayout(new BorderLayout());

		pnlChecks.setLayout(new RiverLayout());

		JLabel introLabel = new JLabel(
			"These checks will run across the entire model - ignoring current scope"
		);
		introLabel.setBorder(RPPremadeBorders.getTextFramBorder(5, Color.gray));
		introLabel.setForeground(Color.BLUE);

		// "left", "p" and "br left" are RiverLayout constraints: "p" starts a new paragraph and
		// "br" a new line.
		pnlChecks.add("left", introLabel);

		pnlChecks.add("p", new JLabel());

		// All three pass false, so lstDefaultChecks stays empty and the default buttons select
		// none of these.
		addCheck(new UnloadedUnitCheck(), false);
		addCheck(new UnresolvedUnitCheck(), false);
		addCheck(new OrphanedUnitsCheck(), false);

		// Set the location of the buttons on the left side
		pnlButs = new CheckBoxSettingPanel(lstAllChecks, lstDefaultChecks);

		pnlMain.add(pnlButs, "West");
		pnlMain.add(pnlChecks, "Center");

	}

	/**
	 * Needs pnlChecks and checkEngine to be set first, which the constructor does before any call.
	 */
	public void addCheck(RPModelCheck chk, boolean addToDefaults)
	{
		// register within the main class. Get the buttons back
		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);

		// add to the list of known checks
		lstAllChecks.add(chkBox);

		// add to the visual portion
		pnlChecks.add("br left", chkBox);

		if (addToDefaults)
		{
			// track which are default buttons. This list will be sent to the "Default" buttons for
			// en-masse activation
			lstDefaultChecks.add(chkBox);
		}

	}


}
