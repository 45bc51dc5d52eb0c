package ObvaTra;

import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import BraleNor.CheckBoxSettingPanel;

import com.ibm.rhapsody.andyl.CommonUPDMTools;
import com.ibm.rhapsody.andyl.RPPremadeBorders;
import com.ibm.rhapsody.andyl.XML_Reader;
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import se.datadosen.component.RiverLayout;

/** 
 *	Class that manages the check box panel for all RPModelCheck classes in this directory.
 *
 */
public class PANEL_UPDMChecks extends JPanel
{
	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI	checkEngine;
    JPanel              pnlMain;
    JPanel              pnlButs;
    JPanel				pnlChecks;
    
	/**
	 * lstAllChecks collects every check box. lstDefaultChecks holds only those added with
	 * addToDefaults set to true.
	 */
	LinkedList<JCheckBox> lstAllChecks     = new LinkedList<JCheckBox>();
	LinkedList<JCheckBox> lstDefaultChecks = new LinkedList<JCheckBox>();
	
	XML_Reader			reader;
	JScrollPane jsc;
	
	public PANEL_UPDMChecks(RPModelCheckerGUI g)
	{
		checkEngine = g;
		pnlMain = this;
		pnlChecks = new JPanel();
		
		
		/*
    	 *  Build a panel that will hold all the check boxes 
    	 */
		pnlChecks.setLayout(new RiverLayout());
		pnlChecks.setBorder(RPPremadeBorders.getFramedBorder());
		pnlMain.setLayout(new BorderLayout());
		pnlChecks.setLayout(new RiverLayout());
			
		/*
		 * Add the panel to a scrollpane 
		 */
		jsc = new JScrollPane (pnlChecks);
	    
	    /*
	     * Add descriptive information so the user knows what this
	     * is for.
	     */
		JLabel introLabel = new JLabel("Checks for UPDM Models");
		introLabel.setBorder(RPPremadeBorders.getTextFramBorder(5, Color.gray));
	    introLabel.setForeground(Color.BLUE);
	    pnlChecks.add("left", introLabel);
	    pnlChecks.add("p",new JLabel());
	    
	    IRPApplication rpApp = RhapsodyAppServer.getActiveRhapsodyApplication();
	    // This one reader is shared by every check built below, including the one that reads its
	    // settings at check time.
	    reader = CommonUPDMTools.getXMLReader(rpApp);
	    
	    /* 
		 * Add the checks that are not driven by the XML configuration.
		 */
	    addCheck(new CallBehaviorsWithNoReferencedActivity(), false);
	    // Every check in this panel is added with addToDefaults false, so this panel puts none of
	    // them in the default list.
	    addCheck(new InfoFlowWithMissingConsumingOrProducingActivities(reader), false);
	    
	    /*
	     *  Now add all the data driven checks
	     */
	    createDynamicChecks();
		
		// The settings panel is created only after all checks are added, so the lists handed to it
		// are complete.
		pnlButs = new CheckBoxSettingPanel(lstAllChecks,lstDefaultChecks);
		pnlMain.add(pnlButs,"West");
		pnlMain.add(jsc,"Center");
	}
	
	/*
	 * Add all the configured checks to the panel.
	 */
	private void createDynamicChecks()
	{
		Element root = reader.getNodeByName("ModelChecking");
		// Without a ModelChecking root, no data-driven checks are added. The two fixed checks
		// above remain.
		if (root == null)
			return;
		
		Element checkRoot = reader.getNodeByName("FlowWithNoRealizedTag", root);
		NodeList checks;
		if (checkRoot != null)
		{
			// getElementsByTagName matches all descendants, not just direct children.
			checks = checkRoot.getElementsByTagName("ModelCheckEntry");

			for (int i = 0; i < checks.getLength(); i++)
			{
						
				Node nd = checks.item(i);
				processFlowWithNoRealizingTag(nd);			
			}
		}
		
		checkRoot = reader.getNodeByName("MessageTagNotAllocatedToFlow", root);
		if (checkRoot != null)
		{
			checks = checkRoot.getElementsByTagName("ModelCheckEntry");

			for (int i = 0; i < checks.getLength(); i++)
			{
						
				Node nd = checks.item(i);
				processMessageTagNotAllocatedToFlow(nd);			
			}
		}
		
		
		checkRoot = reader.getNodeByName("TagOnActivityEdgeMapsCorrectlyToFlow", root);
		// This return leaves the method. Any section added after this one would be skipped
		// whenever this node is absent.
		if (checkRoot == null)
			return;
		
		checks = checkRoot.getElementsByTagName("ModelCheckEntry");

		for (int i = 0; i < checks.getLength(); i++)
		{
					
			Node nd = checks.item(i);
			processTagOnActivityEdgeMapsCorrectlyToFlow(nd);			
		}
		
		
	}

