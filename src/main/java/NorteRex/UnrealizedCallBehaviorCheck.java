/*
 * Warns about each ReferenceActivity element, handled as a state, that has no referenced activity.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPState;

public class UnrealizedCallBehaviorCheck extends RPModelCheck {

	public void check(IRPModelElement elt, FailureDB fdb) {
		
		IRPState st = (IRPState) elt;
		// A null reference is the only failing case, reported against the state with Warning
		// severity.
		if (st.getReferenceToActivity() == null) {
			fdb.addFailure(new Failure (this, st,
					"Unrealized Call Behavior","Warning"));
		}
		
	}

	public String getMetaclasses() {
		return "ReferenceActivity";
	}
	
	public String getName() {
		return "Call Behavior with no Referenced Activity";
	}

	public String getShortname() {
		return "Unrealized Call Behaviors";
	}
	
	public String getToolTipText() {
		return "Call Behaviors must reference another Activity";
	}

}
