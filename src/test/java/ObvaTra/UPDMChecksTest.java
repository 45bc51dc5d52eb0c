package ObvaTra;

import static org.junit.Assert.assertEquals;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import org.junit.Test;
import PrideMex.CheckerHarness;

public class UPDMChecksTest {
	static final String MODEL = "updm.rpy";

	// The tab shows the two fixed checks and one check box per entry of UPDMModelChecks.xml
	@Test
	public void tabListsConfiguredChecks() {
		// The window must exist before its check boxes can be read.
		CheckerHarness.open(MODEL);
		List<String> shown = new ArrayList<String>();
		// Collects every check box in the window and keeps only those inside the UPDM panel, in
		// component order.
		for (JCheckBox box : CheckerHarness.find(JCheckBox.class, null)) {
			if (SwingUtilities.getAncestorOfClass(PANEL_UPDMChecks.class, box) != null) shown.add(box.getText());
		}
		// The expected labels must match in the order the panel holds them.
		assertEquals(Arrays.asList("Activity with no Reference", "Flow with no Producing or Consuming Activity",
				"Operational Exchange realizedBy Tag", "Message not allocated to an Operational Exchange",
				"Activity Edge not matching its Operational Exchange"), shown);
	}

	// A call behavior without an activity is reported, one with an activity is not
	@Test
	public void activityWithNoReference() {
		// Only the call behavior without an activity gives a row.
		assertEquals(Arrays.asList("Error Missing Activity Reference: noRef"), CheckerHarness.run(MODEL, "Activity with no Reference"));
	}

	// Missing, empty and unresolved producing/consuming tags, per configured flow type; unconfigured flows are skipped;
	// the project has no package named operational_view
	@Test
	public void flowWithNoProducingOrConsumingActivity() {
		// Rows for one flow stay together, producing before consuming; only the SystemExchange
		// uses the Function wording.
		assertEquals(Arrays.asList("Warning OperationalExchange has no Producing Activity Tag: AandC",
				"Warning OperationalExchange has no Consuming Activity Tag: AandC",
				"Warning OperationalExchange has an empty Producing Activity Tag: f3",
				"Warning OperationalExchange has an empty Consuming Activity Tag: f3",
				"Warning OperationalExchange has an empty Producing Activity Tag: f4",
				"Warning OperationalExchange has an empty Consuming Activity Tag: f4",
				"Warning SystemExchange has no Producing Function Tag: sys"),
				CheckerHarness.run(MODEL, "Flow with no Producing or Consuming Activity"));
	}

	// realizedBy on an Operational Exchange: empty or of the wrong type; other flow types are skipped
	@Test
	public void flowWithNoRealizedTag() {
		// The element is named by its full owner path, P::f3.
		assertEquals(Arrays.asList("Warning P::f3 has an empty Tag: realizedBy: f3",
				"Warning Tag: realizedBy on P::f4 is of incorrect type: f4"),
				CheckerHarness.run(MODEL, "Operational Exchange realizedBy Tag"));
	}

	// Messages without ends, with an empty or wrongly typed tag, or a flow the wrong way or between other nodes;
	// a flow between ports stands between the ports' owners
	@Test
	public void messageTagNotAllocatedToFlow() {
		// Rows follow the order the messages are checked in, so the direction and node rows
		// interleave.
		assertEquals(Arrays.asList("Warning P::m1 has no Source or Target: m1", "Warning P::m2 has no Source: m2",
				"Warning P::m3 has no Target: m3", "Warning P::m6 has an empty Tag: allocatedToExchange: m6",
				"Warning Tag: allocatedToExchange on P::m7 is of incorrect type: m7",
				"Warning Tag: allocatedToExchange on P::m8 is of incorrect type: m8",
				"Warning OperationalExchange on P::mBA is in the wrong direction: mBA",
				"Warning OperationalExchange on P::mCB is between incorrect nodes: mCB",
				"Warning OperationalExchange on P::mAC is between incorrect nodes: mAC",
				"Warning OperationalExchange on P::mED is in the wrong direction: mED"),
				CheckerHarness.run(MODEL, "Message not allocated to an Operational Exchange"));
	}

	// Edges without ends, between unmapped swimlanes, with an empty or wrongly typed tag, or a flow that does not match;
	// a flow between ports stands between the ports' owners
	@Test
	public void tagOnActivityEdgeMapsCorrectlyToFlow() {
		// The error row comes first and the Info rows last, since results reads the Errors,
		// Warnings and Info tables in that order; LU is reported twice.
		assertEquals(Arrays.asList("Error Transition has no Source or Target: t1",
				"Warning P::t6 has an empty Tag: allocatedToExchange: t6",
				"Warning Tag: allocatedToExchange on P::t7 is of incorrect type: t7",
				"Warning Tag: allocatedToExchange on P::t8 is of incorrect type: t8",
				"Warning Tag: allocatedToExchange on P::tBA does not match OperationalExchange: tBA",
				"Warning Tag: allocatedToExchange on P::tCB does not match OperationalExchange: tCB",
				"Warning Tag: allocatedToExchange on P::tAC does not match OperationalExchange: tAC",
				"Warning Tag: allocatedToExchange on P::tED does not match OperationalExchange: tED",
				"Info Unmapped Swimlane: LU", "Info Unmapped Swimlane: LU"),
				CheckerHarness.run(MODEL, "Activity Edge not matching its Operational Exchange"));
	}
}
