package LorbeZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import PrideMex.CheckerHarness;

public class GlobalChecksTest {

	/**
	 * The path is absolute so that the file paths in the messages match the ones built below.
	 */
	private static final File dir = new File("target/units").getAbsoluteFile();
	private static final File rpyDir = new File(dir, "Units_rpy");

	/* The project folder: the model file, the files of its units (packages, a class, a diagram, the component) but Lost's, and two strays */
	@BeforeClass
	public static void makeProject() throws IOException {
		if (dir.exists()) {
			// Deepest paths first, so files are deleted before their folders and the tree starts
			// empty.
			for (Path p : (Iterable<Path>) Files.walk(dir.toPath()).sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
		}
		// Creates the unit folder and its sub folder in one call.
		new File(rpyDir, "sub").mkdirs();
		// Only the model file is copied; the unit files are made empty below, which is enough for
		// the file checks.
		Files.copy(new File(CheckerHarness.model("units.rpy")).toPath(), new File(dir, "Units.rpy").toPath());
		// Lost gets no file, so it is unresolved; Stray.sbs and sub/Old.cls belong to no unit, and
		// notes.txt is not a unit file.
		for (String f : new String[] {"Core.sbs", "Engine.cls", "Spare.sbs", "Overview.omd", "DefaultComponent.cmp", "Stray.sbs", "notes.txt", "sub/Old.cls"}) {
			new File(rpyDir, f).createNewFile();
		}
	}

	/* Runs the check on the project in target/units */
	private static List<String> run(String check) {
		return CheckerHarness.run(new File(dir, "Units.rpy").getPath(), check);
	}

	// Nested unit that is a stub
	@Test
	public void unloadedUnits() {
		assertEquals(Arrays.asList("Info Unloaded Unit: Spare"), run("Unloaded Units"));
	}

	// Nested unit whose file is missing
	@Test
	public void unresolvedUnits() {
		assertEquals(Arrays.asList("Error Unresolved Unit: Lost"), run("Unresolved Units"));
	}

	// Unit files no unit has, in the folder and a subfolder (not notes.txt); a unit deleted since the last run leaves its file behind
	@Test
	public void orphanedUnits() {
		assertEquals(Arrays.asList("Warning Orphaned File: " + new File(rpyDir, "Stray.sbs"), "Warning Orphaned File: " + new File(rpyDir, "sub/Old.cls")),
				run("Orphaned Units"));
		// Deletes Engine from the loaded project, so its file left on disk becomes orphaned.
		CheckerHarness.app.activeProject().findNestedElementRecursive("Engine", "Class").deleteFromProject();
		// Uses contains because the two strays are still reported alongside it.
		assertTrue(run("Orphaned Units").contains("Warning Orphaned File: " + new File(rpyDir, "Engine.cls")));
	}
}
