package TelteNix;

import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import BraleNor.CheckBoxSettingPanel;

import com.ibm.rhapsody.andyl.RPPremadeBorders;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import se.datadosen.component.RiverLayout;

public class PANEL_GuidelineChecks extends JPanel
{
	private static final long serialVersionUID = 1L;

	RPModelCheckerGUI checkEngine;

	JPanel pnlMain;

	JPanel pnlButs;
	JPanel pnlChecks;

	LinkedList<JCheckBox> lstAllChecks = new LinkedList<JCheckBox>();

	LinkedList<JCheckBox> lstDefaultChecks = new LinkedList<JCheckBox>();

	public PANEL_GuidelineChecks(RPModelCheckerGUI g)
	{
		checkEngine = g;

		pnlMain = this;

		pnlChecks = new JPanel();
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());

		pnlMain.setLayout(new BorderLayout());

		pnlChecks.setLayout(new RiverLayout());

		// Call order is display order, top to bottom. The four description checks are opt-in, and
		// the last four are defaults.
		addCheck(new EmptyDescriptionsForUseCasesCheck(), false);
		addCheck(new EmptyDescriptionsForClassesCheck(), false);
		addCheck(new EmptyDescriptionsForOperationsAndAttributesCheck(), false);
		addCheck(new EmptyDescriptionsForEventsCheck(), false);
		addCheck(new EmptyDiagramsCheck(), true);
		addCheck(new RequirementsWithNoIDCheck(), true);
		addCheck(new RequirementsWithNoSpecificationCheck(), true);
		addCheck(new UnrealizedSwimlanesCheck(), true);

		// Set the location of the buttons on the left side
		pnlButs = new CheckBoxSettingPanel(lstAllChecks, lstDefaultChecks);

		pnlMain.add(pnlButs, "West");
		pnlMain.add(pnlChecks, "Center");

	}

	public void addCheck(RPModelCheck chk, boolean addToDefaults)
	{
		// register within the main class. Get the buttons back
		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);

		// add to the list of known checks
		lstAllChecks.add(chkBox);

		// add to the visual portion
		pnlChecks.add("br left", chkBox);

		// Each default box goes into checkEngine's allSWCheckBoxes and allSysCheckBoxes as well as
		// this panel's default list. Non-default boxes appear in none of them.
		if (addToDefaults)
		{
			// track which are default buttons. This list will be sent to the "Default" buttons for
			// en-masse activation
			checkEngine.allSWCheckBoxes.add(chkBox);
			checkEngine.allSysCheckBoxes.add(chkBox);
			lstDefaultChecks.add(chkBox);
		}

	}


}
