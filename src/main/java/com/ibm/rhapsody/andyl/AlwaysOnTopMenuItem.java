/*
 * Menu check box kept in step with a frame's always-on-top flag: the constructor reads the flag
 * once, and the listener writes each later tick change back.
 */
package com.ibm.rhapsody.andyl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;

/** Menu check box that keeps a frame above all other windows while ticked. */
public class AlwaysOnTopMenuItem extends JCheckBoxMenuItem
{
	private static final long serialVersionUID = 1L;
	JFrame frame;

	public AlwaysOnTopMenuItem(JFrame frm, JMenu mnu)
	{
		super("Always On Top");
		frame = frm;
		setSelected(frame != null && frame.isAlwaysOnTop());
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				// With no frame, ticking does nothing.
				if (frame != null)
					frame.setAlwaysOnTop(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
	}
}
