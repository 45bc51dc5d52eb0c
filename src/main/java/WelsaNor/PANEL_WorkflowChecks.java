/*
 * Swing panel that lists the workflow-specific checks as checkboxes under a heading. Each check is
 * registered with the checker GUI, which creates its checkbox. A CheckBoxSettingPanel on the west
 * side is built from the list of all checkboxes and the list of default ones.
 */
package WelsaNor;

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

public class PANEL_WorkflowChecks extends JPanel {
	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI checkEngine;
	JPanel pnlMain, pnlButs, pnlChecks;
	LinkedList<JCheckBox> lstAllChecks = new LinkedList<JCheckBox>();
	LinkedList<JCheckBox> lstDefaultChecks = new LinkedList<JCheckBox>();

	public PANEL_WorkflowChecks(RPModelCheckerGUI g) {
		checkEngine = g;
		pnlMain = this;
		pnlChecks = new JPanel();
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());
		pnlMain.setLayout(new BorderLayout());
		pnlChecks.setLayout(new RiverLayout());
		JLabel introLabel = new JLabel("Workflow Specific Checks");
		introLabel.setBorder(RPPremadeBorders.getTextFramBorder(5, Color.gray));
		introLabel.setForeground(Color.BLUE);
		pnlChecks.add("left",introLabel);
		pnlChecks.add("p",new JLabel());

		// Both checks are added as non-defaults, so the default list stays empty here.
		addCheck(new Harmony_UseCaseRequirementsSatisifiedByActivityCheck(),false);
		addCheck(new Harmony_ActorPins(),false);
		// The settings panel is created after the checks are added, so it receives lists that
		// already hold their checkboxes.
		pnlButs = new CheckBoxSettingPanel(lstAllChecks,lstDefaultChecks);
		pnlMain.add(pnlButs,BorderLayout.WEST);
		pnlMain.add(pnlChecks,BorderLayout.CENTER);
	}
	
	public void addCheck(RPModelCheck chk, boolean addToDefaults) {
		// The engine creates the checkbox for the check; this panel only keeps it in its lists and
		// lays it out on a new left-aligned row.
		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);
		lstAllChecks.add(chkBox);
		pnlChecks.add("br left",chkBox);
		if (addToDefaults) {
			lstDefaultChecks.add(chkBox);
		}
	}

}
