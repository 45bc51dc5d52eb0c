package ObvaTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPState;

/* This check examines Activity reference nodes.
 * The getReferenceToActivity of the IRPState class returns the
 * referenced activity model element, or null if there is none.
 */

/** 
 *	Class that checks to see if Call Behavior Nodes have an Activity defined for them.
 *
 */
public class CallBehaviorsWithNoReferencedActivity extends RPModelCheck
{

    @Override
    public void check(IRPModelElement elt, FailureDB fdb)
    {
        // The cast assumes only elements of the metaclass named by getMetaclasses reach this
        // check.
        IRPState st = (IRPState)elt;
        IRPModelElement behv = st.getReferenceToActivity();
        
        // A reference node with no activity behind it is reported as an error, not a warning.
        if (behv == null)
        {
            fdb.addFailure(new Failure(this, elt,"Missing Activity Reference", "Error"));
            return;
        }
       
    }

    @Override
    public String getMetaclasses() {
        
        // This must match the element type the cast in check relies on.
        return "ReferenceActivity";
    }

    public String getName() {
        
        return "Activity with no Reference";
    }

    @Override
    public String getShortname() {
       return "Activity with no Reference";
    }

    @Override
    public String getToolTipText() {
        return "Activity References (eg OperationalActivityAction) must be Referenced to an actual Activity ";
    }

}
