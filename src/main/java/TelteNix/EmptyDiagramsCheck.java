/*
 * Reports diagrams that contain no graphical elements. check picks the interface to cast to from
 * the element's metaclass: statecharts and activity diagrams are read through their own types,
 * every other listed metaclass through the general diagram type. It then counts the graphical
 * elements and adds an Empty diagram Info failure when the count is zero.
 */
package TelteNix;

import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPDiagram;
import com.telelogic.rhapsody.core.IRPFlowchart;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPStatechart;

public class EmptyDiagramsCheck extends RPModelCheck 
{
	public EmptyDiagramsCheck()
	{
	}
	
	@Override
	public void check(IRPModelElement elt, FailureDB fdb) 
	{
		int noOfElementsInDiagram = 0;
		
		if (elt.getMetaClass().equals("Statechart"))
		{
			IRPStatechart stc = (IRPStatechart) elt;
			noOfElementsInDiagram = stc.getGraphicalElements().getCount();						
		}
		else if(elt.getMetaClass().equals("ActivityDiagram"))
		{
			IRPFlowchart f = (IRPFlowchart) elt;
			noOfElementsInDiagram = f.getGraphicalElements().getCount();			
		}
		
		else
		{
			IRPDiagram d = (IRPDiagram) elt;
			noOfElementsInDiagram = d.getGraphicalElements().getCount();
		}
		
		if (noOfElementsInDiagram < 1)
		{
			String key = "Empty diagram";
			// The failure is built by the inherited addFailure and also kept in the inherited
			// field f.
			this.f = addFailure(key, elt, "Info");
			fdb.addFailure( this.f );
		}
	}

	@Override
	public String getMetaclasses() 
	{
		return "UseCaseDiagram,SequenceDiagram,ObjectModelDiagram,StructureDiagram,ComponentDiagram,ActivityDiagram,CollaborationDiagram,Statechart";
	}

	@Override
	public String getShortname() 
	{
		return "Empty Diagrams";	}

	@Override
	public String getToolTipText() 
	{
		return null;
	}

}
