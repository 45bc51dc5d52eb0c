/*
 * Checks an activity edge: a named tag on the edge must point at a flow whose ends match the
 * classes that the swimlanes of the edge's source and target represent. The constructor supplies
 * the tag name, the expected user-defined flow metaclass and the edge metaclass, so one class can
 * serve several edge kinds. check() resolves the endpoints, then their swimlanes, represented
 * elements and classes, then the tag's first element. It records one Info, Warning or Error
 * failure at the first mismatch and returns.
 */
package ObvaTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.ibm.rhapsody.andyl.XML_Reader;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSwimlane;
import com.telelogic.rhapsody.core.IRPTag;
import com.telelogic.rhapsody.core.IRPTransition;
import com.telelogic.rhapsody.core.RhapsodyRuntimeException;

public class TagOnActivityEdgeMapsCorrectlyToFlow extends RPModelCheck {
	String name;
	String tagName;
	String flowType;
	String edgeType;
	String checkDescription;
	IRPTransition transition;
	
	/**
	 * The reader argument is not stored, and name is used as both the display name and the short
	 * name.
	 */
	public TagOnActivityEdgeMapsCorrectlyToFlow(XML_Reader reader,String name, String tagname,String checkDescription, String edgeType, String flowType) {
		this.name = name;
		this.tagName = tagname;
		this.checkDescription = checkDescription;
		this.flowType = flowType;
		this.edgeType = edgeType;
	}

	@Override
	public void check(IRPModelElement elt, FailureDB fdb) {
		transition = (IRPTransition)elt;
		String fullName = RPBasicTools.getFullRhapsodyModelElementName(transition);
		IRPModelElement trnSrc = null;
		IRPModelElement trnTgt = null;
		
		// If either getter throws, the message is printed and that end stays null, which sends
		// control to the Error branch at the end.
		try {
			trnSrc = transition.getItsSource();
			trnTgt = transition.getItsTarget();
		}
		catch (RhapsodyRuntimeException r) {System.out.println(r.getMessage());}
		
		if ((trnSrc != null) && (trnTgt != null)) {
			IRPSwimlane srcSwim = RPBasicTools.getSwimlaneOf(trnSrc);
			IRPSwimlane tgtSwim = RPBasicTools.getSwimlaneOf(trnTgt);
			// Edges with an end outside any swimlane are skipped without a failure.
			if ((srcSwim == null) || (tgtSwim == null)) {return;}
			IRPModelElement swim1 = srcSwim.getRepresents();
			if (swim1 == null) {
				// The Info failure is filed against the swimlane, not the edge, and only the first
				// unmapped swimlane is reported.
				fdb.addFailure(new Failure(this,srcSwim,"Unmapped Swimlane","Info"));
				return;
			}
			IRPModelElement swim2 = tgtSwim.getRepresents();
			if (swim2 == null) {
				fdb.addFailure(new Failure(this,tgtSwim,"Unmapped Swimlane","Info"));
				return;
			}
			IRPClassifier srcSwimClass = RPBasicTools.getClassOf(swim1);
			IRPClassifier tgtSwimClass = RPBasicTools.getClassOf(swim2);
			IRPTag tag = transition.getTag(tagName);
			// An edge without the tag is not in scope for this check, so nothing is recorded.
			if (tag == null)     {return;}
			IRPModelElement tagElt = RPBasicTools.getFirstElementInTag(transition, tag);
			if (tagElt == null) {
				String s = fullName+" has an empty Tag: "+tagName;
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;
			}

			String meta = tagElt.getUserDefinedMetaClass();
			// Two type tests give the same message: the user-defined metaclass must equal
			// flowType, and the base metaclass must be Flow, which the cast below relies on.
			if (!(meta.equals(flowType))) {
				String s = "Tag: "+tagName+ " on "+fullName+" is of incorrect type";
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;				
			}
			if (!(tagElt.getMetaClass().equals("Flow"))) {
				String s = "Tag: "+tagName+ " on "+fullName+" is of incorrect type";
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;				
			}
			IRPFlow flow = (IRPFlow)tagElt;
			// Bidirectional flows are accepted without comparing their ends.
			if (flow.getDirection().equals("Bidirectional")) {return;}
			// The TO end is compared with the source swimlane's class and the FROM end with the
			// target's, all by GUID.
			IRPClassifier flowSrc = RPBasicTools.getClassifierAtEndOfFlow(flow, "TO");
			IRPClassifier flowTgt = RPBasicTools.getClassifierAtEndOfFlow(flow, "FROM");
			// flow ends are swapped relative to the edge's swimlanes
			if ((flowSrc.getGUID().equals(tgtSwimClass.getGUID())) && (flowTgt.getGUID().equals(srcSwimClass.getGUID()))) {
				String s = "Tag: "+tagName+ " on "+fullName+" does not match "+flowType;
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;
			}
			
			// Example: if the TO end matches the source class but the FROM end does not match the
			// target class, this test passes and the next one records the warning.
			if (!flowSrc.getGUID().equals(srcSwimClass.getGUID())) {
				String s = "Tag: "+tagName+ " on "+fullName+" does not match "+flowType;
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;
			}
			if (!flowTgt.getGUID().equals(tgtSwimClass.getGUID())) {
				String s = "Tag: "+tagName+ " on "+fullName+" does not match "+flowType;
				fdb.addFailure(new Failure(this,transition,s,"Warning"));
				return;
			}			
		}
		
		else {fdb.addFailure(new Failure(this,transition,edgeType+" has no Source or Target","Error")); return;}
	}

	@Override
	public String getMetaclasses() {
		// The checker applies this check to elements of the metaclass named by edgeType.
		return edgeType;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getShortname() {
		return name;
	}

	@Override
	public String getToolTipText() {
		return checkDescription;
	}

}
