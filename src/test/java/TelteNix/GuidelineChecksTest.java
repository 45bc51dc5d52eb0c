package TelteNix;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class GuidelineChecksTest {

	/**
	 * Every test runs one check on guideline.rpy and compares the exact list, so both the number
	 * and the order of results are fixed.
	 */
	private static List<String> run(String check) {
		return CheckerHarness.run("guideline.rpy", check);
	}

	// Actors and use cases without description; Pilot has one
	@Test
	public void emptyDescriptionsActorsAndUseCases() {
		// Driver is reported before Drive; the expected list follows the order in which the check
		// reports them.
		assertEquals(Arrays.asList("Info Missing Description: Driver", "Info Missing Description: Drive"), run("Empty Descriptions - Actors and Use Cases"));
	}

	// Classes without description, except TopLevel; Gear has one
	@Test
	public void emptyDescriptionsClasses() {
		assertEquals(Arrays.asList("Info Missing Description: Motor"), run("Empty Descriptions - Classes"));
	}

	// Attributes and operations without description; stop has one
	@Test
	public void emptyDescriptionsOperationsAndAttributes() {
		assertEquals(Arrays.asList("Info Missing Description: rpm", "Info Missing Description: run"), run("Empty Descriptions - Operations and Attributes"));
	}

	// Events without description; evStop has one
	@Test
	public void emptyDescriptionsEvents() {
		assertEquals(Arrays.asList("Info Missing Description: evGo"), run("Empty Descriptions - Events"));
	}

	// Diagrams with no graph nodes or edges: other diagram, activity diagram; the statechart and omdDesign have some
	@Test
	public void emptyDiagrams() {
		assertEquals(Arrays.asList("Info Empty diagram: ucdEmpty", "Info Empty diagram: adMotor"), run("Empty Diagrams"));
	}

	// REQ2 has no ID, REQ1 has one
	@Test
	public void requirementsWithNoID() {
		assertEquals(Arrays.asList("Info Requirement with no ID: REQ2"), run("Requirements with no ID"));
	}

	// REQ1 has no specification, REQ2 has one
	@Test
	public void requirementsWithNoSpecification() {
		assertEquals(Arrays.asList("Info Requirement with no Specification: REQ1"), run("Requirements with no Specification"));
	}

	// Swimlane that represents nothing; slMotor represents Motor
	@Test
	public void swimlaneNotRealized() {
		assertEquals(Arrays.asList("Warning Unrealized Swimlane: slNone"), run("Swimlane not Realized by Model Element"));
	}
}
