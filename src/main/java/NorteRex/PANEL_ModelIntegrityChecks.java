/*
 * Builds the Swing panel of model integrity checks. Each check is registered with the shared
 * checker GUI, which returns its checkbox, and the box is placed in one of two bordered columns.
 * Boxes are collected into an all list and a default list that are handed to CheckBoxSettingPanel
 * on the left, while the check columns fill the center. Default checks are also added to the GUI's
 * system and software checkbox lists and start selected.
 */
package NorteRex;

import TelteNix.UnrealizedMessagesCheck;

import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import BraleNor.CheckBoxSettingPanel;

import com.ibm.rhapsody.andyl.RPPremadeBorders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import se.datadosen.component.RiverLayout;

public class PANEL_ModelIntegrityChecks extends JPanel {
	
	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI checkEngine;
	JPanel pnlMain;
	JPanel pnlButs;
	JPanel pnlChecks;
	
	LinkedList<JCheckBox> lstAllChecks = new LinkedList<JCheckBox>();
	LinkedList<JCheckBox> lstDefaultChecks = new LinkedList<JCheckBox>();
	
	public PANEL_ModelIntegrityChecks(RPModelCheckerGUI g) {
		checkEngine = g;
		pnlMain = this;
		
		pnlChecks = new JPanel();
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());

		pnlMain.setLayout(new BorderLayout());
		
		JPanel pnlLeft = new JPanel();
		JPanel pnlRight = new JPanel();
		
		pnlLeft.setLayout(new RiverLayout());
		pnlRight.setLayout(new RiverLayout());
		
		pnlLeft.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		pnlRight.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		
		// This GridLayout replaces the RiverLayout set above; zero rows with two columns puts
		// pnlLeft and pnlRight side by side.
		pnlChecks.setLayout(new GridLayout(0,2));
		pnlChecks.add(pnlLeft);
		pnlChecks.add(pnlRight);
	
		addCheck(new ExecutableNamesCheck(), true, pnlLeft);
		addCheck(new EmptyInterfaceCheck(), true, pnlLeft);
		addCheck(new EmptyClassesCheck(), true, pnlLeft);
		addCheck(new EventWithNoReferences(), true, pnlLeft);
		// Passing false leaves this slower check unselected and out of every default list.
		addCheck(new DuplicateEventCheck(), false, pnlLeft);
		addCheck(new UnusedEventCheck(), true, pnlLeft);
		addCheck(new UnresolvedHyperlinksCheck(), true, pnlRight);
		addCheck(new UnresolvedRelationsCheck(), true, pnlRight);
		addCheck(new SendActionCheck(), true, pnlRight);
		addCheck(new UnrealizedMessagesCheck(), true, pnlRight);
		addCheck(new UnrealizedCallBehaviorCheck(), true, pnlRight);
		addCheck(new UnrealizedCallOperationCheck(), true, pnlRight);


		// Both lists must be complete before this panel is built, so every addCheck call has to
		// come first.
		pnlButs = new CheckBoxSettingPanel(lstAllChecks, lstDefaultChecks);
		pnlMain.add(pnlButs,BorderLayout.WEST);
		pnlMain.add(pnlChecks,BorderLayout.CENTER);

	}

	/**
	 * Registers one check, places its box in the given column and records it; the flag decides
	 * default membership and the initial selection.
	 */
	public void addCheck(RPModelCheck chk, boolean addToDefaults, JPanel pnl) {

		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);
		pnl.add("br left", chkBox);
		lstAllChecks.add(chkBox);
		
		if (addToDefaults) {
			lstDefaultChecks.add(chkBox);
			checkEngine.allSysCheckBoxes.add(chkBox);
			checkEngine.allSWCheckBoxes.add(chkBox);
			chkBox.setSelected(true);
		} else {
			chkBox.setSelected(false);
		}
	}
	
}
