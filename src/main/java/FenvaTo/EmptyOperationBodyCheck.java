/*
 * Warns about operations whose body is empty and that nothing else implements. check stores the
 * failure database and the operation in fields and skips abstract operations, constructors and
 * destructors. It then reports an empty non-virtual body at once and passes an empty virtual one
 * to checkVirtualOperation. That method reads the stored operation, so check must set it first.
 */
package FenvaTo;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;

import java.util.List;

public class EmptyOperationBodyCheck extends RPModelCheck {

	private FailureDB fdb;
	private IRPOperation op; 
	
	public void check(IRPModelElement elt, FailureDB fdb) 
	{
		this.fdb = fdb;
		op = (IRPOperation)elt;
	
		// Skip abstract operations
		if (op.getIsAbstract() == 1) return;
		
		// Skip valid constructors and destructors
		if (isValidConstructor(op)) return; 
		if (isValidDestructor(op))  return; 
		
		// Look for the empty part
		if (op.getBody().isEmpty()) {
			// An empty virtual operation is reported only when no derived class supplies a
			// matching operation.
			if (op.getIsVirtual() == 1) {
				checkVirtualOperation();
			} else {
				fdb.addFailure(new Failure(this, elt, "Empty Operation Body", "Warning"));
			}
		}
	}
	
	private void checkVirtualOperation() {
		// For an empty virtual operation owned by a class, check the derived classes for implementations
		IRPClassifier opOwner = (IRPClassifier) RPBasicTools.getOwner(op, "Class");
		if (opOwner != null) {
			List opLst = opOwner.getDerivedClassifiers().toList();
			for (Object o : opLst) {
				IRPClassifier cls = (IRPClassifier) o;
				List newOpLst = cls.getOperations().toList();
				
				for (Object p : newOpLst) {
					IRPOperation newOp = (IRPOperation) p;
					String opSig = newOp.getSignature();
					String ownerOpSig = op.getSignature(); 
					// Operations match on their full signature text. A match that has a body, or
					// is itself virtual, counts as an implementation and ends the search with no
					// failure.
					if (opSig.equals(ownerOpSig)) {
						if (!newOp.getBody().isEmpty()) return;
						if (newOp.getIsVirtual() == 1) return; 					
					} // if 
				} // for p
			} // for o 
		} // if opOwner != null
		
		// None found 
		fdb.addFailure(new Failure(this, op, "Virtual Operation with no Implementation and no other Operation Implementing it", "Warning"));
	}
	
	
	// True if a destructor
	private boolean isValidDestructor(IRPOperation op) {
		IRPModelElement owner = op.getOwner();
		if (("~" + owner.getName()).equals(op.getName())) return true; 
		return false;
	}
	
	// True if a constructor 
	private boolean isValidConstructor(IRPOperation op) {
		IRPModelElement owner = op.getOwner();
		if (owner.getName().equals(op.getName())) {
			if (op.getVisibility().equals("private")) return true;
			// A non-private constructor with no initializer is not exempt, so its body is still
			// checked; a private one, or one with an initializer, is skipped.
			if (op.getInitializer().isEmpty() ) return false;
			return true; 
		}
		return false; 
	}

	
	
	public String getMetaclasses() {return "Operation";	}
	public String getShortname() { return "Empty Operation Bodies"; }
	public String getToolTipText() { return null; }
}
