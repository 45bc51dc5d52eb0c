/*
 * Drives the model checker's Swing window from JUnit: each test opens or runs a model through
 * CheckerHarness, works the window by clicking buttons, check boxes and menu items it finds by
 * type and label, and then asserts on labels, tab titles, table rows, the log and the ini file.
 * All tests work on the same static state in RPModelCheckerGUI (frame, checks list, result and log
 * tables). So the order of actions inside a test matters, and some tests put toggles back before
 * they end. The small helpers wrap button lookup, selection refresh and the building of expected
 * result lists.
 */
package PrideMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telelogic.rhapsody.core.IRPModelElement;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.Test;

/** The jobs of the checker's window, on the model window.rpy. */
public class WindowTest {

	/**
	 * Short name of the check: it serves as the check box label, the ini key and the argument to
	 * tick and run, and its results read "Warning Empty Interface: <name>".
	 */
	private static final String INTERFACES = "Empty Interfaces";

	/**
	 * Clicks the first JButton under the given container whose label matches the given text.
	 */
	private static void click(Container in, String button) {
		CheckerHarness.find(in, JButton.class, button).get(0).doClick();
	}

	/**
	 * The selection goes in through the rhapsody.selection system property, and then Refresh is
	 * clicked inside CheckerHarness.await with "Ready". An empty string stands for nothing
	 * selected.
	 */
	private static void refresh(String selection) {
		System.setProperty("rhapsody.selection", selection);
		CheckerHarness.await("Ready", () -> click(RPModelCheckerGUI.frm, "Refresh"));
	}

	/**
	 * Collects the short names of checks whose isEnabled flag is set, in the order of
	 * RPModelCheckerGUI.checks, so list comparisons also test that order.
	 */
	private static List<String> enabledChecks() {
		List<String> on = new ArrayList<String>();
		for (RPModelCheck chk : RPModelCheckerGUI.checks) if (chk.isEnabled) on.add(chk.getShortname());
		return on;
	}

	/**
	 * Reads through getModel(), so a sort on the log view does not change which row counts as
	 * last.
	 */
	private static String lastLog() {
		JTable log = CheckerHarness.find(RPModelCheckerGUI.pnlLogs, JTable.class, null).get(0);
		return (String) log.getModel().getValueAt(log.getModel().getRowCount() - 1, 1);
	}

	/**
	 * Builds expected rows in the form runChecks returns; for example, empty("iA") gives ["Warning
	 * Empty Interface: iA"].
	 */
	private static List<String> empty(String... names) {
		List<String> rows = new ArrayList<String>();
		for (String n : names) rows.add("Warning Empty Interface: " + n);
		return rows;
	}

	@Test // Job 3: the selection decides the scope, Recurse, excluded and REF packages, Refresh and the status bar
	public void scope() {
		CheckerHarness.open("window.rpy");
		CheckerHarness.tick(INTERFACES);
		// With PkgA selected and recursion on, 5 elements are counted, and the nested iSub is
		// reported along with iA.
		refresh("PkgA");
		assertEquals("Package: PkgA", RPModelCheckerGUI.currentSelection.getText());
		assertEquals("5", RPModelCheckerGUI.currentNoOfElementsToCheck.getText());
		assertEquals(empty("iA", "iSub"), CheckerHarness.runChecks());
		// Recurse starts on, so this click turns it off and only iA is left; the click further
		// down turns it back on before iSub is selected.
		CheckerHarness.await("Ready", RPModelCheckerGUI.chkRecurse::doClick);
		assertEquals("Package: PkgA ONLY (Recursion is off)", RPModelCheckerGUI.currentSelection.getText());
		assertEquals(empty("iA"), CheckerHarness.runChecks());
		CheckerHarness.await("Ready", RPModelCheckerGUI.chkRecurse::doClick);
		refresh("iSub");
		// Selecting an element that is not a package widens the scope to the whole model, which
		// also brings in iLocked.
		assertEquals("Interface: iSub - Checks will be run on entire model", RPModelCheckerGUI.currentSelection.getText());
		assertEquals(empty("iA", "iSub", "iLocked"), CheckerHarness.runChecks());
		refresh("");
		assertEquals("Nothing - Checks will be run on entire model", RPModelCheckerGUI.currentSelection.getText());
		// With nothing selected, the count covers the whole model: 10 elements against 5 for PkgA.
		assertEquals("10", RPModelCheckerGUI.currentNoOfElementsToCheck.getText());
	}

