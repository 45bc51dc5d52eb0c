/*
 * Reports unresolved associations and dependencies of an actor, class or use case. Each unresolved
 * relation yields its own error on the classifier, with a message naming the classifier and the
 * relation. Each dependency whose target is unresolved yields an error on the dependency itself.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPRelation;

public class UnresolvedRelationsCheck extends RPModelCheck {

	public void check(IRPModelElement elt, FailureDB fdb) {
		
		IRPClassifier c = (IRPClassifier) elt;
		for (Object o : c.getRelations().toList()) {
			IRPRelation r = (IRPRelation) o;
			if (r.getIsUnresolved() == 1) {
				// For example, class Motor with an unresolved relation itsPump gives "Class: Motor
				// has an unresolved association (itsPump)" when the user-defined metaclass is
				// Class.
				String key = c.getUserDefinedMetaClass() + ": " + c.getName() + " has an unresolved association (" + r.getName() + ")";
				fdb.addFailure(new Failure (this, c, key, "Error"));
			}
		}
		for (Object o : c.getDependencies().toList()) {
			IRPDependency dep = (IRPDependency) o;
			IRPModelElement e = dep.getDependsOn();
			// A dependency with no target object is skipped rather than reported.
			if (e != null && e.getIsUnresolved() == 1) {
				String key = "Dependency depends on unresolved element";
				fdb.addFailure(new Failure (this, dep, key, "Error"));
			}
		}	
		
	}

	public String getMetaclasses() {
		return "Actor,Class,UseCase";
	}
	
	public String getName() {
		return "Unresolved Relations";
	}

	public String getShortname() {
		return "Unresolved Relations";
	}
	
	public String getToolTipText() {
		return "Checks relations and dependencies 'point' at valid model elements";
	}

}
