/*
 * Reports an error for a model element whose name is not a plain identifier made of letters,
 * digits and underscores and starting with a letter or underscore. Operations named as destructors
 * of their owner are accepted first, and unnamed elements are skipped.
 */
package NorteRex;

import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExecutableNamesCheck extends RPModelCheck {

	public void check(IRPModelElement elt, FailureDB fdb) {


		if (elt.getMetaClass().equals("Operation")) {
			if (isValidDestructor((IRPOperation) elt)) return;
		}
		String name = elt.getName();
		if (name.isEmpty()) return; // skip elements without a name
		// The pattern is compiled again on every call. matches requires the whole name to fit, so
		// "my-class" or "2nd" fail while "_x1" passes.
		Pattern allowedName = Pattern.compile("[A-Za-z_][A-Za-z_0-9]*");	
		Matcher matcher = allowedName.matcher(name);
		if (matcher.matches() == false) {
			String key = "Non-Executable Name";
			f = addFailure(key, elt, "Error");
			fdb.addFailure(f);
		}
	}

	/**
	 * Accepts only a name equal to a tilde plus the owner's name, for example ~Motor in class
	 * Motor.
	 */
	private boolean isValidDestructor(IRPOperation op) {
		IRPModelElement owner = op.getOwner();
		if (("~" + owner.getName()).equals(op.getName()))  return true;
		return false;
	}

	public String getMetaclasses() {
		return "Event,Package,Class,block,Actor,Interface,Port,SysMLPort,Operation,State";
	}
	
	public String getName() {
		return "Model Element with Non-Executable Name";
	}

	public String getShortname() {
		return "Non-Executable Names";
	}

	public String getToolTipText() {
		return "Executable items with names that will cause model compilation to fail";
	}

}
