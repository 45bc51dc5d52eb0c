/*
 * Flags files in the project's on-disk store that no non-reference model unit maps to. check
 * resets the shared orphan list and the unit map, then gatherUnits walks the project's nested save
 * units and records each existing file against its unit. Only after that does checkRPYFile compare
 * the project's .rpy file and every matching file under the _rpy folder with the map. Each file
 * without a unit becomes an Orphaned File warning and is added to OrphanedFilesDatabase for a
 * later move.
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
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class OrphanedUnitsCheck extends RPModelCheck
{
	private FailureDB fdb;
	private IRPProject rpy;
	
	
	LinkedList <File> files = new LinkedList<File>();
	
	FileFilter onlyFolders;
	FilenameFilter onlyRPFiles;
	
	/**
	 * Lookups compare File paths, so a file reached through a differently written path would not
	 * match its unit.
	 */
	HashMap <File, IRPUnit> units = new HashMap<File, IRPUnit>(); //Key is file, value is Rhapsody unit
	
	@Override
	public void check(IRPModelElement elt, FailureDB fdb)
	{		
		this.fdb = fdb;
		this.rpy= (IRPProject) elt;
		
		OrphanedFilesDatabase.init();
		
		createFilters();
		// Clearing here keeps units from an earlier run out of this comparison.
		units.clear();

		
		gatherUnits(rpy);
		
		checkRPYFile(rpy);		
		
	}
	
	private void checkRPYFile(IRPProject rpy)
	{
		File rpyFile = new File(rpy.getCurrentDirectory(), rpy.getName()+".rpy");
		
		if ( rpyFile.exists() )
		{
			checkFileAgainstUnits(rpyFile);
		}
		
		File rpyFolder = new File(rpy.getCurrentDirectory(), rpy.getName()+"_rpy");
		
		if ( rpyFolder.exists() && rpyFolder.isDirectory())
		{
			checkFolderAgainstUnits(rpyFolder);
		}
		
	}
	
	
	private void createFilters()
	{
		onlyRPFiles = new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				// The whole name must match, so Pkg.sbs passes while Pkg.sbs.bak does not.
				return Pattern.matches(".*\\.(cmp|sbs|cls|omd|msc|ucd|clb|ctd|dpd|rpy)", name);
						
			}
		};
		
		onlyFolders = new FileFilter()
		{
			public boolean accept(File dir)
			{
				return dir.isDirectory();
			}
		};
	}

	private void checkFileAgainstUnits(File f)
	{
		if ( f.isFile() )
		{
			if ( units.containsKey(f) == false ) //If no unit corresponds: 
			{				
				fdb.addFailure(new Failure(this, null, "Orphaned File", "Warning", f.getAbsolutePath(), "-" ) );
				OrphanedFilesDatabase.addFile(f);
				
			}
		}
	}
	
	private void checkFolderAgainstUnits(File folder)
	{
		
		File[] files = folder.listFiles(onlyRPFiles);
		
		for (int i = 0; i < files.length; i++)
		{
			File f = files[i];
			if ( f.isFile()  )
			{
				checkFileAgainstUnits(f);
			}				
		}
		
		// Files and subfolders are listed separately with the two filters, and each subfolder is
		// searched recursively.
		File [] folders = folder.listFiles(onlyFolders);
		
		for (int i = 0; i < folders.length; i++)
		{
			File f = folders[i];
			checkFolderAgainstUnits(f);
		}					
	}
	

		
	private void gatherUnits(IRPUnit u)
	{
		//reference units and their nested units are skipped
		if ( u.isReferenceUnit() == 1 ) return;		
		

		// Units whose file does not exist are left out of the map, but their nested units are
		// still visited.
		File f = new File(RPBasicTools.getFullFileNameOfUnit(RPModelCheckerGUI.rpApp, u)); 
				
		if ( f.exists() )
		{
			units.put(f,u);
		}		
		
		
		//keep looking:
		for ( Object o : u.getNestedSaveUnits().toList() )
		{
			IRPUnit subUnit = (IRPUnit) o;
			gatherUnits(subUnit);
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
		return "Orphaned Units";
	}

	@Override
	public String getToolTipText()
	{
		return "Files in the RPY directory should have a corresponding Unit in Rhapsody" ;
	}

}
