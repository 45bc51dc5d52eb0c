/*
 * Warns about each event that has no references, labelling the failure with the element's
 * user-defined metaclass.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;

public class EventWithNoReferences extends RPModelCheck {


	public void check(IRPModelElement elt, FailureDB fdb) {


		// Only a count of zero reports; an element whose user-defined metaclass is Event gives
		// "Event with no References".
		if (elt.getReferences().getCount() < 1) {
			fdb.addFailure(new Failure (this, elt, elt.getUserDefinedMetaClass() + " with no References", "Warning"));
		}
	}

	public String getMetaclasses() {
		return "Event";
	}

	public String getShortname() {
		return "Unused Events";
	}

	public String getToolTipText() {
		return "Events that have no references";
	}

}
