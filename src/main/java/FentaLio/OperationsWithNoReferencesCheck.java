/*
 * Flags each operation that nothing in the model refers to, adding one warning per unreferenced
 * operation to the failure database passed in.
 */
package FentaLio;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;

public class OperationsWithNoReferencesCheck extends RPModelCheck {

	/**
	 * Operations that do not have references (i.e., are not called)
	 */
	public void check(IRPModelElement elt, FailureDB fdb) 
	{
		if (elt.getReferences().getCount() < 1) {
			// The text begins with the element's user-defined metaclass rather than a fixed word.
			fdb.addFailure(new Failure(this, elt, elt.getUserDefinedMetaClass() + " with no References", "Warning"));	
		}
	}

	public String getMetaclasses() { return "Operation"; }
	public String getShortname() { return "Unused Operations"; }
	public String getToolTipText() { return "Operations that have no references"; }
}
