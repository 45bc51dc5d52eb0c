/*
 * Warns about a standard port that is not behavioral but provides interfaces and is not linked to
 * a part of its owner. Behavioral ports and ports that provide no interface are skipped. For each
 * link on the port, it finds the class at the far end, and it returns silently as soon as that
 * class is the type of one of the owner's composition relations. Only when no link reaches such a
 * part is one Warning added.
 */
package SelraTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPLink;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;
import com.telelogic.rhapsody.core.IRPRelation;

import java.util.LinkedList;

public class BehavioralPortsCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		String key = "";
		IRPPort p = (IRPPort)elt;
		if(p.getIsBehavioral()==1){
			return;
		}
		if(p.getProvidedInterfaces().getCount()<1){
			return;
			
		}
			
		IRPClassifier owner = RPBasicTools.getPortOwner(p);
		LinkedList<IRPLink> links = getLinks(p);
		for(IRPLink l : links){
			IRPClassifier otherClass = null;
			IRPPort fromPort = RPBasicTools.getFromPort(l);
			IRPPort toPort = RPBasicTools.getToPort(l);
			// Links with a non-port end are ignored, so a port whose only links lead elsewhere
			// still gets the warning.
			if(fromPort == null || toPort == null) continue;
			// If the to-end belongs to the owner, the far side is the from-port's owner; otherwise
			// it is the to-port's owner.
			if(RPBasicTools.compare(toPort.getOwner(), owner)){
				otherClass = RPBasicTools.getPortOwner(fromPort);
			}
			else{
				otherClass = RPBasicTools.getPortOwner(toPort);
			}
			for(Object o : owner.getRelations().toList()){
				IRPRelation rel = (IRPRelation)o;
				// Only composition relations count, and those whose metaclass is AssociationEnd
				// are excluded.
				if(rel.getRelationType().equals("Composition") && !rel.getMetaClass().equals("AssociationEnd")){
					IRPClassifier cls = RPBasicTools.getClassOf(rel);
					if(RPBasicTools.compare(cls, otherClass)){
						return;
					}
				} 
			}
		}
		
		key = "Port found that is not behavioral or linked to an internal Part";
		fdb.addFailure(new Failure(this,p,key,"Warning"));
	}

	private LinkedList<IRPLink> getLinks(IRPPort p) {
		LinkedList<IRPLink> lst = new LinkedList<IRPLink>();
		// Keeps references whose metaclass is "Link". A port with none yields an empty list, so
		// the loop in check never runs and the warning is added.
		for(Object o : p.getReferences().toList()){
			IRPModelElement e = (IRPModelElement)o;
			if(e.getMetaClass().equals("Link")){
				IRPLink l = (IRPLink)e;
				lst.add(l);
			}				
		}
		return lst;
	}

	@Override
	public String getMetaclasses()
	{
		return "Port";
	}


	@Override
	public String getShortname()
	{
		return "Unrealized Ports";
	}


	@Override
	public String getToolTipText()
	{
		return "Ports should either be behavioral or connected to an internal Part";
	}

}
