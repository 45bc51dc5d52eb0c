package NorteRex;

import static org.junit.Assert.assertEquals;
import java.util.Arrays;
import org.junit.Test;
import PrideMex.CheckerHarness;

public class TryoutTest {
	@Test
	public void emptyInterfaces() {
		assertEquals(Arrays.asList("Warning Empty Interface: iEmpty"), CheckerHarness.run("tryout.rpy", "Empty Interfaces"));
	}
}