	/*
	 *  A tag on an Activity Edge must appear on an flow that corresponds to the edge
	 */
	private void processTagOnActivityEdgeMapsCorrectlyToFlow(Node checkNode)
	{
		Element checkElement = (Element)checkNode;
		
		String name = reader.getXMLValue("ModelCheckName", checkElement);
		String description = reader.getXMLValue("CheckDescription", checkElement);
		String tagName = reader.getXMLValue("TagName", checkElement);
		String edgeType = reader.getXMLValue("EdgeType", checkElement);
		String flowType = reader.getXMLValue("FlowType", checkElement);
		
		addCheck(new TagOnActivityEdgeMapsCorrectlyToFlow(reader,name,tagName,description,edgeType,flowType), false);
		
	}

	/*
	 * Add a check that a tag on a message is allocated to a flow of a corresponding type
	 */
	private void processMessageTagNotAllocatedToFlow(Node checkNode)
	{
		Element checkElement = (Element)checkNode;
		
		String name = reader.getXMLValue("ModelCheckName", checkElement);
		String tagName = reader.getXMLValue("TagName", checkElement);
		String description = reader.getXMLValue("CheckDescription", checkElement);
		String messageType = reader.getXMLValue("MessageType", checkElement);
		String flowType = reader.getXMLValue("FlowType", checkElement);
		
		// The argument order follows the constructor, with description before flowType and then
		// messageType. This differs from the order in which the values are read.
		addCheck(new MessageTagNotAllocatedToFlow(reader, name, tagName, description, flowType, messageType), false);
		
		
	}

	/*
	 * If a flow has a tag we require that the value specified be defined and the type to be
	 * correct.
	 */
	private void processFlowWithNoRealizingTag(Node checkNode)
	{
		Element checkElement = (Element)checkNode;
		
		String name = reader.getXMLValue("ModelCheckName", checkElement);
		String tagName = reader.getXMLValue("TagName", checkElement);
		String description = reader.getXMLValue("CheckDescription", checkElement);
		String applicableToFlows = "";
		String realizedBy = "";
		 
		/*
		 * There can be more than realized by as it is possible for a flow to be 
		 * realized by multiple model elements.
		 */
		NodeList flowTypes = checkElement.getElementsByTagName("RealizingElement");
		for (int i = 0; i < flowTypes.getLength(); i++)
		{
			Node nd = flowTypes.item(i);
			NodeList lst = nd.getChildNodes();
			Node n = lst.item(0);
			// An entry with no child node contributes an empty name. Two RealizingElement entries
			// A and B give "A,B,".
			String s = (n == null) ? "" : n.getNodeValue().trim();
			realizedBy = realizedBy + s + ",";
		}
		
		
		flowTypes = checkElement.getElementsByTagName("FlowType");
		for (int i = 0; i < flowTypes.getLength(); i++)
		{
			Node nd = flowTypes.item(i);
			NodeList lst = nd.getChildNodes();
			Node n = lst.item(0);
			String s = (n == null) ? "" : n.getNodeValue().trim();
			applicableToFlows = applicableToFlows + s + ",";
		}
		
		addCheck(new FlowWithNoRealizedTag(reader, name, tagName, applicableToFlows, realizedBy,description), false);

	}
	
	/* 
	 * Add the specified check to the list of checks in the panel
	 * Set the default flag so the correct checks are enabled by default
	 */
	public void addCheck(RPModelCheck chk, boolean addToDefaults)
	{		
		JCheckBox chkBox = checkEngine.registerCheckBox(chk,this);
		lstAllChecks.add(chkBox);
	    // In RiverLayout, "br" starts a new line, so each check box sits on its own row.
	    pnlChecks.add("br left",chkBox);
	    
	    if (addToDefaults)
	    {
	    	lstDefaultChecks.add(chkBox);
	    }
	}
}
