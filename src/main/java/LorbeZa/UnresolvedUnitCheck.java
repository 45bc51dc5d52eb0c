/*
 * Reports, as Unresolved Unit errors, each save unit of the project whose file is missing on disk.
 * check stores the project and starts checkUnit at it; checkUnit tests the unit's full file name,
 * then recurses into its nested save units, so the whole unit tree is covered, the project
 * included.
 */
package LorbeZa;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPUnit;

import java.io.File;

public class UnresolvedUnitCheck extends RPModelCheck
{
	private FailureDB fdb;
	private IRPProject rpy;


	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{
		this.fdb = fdb;
		rpy= (IRPProject) elt;
		
			
		checkUnit(rpy);

		
	}

	private void checkUnit(IRPUnit u)
	{
		// Unlike OrphanedUnitsCheck, reference units are not skipped here.
		File f = new File(RPBasicTools.getFullFileNameOfUnit(RPModelCheckerGUI.rpApp, u));

		if ( f.exists() == false )
		{
			String key = "Unresolved Unit";
			fdb.addFailure( new Failure(this, u, key, "Error") );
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
		return "Unresolved Units";
	}

	@Override
	public String getToolTipText()
	{
		return "Units in the model should have a corresponding file on the file system" ;
	}

}
