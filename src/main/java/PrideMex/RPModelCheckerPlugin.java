/*
 * Launches the checker GUI from within Rhapsody when the menu item or invoke item is chosen. go
 * applies a skin from etc/themepack.zip under the Rhapsody installation root when that file
 * exists, and otherwise, or on any error, the system look and feel, ignoring failures quietly. The
 * GUI is then created directly on the calling thread, using rpApp, which RhpPluginInit must have
 * set first.
 */
package PrideMex;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RPUserPlugin;

import java.io.File;

import javax.swing.UIManager;

/*********************************************************************************************
 * When called as an add-in from the Rhapsody Tools menu, this class will launch the GUI
 *********************************************************************************************/
public class RPModelCheckerPlugin extends RPUserPlugin {

	IRPApplication rpApp;
	
	/* Substantive function in this class */
	private void go() {
		
		//Apply style configuration to GUI (if any)
		String path = rpApp.getOMROOT() + "/etc/themepack.zip";
		File f = new File(path);
		// Both branches end in the system look and feel when the skin cannot be used, and every
		// error here is swallowed.
		if (f.exists()) {
			try {
				Skin skin = SkinLookAndFeel.loadThemePack(path);
				SkinLookAndFeel.setSkin(skin);
				UIManager.setLookAndFeel(new SkinLookAndFeel());
			} catch (Exception e) {
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				} catch (Exception e1) {
				}
			}
		} else try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		
		// Create the GUI
		RPModelCheckerGUI.newModelCheckerGui(rpApp, true, this.getClass().getClassLoader());
	}

	@Override
	public void OnMenuItemSelect (final String menuItem) {
		go();
	}
	
	@Override
	public void OnTrigger (final String trigger) {
	}
	
	@Override
	public boolean RhpPluginCleanup() {
		return false;
	}
		
	@Override
	public void RhpPluginFinalCleanup() {
	}
	
	@Override
	public void RhpPluginInit (final IRPApplication rpyApplication) {
		rpApp = rpyApplication;
	}

	@Override
	public void RhpPluginInvokeItem() {
		go();
	}

	@Override
	public void RhpPluginAfterProjectNew() {
	}
}
