/*
 * Adds an Info failure for a requirement whose requirement ID is empty, with a key built from the
 * element's user-defined metaclass, so a metaclass value of Requirement gives the key Requirement
 * with no ID.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPRequirement;

public class RequirementsWithNoIDCheck extends RPModelCheck {

	@Override
	public void check(IRPModelElement elt, FailureDB fdb) {
		IRPRequirement req = (IRPRequirement) elt;
		if(req.getRequirementID().isEmpty())
		{
			fdb.addFailure( new Failure(this, req, req.getUserDefinedMetaClass() + " with no ID", "Info") );
		}

	}

	@Override
	public String getMetaclasses() {
		return "Requirement";
	}

	@Override
	public String getShortname() {
		return "Requirements with no ID";
	}

	@Override
	public String getToolTipText() {
		return "";
	}

}
