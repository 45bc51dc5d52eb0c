package LorbeZa;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPUnit;

/**
 * Reports each stub unit at Info level, walking every nested save unit of the project.
 */
public class UnloadedUnitCheck extends RPModelCheck
{
	private FailureDB fdb;


	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		this.fdb = fdb;

		// getMetaclasses limits input to "Project". Any other element would fail this cast.
		IRPProject rp = (IRPProject)elt;
		
		checkUnit(rp);
	}

	/**
	 * This check should be called from the top level.  Iterates through all nested
	 * units looking for unloaded ones.  Needs a Project as input, not a Package.
	 */
	private void checkUnit(IRPUnit u)
	{		
		// The walk continues into nested units whether or not this one is a stub.
		if ( u.getIsStub() == 1 )
		{
			String key = "Unloaded Unit";
			fdb.addFailure( new Failure(this, u, key, "Info") );
		} 		
		
		for ( Object o : u.getNestedSaveUnits().toList() )
		{
			IRPUnit subUnit = (IRPUnit) o;
			checkUnit(subUnit);
		}
			
	}

	@Override
	public String getMetaclasses()
	{
		return "Project";
	}

	@Override
	public String getShortname()
	{
		return "Unloaded Units";
	}

	@Override
	public String getToolTipText()
	{
		return "Identifies Units that are Unloaded (U)";
	}


}
