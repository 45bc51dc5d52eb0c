/*
 * Checks flows whose user-defined metaclass is in a configured comma-separated list: if such a
 * flow carries the configured tag, the first element in that tag must exist and its user-defined
 * metaclass must be in a second comma-separated list. The constructor only stores the
 * configuration strings, and the reader argument is not kept. check filters by flow type, then
 * adds a Warning for an empty tag or one naming an element of the wrong type. A flow without the
 * tag passes with no failure.
 */
package ObvaTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.ibm.rhapsody.andyl.XML_Reader;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPTag;

public class FlowWithNoRealizedTag extends RPModelCheck{
    String name;
    String tagName;
    String realizedBy;
    String appliesToFlows;
    String checkDescription;
    /**
     * Reassigned at the start of every check call, so it only ever holds the flow currently being
     * checked.
     */
    IRPFlow flow;
    
    public FlowWithNoRealizedTag(XML_Reader reader, String theName,String tagName,String appliesTo, String realizedBy, String description)
    { 
        name  = theName;
        this.tagName = tagName;
        this.realizedBy = realizedBy;
        appliesToFlows = appliesTo;
        checkDescription = description;
    }
    
    private boolean checkAppliesToThisFlowType(String udm)
    {
        // Exact, case-sensitive membership test over the comma list: for example "A, B," splits to
        // "A" and " B" (String.split drops the trailing empty entry), and trimming lets " B" match
        // a udm of "B".
        String[] types = appliesToFlows.split(",");
        for (int i = 0; i < types.length; i++)
        {
            String s = types[i].trim();
            if (udm.equals(s))
                return true;
            
        }
        return false;
    }

    /* Check to see that if a Flow has a particular tag, then is
     * contents is consistent and correct.
     * 
     * @see RPModelCheck#check(com.telelogic.rhapsody.core.IRPModelElement, PrideMex.FailureDB)
     */
    
    @Override
    public void check(IRPModelElement elt, FailureDB fdb)
    {
        flow = (IRPFlow)elt;
        String fullName = RPBasicTools.getFullRhapsodyModelElementName(flow);
        String udm = flow.getUserDefinedMetaClass();
        
        if (!checkAppliesToThisFlowType(udm))
            return;
        
        IRPTag tag = flow.getTag(tagName);
        // A missing tag is not a failure; only a tag that is present gets validated.
        if (tag == null)
            return;
        
        IRPModelElement tagElt = RPBasicTools.getFirstElementInTag(flow,tag);
        
        if (tagElt == null)
        {
            String s = fullName + " has an empty Tag: "+ tagName;
            fdb.addFailure(new Failure(this, flow, s, "Warning"));
            return;
        }
        String meta = tagElt.getUserDefinedMetaClass();
        
        // A match with any one entry of realizedBy accepts the tag; leaving the loop means none
        // matched, so exactly one Warning is added.
        String[] types = realizedBy.split(",");
        for (int i = 0; i < types.length; i++)
        {
            String s = types[i].trim();
            if (meta.equals(s))
                return;
            
        }
        
        String s = "Tag: "+ tagName + " on "  + fullName + " is of incorrect type";
        fdb.addFailure(new Failure(this, flow, s, "Warning"));
        
    }

    @Override
    public String getMetaclasses()
    {
        return "Flow";
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String getShortname()
    {
        return name;
    }

    @Override
    public String getToolTipText()
    {
        return checkDescription;
    }

}
