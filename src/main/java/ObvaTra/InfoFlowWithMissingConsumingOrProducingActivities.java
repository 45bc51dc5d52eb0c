/*
 * Verifies that each flow carries its configured producing and consuming tags and that each tag
 * holds at least one value. For every flow, check first calls readXML, which looks up the
 * configuration entry for the flow's user-defined metaclass and sets the tag names. checkTagsExist
 * then loads both tags into fields and warns for each one that is missing, and
 * checkTagsHaveContent runs only when both exist. The per-flow state (flow, udm, fdb, tag names
 * and tags) lives in fields that each call overwrites, so one flow's check must finish before the
 * next flow's begins.
 */
package ObvaTra;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.ibm.rhapsody.andyl.RPBasicTools;
import com.ibm.rhapsody.andyl.XML_Reader;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPInstanceValue;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPTag;

import org.w3c.dom.Element;

/** 
 *	Class that checks if Control Flows and Info Flows have a 
 *  Producing Activity and Consuming Activity tag
 *
 */
public class InfoFlowWithMissingConsumingOrProducingActivities extends RPModelCheck
{
    private XML_Reader reader;
    private Element flowElementInXML;
    String linkType = "";
    private IRPFlow flow;
    private String udm = "";
    private String producingTagName = "";
    private String consumingTagName = "";
    private String viewType = "";
    private String activityEdgeTagName = "";
    /**
     * Set at the start of each check so the helper methods can add failures without having the
     * database passed to them.
     */
    private FailureDB fdb;
    /**
     * Filled by checkTagsExist and null when the flow lacks the tag; check relies on this to stop
     * before the content checks.
     */
    private IRPTag producingTag;
    private IRPTag consumingTag;
    
    /*
     *  As this class is called for many types of Flows - more work is done in the check routine (as opposed to
     *  the constructor, where it would be done once) 
     */
    public InfoFlowWithMissingConsumingOrProducingActivities(XML_Reader rdr)
    {
        reader = rdr;       
    }

    /*
     *  This check ensures that if Flow have a Producing Activity and Consuming Activity tag,
     *  they are not empty.
     *  
     *  If they are not empty - then need to check that the tags are referencing Activities of
     *  the correct sort
     */
    @Override
    public void check(IRPModelElement elt, FailureDB fdb)
    {
        // These fields must be assigned before readXML and the helpers run, because they all read
        // flow, udm and fdb from fields.
        this.fdb = fdb;
        flow = (IRPFlow)elt;
        
        udm = flow.getUserDefinedMetaClass();
        
        /*
         *  Read the XML that contains the tag names etc
         */
        if (!readXML())
            return;
        
        
        checkTagsExist(fdb);
       
        // Missing tags have already been reported by checkTagsExist; stopping here keeps
        // checkTagsHaveContent from dereferencing a null tag.
        if (producingTag == null || consumingTag == null)
            return;
       
        /*
         * Tags exist, but are they not empty
         */
        checkTagsHaveContent();
        
    }

    /**
     * Each tag is judged on its own, so one flow can collect up to two Warnings here. A tag with
     * zero value specifications and a tag whose collection holds an instance value with no
     * referenced element get the same "empty" message.
     */
    private void checkTagsHaveContent() {
        IRPCollection valueSpecs;
       
        valueSpecs = producingTag.getValueSpecifications();
        if (valueSpecs.getCount() == 0)
        {
            fdb.addFailure(new Failure(this, flow, udm + " has an empty " + producingTagName + " Tag", "Warning"));            
        }
        else
        {
            if (!checkTagHasValidContent(valueSpecs,"producing"))
                fdb.addFailure(new Failure(this, flow, udm + " has an empty " + producingTagName + " Tag", "Warning"));            
        }
        
        valueSpecs = consumingTag.getValueSpecifications();
        if (valueSpecs.getCount() == 0)
        {
            fdb.addFailure(new Failure(this, flow, udm + " has an empty " + consumingTagName + " Tag", "Warning"));            
        }
        else
        {
            if (!checkTagHasValidContent(valueSpecs,"consuming"))
                fdb.addFailure(new Failure(this, flow, udm + " has an empty " + consumingTagName + " Tag", "Warning"));            
        }
        
    }

