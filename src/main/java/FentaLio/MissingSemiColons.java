package FentaLio;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;
import com.telelogic.rhapsody.core.IRPState;
import com.telelogic.rhapsody.core.IRPStatechart;

import java.util.List;

/**
 * Flags operation bodies and the entry or exit actions of states whose lines lack a closing
 * semi-colon.
 */
public class MissingSemiColons extends RPModelCheck {

    FailureDB failures;
    
/**
 * Operation bodies and state entry/exit actions with statements that do not end with a semi-colon
 */
public void check(IRPModelElement elt, FailureDB fdb) 
{
	failures = fdb;
	
	if (elt.getMetaClass().equals("Operation")) {
		IRPOperation op = (IRPOperation) elt;
		String body = op.getBody();
		if (!isValid(body)) failures.addFailure(new Failure(this, elt, "Missing Semi-colon in Operation", "Error"));	
	}

	if (elt.getMetaClass().equals("Statechart")) {
		IRPStatechart stc = (IRPStatechart) elt;
		// Only states placed on the statechart's diagram are checked.
		List lst = stc.getElementsInDiagram().toList();
		for (Object o : lst) {
			IRPModelElement e = (IRPModelElement) o;
			if (e.getMetaClass().equals("State")) {
				IRPState st = (IRPState) e;
				String body = st.getEntryAction();
				if (!isValid(body)) failures.addFailure(new Failure(this, st, "Missing Semi-colon in Entry Action", "Error"));
				body = st.getExitAction();
				if (!isValid(body)) failures.addFailure(new Failure(this, st, "Missing Semi-colon in Exit Action", "Error"));
			}// if State
		}// for o	
	} // if Statechart

}

/**
 * Checks line by line; any one failing line makes the whole text invalid. Example: "a = 1;\r\nb =
 * 2" fails on "b = 2".
 */
private boolean isValid(String txt) {
	if (txt.isEmpty()) 	return true;
	if (txt.equals("")) return true; 
	String[] lines = txt.split("\n"); // No carraige return on this split
	String s;

	int argc = lines.length;
	for(int i = 0; i < argc; i++) {
		s = lines[i];
		if (s.endsWith(";")) continue;
		// Drops a trailing carriage return so CRLF text is judged like LF text.
		if (s.endsWith("\r")) s = s.substring(0,s.length()-1);
		if (!s.endsWith(";")) {
			// Any line whose first non-blank characters are "if" passes.
			if (s.matches("^\\s*if.*")) continue; 	// if no semicolon but an if statement, assume okay 
			if (!s.matches(".*[{}]\\s*|\\s*|\\s*(//|/\\*).*|.*\\*/\\s*")) return false; 	// a line opening or closing a block, a blank line or a comment needs no semi-colon
			}// if no semi-colon at end of the line
		} // for loop across lines
	return true ; 
}

public String getMetaclasses() { return "Operation,Statechart"; }
public String getShortname() { return "Missing Semi-colons"; }
public String getToolTipText() { return "Action Language statements that do no end with a semi-colon"; }
}
