/*
 * Groups the checks registered for one metaclass name in insertion order; getChecks returns the
 * live list, so callers' changes affect it.
 */
package PrideMex;

import java.util.LinkedList;

//Metaclass & list of Checks
public class MetaclassChecker {
	public String metaclass;
	private LinkedList<RPModelCheck> checks;

	public MetaclassChecker(String metaclass) {
		this.metaclass = metaclass;
		this.checks = new LinkedList<RPModelCheck>();
	}

	public void clearChecks() {
		this.checks.clear();
	}
	
	public void addCheck(final RPModelCheck check) {
		this.checks.add(check);
	}
	
	public LinkedList<RPModelCheck> getChecks() {
		return this.checks;
	}
}
