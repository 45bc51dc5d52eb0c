package NorteRex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class ModelIntegrityChecksTest {

	private static final String MODEL = "integrity.rpy";

	// Names that do not compile; destructors (~Owner) and unnamed elements are not checked
	@Test
	public void nonExecutableNames() {
		// Lists are compared in order, so rows must come out in exactly this order.
		assertEquals(Arrays.asList("Error Non-Executable Name: Bad Name", "Error Non-Executable Name: ~D"),
				CheckerHarness.run(MODEL, "Non-Executable Names"));
	}

	// Interfaces without items, except unnamed and implicit ones
	@Test
	public void emptyInterfaces() {
		assertEquals(Arrays.asList("Warning Empty Interface: iEmpty"), CheckerHarness.run(MODEL, "Empty Interfaces"));
	}

	// Empty classes, C files, objects (their own or another class inside) and SysML parts; not templates, TopLevel,
	// classes with features, receptions or objects
	@Test
	public void emptyClasses() {
		// Two empty classes, a file and two objects, each under its own message.
		assertEquals(Arrays.asList("Warning Empty Class: Empty", "Warning Empty File: Drv", "Warning Empty Object: itsA",
				"Warning Empty Object: sys"),
				CheckerHarness.run(MODEL, "Empty Classes"));
		// In a SysML project the check (its box keeps the label it was made with) reports Empty Part
		assertEquals(Arrays.asList("Warning Empty Part: itsB"), CheckerHarness.run("integritySysML.rpy", "Empty Classes"));
	}

	// Events that nothing refers to
	@Test
	public void unusedEvents() {
		assertEquals(Arrays.asList("Warning Event with no References: evUnused"), CheckerHarness.run(MODEL, "Unused Events"));
	}

	// Events of the same name and arguments, once per other copy; not when the argument count or names differ
	@Test
	public void duplicateEvents() {
		// The two copies of evDup give two rows, one per other copy.
		assertEquals(Arrays.asList("Error Duplicate Event: evDup", "Error Duplicate Event: evDup"),
				CheckerHarness.run(MODEL, "Duplicate Events"));
	}

	// Receptions of a class without statechart, or triggering no transition drawn in it; templates are skipped
	@Test
	public void unusedEventReceptions() {
		// A reception in a class with no statechart and one that triggers no transition are told
		// apart by message.
		assertEquals(Arrays.asList("Warning Event Reception but no Statechart: evPing", "Warning Unused Event Reception: evIdle"),
				CheckerHarness.run(MODEL, "Unused Event Receptions"));
	}

	// Links to missing files or unresolved elements; not web links, files beside the model, Edit Makefile, resolved targets
	@Test
	public void invalidHyperlinks() {
		// An error for a missing file and one for an unresolved element, in that order.
		assertEquals(Arrays.asList("Error Hyperlink pointing to missing file: hlMissing",
				"Error Hyperlink pointing to unresolved model element: hlGone"), CheckerHarness.run(MODEL, "Invalid Hyperlinks"));
	}

	// Unresolved associations and dependencies; resolved ones are not reported
	@Test
	public void unresolvedRelations() {
		// The association row names the owning class and the role in brackets.
		assertEquals(Arrays.asList("Error Class: Client has an unresolved association (itsGone): Client",
				"Error Dependency depends on unresolved element: dGone"), CheckerHarness.run(MODEL, "Unresolved Relations"));
	}

	// Send action states: no event, a target (owner, port, use case) that cannot receive it, a named action, guard or trigger out
	@Test
	public void validSendActions() {
		// The Info row comes after every error because results reads the Errors table before the
		// Info table; sRel appears in both tables.
		assertEquals(Arrays.asList("Error Send Action with no Event: sNoEv",
				"Error Send Action sending Event that cannot be received by target: sLost",
				"Error Send Action Event is not Required in Port: sPort",
				"Error Send Action sending Event that cannot be received by target: sRel",
				"Error Empty Send Action: sEmpty",
				"Error Send Action has outgoing transition with a guard: sGuarded",
				"Error Send Action has outgoing transition with a trigger: sGuarded",
				"Info Send Action target is a Use Case - will not execute: sRel"), CheckerHarness.run(MODEL, "Valid Send Actions"));
	}

	// Messages without operation or reception; replies are not checked
	@Test
	public void unrealizedMessages() {
		// Only one message is reported, so replies and realized messages give no rows.
		assertEquals(Arrays.asList("Info Unrealized Message: ping"), CheckerHarness.run(MODEL, "Unrealized Messages"));
	}

	// Call behaviors without activity
	@Test
	public void unrealizedCallBehaviors() {
		assertEquals(Arrays.asList("Warning Unrealized Call Behavior: cbNone"), CheckerHarness.run(MODEL, "Unrealized Call Behaviors"));
	}

	// Call operations without operation
	@Test
	public void unrealizedCallOperations() {
		assertEquals(Arrays.asList("Warning Unrealized Call Operation: coNone"), CheckerHarness.run(MODEL, "Unrealized Call Operations"));
	}
}
