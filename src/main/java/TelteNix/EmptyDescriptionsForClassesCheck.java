/*
 * Reports each class or block whose description is empty as an Info failure, except an element
 * named TopLevel.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.telelogic.rhapsody.core.IRPModelElement;

public class EmptyDescriptionsForClassesCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		if ( elt.getDescription().isEmpty() && !elt.getName().equals("TopLevel") )
		{
			fdb.addFailure( new Failure(this, elt, "Missing Description", "Info") );
		}
	}

	@Override
	public String getMetaclasses()
	{
		return "Class,block";
	}

	@Override
	public String getShortname()
	{
		// The short name follows the project's user-defined metaclass: a SysML project sees
		// Blocks, any other value gives Classes.
		if (RPModelCheckerGUI.rpy.getUserDefinedMetaClass().equals("SysML"))
			return "Empty Descriptions - Blocks";
		return "Empty Descriptions - Classes";
	}

	@Override
	public String getToolTipText()
	{
		return "";
	}

}
