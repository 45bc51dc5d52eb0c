/*
 * Launches the checker GUI either standalone through main, which attaches to the active Rhapsody
 * application and its project, or from the Tools menu callback. go first tries a skinned look and
 * feel from a theme pack named themepack.zip and falls back to the Windows look and feel, then
 * creates the GUI on the Swing event thread. rpApp is static and shared by both entry points, set
 * by main or by RhpPluginInit; rpy is set only by main.
 */
package PrideMex;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.RPUserPlugin;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/*********************************************************************************************
 * When called as an add-in from the Rhapsody Tools menu, this class will launch the GUI
 *********************************************************************************************/
public class RPModelCheckerLauncher extends RPUserPlugin {

	static IRPApplication rpApp = null;
	static IRPProject rpy;
	
	/* Main function */
	public static void main (final String[] args) {
		// Both calls must succeed before go, since go hands rpApp to the GUI.
		rpApp = RhapsodyAppServer.getActiveRhapsodyApplication();
		rpy = rpApp.activeProject();
		go();
	}

	/* Substantive function in this class */
	public static void go() {
		Skin skin = null;

		try {
			skin = SkinLookAndFeel.loadThemePack("themepack.zip");
			try {
				SkinLookAndFeel.setSkin(skin);
				UIManager.setLookAndFeel(new SkinLookAndFeel());
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			SkinLookAndFeel.setSkin(skin);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			ex.printStackTrace();
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		// Create the GUI
		SwingUtilities.invokeLater(new Runnable () {
			public void run() {
				RPModelCheckerGUI.newModelCheckerGui(rpApp, false, this.getClass().getClassLoader());
			}
		});
	}

	@Override
	public void OnMenuItemSelect (final String menuItem) {
		// Relies on RhpPluginInit having set rpApp beforehand.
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
	}	
}
