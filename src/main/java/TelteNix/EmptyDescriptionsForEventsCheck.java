/*
 * Adds a Missing Description failure at Info level for an event whose description is empty;
 * getMetaclasses names Event as the metaclass the check targets, and the tooltip is left empty.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;

public class EmptyDescriptionsForEventsCheck extends RPModelCheck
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
		return "Event";
	}

	@Override
	public String getShortname()
	{
		return "Empty Descriptions - Events";
	}

	@Override
	public String getToolTipText()
	{
		return "";
	}

	
}
