/*
 * Warns about each call operation that does not link to an operation.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPCallOperation;
import com.telelogic.rhapsody.core.IRPModelElement;

public class UnrealizedCallOperationCheck extends RPModelCheck {

	public void check(IRPModelElement elt, FailureDB fdb) {
		
		IRPCallOperation callop = (IRPCallOperation) elt;
		// Only a null operation reports, and the failure is attached to the call operation itself.
		if (callop.getOperation() == null) {
			fdb.addFailure(new Failure (this, callop,
					"Unrealized Call Operation","Warning"));
		}
		
	}

	public String getMetaclasses() {
		return "CallOperation";
	}
	
	public String getName() {
		return "Call Operations with no Referenced operation";
	}

	public String getShortname() {
		return "Unrealized Call Operations";
	}
	
	public String getToolTipText() {
		return "Call Operations must reference an Actual Operation";
	}

}
