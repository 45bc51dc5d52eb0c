package PrideMex;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

/**
 * Drives the checker as its users do: opens the window on a model file (as the plug-in start does),
 * ticks check boxes, gathers the model data and runs the checks, then reads the result tables.
 */
public class CheckerHarness {

	public static final IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();

	public static String model(String name) {
		return new File("src/test/resources/models", name).getAbsolutePath();
	}

	/* Opens the window (the first time) on the model, with nothing selected */
	public static synchronized void open(String modelName) {
		System.setProperty("rhapsody.project", model(modelName));
		System.clearProperty("rhapsody.selection");
		if (RPModelCheckerGUI.frm == null) {
			new File(System.getProperty("user.home")).mkdirs();
			RPModelCheckerGUI.newModelCheckerGui(app, true, CheckerHarness.class.getClassLoader());
			while (RPModelCheckerGUI.currentNoOfElementsToCheck.getText().isEmpty()) Thread.yield();
		}
		RPModelCheckerGUI.rpy = app.activeProject();
	}

	/* Ticks the check boxes of the named checks and clears all others */
	public static void tick(String... checkNames) {
		List<String> names = new ArrayList<String>();
		for (RPModelCheck chk : RPModelCheckerGUI.checks) names.add(chk.getShortname());
		for (JCheckBox box : find(JCheckBox.class, null)) {
			if (names.contains(box.getText())) box.setSelected(java.util.Arrays.asList(checkNames).contains(box.getText()));
		}
	}

	/* Gathers the data in scope, as Refresh does, and runs the ticked checks, as Run Checks does */
	public static List<String> runChecks() {
		new RPModelCheckerGUI.DataGatheringThread().run();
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
			for (Failure f : p.getFailures()) rows.add(f.category + " " + f.msg + ": " + p.getFailureName(f));
		}
		return rows;
	}

	/* The components of the window of that type, with that text when text is not null */
	public static <T extends Component> List<T> find(Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		collect(RPModelCheckerGUI.frm, type, text, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, String text, List<T> found) {
		if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collect(child, type, text, found);
		}
	}
}