    /**
     * Walks the value specifications in order and returns false at the first instance value whose
     * getValue is null, leaving later entries unchecked. In the producing direction, each non-null
     * element is also passed to checkReferencedActivityHasValidOutgoingFlow. Every entry is cast
     * to IRPInstanceValue, so any other kind of value specification throws ClassCastException.
     */
    private boolean checkTagHasValidContent(IRPCollection valueSpecs, String direction) {

        for (Object o : valueSpecs.toList())
        {
            IRPInstanceValue v = (IRPInstanceValue)o;
            IRPModelElement e = v.getValue();
            if (e == null)
                return false;
            if (direction.equals("producing"))
            {
                if (!checkReferencedActivityHasValidOutgoingFlow(e))
                    fdb.addFailure(new Failure(this, flow, udm + " has an empty " + producingTagName + " Tag", "Warning"));            
            }
      
        }
       
        
        return true;
    }

    private boolean checkReferencedActivityHasValidOutgoingFlow(IRPModelElement elt) {
        /*
         *  Look up the operational_view package in the project and
         *  list its nested elements.
         */
        IRPProject rpy = flow.getProject();
        
        
        // Searches the whole project recursively for an element named operational_view with
        // metaclass Package. If none is found, nothing is printed, and the method returns true
        // whatever the search finds.
        IRPPackage pkg = (IRPPackage)rpy.findNestedElementRecursive("operational_view", "Package");
        
        if (pkg != null) checkPackage(pkg);
        
        
        
        return true;
    }

    private void checkPackage(IRPPackage pkg) {
       
        IRPCollection col = pkg.getNestedElements();
        
        // Prints the user-defined metaclass of each directly nested element to standard output and
        // adds nothing to the failure database.
        for (Object o : col.toList())
        {
            IRPModelElement e =(IRPModelElement)o;
            System.out.println(e.getUserDefinedMetaClass());
        }
        
    }

    /**
     * Both tags are looked up even when the first is missing, so a flow lacking both gets two
     * separate Warnings.
     */
    private void checkTagsExist(FailureDB fdb) {
        producingTag = flow.getTag(producingTagName);
        if (producingTag == null)
        {
            fdb.addFailure(new Failure(this, flow, udm + " has no " + producingTagName + " Tag", "Warning"));
        }
        
        consumingTag = flow.getTag(consumingTagName);
        if (consumingTag == null)
        {
            fdb.addFailure(new Failure(this, flow, udm + " has no " + consumingTagName + " Tag", "Warning"));
        }
        
    }
    
    /**
     * Navigates from ModelChecking to MissingProducingOrConsumingActivities and then to the child
     * named after the flow's user-defined metaclass. Returning false makes check skip the flow,
     * and a message appears in Rhapsody for every such flow.
     */
    private boolean  readXML()
    {
        
        /*
         *  Read the XML that contains the tag names etc
         */
        Element root = reader.getNodeByName("ModelChecking");
       
        Element checkRoot = reader.getNodeByName("MissingProducingOrConsumingActivities", root);

        String udm = flow.getUserDefinedMetaClass();           
        
        flowElementInXML = reader.getElementByName(udm, checkRoot);
        
        if (flowElementInXML == null)
        {
        	RPBasicTools.reportInRhapsody("Warning - "  + udm + " Not found in UPDM XML File - these elements will not be checked");
            return false;
        }
        
        // Underscores in the configured names become spaces, so a configuration value
        // Producing_Activity is looked up on the flow as the tag "Producing Activity".
        producingTagName = reader.getXMLValue("producingTag", flowElementInXML).replace("_", " ");
        consumingTagName = reader.getXMLValue("consumingTag", flowElementInXML).replace("_", " ");
       
        // These are not currently used by the check
        setViewType(reader.getXMLValue("viewType", flowElementInXML).replace("_", " "));
        setActivityEdgeTagName(reader.getXMLValue("activityEdgeTagName", flowElementInXML).replace("_", " "));
        
        return true;
    }
    
    
    /**
     * Selects elements of the Flow metaclass; readXML then narrows the work to user-defined
     * metaclasses that have a configuration entry.
     */
    @Override
    public String getMetaclasses()
    {
        return "Flow";
    }

    public String getName()
    {
        return "Flow with no Producing or Consuming Activity";
        
    }

    @Override
    public String getShortname()
    {
        return "Flow with no Producing or Consuming Activity";
    }

    @Override
    public String getToolTipText()
    {
        return "Flows must have valid Producing and Consuming Actvities";
    }

    /**
     * Stores the view type read in readXML; check never consults it.
     */
    public void setViewType(String viewType)
    {
        this.viewType = viewType;
    }

    public String getViewType()
    {
        return viewType;
    }

    public void setActivityEdgeTagName(String activityEdgeTagName)
    {
        this.activityEdgeTagName = activityEdgeTagName;
    }

    public String getActivityEdgeTagName()
    {
        return activityEdgeTagName;
    }

    
}
