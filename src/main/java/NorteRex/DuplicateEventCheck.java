/*
 * Flags an Event that has a twin among the elements being checked: the same name, a different GUID
 * and matching arguments. check stores the event in a field and then scans the GUI's shared
 * element list, asking isDuplicateEvent about each Event. That field must be set before the helper
 * runs, because the helper compares against it.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPArgument;
import com.telelogic.rhapsody.core.IRPEvent;
import com.telelogic.rhapsody.core.IRPModelElement;

public class DuplicateEventCheck extends RPModelCheck {
	
	/**
	 * Set at the start of each check call and read by isDuplicateEvent.
	 */
	private IRPEvent thisEvent = null;
	
	public void check(IRPModelElement elt, FailureDB fdb) {
		
		thisEvent = (IRPEvent) elt;
		IRPModelElement e = null;
		// The loop walks the whole shared list for every event checked, which is why this check
		// can be slow. The break keeps it to one failure per event even when several twins exist.
		for (Object o : RPModelCheckerGUI.listOfEltsToCheck) {
			e = (IRPModelElement) o;
			if (e.getMetaClass().equals("Event") && isDuplicateEvent((IRPEvent) e) == true) {
				fdb.addFailure(new Failure (this, (IRPModelElement) thisEvent, "Duplicate Event","Error"));
				break;
			}
		}
	}
	
	/**
	 * A matching GUID means the element is the event itself, so it is not a duplicate. Argument
	 * counts are compared first, then each of this event's arguments must be found in the other's
	 * list; for example, foo(int a) against foo(int a) gives true.
	 */
	private boolean isDuplicateEvent(IRPEvent ev) {
		if(!ev.getName().equals(thisEvent.getName())) {
			return false;
		}
		if(ev.getGUID().equals(thisEvent.getGUID())) {
			return false;
		}
		if(ev.getArguments().getCount() != thisEvent.getArguments().getCount()) {
			return false;
		}
		for (Object o : thisEvent.getArguments().toList()) {
			IRPArgument a = (IRPArgument) o;
			if(!RPBasicTools.isArgumentInList(a, ev.getArguments().toList())) {
				return false;
			}
		} 
		return true;
	}
	
	public String getMetaclasses() {
		return "Event";
	}

	public String getShortname() {
		return "Duplicate Events";
	}
	
	public String getToolTipText() {
		return "Checks for duplicate events - this check may take some time if there are many Events";
	}

}
