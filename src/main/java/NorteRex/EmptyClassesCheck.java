/*
 * Warns about classes that have no operations, attributes or interface items, skipping templates,
 * interfaces and classes with a relation of metaclass Object. In C models, an empty class backed
 * by a same-named module is reported as an empty file on that module. A class owned by an object
 * is reported against that object as an empty part or object. check writes cls, and
 * isImplicitClass reads cls and sets obj, so it must run after cls is set and before obj is used.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPInstance;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPModule;
import com.telelogic.rhapsody.core.IRPRelation;

public class EmptyClassesCheck extends RPModelCheck {

	/**
	 * Per-call state set by check; obj is meaningful only after isImplicitClass has returned true.
	 */
	private IRPClassifier cls;
	private IRPInstance obj;

	public void check(IRPModelElement elt, FailureDB fdb) {

		cls = (IRPClassifier) elt;
		if (cls.isATemplate() == 1) return;
		if (cls.getMetaClass().equals("Interface")) return;
		
		int ops = cls.getOperations().getCount();
		int atts = cls.getAttributes().getCount();
		if (ops < 1 && atts < 1) {
			// A null interface item collection skips the report entirely; only a non-null, empty
			// collection goes on.
			if (cls.getInterfaceItems() != null && cls.getInterfaceItems().getCount() < 1) {
				// One relation of metaclass Object is enough to treat the class as not empty and
				// stop without a failure.
				for (Object r : cls.getRelations().toList()) {
					IRPRelation rel = (IRPRelation) r;
					if (rel.getMetaClass().equals("Object")) return;
				}
				// if this is a class and it is C, does it have a Module with the same name
				if (RPModelCheckerGUI.rpy.getLanguage().equals("C")) {
					IRPModule m = getModuleClass(cls);
					if (m != null) {
						Failure f = new Failure(this, (IRPModelElement) m, "Empty File","Warning");
						f.typ = "File";
						// The typ field is overwritten with File before the failure is stored, and
						// the return keeps the class itself from being reported a second time.
						fdb.addFailure(f);
						return;
					}
				}
				// if this is TopLevel just return
				if (cls.getName().equals("TopLevel")) return;
				if (isImplicitClass()) { 
					if (RPModelCheckerGUI.rpy.getUserDefinedMetaClass().equals("SysML")) {
						fdb.addFailure(new Failure(this, (IRPModelElement) obj, "Empty Part","Warning"));
					} else {
						fdb.addFailure(new Failure(this, (IRPModelElement) obj, "Empty Object","Warning"));
					}
				} else {
					// The label follows the element's user-defined metaclass, so a metaclass of
					// Class gives "Empty Class".
					fdb.addFailure(new Failure(this, (IRPModelElement) cls, "Empty " + elt.getUserDefinedMetaClass(),"Warning"));
				}
			}
		}
	}

	/**
	 * Looks up a Module anywhere in the project with the class's name. It returns the module only
	 * when the module's object type compares equal to the class, and null otherwise.
	 */
	private IRPModule getModuleClass(IRPClassifier c) {
		IRPModelElement m = RPModelCheckerGUI.rpy.findNestedElementRecursive(c.getName(), "Module");
		if (m != null && m.getMetaClass().equals("Module")) {
			IRPModule mod = (IRPModule) m;
			IRPClass parent = mod.getObjectAsObjectType();
			if (parent != null && RPBasicTools.compare(parent, c)) return mod;
		}
		return null;
	}

	/**
	 * Returns true and records the owner in obj only when the owner's metaclass is Object; a null
	 * owner gives false.
	 */
	private boolean isImplicitClass() {
		// a class owned by an object is implicit
		IRPModelElement elt = cls.getOwner();

		if (elt == null) return false;
		if (elt.getMetaClass().equals("Object")) {
			obj = (IRPInstance) elt;
			return true;
		}
		return false;
	}

	public String getMetaclasses() {
		return "Class";
	}

	/**
	 * The label, and also the tooltip below, switch on whether the project's user-defined
	 * metaclass is SysML; the tooltip further distinguishes C projects.
	 */
	public String getShortname() {
		if (RPModelCheckerGUI.rpy.getUserDefinedMetaClass().equals("SysML")) {
			return "Empty Blocks";
		} 
		return "Empty Classes";
	}

	public String getToolTipText() {
		if (RPModelCheckerGUI.rpy.getUserDefinedMetaClass().equals("SysML")) {
			return "Blocks with no Operations, Attributes or Event Receptions";
		} else if (RPModelCheckerGUI.rpy.getLanguage().equals("C")) {
			return "Classes/Files with no Operations, Attributes or Event Receptions";
		} else {
			return "Classes with no Operations, Attributes or Event Receptions";
		}
	}

}
