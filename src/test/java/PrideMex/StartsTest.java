package PrideMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telelogic.rhapsody.core.RhapsodyAppServer;
import com.telelogic.rhapsody.core.RhapsodyToolsMenu;

import java.io.File;

import org.junit.Test;

/** The two starts, on the sample project. */
public class StartsTest {

	private static void project(String selection) {
		// The sample project path is relative to the working directory.
		System.setProperty("rhapsody.project", new File("stubs/sample/Sample.rpy").getAbsolutePath());
		System.setProperty("rhapsody.selection", selection);
	}

	private static void toolsMenu() {
		try {
			// Names the plug-in class that the Tools menu starts.
			RhapsodyToolsMenu.main(new String[] {"PrideMex.RPModelCheckerPlugin"});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test // Job 1: the standalone launcher connects to the running Rhapsody and opens the window on its project
	public void launcher() {
		project("");
		CheckerHarness.await("Ready", () -> RPModelCheckerLauncher.main(new String[0]));
		// The launcher must be bound to the same running Rhapsody the test talks to.
		assertSame(RhapsodyAppServer.getActiveRhapsodyApplication(), RPModelCheckerGUI.rpApp);
		assertEquals("Sample", RPModelCheckerGUI.rpy.getName());
		assertEquals("Rhapsody Model Checker", RPModelCheckerGUI.frm.getTitle());
		assertTrue(RPModelCheckerGUI.frm.isShowing());
		// With an empty selection the count covers the whole sample project.
		assertEquals("21", RPModelCheckerGUI.currentNoOfElementsToCheck.getText());
	}

	@Test // Job 2: Rhapsody's Tools menu starts the plug-in; a second call shows the same window and re-reads the selection
	public void plugin() {
		project("Design");
		CheckerHarness.await("Ready", StartsTest::toolsMenu);
		assertTrue(RPModelCheckerGUI.frm.isShowing());
		assertEquals("Package: Design", RPModelCheckerGUI.currentSelection.getText());
		// Kept to show that the second start reuses the same window.
		javax.swing.JFrame first = RPModelCheckerGUI.frm;
		project("Requirements");
		CheckerHarness.await("Ready", StartsTest::toolsMenu);
		assertSame(first, RPModelCheckerGUI.frm);
		assertEquals("Package: Requirements", RPModelCheckerGUI.currentSelection.getText());
		// The count follows the new selection, not the first one.
		assertEquals("3", RPModelCheckerGUI.currentNoOfElementsToCheck.getText());
	}
}
