/*
 * Adds a Warning-level Unrealized Swimlane failure for a swimlane whose represents reference is
 * null, that is, one not tied to any model element; getMetaclasses limits it to the Swimlane
 * metaclass.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSwimlane;

public class UnrealizedSwimlanesCheck extends RPModelCheck {

	@Override
	public void check(IRPModelElement elt, FailureDB fdb) {
		IRPSwimlane swim = (IRPSwimlane) elt;
		
		if(swim.getRepresents()==null){
			fdb.addFailure(new Failure(this, swim, "Unrealized Swimlane", "Warning"));
		}
	}

	@Override
	public String getMetaclasses() {
		return "Swimlane";
	}

	@Override
	public String getShortname() {
		return "Swimlane not Realized by Model Element";
	}

	@Override
	public String getToolTipText() {
		return "Swimlanes should be mapped to model elements";
	}

}
