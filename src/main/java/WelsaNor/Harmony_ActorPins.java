/*
 * Checks connectors whose user-defined metaclass is ActorPin. Each one must either reference an
 * element through its actor tag or share its name with an Actor somewhere in the project. Missing
 * tags are reported as Info, and unresolved pins as Error.
 */
package WelsaNor;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPConnector;
import com.telelogic.rhapsody.core.IRPInstanceValue;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPTag;

public class Harmony_ActorPins extends RPModelCheck {
	IRPConnector pin;
	FailureDB fdb;
	IRPProject rpy;


	@Override
	public void check(IRPModelElement elt, FailureDB fdb) {
		pin = (IRPConnector)elt;
		// getMetaclasses selects every Pin, so this filter limits the check to actor pins.
		if (!(pin.getUserDefinedMetaClass().equals("ActorPin"))) {return;}
		IRPTag tag = pin.getTag("actor");
		if (tag == null) {
			fdb.addFailure(new Failure(this,pin,"Could not find Actor Tag - old Harmony-SE Profile in Use "+pin.getName(),"Info"));
			return;
		}
		IRPCollection vs = tag.getValueSpecifications();
		if (vs.getCount() > 0) {
			// The tag's values are read by index from 1 to getCount inclusive.
			for (int i = 1; i<=vs.getCount(); i++) {
				IRPInstanceValue v = (IRPInstanceValue)vs.getItem(i);
				IRPModelElement e = v.getValue();
				// Each value with no element triggers its own name lookup, so two empty values and
				// no matching Actor give two Error failures.
				if (e == null) {
					rpy = pin.getProject();
					IRPModelElement ac = rpy.findNestedElementRecursive(pin.getName(), "Actor");
					if (ac == null) {
						fdb.addFailure(new Failure(this,pin,"Actor Pin with empty actor tag and no Actor named "+pin.getName()+" exists in model","Error"));
					}
				}
			}
		} else if (pin.getProject().findNestedElementRecursive(pin.getName(), "Actor") == null) {
			fdb.addFailure(new Failure(this,pin,"Actor Pin with empty actor tag and no Actor named "+pin.getName()+" exists in model","Error"));
		}
	}

	@Override
	public String getMetaclasses() {
		return "Pin";
	}

	public String getName() {
		return "Valid Actor Pins";
	}

	@Override
	public String getShortname() {
		return "Valid Actor Pins";
	}

	@Override
	public String getToolTipText() {
		return "Checks that Actor Pins are either mapped to an Actor or are named after a valid Actor";
	}

}
