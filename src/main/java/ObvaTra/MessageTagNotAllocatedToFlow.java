/*
 * Validates messages of the configured type. Each message must have both a source and a target,
 * and when they differ, any configured tag on it must point to a Flow of the configured
 * user-defined metaclass whose ends match the message's endpoints. The steps run in a fixed order,
 * and each failure adds one Warning and ends the check, except in the final endpoint comparison.
 * getMetaclasses reports the configured message type instead of a fixed metaclass.
 */
package ObvaTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.ibm.rhapsody.andyl.XML_Reader;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPTag;

public class MessageTagNotAllocatedToFlow extends RPModelCheck
{
    String name;
    String tagName;
    String flowTypes;
    String messageType;
    String checkDescription;
    IRPMessage msg;

    /**
     * The reader is not stored. In the argument order, flowTypes comes before msgType, which is
     * the reverse of the field order.
     */
    public MessageTagNotAllocatedToFlow(XML_Reader reader, String theName, String tagName, String description,String flowTypes, String msgType)
    {
        name = theName;
        this.tagName = tagName;
        checkDescription = description;
        this.flowTypes = flowTypes;
        messageType = msgType;
    }

    /*
     *  If a message tag is present, verify that it is mapped to an Flow.
     * 
     *  (Value is tagged to a message, allocated to flow, which links the nodes
     *   at the endpoints of the message.)
     */

    @Override
    public void check(IRPModelElement elt, FailureDB fdb)
    {
        
      
        msg = (IRPMessage) elt;
        String fullName = RPBasicTools.getFullRhapsodyModelElementName(msg);
        
       
        /*
         *  If source and target are the same does not make sense to consider a flow.
         */
        IRPClassifier  src = RPBasicTools.getSourceOfMessage(msg);
        IRPClassifier  tgt = RPBasicTools.getTargetOfMessage(msg);
        
        String errMsg = "";
        // Missing endpoints are reported before the tag is looked up, so a message without a
        // source or target warns even when it carries no tag.
        if (src == null && tgt == null)
        {
            errMsg = fullName + " has no Source or Target";
            fdb.addFailure(new Failure(this, msg, errMsg, "Warning"));
            return;
        }
        if (src == null)
        {
            errMsg = fullName + " has no Source";
            fdb.addFailure(new Failure(this, msg, errMsg, "Warning"));
            return;
        }
        
        if (tgt == null)
        {
            errMsg = fullName + " has no Target";
            fdb.addFailure(new Failure(this, msg, errMsg, "Warning"));
            return;
        }
        
        // Endpoints are compared by GUID; a message from an element to itself is accepted without
        // the tag being examined.
        if (src.getGUID().equals(tgt.getGUID()))
            return;
        
        IRPTag tag = msg.getTag(tagName);
        if (tag == null)
            return;
        
        IRPModelElement tagElt = RPBasicTools.getFirstElementInTag(msg,tag);
        
        
       
        if (tagElt == null)
        {
            String s = fullName + " has an empty Tag: "+ tagName;
            fdb.addFailure(new Failure(this, msg, s, "Warning"));
            return;
        }
        
        String meta = tagElt.getUserDefinedMetaClass();
        
    
        // flowTypes is compared as one exact string here; it is not split into a comma list.
        if (!meta.equals(flowTypes))
        {
            String s = "Tag: "+ tagName + " on "  + fullName + " is of incorrect type";
            fdb.addFailure(new Failure(this, msg, s, "Warning"));
            return;
        }
        
        // A matching user-defined metaclass alone does not make the element a Flow, so the core
        // metaclass is checked too before the cast below.
        if (!tagElt.getMetaClass().equals("Flow"))
        {
            String s = "Tag: "+ tagName + " on "  + fullName + " is of incorrect type";
            fdb.addFailure(new Failure(this, msg, s, "Warning"));
            return;
        }
        
        /*
         *   Need to check that the src and targets of an info flow
         *   match and that the tag is between them.
         */
        IRPFlow flow = (IRPFlow)tagElt;
        // Bidirectional flows are accepted with no endpoint comparison.
        if (flow.getDirection().equals("Bidirectional"))
            return;
        
        // end1 is the flow's TO end and end2 its FROM end. For a message from A to B: TO=B, FROM=A
        // is reported as the wrong direction; TO=A, FROM=B passes; TO=A, FROM=C and TO=C with any
        // FROM are reported as between incorrect nodes.
        IRPClassifier end1 = RPBasicTools.getClassifierAtEndOfFlow(flow, "TO");
        IRPClassifier end2 = RPBasicTools.getClassifierAtEndOfFlow(flow, "FROM");
        if (end1.getGUID().equals(tgt.getGUID()) && 
           end2.getGUID().equals(src.getGUID()))
        {
            String s = flowTypes + " on "  + fullName + " is in the wrong direction";
            fdb.addFailure(new Failure(this, msg, s, "Warning"));
            return;
        }
       
        // At most one "incorrect nodes" Warning is added, for whichever end fails first.
        if (!end1.getGUID().equals(src.getGUID()))
        {
            String s = flowTypes + " on "  + fullName + " is between incorrect nodes";
            fdb.addFailure(new Failure(this, msg, s, "Warning"));
            
        }
        else
        {
            if (!end2.getGUID().equals(tgt.getGUID()))
            {
                String s = flowTypes + " on "  + fullName + " is between incorrect nodes";
                fdb.addFailure(new Failure(this, msg, s, "Warning"));
            }
        }
        
        
    }

    @Override
    public String getMetaclasses()
    {
       
        return messageType;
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
