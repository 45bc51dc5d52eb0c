/*
 * Warns about links between standard ports whose interfaces do not fit. Links with no port end are
 * skipped, and a link with just one port end is an Error. A link passes if both ends realize no
 * interface at all. Otherwise, a delegation link passes when both ends share a provided or a
 * required interface, and a peer link passes when one end provides an interface that the other
 * requires.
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

import java.util.List;

public class MismatchedLinksBetweenStandardPortsCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		IRPLink link = (IRPLink)elt;
		IRPPort fromPort = RPBasicTools.getFromPort(link);
		IRPPort toPort = RPBasicTools.getToPort(link);
		if(fromPort == null && toPort == null){
			return;
		}
		else if(fromPort == null || toPort == null){
			fdb.addFailure(new Failure(this,link, "Link connects Port to Non-Port", "Error"));
			return;
		}
		if(!isPortConnectionValid(fromPort, toPort, link)){
			fdb.addFailure(new Failure(this,link, "Link connecting mismatched Ports", "Warning"));
		}
	}

	/**
	 * The link's owner is compared with each port's owner; either end matching makes it a
	 * delegation.
	 */
	private boolean isDelegationLink(IRPLink link, IRPPort fromPort, IRPPort toPort)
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

	
	/* assume both ports are basic ports */
	/* either their realized interfaces match or both ends are fully unrealized */
	private boolean isPortConnectionValid(IRPPort fromPort,
			IRPPort toPort, IRPLink link)
	{
		List fromProvidedInterfaces = RPBasicTools.getRealProvidedInterfaces(fromPort);
		List toProvidedInterfaces = RPBasicTools.getRealProvidedInterfaces(toPort);
		List fromRequiredInterfaces = RPBasicTools.getRealRequiredInterfaces(fromPort);
		List toRequiredInterfaces = RPBasicTools.getRealRequiredInterfaces(toPort);
		// If only one end has interfaces, no pair can match below, so the link is reported.
		if(fromProvidedInterfaces.isEmpty() && fromRequiredInterfaces.isEmpty()
				&& toProvidedInterfaces.isEmpty() && toRequiredInterfaces.isEmpty()){
			// all unrealized lines..
			return true;
		}
		// For example, if both ends provide interface I, the delegation link is valid. One shared
		// interface is enough; the others are not checked.
		if(isDelegationLink(link,fromPort,toPort)){
			for(Object o : fromProvidedInterfaces){
				IRPClassifier in1 = (IRPClassifier)o;
				for(Object p : toProvidedInterfaces){
					IRPClassifier in2 = (IRPClassifier)p;
					if(RPBasicTools.compare(in1, in2)){
						return true;
					}
				}
			}
			for(Object o : fromRequiredInterfaces){
				IRPClassifier in1 = (IRPClassifier)o;
				for(Object p : toRequiredInterfaces){
					IRPClassifier in2 = (IRPClassifier)p;
					if(RPBasicTools.compare(in1, in2)){
						return true;
					}
				}
			}
			return false;
		}
		for(Object o : fromProvidedInterfaces){
			IRPClassifier in1 = (IRPClassifier)o;
			for(Object p : toRequiredInterfaces){
				IRPClassifier in2 = (IRPClassifier)p;
				if(RPBasicTools.compare(in1, in2)){
					return true;
				}
			}
		}
		for(Object o : fromRequiredInterfaces){
			IRPClassifier in1 = (IRPClassifier)o;
			for(Object p : toProvidedInterfaces){
				IRPClassifier in2 = (IRPClassifier)p;
				if(RPBasicTools.compare(in1, in2)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getMetaclasses()
	{
		return "Link";
	}


	@Override
	public String getShortname()
	{
		return "Invalid Links between Standard Ports";
	}


	@Override
	public String getToolTipText()
	{
		return "Checks that Links between Standard Ports have matching Interfaces";
	}

}
