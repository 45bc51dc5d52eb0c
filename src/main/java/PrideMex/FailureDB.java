/*
 * Routes each reported failure into one of six failure lists held as static fields on
 * RPModelCheckerGUI. The list is chosen by two things: the failure's category, and whether its
 * model element carries a deferral tag for the check that raised it.
 */
package PrideMex;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPTag;

import javax.swing.JTextField;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class FailureDB
{
	TableRowSorter<TableModel> sorter;
    JTextField txt;  
    
	public FailureDB()
	{
		
	}
		
	public void addFailure(Failure f)
	{
		// Only "Error" and "Warning" are matched exactly; any other category string falls through
		// to the info lists.
		if(f.category.equals("Error"))
		{
			if (isDeferred(f))
			{
				RPModelCheckerGUI.deferredImErrorsDB.addFailure(f);
			}	
			else
			{
				RPModelCheckerGUI.errorsDB.addFailure(f);
			}
		}
		else if(f.category.equals("Warning"))
		{
			if (isDeferred(f))
			{
				RPModelCheckerGUI.deferredImWarningsDB.addFailure(f);
			}
			else
			{
				RPModelCheckerGUI.warningsDB.addFailure(f);
			}
		}
		else
		{
			if (isDeferred(f))
			{
				RPModelCheckerGUI.deferredImInfosDB.addFailure(f);
			}
			else
			{
				RPModelCheckerGUI.infosDB.addFailure(f);
			}
		}
	
	}//End addFailure
	
	/**
	 * The tag name comes from Failure, so the shortname "Unused Event Receptions" is looked up as
	 * "DeferredCheck_Unused_Event_Receptions".
	 */
	private boolean isDeferred(Failure f)
	{
		IRPModelElement elt = f.elt;
		if (elt == null) return false;
		
		String name = f.deferredCheckname;
		IRPTag tag = elt.getTag(name);
		
		if (tag == null) return false;
			else return true;
	}

}
