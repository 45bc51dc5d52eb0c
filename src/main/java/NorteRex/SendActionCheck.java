/*
 * Validates a send action by way of the state that owns it. check stores the failure database and
 * the owning state in fields, then checks the state's outgoing transitions and the send action
 * found in that state. Each failure is attached to the state or a transition and carries the state
 * name. The found send action needs an event that its target can receive: a port must require it,
 * while an association end's class, or the owning class, actor or use case when there is no
 * target, must have a matching interface item.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPEvent;
import com.telelogic.rhapsody.core.IRPInterfaceItem;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;
import com.telelogic.rhapsody.core.IRPRelation;
import com.telelogic.rhapsody.core.IRPSendAction;
import com.telelogic.rhapsody.core.IRPState;
import com.telelogic.rhapsody.core.IRPTransition;

public class SendActionCheck extends RPModelCheck {

	/**
	 * Set at the start of each check call and shared by every helper, so the helpers work only
	 * during check.
	 */
	private FailureDB fdb;

	private IRPState st;
	private IRPSendAction sa;

	public void check(IRPModelElement elt, FailureDB fdb) {
		
		this.fdb = fdb;
		IRPSendAction sa = (IRPSendAction) elt;	
		st = (IRPState) sa.getOwner();
		checkTransitions();
		checkState();
		
	}


	private void checkSendAction(IRPSendAction sa) {
		
		IRPEvent ev = sa.getEvent();
		if (ev == null) {
			fdb.addFailure(new Failure (this, st, "Send Action with no Event","Error", st.getName()));
		} else {
			checkEvent(sa, ev);
		}
	}

	/**
	 * Chooses among three target cases: no target, a Port or an AssociationEnd; any other
	 * metaclass gets no further check.
	 */
	private void checkEvent(IRPSendAction sa, IRPEvent ev) {
		
		IRPModelElement e = sa.getTarget();
		if ( e == null) { // no explicit target: check the owning classifier
			IRPModelElement elt = null;
			elt = RPBasicTools.getOwner(sa, "Class,Actor,UseCase");
			if (elt != null) {
				checkForValidTarget(sa, ev, (IRPClassifier) elt);
			}

		} else if (e.getMetaClass().equals("Port")) {
				if (!RPBasicTools.isEventRequiredInPort(ev, (IRPPort) e)) {
					fdb.addFailure(new Failure (this, (IRPModelElement) st, "Send Action Event is not Required in Port","Error", st.getName()));
				}
				
			} else if (e.getMetaClass().equals("AssociationEnd")) {
				checkRelation((IRPRelation) e, ev);
		}
		
	}


	/**
	 * Checks the class at the other end of the association as the receiving target.
	 */
	private void checkRelation(IRPRelation rel, IRPEvent ev) {
		IRPClassifier cls = rel.getOtherClass();
		checkForValidTarget(sa, ev, cls);
	}

	/**
	 * A use case target gets an Info failure and still goes on to the reception test, so it can
	 * produce two failures.
	 */
	private void checkForValidTarget(IRPSendAction sa, IRPEvent ev, IRPClassifier cls) {
		
		// check if target is a use case
		if (cls.getMetaClass().equals("UseCase")) {
			fdb.addFailure(new Failure (this, (IRPModelElement) st, 
					"Send Action target is a Use Case - will not execute","Info",st.getName()));
		}

		// does target have matching reception
		IRPInterfaceItem evr = RPBasicTools.findInterfaceItem(ev, cls);
		if (evr == null) {
			fdb.addFailure(new Failure (this, (IRPModelElement) st, 
					"Send Action sending Event that cannot be received by target","Error",st.getName()));
		}

	}

	private void checkState() {
		// Looks up a nested element of metaclass SendAction with an empty name; a null result is
		// reported as an empty send action, and otherwise that element is checked.
		IRPModelElement e = st.findNestedElement("", "SendAction");
		if (e == null) {
			fdb.addFailure(new Failure (this, st, "Empty Send Action","Error",st.getName()));
		} else {
			this.checkSendAction((IRPSendAction) e);
		}

	}

	/**
	 * Each outgoing transition can add up to two errors, one for a guard and one for a trigger,
	 * because the two tests are independent.
	 */
	private void checkTransitions() {

		// check out transitions for guard or trigger
		for (Object o : st.getOutTransitions().toList()) {
			IRPTransition t = (IRPTransition) o;
			if (t.getItsGuard() != null) {
				fdb.addFailure(new Failure (this, (IRPModelElement) t, "Send Action has outgoing transition with a guard", "Error", st.getName()));
			}
			if (t.getItsTrigger() != null) {
				fdb.addFailure(new Failure (this, (IRPModelElement) t, "Send Action has outgoing transition with a trigger", "Error", st.getName()));
			}
		}

	}

	public String getMetaclasses() {
		return "SendAction";
	}

	public String getShortname() {
		return "Valid Send Actions";
	}
	
	public String getToolTipText() {
		return "Checks Send Actions for: \nValid Events \nValid targets \nValid Transitions";
	}


}
