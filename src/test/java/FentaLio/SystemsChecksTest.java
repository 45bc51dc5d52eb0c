package FentaLio;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class SystemsChecksTest {

	// Events sent need a required port at the source and a provided one at the target; others are skipped
	@Test
	public void sdToInterfaceConsistency() {
		// Lists are compared in order, so the check must report rows in exactly this order.
		assertEquals(Arrays.asList("Error Message not found in Required Port: m2", "Error Message not found in Provided Port: m2"),
				CheckerHarness.run("systems.rpy", "SD to Interface Consistency"));
	}

	// Receptions of behavioral ports must arrive at (provided) or be sent by (required) the owner on an SD
	@Test
	public void portInterfaceConsistency() {
		// One row for a provided reception never received and one for a required reception never
		// sent.
		assertEquals(Arrays.asList("Error Event: rDone in Port pC not found received by Ctrl on any SD: pC",
				"Error Event: rStop in Port pC not found sent by Ctrl on any SD: pC"),
				CheckerHarness.run("systems.rpy", "Port Interface Consistency"));
	}

	// Operations that nothing refers to
	@Test
	public void unusedOperations() {
		// Both operations are reported, so opOk counts as unreferenced as well.
		assertEquals(Arrays.asList("Warning Operation with no References: opBad", "Warning Operation with no References: opOk"),
				CheckerHarness.run("systems.rpy", "Unused Operations"));
	}

	// Names id and [Tt]ime (whole name only)
	@Test
	public void reservedWords() {
		// Only whole names match, so names that merely contain id or Time are not reported.
		String msg = "Error Reserved Word - element may cause model compilation to fail: ";
		assertEquals(Arrays.asList(msg + "id", msg + "Time"), CheckerHarness.run("systems.rpy", "Names that are reserved words"));
	}

	// Operation bodies and state actions: CR LF lines, lines opening or closing a block, blank and comment lines, if lines
	@Test
	public void missingSemiColons() {
		// The entry and exit actions of the one state idle give separate rows.
		assertEquals(Arrays.asList("Error Missing Semi-colon in Operation: opBad", "Error Missing Semi-colon in Entry Action: idle",
				"Error Missing Semi-colon in Exit Action: idle"), CheckerHarness.run("systems.rpy", "Missing Semi-colons"));
	}
}
