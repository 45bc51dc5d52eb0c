/*
 * Warns when data carried by a SysML flow port has no matching attribute in the port's owner.
 * Ports with no resolvable owner or with a SimulinkBlock stereotype are skipped. A port typed by
 * an implicit, non-interface type needs an owner attribute with the port's own name and that type.
 * Otherwise, every attribute of the port's type must appear in the owner, and each one that is
 * missing adds its own Warning.
 */
package SelraTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPAttribute;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSysMLPort;

public class FlowPortCorrespondingAttributeCheck extends RPModelCheck
{
	
	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		if(elt.getMetaClass().equals("SysMLPort")){
			checkFlowPort((IRPSysMLPort)elt,fdb);
		}
	}

	private void checkFlowPort(IRPSysMLPort p, FailureDB fdb)
	{
		String key = "";
		key = "Flow Port with no matching attribute";
		IRPClassifier owner = RPBasicTools.getPortOwner(p);
		if(owner == null){
			// The port is only reported on standard output; no failure is recorded for it.
			System.out.println("Couldnt get owner of " + p.getName());
			return;
		}
		if(RPBasicTools.hasStereotype(p, "SimulinkBlock")){
			return;
		}
		IRPClassifier t = p.getType();
		// Implicit types whose user-defined metaclass is Interface are checked attribute by
		// attribute, just like named types.
		if(t.getName().contains("implicitType")){
			if(t.getUserDefinedMetaClass().equals("Interface")){
				checkPortInterface(p,t,fdb,owner);
			}
			else{
				String nm = p.getName();
				if(!classContainsAttribute(owner, nm, t)){
					key = "Attribute " + nm + " not found in " + p.getUserDefinedMetaClass() + "'s owner"; 
					fdb.addFailure(new Failure(this,p,key,"Warning"));				
				}
			}
		}
		else{
			checkPortInterface(p,t,fdb,owner);
		}
	}

	private void checkPortInterface(IRPSysMLPort p, IRPClassifier flowInterface,
			FailureDB fdb, IRPClassifier owner)
	{
		String key = "";
		key = "Flow Port with no matching attribute";

		for(Object o : flowInterface.getAttributes().toList()){
			IRPAttribute a = (IRPAttribute)o;
			if(!classContainsAttribute(owner, a.getName(), a.getType())){
				key = "Attribute " + a.getName() + "(" + a.getType().getName() + ")" + " not found in " + p.getUserDefinedMetaClass() + "'s owner"; 
				fdb.addFailure(new Failure(this,p,key,"Warning"));				
			}
		}
	}

	/**
	 * A match needs both an equal name and the same type GUID. For example, a port attribute speed
	 * of one type does not match an owner attribute speed whose type has another GUID. A class
	 * with no attributes never matches.
	 */
	private boolean classContainsAttribute(IRPClassifier c, String name, 
			IRPModelElement typ)
	{
		for(Object o : c.getAttributes().toList()){
			IRPAttribute a = (IRPAttribute)o;
			if(a.getName().equals(name)){
				if(a.getType().getGUID().equals(typ.getGUID())){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getMetaclasses()
	{
		return "SysMLPort";
	}

	@Override
	public String getShortname()
	{
		return "Flow Ports with no Matching Attribute";
	}

	@Override
	public String getToolTipText()
	{
		return "Each flow property in a Flow Port should be matched by an Attribute in the owner - if the model is to execute";
	}

}
