package PrideMex;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Drives the checker as its users do: opens the window on a model file (as the plug-in start does),
 * ticks check boxes, gathers the model data and runs the checks, then reads the result tables.
 */
public class CheckerHarness {

	/**
	 * One Rhapsody connection shared by all tests, fetched when the class loads.
	 */
	public static final IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();

	/* A model under src/test/resources/models, or a model file given by its absolute path */
	public static String model(String name) {
		// Relative names resolve against the models folder under the working directory.
		return new File(name).isAbsolute() ? name : new File("src/test/resources/models", name).getAbsolutePath();
	}

	/* Opens the window (the first time) on the model, with nothing selected */
	public static synchronized void open(String modelName) {
		System.setProperty("rhapsody.project", model(modelName));
		// Cleared so no selection from an earlier test narrows the scope.
		System.clearProperty("rhapsody.selection");
		// Built only once; later calls reuse the window and only switch the project.
		if (RPModelCheckerGUI.frm == null) {
			new File(System.getProperty("user.home")).mkdirs();
			RPModelCheckerGUI.newModelCheckerGui(app, true, CheckerHarness.class.getClassLoader());
			// A shown element count marks the end of the first gathering.
			waitFor(() -> !RPModelCheckerGUI.currentNoOfElementsToCheck.getText().isEmpty());
		}
		// Points the checker at whichever project is now active.
		RPModelCheckerGUI.rpy = app.activeProject();
	}

	/* Ticks the check boxes (on the Checks tab) of the named checks and clears all others */
	public static void tick(String... checkNames) {
		for (JCheckBox box : find(RPModelCheckerGUI.pnlChecks, JCheckBox.class, null)) {
			// Boxes are matched by their exact label; any box not named is cleared.
			box.setSelected(Arrays.asList(checkNames).contains(box.getText()));
		}
	}

	/* Gathers the data in scope, as Refresh does, and runs the ticked checks, as Run Checks does */
	public static List<String> runChecks() {
		// Calls run rather than start, so both steps execute on this thread one after the other
		// and the results are ready on return.
		new RPModelCheckerGUI.DataGatheringThread().run();
		RPModelCheckerGUI.chkFlag = true;
		new RPModelCheckerGUI.DataProcessingThread().run();
		return results();
	}

	/* Opens the model and runs only the named checks on the whole of it */
	public static List<String> run(String modelName, String... checkNames) {
		open(modelName);
		tick(checkNames);
		return runChecks();
	}

	/* The rows of the Errors, Warnings and Info tables: "<category> <problem>: <element>" */
	public static List<String> results() {
		List<String> rows = new ArrayList<String>();
		for (GenericFailurePanel p : new GenericFailurePanel[] {RPModelCheckerGUI.errorsDB, RPModelCheckerGUI.warningsDB, RPModelCheckerGUI.infosDB}) {
			// A row reads like "Warning Empty Class: Empty".
			for (Failure f : p.getFailures()) rows.add(f.category + " " + f.msg + ": " + p.getFailureName(f));
		}
		return rows;
	}

	/* Does what starts a data gathering thread (a start, Refresh, Recurse) and waits until the status shows done and the window is built */
	public static void await(String done, Runnable action) {
		// Clears the status first, so a done text left from an earlier run cannot end the wait at
		// once.
		if (RPModelCheckerGUI.currentStatus != null) RPModelCheckerGUI.currentStatus.setText("");
		action.run();
		waitFor(() -> RPModelCheckerGUI.currentStatus != null && done.equals(RPModelCheckerGUI.currentStatus.getText())
				&& RPModelCheckerGUI.chkRecurse.isEnabled());
		try {
			// An empty task on the event thread waits for the updates already queued there.
			SwingUtilities.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/* Waits (20 s at the most) until the condition holds */
	public static void waitFor(BooleanSupplier condition) {
		// Busy waits with yield and no sleep; the 20000 ms limit turns a hang into a failure.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("Timed out");
			Thread.yield();
		}
	}

	/* Does what opens a modal dialog, then presses the dialog's button; returns the dialog */
	public static JDialog answer(String button, final Runnable action) throws Exception {
		// Not waited on, since a modal dialog blocks the event thread until it closes.
		SwingUtilities.invokeLater(action);
		List<Window> shown = new ArrayList<Window>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Collects each showing dialog that has the button; the first one found is
				// pressed.
				if (w instanceof JDialog && w.isShowing() && !find(w, JButton.class, button).isEmpty()) shown.add(w);
			}
			return !shown.isEmpty();
		});
		// The click runs on the event thread and is waited for, so its effect is done on return.
		SwingUtilities.invokeAndWait(find(shown.get(0), JButton.class, button).get(0)::doClick);
		return (JDialog) shown.get(0);
	}

	/* The components of the window of that type, with that text when text is not null */
	public static <T extends Component> List<T> find(Class<T> type, String text) {
		return find(RPModelCheckerGUI.frm, type, text);
	}

	public static <T extends Component> List<T> find(Component root, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		collect(root, type, text, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, String text, List<T> found) {
		// With a text given, only buttons whose label equals it match.
		if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			// Depth first, so a parent is listed before its children.
			for (Component child : ((Container) c).getComponents()) collect(child, type, text, found);
		}
	}
}
