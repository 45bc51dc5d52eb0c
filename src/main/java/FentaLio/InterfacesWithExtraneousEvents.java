package FentaLio;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPEvent;
import com.telelogic.rhapsody.core.IRPEventReception;
import com.telelogic.rhapsody.core.IRPInterfaceItem;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPMessagePoint;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;

import java.util.List;

/**
 * For a behavioral port, reports each event reception in a provided interface that no SD message
 * shows arriving at the port owner, and each one in a required interface that no SD message shows
 * the owner sending.
 */
public class InterfacesWithExtraneousEvents extends RPModelCheck {

	/**
	 * Verify that Event Receptions in the interfaces of behavioral Ports appear on Sequence Diagrams
	 */

	private IRPPort port; 
	private FailureDB fdb;

	public void check(IRPModelElement elt, FailureDB fdb) {
		// Ensure we are checking Ports
		this.port = (IRPPort) elt;		
		this.fdb = fdb;
		
		// getIsBehavioral returns an int; only 1 counts as behavioral.
		if (port.getIsBehavioral() != 1) return;
		IRPClassifier portOwner = RPBasicTools.getPortOwner(port);
		
		// Checks the Receptions in the interfaces 
		checkInterfaces (port.getProvidedInterfaces(), "ARRIVED", portOwner, "received");
		checkInterfaces (port.getRequiredInterfaces(), "SENT", portOwner, "sent");
	} // check

	private void checkInterfaces(IRPCollection lst, String direction, IRPClassifier portOwner, String msg) {
		List l = lst.toList();
		for (Object o: l) {
			IRPClassifier c = (IRPClassifier) o;
			// Only EventReception items are checked; other interface items are ignored.
			List<IRPInterfaceItem> iLst = c.getInterfaceItems().toList();
			for (IRPInterfaceItem i : iLst) {
				if (i.getMetaClass().equals("EventReception")) {
					IRPEventReception evr = (IRPEventReception) i; 
					IRPEvent ev = evr.getEvent();
					// Search SD messages 
					if (!isEventInSDs(ev, direction, portOwner)) {
						fdb.addFailure(new Failure(this, port, "Event: " + i.getName() + " in Port " + port.getName() + " not found " + msg + " by " + portOwner.getName() + " on any SD", "Error"));
					} // if not on an SD
				} // if EventReception
			} // for loop iLst
		} // for loop lst
	} // checkInterfaces

	private boolean isEventInSDs(IRPEvent ev, String direction, IRPClassifier c) {
		IRPMessage m; 
		IRPMessagePoint mp;
		IRPClassifier cls = null; 
		IRPEvent ev1; 
		// Only message points in the engine's current list of elements to check are searched. An
		// event shown only on a diagram outside that list is reported as missing.
		for (Object o : RPModelCheckerGUI.listOfEltsToCheck) {
			IRPModelElement elt = (IRPModelElement) o;
			if (elt.getMetaClass().equals("CollaborationEvent")) {
				mp = (IRPMessagePoint) elt;
				m = mp.getMessage();
				if (mp.getType().equals(direction)) {
					ev1 = getEventOnSD(mp);
					if (ev1 != null) {
						if (RPBasicTools.compare(ev, ev1)) {
							// Get the source or target
							if (direction.equals("ARRIVED")) cls = RPBasicTools.getTargetOfMessage(m);
							else cls = RPBasicTools.getSourceOfMessage(m);
							if (cls != null ) {
								if (RPBasicTools.compare(cls, c)) {
									// The first matching point ends the search.
									return true; 
								}// if source is the classfiier
							} // if source or target not null
						} // if events match 
					} // if ev1 not null
				} // if message type correct
			} // if CollaborationEvent
		} // for SD elements

		return false; 
	}

	/**
	 * Returns null when the point has no message, the message is not an EVENT, or it has no formal
	 * interface item.
	 */
	private IRPEvent getEventOnSD(IRPMessagePoint mp) {
		IRPEvent ev = null;
		IRPMessage m = mp.getMessage();
		IRPModelElement elt;
		if (m!=null) {
		    if (m.getMessageType().equals("EVENT")) { 
		        if (m.getFormalInterfaceItem() != null){
		             elt = m.getFormalInterfaceItem(); 
		             ev = (IRPEvent)elt;
		        } // if
		    } // If
		} // if 
		return ev; 
	} // getEventOnSD

	public String getMetaclasses() { return "Port"; }
	public String getShortname() { return "Port Interface Consistency"; }
	public String getToolTipText() {return "Checks Ports for consistency: Event Receptions found in Ports should appear on Sequence Diagrams"; }
}
