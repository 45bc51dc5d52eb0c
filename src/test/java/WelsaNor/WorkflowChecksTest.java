package WelsaNor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class WorkflowChecksTest {

	// Requirements traced (stereotype trace) from a use case and not satisfied by a State of its Activity View
	@Test
	public void requirementsNotSatisfiedByActions() {
		String msg = "Warning Requirement not Satisfied by Action in Activity View of Use Case ";
		// The check name is spelled "Satisified" and must be passed exactly like that for the
		// check to be found.
		assertEquals(Arrays.asList(msg + "Brake: rStop", msg + "Drive: rPlain", msg + "Drive: rDiagram", msg + "Drive: rOutside"),
				CheckerHarness.run("workflow.rpy", "Requirements not Satisified by Actions"));
	}

	// Actor pins without actor tag, or with an empty tag value and no actor of their name
	@Test
	public void validActorPins() {
		assertEquals(Arrays.asList("Error Actor Pin with empty actor tag and no Actor named Ghost exists in model: Ghost",
				"Info Could not find Actor Tag - old Harmony-SE Profile in Use pOld: pOld"),
				CheckerHarness.run("workflow.rpy", "Valid Actor Pins"));
	}
}
