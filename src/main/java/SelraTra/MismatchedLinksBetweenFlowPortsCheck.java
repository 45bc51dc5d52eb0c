/*
 * Checks links whose ends are SysML flow ports. Links with no flow-port end are ignored, and a
 * link with just one flow-port end is an Error. Otherwise the port directions are checked first,
 * and port types are compared only if the directions pass. Each mismatch adds one Warning with the
 * same message. The failure store and both ports are kept in fields during each check call so the
 * helpers can reach them, so one instance should run one check at a time.
 */
package SelraTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPAttribute;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPLink;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSysMLPort;

import java.util.List;

public class MismatchedLinksBetweenFlowPortsCheck extends RPModelCheck
{
 
 /**
  * Overwritten at the start of every check call; it is valid only during that call.
  */
 private FailureDB fdb;
 
 private IRPSysMLPort fromPort;
 private IRPSysMLPort toPort;
	
	/**
	 * For links between flow ports, checks that the port directions fit the kind of link
	 * (delegation links need the same direction, peer links opposite ones) and then
	 * compares the flow specifications, which may be explicit types or implicit ones.
	 */
	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		IRPLink link = (IRPLink)elt;
		this.fdb = fdb;
		fromPort = RPBasicTools.getFromSysMLPort(link);
		toPort = RPBasicTools.getToSysMLPort(link);
		if(fromPort == null && toPort == null){
			return;
		}
		else if(fromPort == null || toPort == null){
			fdb.addFailure(new Failure(this,link, "Link connects Flow Port to Non Flow Port", "Error"));
			return;
		}
		if(!checkPortDirections(link, fromPort, toPort)){
			return;
		}
		checkPortConnection(fromPort, toPort, link);
	}

	
	
	private boolean checkPortDirections(IRPLink link, IRPSysMLPort fromPort, 
			IRPSysMLPort toPort)
	{
		String f = fromPort.getPortDirection();
		String t = toPort.getPortDirection();
		String fromType = fromPort.getType().getName();
		String toType = toPort.getType().getName();
		// If either direction is Unspecified, both must be. For example, Unspecified linked to In
		// is a mismatch.
		if(t.equals("Unspecified") || f.equals("Unspecified")){ /* One is unspecified*/
			if(!t.equals("Unspecified") || !f.equals("Unspecified")){
				/* need both unspecified */
				fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
				return false;
			}
			// Two implicit types pass here without the reversal rules. A single implicit end is a
			// mismatch.
			if(fromType.contains("implicit") || toType.contains("implicit")){
				if(fromType.contains("implicit") && toType.contains("implicit")){
					return true;
				}
				fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
				return false;
			}
			// A peer link between unspecified ports needs exactly one reversed end. Neither
			// reversed and both reversed each give a warning.
			if(!isDelegationLink(link,fromPort,toPort)){
				if(fromPort.getIsReversed() == 1 || toPort.getIsReversed() == 1){
					if(fromPort.getIsReversed() == 1 && toPort.getIsReversed() == 1){
						fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
						return false;
					}
					return true;
				}
				else{
					fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
					return false;
				}
			}
			else{
				/* a delegation link with unspecified port direction  */
				if(fromPort.getIsReversed() == 1 || toPort.getIsReversed() == 1){
					if(fromPort.getIsReversed() == 1 && toPort.getIsReversed() == 1){					
						// ok
					}
					else{
						fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
						return false;
					}
				}
				else{
					// ok
				}
			}
		}
		// Reached by ports with specified directions, and by a delegation link with both ends
		// Unspecified, which then passes the same-direction test below.
		if(f.equals("InOut") && t.equals("InOut")){
			return true;
		}
		// A delegation link needs equal directions (for example, In to In). A peer link needs
		// different ones, so Out to In passes, and so does InOut to In.
		if(isDelegationLink(link,fromPort,toPort)){
			if(!f.equals(t)){ /* need same directions */
				fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
				return false;
			}
		} else {
			if(f.equals(t)){ /* need complementary directions */
				fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
				return false;
			}
		}
		return true;
	}

	/**
	 * The link's owner is compared with each port's owner; either end matching makes it a
	 * delegation.
	 */
	private boolean isDelegationLink(IRPLink link, IRPSysMLPort fromPort, IRPSysMLPort toPort)
	{
		// a delegation link has at least one end on a port owned by the link's owner
		if(RPBasicTools.compare(fromPort.getOwner(), link.getOwner())){
			return true;
		} 
		if(RPBasicTools.compare(toPort.getOwner(), link.getOwner())){
			return true;
		}
		return false;
	}

	/**
	 * The attribute counts must be equal, and each from-attribute needs some to-attribute that
	 * compareAttributes accepts. The matching is not one-to-one, so two from-attributes may match
	 * the same to-attribute.
	 */
	private void compareImplicitFlowSpecs(IRPClassifier cFrom, IRPClassifier cTo,
			IRPLink link)
	{
		List atts1 = cFrom.getAttributes().toList();
		List atts2 = cTo.getAttributes().toList();
		if(atts1.size() != atts2.size()){
			fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));						
			return;
		}
		for(Object o : atts1){
			boolean found = false;
			IRPAttribute a = (IRPAttribute)o;
			for(Object p : atts2){
				IRPAttribute b = (IRPAttribute)p;
				if(RPBasicTools.compareAttributes(a, b)){
					found = true;
					break;
				}
			}
			if(!found){
				fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
				return;
			}
		}
		
	}

	/**
	 * Two implicit types are compared attribute by attribute, and a single implicit type is a
	 * mismatch. Two named types must be the same classifier.
	 */
	private void checkFlowSpec(IRPClassifier cFrom, IRPClassifier cTo,
			IRPLink link)
	{
		if(cFrom.getName().contains("implicit") || cTo.getName().contains("implicit")){
			if(cFrom.getName().contains("implicit") && cTo.getName().contains("implicit")){
				compareImplicitFlowSpecs(cFrom, cTo, link);
				return;
			}
			fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
			return;
		}
		if(!RPBasicTools.compare(cFrom, cTo)){
			fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
		}
	}

	/**
	 * Used when the directions are specified; the two port types must be the same classifier.
	 */
	private void checkAtomic(IRPClassifier cFrom, IRPClassifier cTo, 
			IRPLink link)
	{
		if(!RPBasicTools.compare(cFrom, cTo)){
			fdb.addFailure(new Failure(this,link, "Link connecting mismatched Flow Ports", "Warning"));
			
		}
	}

	private void checkPortConnection(IRPSysMLPort fromPort,
			IRPSysMLPort toPort, IRPLink link)
	{
		IRPClassifier cFrom = fromPort.getType();
		IRPClassifier cTo = toPort.getType();
		String dFrom = fromPort.getPortDirection();
		String dTo = toPort.getPortDirection();
		// After the direction check, both ports are either Unspecified or both specified, so
		// testing both for Unspecified selects the flow-spec path.
		if(dFrom.equals("Unspecified") && dTo.equals("Unspecified")){
			checkFlowSpec(cFrom,cTo, link);
		}
		else{
			checkAtomic(cFrom,cTo, link);
		}
	}

	@Override
	public String getMetaclasses()
	{
		return "Link";
	}


	@Override
	public String getShortname()
	{
		return "Invalid Links between Flow Ports";
	}


	@Override
	public String getToolTipText()
	{
		return "Checks that Links between Flow Ports have matching Flow Specifications";
	}

}
