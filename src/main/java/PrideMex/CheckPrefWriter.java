package PrideMex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JCheckBox;

/**
 * A class intended to read and write preferences to an ini file to control which Model Checks are actually performed.
 *
 */
public class CheckPrefWriter
{
	//Properties map checkbox names to "true"/"false"
	private static String fileName;
	/**
	 * Stays null until readPreferences runs; setCheckBoxState does nothing until then.
	 */
	private static Properties prp;
	
	/**
	 * Static and shared by every instance. Property keys come from chk.getName(), not from the
	 * stored value.
	 */
	private static HashMap<JCheckBox, String>  checkBoxes = new HashMap<JCheckBox, String>();
	
	/**
	 * Each construction resets the static file path and reloads the file into all registered
	 * boxes.
	 */
	public CheckPrefWriter()
	{
		super();
		
		String root = System.getProperty("user.home");
		// A home of /home/u gives /home/u/RPModelChecker.ini.
		fileName = root+"/RPModelChecker.ini";
	
		readPreferences();
	}

	/**
	 * Writes the checkbox state to the preferences file
	 * @param chk
	 * @param state
	 */
	public static void setCheckBoxState(JCheckBox chk, boolean state)
	{
		// The stored value comes from the box's current selection, and the whole property set is
		// rewritten on every change.
		if(prp != null)
		{	
			writeSingleCheckBoxToPrp(chk);
		
			try (FileOutputStream fileOut = new FileOutputStream(fileName))
			{
				prp.store(fileOut, "Property Change");	
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}//End setCheckBoxState

	/**
	 * Adds the specified check box to the loaded list of checks to apply State changes to.
	 * @param chk
	 * @param name
	 */
	public static void addCheckBox(JCheckBox chk, String name)
	{
		if(name == null)
		{
			System.out.println("Error");
			return;
		}

		checkBoxes.put(chk, name);
	}
	
	public static void readPreferences()
	{
		try
		{
			File f = new File(fileName);
		
			if(f.exists())
			{
				//Load Properties File
				prp = new Properties();
				try (FileInputStream fs = new FileInputStream(fileName))
				{
					prp.load(fs);
				}
				
				// Only boxes registered before this call are restored; boxes added later keep
				// their defaults.
				setCheckBoxesFromPropertiesFile();
			}
			else
			{
				// On first run, the file is created from the current state of the registered
				// boxes.
				createPreferencesFile();
			}
		}
		catch(Exception e){	e.printStackTrace();	}
	}
	
	public static void setCheckBoxesFromPropertiesFile()
	{
		try
		{
			Iterator i = checkBoxes.keySet().iterator();
			
			while(i.hasNext())
			{
				JCheckBox chk = (JCheckBox)i.next();
				setCheckBoxFromProperties(chk);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void setCheckBoxFromProperties(JCheckBox chk)
	{
		String key = chk.getName();
		
		if(prp.containsKey(key))
		{
			String state = prp.getProperty(key);                
			
			// Any stored value other than exactly "true" deselects the box.
			if(state.equals("true"))
				chk.setSelected(true);
			else
				chk.setSelected(false);
		}	
	}
	
	private static void writeCheckBoxesToPropertiesFile()
	{	
		try
		{
			Iterator<JCheckBox> i = checkBoxes.keySet().iterator();
		
			while(i.hasNext())
			{
				JCheckBox chk = i.next();
				writeSingleCheckBoxToPrp(chk);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void writeSingleCheckBoxToPrp(JCheckBox chk)
	{
		String st = "";
				
		if(chk.isSelected() )
				st = "true";
			else
				st = "false";
			
			String key =chk.getName();
 	
			if( prp.containsKey(key))
			{
				prp.setProperty(key,st);
			}
			else
			{
								 
				prp.put(key ,st);
			}
	}//End writeSingleCheckBoxToPrp
	
	private static void createPreferencesFile()
	{
		prp = new Properties();
		
		try{
			
			writeCheckBoxesToPropertiesFile();
			
			try (FileOutputStream fs = new FileOutputStream(fileName))
			{
				prp.store(fs,"Rhapsody Model Checker Preferences");
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		
	}
}