	@Test // Job 4: Run Checks fills the tables and counts them in the tab titles, the Log is time-stamped, Stop cancels
	public void runAndStop() throws IOException {
		CheckerHarness.open("window.rpy");
		JTable log = CheckerHarness.find(RPModelCheckerGUI.pnlLogs, JTable.class, null).get(0);
		log.getRowSorter().toggleSortOrder(0);
		// Clearing first means the row count after the run holds only this run's 4 log rows.
		click(RPModelCheckerGUI.pnlLogs, "Clear Log");
		assertEquals(0, log.getRowCount());
		List<String> rows = CheckerHarness.run("window.rpy", INTERFACES, "Non-Executable Names");
		assertEquals(4, log.getRowCount());
		assertEquals("Error Non-Executable Name: ev 1", rows.get(0));
		assertEquals(4, rows.size());
		// The 4 results split into 1 error and 3 warnings. Info got none and its title shows no
		// count.
		assertEquals("Results (4)", RPModelCheckerGUI.tabsPanel.getTitleAt(1));
		assertEquals("Errors (1)", RPModelCheckerGUI.pnlResults.getTitleAt(0));
		assertEquals("Warnings (3)", RPModelCheckerGUI.pnlResults.getTitleAt(1));
		assertEquals("Info", RPModelCheckerGUI.pnlResults.getTitleAt(2));
		assertTrue(lastLog().matches("Checking Finished at \\d\\d:\\d\\d:\\d\\d"));
		// Stop is clicked first, and then a fresh DataProcessingThread's run() is called directly
		// on the test thread. The cancelled run has therefore finished before the status, log and
		// empty-results assertions.
		RPModelCheckerGUI.butStop.doClick();
		new RPModelCheckerGUI.DataProcessingThread().run();
		assertEquals("Cancelled", RPModelCheckerGUI.currentStatus.getText());
		assertTrue(lastLog().startsWith("Checking Cancelled at "));
		assertEquals(Arrays.asList(), CheckerHarness.results());

		// While a run goes through the elements, Run Checks, Refresh and Recurse wait for it
		StringBuilder big = new StringBuilder("<Project name='Big'><Package name='P'>");
		// 3000 interfaces keep the background run going long enough for the disabled buttons to be
		// seen.
		for (int i = 0; i < 3000; i++) big.append("<Interface name='i" + i + "'/>");
		File model = new File("target/big.rpy").getAbsoluteFile();
		Files.write(model.toPath(), (big + "</Package></Project>").getBytes());
		CheckerHarness.run(model.getPath(), INTERFACES);
		RPModelCheckerGUI.butStart.doClick();
		assertFalse(RPModelCheckerGUI.butStart.isEnabled() || RPModelCheckerGUI.chkRecurse.isEnabled()
				|| CheckerHarness.find(JButton.class, "Refresh").get(0).isEnabled());
		// Waits until the run has ended and Start is enabled again, so no run is still going when
		// the next test uses the window.
		CheckerHarness.waitFor(RPModelCheckerGUI.butStart::isEnabled);
	}

