/*
 * Adds a Missing Description Info failure when an actor or use case has an empty description;
 * getMetaclasses returns both metaclass names in one comma-separated string, and the tooltip is
 * empty.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;

public class EmptyDescriptionsForUseCasesCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		if ( elt.getDescription().isEmpty() )
		{
			fdb.addFailure( new Failure(this, elt, "Missing Description", "Info") );
		}
	}

	@Override
	public String getMetaclasses()
	{
		return "UseCase,Actor";
	}

	@Override
	public String getShortname()
	{
		return "Empty Descriptions - Actors and Use Cases";
	}

	@Override
	public String getToolTipText()
	{
		return "";
	}

}
