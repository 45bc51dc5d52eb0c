package FenvaTo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class SoftwareChecksTest {

	// Constructors, destructors, abstract operations, and virtual ones implemented (by signature) in a derived class
	@Test
	public void emptyOperationBodies() {
		String virtual = "Warning Virtual Operation with no Implementation and no other Operation Implementing it: ";
		// Empty bodies come first, then the virtual ones, in the order the check reports them.
		assertEquals(Arrays.asList("Warning Empty Operation Body: Base", "Warning Empty Operation Body: run", virtual + "v2", virtual + "v3",
				virtual + "area"), CheckerHarness.run("software.rpy", "Empty Operation Bodies"));
	}
}
