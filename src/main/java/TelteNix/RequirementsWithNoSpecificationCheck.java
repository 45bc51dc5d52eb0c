/*
 * Flags a requirement whose specification text is empty, at Info level; the failure key starts
 * with the element's user-defined metaclass, so a metaclass value of Feature would give Feature
 * with no Specification.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPRequirement;

public class RequirementsWithNoSpecificationCheck extends RPModelCheck {

	@Override
	public void check(IRPModelElement elt, FailureDB fdb) {
		IRPRequirement req = (IRPRequirement) elt;
		if(req.getSpecification().isEmpty())
		{
			fdb.addFailure( new Failure(this, req, req.getUserDefinedMetaClass() + " with no Specification", "Info") );
		}

	}

	@Override
	public String getMetaclasses() {
		return "Requirement";
	}

	@Override
	public String getShortname() {
		return "Requirements with no Specification";
	}

	@Override
	public String getToolTipText() {
		return "";
	}

}