	@Test // Job 5: a check box per check with its tool tip; Set All / None / Sys / SW Defaults; a tab's own buttons
	public void choosingChecks() {
		CheckerHarness.open("window.rpy");
		// Each check box carries the check's description as its tool tip.
		assertEquals("Interfaces that contain no Operations or Events",
				CheckerHarness.find(javax.swing.JCheckBox.class, INTERFACES).get(0).getToolTipText());
		Container main = RPModelCheckerGUI.frm;
		click(main, "Set All");
		assertEquals(RPModelCheckerGUI.checks.size(), enabledChecks().size());
		// The two default sets differ: SD to Interface Consistency is only in the Sys set, and
		// Empty Operation Bodies only in the SW set.
		click(main, "Set Sys Defaults");
		assertTrue(enabledChecks().contains("SD to Interface Consistency"));
		assertFalse(enabledChecks().contains("Empty Operation Bodies"));
		click(main, "Set SW Defaults");
		assertFalse(enabledChecks().contains("SD to Interface Consistency"));
		assertTrue(enabledChecks().contains("Empty Operation Bodies"));
		click(main, "Set None");
		assertEquals(Arrays.asList(), enabledChecks());
		// Tab 0 of pnlChecks has its own Set Defaults and Set None, which touch only its checks:
		// 11 defaults, without Duplicate Events.
		Container integrity = (Container) RPModelCheckerGUI.pnlChecks.getComponentAt(0);
		click(integrity, "Set Defaults");
		assertEquals(11, enabledChecks().size());
		assertFalse(enabledChecks().contains("Duplicate Events"));
		click(integrity, "Set None");
		Container ports = (Container) RPModelCheckerGUI.pnlChecks.getComponentAt(1);
		// The tab 1 Set All turns on exactly five port checks, after the tab 0 Set None has
		// cleared the rest.
		click(ports, "Set All");
		assertEquals(Arrays.asList("Empty Standard Ports", "Flow Ports with no Matching Attribute", "Unrealized Ports",
				"Invalid Links between Standard Ports", "Invalid Links between Flow Ports"), enabledChecks());
	}

	@Test // Job 6: check boxes, Recurse and Show Type are kept in RPModelChecker.ini and read back at the next start
	public void preferences() throws Exception {
		CheckerHarness.open("window.rpy");
		CheckerHarness.tick(INTERFACES);
		// The ini is a java.util.Properties file in user.home that maps each check's short name,
		// Recurse and Show TypeErrors to "true" or "false". Ticking a check has already written
		// it.
		File ini = new File(System.getProperty("user.home"), "RPModelChecker.ini");
		Properties p = new Properties();
		p.load(new FileInputStream(ini));
		assertEquals("true", p.get(INTERFACES));
		assertEquals("false", p.get("Duplicate Events"));
		p.setProperty(INTERFACES, "false");
		p.setProperty("Recurse", "false");
		p.setProperty("Show TypeErrors", "false");
		p.store(new FileOutputStream(ini), null);
		// After the edited file is read back, every check is off, recursion is off and the Type
		// column is hidden (2 columns instead of 3).
		CheckerHarness.await("Ready", CheckPrefWriter::readPreferences);
		assertEquals(Arrays.asList(), enabledChecks());
		assertFalse(RPModelCheckerGUI.recurseThroughSubPackages);
		assertEquals(2, RPModelCheckerGUI.errorsDB.getTable().getColumnCount());
		// These clicks turn Recurse and Show Type back on, and the error table goes back to 3
		// columns.
		CheckerHarness.await("Ready", RPModelCheckerGUI.chkRecurse::doClick);
		RPModelCheckerGUI.errorsDB.getFailurePanel().chkShowType.doClick();
		assertEquals(3, RPModelCheckerGUI.errorsDB.getTable().getColumnCount());
	}

	@Test // Job 7: sort by a column, regular-expression filter (a bad pattern is reported), Show Type, a selected row highlights
	public void resultsTable() {
		CheckerHarness.run("window.rpy", INTERFACES);
		GenericFailurePanel warnings = RPModelCheckerGUI.warningsDB;
		JTable t = warnings.getTable();
		// Sorting on column 1, the element name, puts the three warnings in the order iA, iLocked,
		// iSub.
		t.getRowSorter().toggleSortOrder(1);
		assertEquals(Arrays.asList("iA", "iLocked", "iSub"), Arrays.asList(t.getValueAt(0, 1), t.getValueAt(1, 1), t.getValueAt(2, 1)));
		// The filter is a regular expression: among iA, iLocked and iSub, only iSub matches "S.b".
		warnings.txt.setText("S.b");
		click(warnings.getFailurePanel(), "Filter");
		assertEquals(1, t.getRowCount());
		// "(" is not a valid pattern; pressing Enter in the field leaves the earlier single-row
		// filter in place.
		warnings.txt.setText("(");
		warnings.txt.postActionEvent();
		assertEquals(1, t.getRowCount());
		// Show Type is on here (3 columns): the first click hides the Type column and the second
		// brings it back.
		warnings.getFailurePanel().chkShowType.doClick();
		assertEquals(2, t.getColumnCount());
		warnings.getFailurePanel().chkShowType.doClick();
		assertEquals(3, t.getColumnCount());
		// Selecting view row 0, which is iSub under the filter, makes iSub the application's
		// selected element.
		t.setRowSelectionInterval(0, 0);
		assertEquals("iSub", CheckerHarness.app.getSelectedElement().getName());
		// Clears the filter so the shared warnings panel is left unfiltered.
		warnings.getFailurePanel().removeFilter();
	}

