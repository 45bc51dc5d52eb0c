/*
 * Warns about named interfaces that have no interface items, skipping names that contain
 * implicitContract or implicitType.
 */
package NorteRex;

import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPModelElement;

public class EmptyInterfaceCheck extends RPModelCheck {

	public void check(IRPModelElement elt, FailureDB fdb) {
		
		IRPClassifier cls = (IRPClassifier) elt;
		// Empty names are skipped. The failure is built through the inherited addFailure helper,
		// kept in the inherited field f, then stored in fdb.
		if(!elt.getName().contains("implicitContract") && !elt.getName().contains("implicitType") && !elt.getName().isEmpty() && cls.getInterfaceItems().getCount() < 1) {
			String key = "Empty Interface";
			f = addFailure(key, elt, "Warning");
			fdb.addFailure(f);
		}
		
	}

	public String getMetaclasses() {
		return "Interface";
	}

	public String getShortname() {
		return "Empty Interfaces";
	}
	
	public String getToolTipText() {
		return "Interfaces that contain no Operations or Events";
	}

}
