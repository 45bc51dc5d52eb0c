/*
 * Keeps a shared, static list of files that match no model unit and can move them all into one
 * folder. init creates the list, so it must run before addFile; hasFiles returns false both before
 * init and when the list is empty.
 */
package LorbeZa;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class OrphanedFilesDatabase
{
	static private LinkedList <File> orphanedFiles;
	
	static public void init()
	{
		orphanedFiles = new LinkedList <File> ();
	}
	
	static public void addFile(File f)
	{
		orphanedFiles.add(f);
	}
	
	
	static public boolean hasFiles()
	{
		if ( orphanedFiles == null ) 
		{
			return false;
		}
		
		if ( orphanedFiles.size() < 1 )
		{
			return false;
		}
		
		return true;
	}
	
	static public void moveOrphansTo(File folder)
	{		
		if ( folder == null ) return;
		// An existing plain file cannot receive the orphans, so the move is skipped.
		if ( folder.isFile() ) return;		
		
		if ( !folder.exists() )
		{
			try
			{
				if (!folder.mkdir()) throw new IOException();
			}
			catch ( Exception e)
			{
				JOptionPane.showMessageDialog(null, "Unable to create folder: "+ folder.getAbsolutePath()+ "\n" + "Movement of Orphan Files Aborted");
				e.printStackTrace();
			}
		}
			
		if ( folder.exists() )
		{
			for (File f : orphanedFiles)
			{
				 String newDir= folder.getAbsolutePath();
				
				 // renameTo keeps each file's name but places it in the target folder; a move that
				 // fails is reported and the loop goes on.
				 if (!f.renameTo(new File (newDir, f.getName())))
					 JOptionPane.showMessageDialog(null, "Unable to move: "+ f.getAbsolutePath());
			}
			
			// The list is emptied even if some moves failed, so hasFiles then returns false.
			orphanedFiles.clear();
			
			
			 try
	         {
	            Desktop.getDesktop().open(folder);
	         }
	         catch (IOException e)
	         {
	            e.printStackTrace();
	         }		
			
		}
	}

}
