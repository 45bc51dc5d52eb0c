/*
 * Reports messages on a sequence diagram that have no formal interface item. check takes the
 * diagram's logical collaboration, walks every message in it, drops those isValidMessage rejects
 * by type, and adds an Unrealized Message Info failure for each remaining message whose formal
 * interface item is null.
 */
package TelteNix;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPCollaboration;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;

public class UnrealizedMessagesCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		
		//get collaboration
		IRPSequenceDiagram sd = (IRPSequenceDiagram) elt;
		// The messages are read from the collaboration behind the diagram, not from its graphics.
		IRPCollaboration cb = sd.getLogicalCollaboration();
		
		//for each message:
		for( Object o : cb.getMessages().toList() )
		{
			IRPMessage m  = (IRPMessage) o;
			if ( isValidMessage(m) )
			{
				if ( m.getFormalInterfaceItem() == null )
				{
					fdb.addFailure( new Failure(this, m, "Unrealized Message", "Info") );
				}
			}
		}
				
	}
	
	private boolean isValidMessage(IRPMessage m) 
	{
		
		
		// Any type not in this list, including one not named here, counts as valid and is checked.
		String typ = m.getMessageType();
		if ( typ.equals("CONDITION")  ) return false;
		if ( typ.equals("CANCEL_TM")  ) return false;
		if ( typ.equals("TIMEOUT")    ) return false;
		if ( typ.equals("REPLY")      ) return false;
		if ( typ.equals("CREATE")     ) return false;
		if ( typ.equals("DESTROY")    ) return false;
		if ( typ.equals("TIME_INTERVAL") ) return false;
		if ( typ.equals("DATAFLOW")   ) return false;
		if ( typ.equals("LOST_MSG")   ) return false;
		if ( typ.equals("FOUND_MSG")  ) return false;
		if ( typ.equals("STOP")  ) return false;			
		
		return true;
	}

	@Override
	public String getMetaclasses()
	{
		return "SequenceDiagram";
	}

	@Override
	public String getShortname()
	{
		return "Unrealized Messages";
	}

	@Override
	public String getToolTipText()
	{
		return "Unrealized Messages on Sequence Diagrams";
	}

}