	/* The names in the table's rows, as the table shows them */
	private static List<String> names(JTable t) {
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < t.getRowCount(); r++) rows.add((String) t.getValueAt(r, 1));
		return rows;
	}

	/* A project, O.rpy in target/orphans, whose folder holds a unit file that no unit has; returns the folder */
	private static File orphansProject() throws IOException {
		File dir = new File("target/orphans").getAbsoluteFile();
		// Removes a copy that an earlier removeOrphans run moved into Orphans, so that existing
		// file cannot satisfy the later moved.exists() check.
		new File(dir, "Orphans/Stray.cls").delete();
		new File(dir, "O_rpy").mkdirs();
		Files.write(new File(dir, "O.rpy").toPath(), "<Project name='O'><Package name='P'/></Project>".getBytes());
		// P.sbs is written next to Stray.cls, and only Stray.cls is reported as orphaned.
		Files.write(new File(dir, "O_rpy/P.sbs").toPath(), new byte[0]);
		Files.write(new File(dir, "O_rpy/Stray.cls").toPath(), new byte[0]);
		return dir;
	}

	@Test // Job 8: Defer moves selected results to Deferred Results, UnDefer moves them back; both tables show their lists
	public void deferAndUndefer() {
		CheckerHarness.run("window.rpy", INTERFACES);
		JTable warnings = RPModelCheckerGUI.warningsDB.getTable();
		GenericDeferredFailurePanel deferred = RPModelCheckerGUI.deferredWarningsDB;
		deferred.getTable().getRowSorter().toggleSortOrder(1);
		// Unsorted, the warnings come in run order (iA, iSub, iLocked), so row 0 is iA.
		warnings.setRowSelectionInterval(0, 0);
		click(RPModelCheckerGUI.warningsDB.getFailurePanel(), "Defer");
		assertEquals(Arrays.asList("iSub", "iLocked"), names(warnings));
		assertEquals(Arrays.asList("iA"), names(deferred.getTable()));
		assertEquals("Warnings (1)", RPModelCheckerGUI.pnlDeferredResults.getTitleAt(1));
		deferred.getTable().setRowSelectionInterval(0, 0);
		click(deferred.getFailurePanel(), "UnDefer");
		// UnDefer adds the row back at the end of the warnings rather than at its old place.
		assertEquals(Arrays.asList("iSub", "iLocked", "iA"), names(warnings));
		assertEquals(0, deferred.getTable().getRowCount());
	}

	@Test // Job 9: Defer in Model tags the element, the next run lists it In Model; read-only and element-less results are refused
	public void deferInModel() throws Exception {
		CheckerHarness.run("window.rpy", INTERFACES);
		GenericFailurePanel warnings = RPModelCheckerGUI.warningsDB;
		GenericDeferredInModelFailurePanel inModel = RPModelCheckerGUI.deferredImWarningsDB;
		inModel.getTable().getRowSorter().toggleSortOrder(1);
		// Looks iA up in the model so its tag can be checked directly, apart from the tables.
		IRPModelElement iA = CheckerHarness.app.activeProject().findNestedElementRecursive("iA", "Interface");
		warnings.getTable().setRowSelectionInterval(0, 0);
		click(warnings.getFailurePanel(), "Defer in Model");
		// The tag name is "DeferredCheck_" plus the check's short name with its space replaced by
		// an underscore.
		assertNotNull(iA.getTag("DeferredCheck_Empty_Interfaces"));
		assertEquals(Arrays.asList("iSub", "iLocked"), names(warnings.getTable()));
		assertEquals(Arrays.asList("iA"), names(inModel.getTable()));
		// On a new run, the tagged iA drops out of the warnings but stays listed In Model; tab 3
		// counts 1.
		assertEquals(empty("iSub", "iLocked"), CheckerHarness.runChecks());
		assertEquals(Arrays.asList("iA"), names(inModel.getTable()));
		assertEquals("Deferred In Model Results (1)", RPModelCheckerGUI.tabsPanel.getTitleAt(3));

		warnings.getTable().setRowSelectionInterval(1, 1);
		click(warnings.getFailurePanel(), "Defer in Model");
		// Row 1 is iLocked, which is read only. The refusal is logged, and the Logs tab is brought
		// to the front.
		assertEquals("Unable to defer: iLocked in model. Element is read only", lastLog());
		assertSame(RPModelCheckerGUI.pnlLogs, RPModelCheckerGUI.pnlResults.getSelectedComponent());

		inModel.getTable().setRowSelectionInterval(0, 0);
		click(inModel.getFailurePanel(), "UnDefer");
		// UnDefer removes the tag, so the next run reports all three interfaces again.
		assertNull(iA.getTag("DeferredCheck_Empty_Interfaces"));
		assertEquals(0, inModel.getTable().getRowCount());
		assertEquals(Arrays.asList("iSub", "iLocked", "iA"), names(warnings.getTable()));
		assertEquals(empty("iA", "iSub", "iLocked"), CheckerHarness.runChecks());

		CheckerHarness.run(new File(orphansProject(), "O.rpy").getPath(), "Orphaned Units");
		warnings.getTable().setRowSelectionInterval(0, 0);
		click(warnings.getFailurePanel(), "Defer in Model");
		// An orphaned-file result has no model element behind it, so Defer in Model refuses it.
		assertEquals("Unable to defer: Orphaned File in model. Not a model element", lastLog());
	}

	@Test // Job 10: after Orphaned Units finds files, Remove Orphans moves them to <project directory>/Orphans; No cancels
	public void removeOrphans() throws Exception {
		File dir = orphansProject();
		File stray = new File(dir, "O_rpy/Stray.cls");
		File moved = new File(dir, "Orphans/Stray.cls");
		// The warning names the stray file by its absolute path, because the project folder was
		// made absolute.
		assertEquals(Arrays.asList("Warning Orphaned File: " + stray.getPath()),
				CheckerHarness.run(new File(dir, "O.rpy").getPath(), "Orphaned Units"));
		// This button's label contains a line break.
		JButton remove = CheckerHarness.find(RPModelCheckerGUI.warningsDB.getFailurePanel(), JButton.class, "Remove\nOrphans").get(0);
		// Answering No to the confirmation leaves the stray file where it is.
		CheckerHarness.answer("No", remove::doClick);
		CheckerHarness.answer("OK", () -> { });
		assertTrue(stray.exists());
		CheckerHarness.answer("Yes", remove::doClick);
		// The move finishes only after the click returns, so the test waits until the stray file
		// is gone.
		CheckerHarness.waitFor(() -> !stray.exists());
		assertTrue(moved.exists());
	}

	@Test // Job 11: Help > Using Rhapsody Model Checker (F1) shows the help with its icon; Options > Always On Top
	public void menus() throws Exception {
		CheckerHarness.open("window.rpy");
		// Menu 1 is Help and menu 0 is Options; F1 is bound to the help item with no modifier
		// keys.
		JMenuItem help = RPModelCheckerGUI.frm.getJMenuBar().getMenu(1).getItem(0);
		assertEquals("Using Rhapsody Model Checker", help.getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), help.getAccelerator());
		// answer gives back the dialog that the click opened, after answering it with OK.
		javax.swing.JDialog about = CheckerHarness.answer("OK", help::doClick);
		assertEquals("About Rhapsody Model Checker", about.getTitle());
		assertNotNull(CheckerHarness.find(about, JOptionPane.class, null).get(0).getIcon());
		JMenuItem onTop = RPModelCheckerGUI.frm.getJMenuBar().getMenu(0).getItem(0);
		// Each click flips the frame's always-on-top state, so the second click restores it.
		onTop.doClick();
		assertTrue(RPModelCheckerGUI.frm.isAlwaysOnTop());
		onTop.doClick();
		assertFalse(RPModelCheckerGUI.frm.isAlwaysOnTop());
	}
}
