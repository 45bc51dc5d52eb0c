package PrideMex;

import com.telelogic.rhapsody.core.IRPModelElement;

// Abstract class, which contains all general properties of checks.

public abstract class RPModelCheck {
	/**
	 * Boxed Boolean, so setIsEnabled also accepts null; false until set.
	 */
	public Boolean isEnabled = false;
	public Failure f = null;
	
	/*
	 * Abstract Methods
	 * the check method is the one that implements each type of check
	 * The other abstract methods provide some general info about each check: name, 
	 * tooltip and metaclasses the check should be applied to...
	 */
	//Applies the check to the element elt and stores it in failures if required.
	public abstract void check(IRPModelElement elt, FailureDB db);
	public abstract String getShortname();
	public abstract String getMetaclasses();
	public abstract String getToolTipText();
	
	// Sets the isEnabled flag
	public void setIsEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	// Creates and returns a failure for this check
	public Failure addFailure(String msg, IRPModelElement elt, String category) {
		Failure f = new Failure(this, elt, msg, category);
		return f;
	}
}
