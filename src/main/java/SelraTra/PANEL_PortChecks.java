/*
 * Builds a Swing tab of port-related model checks as check boxes, with no heading label. addCheck
 * gets each check box from the engine and records it in this panel's full list and in the engine's
 * systems list. Three flags decide whether it is also added to this panel's defaults and to the
 * engine's systems or software lists. The lists then feed a settings panel shown on the left.
 */
package SelraTra;

import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import BraleNor.CheckBoxSettingPanel;

import com.ibm.rhapsody.andyl.RPPremadeBorders;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import se.datadosen.component.RiverLayout;

public class PANEL_PortChecks extends JPanel  {

	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI checkEngine; 
	JPanel pnlMain, pnlButs, pnlChecks;	
	LinkedList <JCheckBox> lstAllChecks = new LinkedList <> ();
	LinkedList <JCheckBox> lstDefaultChecks = new LinkedList <> ();
	
	// Constructor for the window panel (tab)
	public PANEL_PortChecks(RPModelCheckerGUI engine) {		
		checkEngine = engine; 
		pnlMain = this; 
		
		pnlChecks = new JPanel(); 
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());		

		pnlMain.setLayout(new BorderLayout());
		pnlChecks.setLayout(new RiverLayout());
		
		// The flags are panel default, systems list and software list; the empty-ports check stays
		// out of the software list, while the other four checks go in all three.
		addCheck(new EmptyPortsCheck(), true, true, false);
		addCheck(new FlowPortCorrespondingAttributeCheck(), true, true, true);
		addCheck(new BehavioralPortsCheck(), true, true, true);
		addCheck(new MismatchedLinksBetweenStandardPortsCheck(), true, true, true);
		addCheck(new MismatchedLinksBetweenFlowPortsCheck(), true, true, true);


		pnlButs = new CheckBoxSettingPanel(lstAllChecks, lstDefaultChecks);
		
		pnlMain.add(pnlButs, BorderLayout.WEST);
		pnlMain.add(pnlChecks, BorderLayout.CENTER);
}

	// Method to add the checkbox to the panel
	public void addCheck(RPModelCheck chk, boolean addToDefaults, boolean addToSysDefaults, boolean addToSWDefaults) {
		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);
		checkEngine.allSysCheckBoxes.add(chkBox);
		lstAllChecks.add(chkBox);
		pnlChecks.add("br left", chkBox);
		if (addToDefaults) 		lstDefaultChecks.add(chkBox);
		if (addToSysDefaults) 	checkEngine.allSysCheckBoxes.add(chkBox);
		if (addToSWDefaults) 	checkEngine.allSWCheckBoxes.add(chkBox);
	}

}
