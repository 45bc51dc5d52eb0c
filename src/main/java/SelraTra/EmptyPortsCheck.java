/*
 * Adds a Warning for a port that neither provides nor requires any interface.
 */
package SelraTra;

import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;

public class EmptyPortsCheck extends RPModelCheck
{
		@Override
		public void check(IRPModelElement elt, FailureDB fdb)
		{
			String key = "";
			IRPPort p = (IRPPort)elt;
			// Reset on each call, so a failure built for an earlier port is not added again for
			// this one.
			f = null;
			if(p.getProvidedInterfaces().getCount()==0 && p.getRequiredInterfaces().getCount()==0){
				key = "Standard Port with no contract";
				f = addFailure(key, elt, "Warning");
			}
			if(f != null){
				fdb.addFailure(f);
			}
		}
	

    @Override
    public String getMetaclasses() {
	return "Port";
    }

	@Override
	public String getShortname()
	{
		return "Empty Standard Ports";
	}

	@Override
	public String getToolTipText()
	{
		return null;
	}

}
