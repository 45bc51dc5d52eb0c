/*
 * Gives a framed panel of three stacked buttons that bulk-edit a caller's check boxes: select all,
 * clear all, or clear all and then select only the defaults. The panel keeps the two lists it is
 * given by reference, so boxes added to them later are also affected by the buttons.
 */
package BraleNor;

import com.ibm.rhapsody.andyl.RPPremadeBorders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import se.datadosen.component.RiverLayout;

public class CheckBoxSettingPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	LinkedList<JCheckBox> allCheckBoxes;
	LinkedList<JCheckBox> defaultCheckBoxes;

	public CheckBoxSettingPanel(LinkedList<JCheckBox> allchks, LinkedList<JCheckBox> defaultChks){
		allCheckBoxes = allchks;
		defaultCheckBoxes = defaultChks;
		buildGUI();
	}
	
	private void setAll(boolean state){
		for(JCheckBox c : allCheckBoxes){
			c.setSelected(state);
		}
	}
	
	private void buildGUI(){
		setLayout(new RiverLayout());
		setBorder(RPPremadeBorders.getFramedBorder());
		
		JButton butSetAll = new JButton("Set All");
		butSetAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				setAll(true);
			}
		});

		JButton butSetNone = new JButton("Set None");
		butSetNone.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				setAll(false);
			}
		});

		JButton butSetDefaults = new JButton("Set Defaults");
		butSetDefaults.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				setDefaults();
			}
			// Clears every box first so that boxes outside the default list end up unchecked. A
			// default box that is not in allCheckBoxes is still selected.
			private void setDefaults(){
				setAll(false);
				for(JCheckBox c : defaultCheckBoxes){
					c.setSelected(true);
				}
			}
		});

		// In RiverLayout, "br" puts each button on its own row and "hfill" stretches it to the
		// panel's width.
		add("br hfill", butSetAll);
		add("br hfill", butSetNone);
		add("br hfill", butSetDefaults);
	}
}
