/*
 * Builds a Swing tab that lists the software-engineering model checks as check boxes. Each check
 * goes through addCheck, which gets a check box from the engine and adds it to the engine's
 * software list and this panel's full list. addCheck also places the box on its own line. Both
 * lists are then given to a settings panel shown on the left.
 */
package FenvaTo;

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

public class PANEL_SoftwareChecks extends JPanel  {

	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI checkEngine; 
	JPanel pnlMain, pnlButs, pnlChecks;	
	LinkedList <JCheckBox> lstAllChecks = new LinkedList <> ();
	LinkedList <JCheckBox> lstDefaultChecks = new LinkedList <> ();
	
	// Constructor for the window panel (tab)
	public PANEL_SoftwareChecks(RPModelCheckerGUI engine) {		
		checkEngine = engine; 
		pnlMain = this; 
		
		pnlChecks = new JPanel(); 
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());		

		pnlMain.setLayout(new BorderLayout());
		pnlChecks.setLayout(new RiverLayout());
		
		JLabel introLabel = new JLabel("Checks for Software Engineers");
		introLabel.setBorder(RPPremadeBorders.getTextFramBorder(5, Color.gray));
		introLabel.setForeground(Color.BLUE);
		pnlChecks.add("left", introLabel);
		// In RiverLayout, "p" starts a new paragraph, so the blank label leaves a gap under the
		// heading.
		pnlChecks.add("p", new JLabel());
		
		// This check is not made a default, so the default list stays empty.
		addCheck(new EmptyOperationBodyCheck(), false);

		pnlButs = new CheckBoxSettingPanel(lstAllChecks, lstDefaultChecks);
		pnlMain.add(pnlButs, BorderLayout.WEST);
		pnlMain.add(pnlChecks, BorderLayout.CENTER);
}

	// Method to add the checkbox to the panel
	public void addCheck(RPModelCheck chk, boolean addToDefaults) {
		JCheckBox chkBox = checkEngine.registerCheckBox(chk, this);
		checkEngine.allSWCheckBoxes.add(chkBox);
 		lstAllChecks.add(chkBox);
		pnlChecks.add("br left", chkBox);
		if (addToDefaults) lstDefaultChecks.add(chkBox);;
	}

}
