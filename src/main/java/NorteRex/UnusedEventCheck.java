package NorteRex;

import java.util.Iterator;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPEventReception;
import com.telelogic.rhapsody.core.IRPGraphEdge;
import com.telelogic.rhapsody.core.IRPGraphElement;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPStatechart;
import com.telelogic.rhapsody.core.IRPTransition;
import com.telelogic.rhapsody.core.IRPTrigger;

/**
 * The purpose of this check is to find all unused event receptions.
 * 
 * An event reception is flagged as unused when it is NOT used as a trigger
 * on any transition in the owner Class's Statechart. An event reception on a
 * class without a Statechart is flagged as well.
 *
 */
public class UnusedEventCheck extends RPModelCheck
{

	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		// The cast throws ClassCastException if the element passed in is not an IRPClassifier.
		IRPClassifier cls = (IRPClassifier) elt;
			
		//Do not add anything on Interfaces
		if(cls.getMetaClass().equals("Interface"))
			return;
		
		// isATemplate returns an int, and 1 marks a template; templates are skipped entirely.
		if(cls.isATemplate() == 1)
			return;
		
		// Null when the class has no Statechart; every event reception on the class is then
		// reported.
		IRPStatechart stc = cls.getStatechart();
				
		//Get a list of the interface items on the Classifier. 
		@SuppressWarnings("rawtypes")
		IRPCollection interfaceItms = cls.getInterfaceItems();
		
		@SuppressWarnings("unchecked")
		Iterator<IRPModelElement> i = interfaceItms.toList().iterator();
		
		while(i.hasNext())
		{
			IRPModelElement e = i.next();
			
			// Only event receptions are judged; every other kind of interface item is passed over.
			if(e.getMetaClass().equals("EventReception"))
			{	
				//This is an event reception, but is there a statechart?
				if(stc == null)
				{
					logMissingSTCError(e, fdb);
				}
				else
				{
					//This is an Event Reception and there is a Statechart
					if(!isEventUsedInStatechart(stc, (IRPEventReception)e))
						logMissingEVRError(e, fdb);
				}
			}//End-If e is an event reception
			else{
				continue;
			}
		}//End-Loop over interface items	
		
	}//End Check


	
	/**
	 * True on the first transition whose trigger body equals the reception's name exactly (case
	 * and spacing count); false if none matches or the chart has no edges.
	 */
	private boolean isEventUsedInStatechart(IRPStatechart stc, IRPEventReception evr)
	{
		@SuppressWarnings("rawtypes")
		IRPCollection gElts = stc.getGraphicalElements();
		
		@SuppressWarnings("unchecked")
		Iterator<IRPGraphElement> j = gElts.toList().iterator();
		
		// Only graphical edges are walked, so a transition that is not drawn on the chart is never
		// seen.
		while(j.hasNext())
		{
			IRPGraphElement gElt = j.next();
			
			//This is an Edge
			if(gElt.getInterfaceName().equals("IRPGraphEdge"))
			{
				IRPGraphEdge ged = (IRPGraphEdge)gElt;
				IRPModelElement e = ged.getModelObject();
				
				// Edges with no model object behind them are skipped.
				if(e != null)
				{
					if(e.getMetaClass().equals("Transition"))
					{
						IRPTransition tran = (IRPTransition)e;
						IRPTrigger tr = tran.getItsTrigger();
						
						if(tr != null)
						{
							if(tr.getBody().equals(evr.getName()))
								return true;
						}//End-If tr is not null
					}
				}
			}	//End-If This is an Edge
		}//End-Loop through graphical model elements
		
		return false;
	}//End isEventUsedInStatechart
	
	private void logMissingSTCError(IRPModelElement elt, FailureDB fdb)
	{
		fdb.addFailure( new Failure(
				this,
				elt, "Event Reception but no Statechart", "Warning"
				));		
	}//End LogMissingSTCError
	
	private void logMissingEVRError(IRPModelElement elt, FailureDB fdb)
	{
		fdb.addFailure( new Failure(
				this,
				elt, "Unused Event Reception", "Warning"
				));		
	}//End LogMissingEVRError
	
	public String getMetaclasses()
	{
		return "Class";
	}

	public String getShortname()
	{
		return "Unused Event Receptions";
	}

	public String getToolTipText()
	{
		return "Event Receptions that are not used as triggers in their owner's Statechart";
	}
	
}
