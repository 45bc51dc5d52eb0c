package FentaLio;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPClassifierRole;
import com.telelogic.rhapsody.core.IRPCollaboration;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPEvent;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;

import java.util.List;

/**
 * For each event message in a sequence diagram's collaboration, reports when no port of the
 * sender's classifier requires the event, or no port of the receiver's classifier provides it.
 */
public class InterfaceConsistencyCheck extends RPModelCheck {

	/**
	 * Verify that Messages on Sequence Diagrams appear in both the Input and Output Interfaces
	 */
	
	private IRPSequenceDiagram sd; 
	private IRPCollaboration col; 
	private FailureDB fdb;
	
	public void check(IRPModelElement elt, FailureDB fdb) {
		// Ensure we are checking Sequence Diagrams 
		this.sd = (IRPSequenceDiagram) elt;
		// Messages are read from the diagram's logical collaboration, not from its graphical
		// elements.
		this.col = sd.getLogicalCollaboration(); 
		this.fdb = fdb; 

		// Checks on messages in the Collaboration 
		IRPCollection msgLst = col.getMessages();
		List msgs = msgLst.toList();

		for (Object o : msgs) {
			IRPMessage m = (IRPMessage) o;
			// Messages with no formal interface item are skipped, so they add no failure.
			if (m.getFormalInterfaceItem() != null) {
				checkMessageAppearsInInterfaces(m);	
			}
		}
	}
	
	
	private void checkMessageAppearsInInterfaces(IRPMessage m) {
		IRPClassifierRole srcRole = m.getSource(); 
		IRPClassifier src = srcRole.getFormalClassifier();
		IRPClassifierRole tgtRole = m.getTarget();
		IRPClassifier tgt = tgtRole.getFormalClassifier();
		IRPPort port; 
		IRPEvent ev;
		boolean foundInSrc = false;
		boolean foundInTgt = false; 
		
		// Roles with no formal classifier, and messages whose source and target share a GUID (a
		// classifier messaging itself), are not checked.
		if ((src==null) || (tgt==null)) return;
		if (tgt.getGUID().equals(src.getGUID())) return;		
		
		// Only EVENT messages are checked; other message types never add a failure.
		if (m.getMessageType().equals("EVENT")) {
			ev = (IRPEvent) m.getFormalInterfaceItem(); 

			// Check for event in required interface of source
			List senderLst = src.getPorts().toList();
			for (Object o : senderLst) {
				IRPModelElement e = (IRPModelElement) o;
				// Only elements whose metaclass is exactly "Port" are tested against the event.
				if (e.getMetaClass().equals("Port")) {
					port = (IRPPort) e;
					if (RPBasicTools.isEventRequiredInPort(ev, port)) {
						foundInSrc = true;
						break;
					} // if event required
				} // if port
			} // for port
			
			// Check for event in provided interface of target
			List targetLst = tgt.getPorts().toList();
			for (Object o : targetLst) {
				IRPModelElement e = (IRPModelElement) o;
				if (e.getMetaClass().equals("Port")) {
					port = (IRPPort) e;
					if (RPBasicTools.isEventProvidedInPort(ev, port)) {
						foundInTgt = true;
						break;
					} 
				} // if port
			} // for port

			// Each side is reported on its own, so one message can add two failures.
			if (!foundInSrc) fdb.addFailure(new Failure(this, m, "Message not found in Required Port", "Error"));
			if (!foundInTgt) fdb.addFailure(new Failure(this, m, "Message not found in Provided Port", "Error"));
		} // if Message Type is EVENT
	} // void checkMessageAppearsInInterfaces

	
	public String getMetaclasses() { return "SequenceDiagram"; }
	public String getShortname() { return "SD to Interface Consistency"; }
	public String getToolTipText() {return "Checks that Events on Sequence Diagrams appear in a Provided + Required Interface in Ports"; }
}
