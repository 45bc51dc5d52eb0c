/*
 * Reports a model element whose name is a word that makes model compilation fail, recording one
 * error for each offending element.
 */
package FentaLio;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;

import java.util.regex.Pattern;

public class ReservedWordsCheck extends RPModelCheck {

public void check(IRPModelElement elt, FailureDB fdb) {
	String name = elt.getName();
	// An element with an empty name is skipped.
	if (name.isEmpty()) return; 
	if (! isValidName(elt.getName())) {
		fdb.addFailure(new Failure(this, elt, "Reserved Word - element may cause model compilation to fail", "Error"));
	}
}

private boolean isValidName(String s) {
	if (s.equals("id")) return false;
	// matches() needs the whole name to fit, so "Time" and "time" fail while "timeout" or "TIME"
	// pass; "id" is compared exactly and with case.
	if (Pattern.compile("[Tt]ime").matcher(s).matches()) return false;
	
	return true; 
}


public String getMetaclasses() { return "Event,Package,Class,block,Actor,Interface,Port,SysMLPort,Operation,State"; }
public String getName() { return "Model Element with Name that is a Reserved Word"; }
public String getShortname() { return "Names that are reserved words"; }
public String getToolTipText() {return "Executable items with names that will cause model compilation to fail"; }
}
