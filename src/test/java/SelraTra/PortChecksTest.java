package SelraTra;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import PrideMex.CheckerHarness;

public class PortChecksTest {

	// Ports without interfaces are listed once each, also when a port with an interface follows them
	@Test
	public void emptyStandardPorts() {
		// The results are compared in run order, so the order of the ports in ports.rpy matters
		// here.
		assertEquals(Arrays.asList("Warning Standard Port with no contract: pEmpty", "Warning Standard Port with no contract: pE"),
				CheckerHarness.run("ports.rpy", "Empty Standard Ports"));
	}

	// Flow properties of explicit and implicit (interface or not) types; Simulink and package ports skipped
	@Test
	public void flowPortsWithNoMatchingAttribute() {
		assertEquals(Arrays.asList("Warning Attribute temp(int) not found in SysMLPort's owner: fU",
				"Warning Attribute fImp not found in SysMLPort's owner: fImp"),
				CheckerHarness.run("ports.rpy", "Flow Ports with no Matching Attribute"));
	}

	// Non-behavioral ports with a contract need a link to a composite part (an association end is not one);
	// a link with no port at its other end is not such a link, and does not stop the run
	@Test
	public void unrealizedPorts() {
		assertEquals(Arrays.asList("Warning Port found that is not behavioral or linked to an internal Part: pU",
				"Warning Port found that is not behavioral or linked to an internal Part: pV"),
				CheckerHarness.run("ports.rpy", "Unrealized Ports"));
	}

	// Delegation links need the same interfaces, peer links provided against required; unrealized ends match
	@Test
	public void invalidLinksBetweenStandardPorts() {
		assertEquals(Arrays.asList("Error Link connects Port to Non-Port: lToPart",
				"Error Link connects Port to Non-Port: lMixed", "Warning Link connecting mismatched Ports: lDelBad",
				"Warning Link connecting mismatched Ports: lPeerBad"),
				CheckerHarness.run("ports.rpy", "Invalid Links between Standard Ports"));
	}

	// Directions, reversal, atomic types and explicit or implicit flow specifications of delegation and peer links
	@Test
	public void invalidLinksBetweenFlowPorts() {
		// Every mismatched link comes after the single port-to-non-port error; this order is the
		// order the check reports them in.
		String[] links = {"dMend", "dRev", "kSame", "kType", "kUnsp", "kNoRev", "kBothRev", "kImpl", "kMixImpl"};
		List<String> expected = new ArrayList<String>();
		expected.add("Error Link connects Flow Port to Non Flow Port: lMixed");
		for (String l : links) expected.add("Warning Link connecting mismatched Flow Ports: " + l);
		assertEquals(expected, CheckerHarness.run("ports.rpy", "Invalid Links between Flow Ports"));
	}
}
