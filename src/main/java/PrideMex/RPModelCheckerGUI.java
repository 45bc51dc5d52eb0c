/*
 * Builds a single Swing window that gathers model elements from the active project and runs
 * registered checks over them, sorting results into errors, warnings and infos. Checks come in
 * through registerCheckBox, which files each one in metaChecks under its metaclass names or "ALL"
 * and ties it to a checkbox. Run Checks starts a DataProcessingThread that walks listOfEltsToCheck
 * and calls each enabled check with the shared FailureDB, then rebuilds the result tables and tab
 * titles. DataGatheringThread refills that list whenever checkCurrentSelection sees a new project,
 * a new selection or a forced refresh. Nearly all state is static, so the threads, listeners and
 * panels share the same lists, labels and buttons. buildGui must create the buttons, result tabs
 * and labels before the status bar's first checkCurrentSelection call can start a gathering
 * thread.
 */
package PrideMex;

import LorbeZa.PANEL_GlobalChecks;

import TelteNix.PANEL_GuidelineChecks;

import NorteRex.PANEL_ModelIntegrityChecks;

import BraleNor.LogPanel;

import SelraTra.PANEL_PortChecks;

import FenvaTo.PANEL_SoftwareChecks;

import FentaLio.PANEL_SystemsChecks;

import ObvaTra.PANEL_UPDMChecks;

import WelsaNor.PANEL_WorkflowChecks;

import com.ibm.rhapsody.andyl.AlwaysOnTopMenuItem;
import com.ibm.rhapsody.andyl.RPPremadeBorders;
import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPTag;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import se.datadosen.component.RiverLayout;

/**
 * Only one instance is made, through newModelCheckerGui. Instance fields hold layout panels and
 * checkbox lists, while results, scope and control flags are static so the worker threads reach
 * them without a reference.
 */
public class RPModelCheckerGUI {
    
    
    ///////////////////////////////////////////////////////////////////////////
    // Class Properties
    private static RPModelCheckerGUI theGui;
    /**
     * Replaced on every call to newModelCheckerGui, not only the first.
     */
    static ClassLoader clsLoader;
    /**
     * Reassigned each time the window is reopened, so later gathering and checks use the project
     * that is active now. checkCurrentSelection reads rpy's GUID, so both must be set before it is
     * called.
     */
    public static IRPApplication rpApp;
    public static IRPProject rpy;
    static JFrame frm;
    JPanel mainPanel;
    JPanel pnlMain;
    JPanel pnlStatusBar;
    static JLabel currentStatus;
    static JProgressBar progressBar;
    static JLabel currentProgress;
    static JLabel currentNoOfElementsToCheck;
    /**
     * Mirrors the Recurse checkbox. It chooses recursive or direct nested elements when gathering,
     * and it chooses the wording of the Current Selection text.
     */
    public static boolean recurseThroughSubPackages=true;
    static JLabel currentSelection;
    /**
     * Unboxed in buildGui, so it must be non-null. When false the frame exits the JVM on close;
     * otherwise the frame keeps JFrame's default hide-on-close and can be shown again.
     */
    static Boolean isPlugin;
    /**
     * Holds the most recent run's thread; each Run Checks press replaces it with a new Thread.
     */
    static Thread dataProcessingThread;
    
    ///////////////////////////////////////////////////////////////////////////
    // Data Structures
    
    // These contain all the automated check results
    private static LinkedList <Failure> errors = new LinkedList <Failure>();
    private static LinkedList <Failure> warnings = new LinkedList <Failure>();
    private static LinkedList <Failure> infos = new LinkedList <Failure>();
    
    
    // These are used to temporarily reject failures from the above
    private static LinkedList <Failure> deferredErrors = new LinkedList <Failure>();
    private static LinkedList <Failure> deferredWarnings = new LinkedList <Failure>();
    private static LinkedList <Failure> deferredInfos = new LinkedList <Failure>();
    
    
    // These hold failures that have been deferred in the model. They are
    // shown on the 'In Model' tabs rather than in the primary results.
    private static LinkedList <Failure> deferredImErrors = new LinkedList <Failure>();
    private static LinkedList <Failure> deferredImWarnings = new LinkedList <Failure>();
    private static LinkedList <Failure> deferredImInfos = new LinkedList <Failure>();
    
    // This is used to gain access to the above atomic datasets
    static FailureDB failureDB=new FailureDB();
    
    // These are the tables used to pull together the data sets and
    // work as a manager of the data above.
    static GenericFailurePanel errorsDB = new GenericFailurePanel(errors,deferredErrors,deferredImErrors,false,"Errors");
    static GenericFailurePanel warningsDB = new GenericFailurePanel(warnings, deferredWarnings,deferredImWarnings,true,"Warnings");
    static GenericFailurePanel infosDB = new GenericFailurePanel(infos,deferredInfos,deferredImInfos,false,"Infos");
    
    /**
     * Each deferred panel gets its own list plus the matching primary list, the reverse of the
     * pairing given to the primary panels above. Both panels therefore work on the same two
     * LinkedList instances; for example, deferredErrors is held by both errorsDB and
     * deferredErrorsDB.
     */
    static GenericDeferredFailurePanel deferredErrorsDB = new GenericDeferredFailurePanel(deferredErrors,errors,"DeferredErrors");
    static GenericDeferredFailurePanel deferredWarningsDB = new GenericDeferredFailurePanel(deferredWarnings,warnings,"DeferredWarnings");
    static GenericDeferredFailurePanel deferredInfosDB = new GenericDeferredFailurePanel(deferredInfos,infos,"DeferredInfos");
    
    /**
     * The in-model panels likewise take the matching primary list as their second argument,
     * sharing it with errorsDB, warningsDB and infosDB.
     */
    static GenericDeferredInModelFailurePanel deferredImErrorsDB = new GenericDeferredInModelFailurePanel(deferredImErrors,errors,"DeferredInModelErrors");
    static GenericDeferredInModelFailurePanel deferredImWarningsDB = new GenericDeferredInModelFailurePanel(deferredImWarnings,warnings,"DeferredInModelWarnings");
    static GenericDeferredInModelFailurePanel deferredImInfosDB = new GenericDeferredInModelFailurePanel(deferredImInfos,infos,"DeferredInModelInfos");
    
    // Used for Table Display
    static JComponent pnlErrorsTable;
    static JComponent pnlWarningsTable; 
    static JComponent pnlInfosTable;
    
    // Used for Deferred Table Display
    static JComponent pnlDefErrorsTable;
    static JComponent pnlDefWarningsTable; 
    static JComponent pnlDefInfosTable;
    
    // Used for Deferred In Model Table Display
    static JComponent pnlDefImErrorsTable;
    static JComponent pnlDefImWarningsTable; 
    static JComponent pnlDefImInfosTable;
    
    // Used for Logging
    static JComponent pnlLogs;
    
    // Used for Automated Checks display
    static JTabbedPane pnlChecks;
    
    // These will hold results table and log
    static JTabbedPane tabsPanel;
    /**
     * Tab positions matter. setTabNames titles tabsPanel positions 1 to 3 and positions 0 to 2 of
     * each of these three panes, so addCheckPanels must add tabs in that order.
     */
    static JTabbedPane pnlResults;
    static JTabbedPane pnlDeferredResults;
    static JTabbedPane pnlDeferredImResults;
    
    public static JButton orphanedFilesButton;
    
    
   ///////////////////////////////////////////////////////////////////////////
    // Data Gathering Data
    
    // This data bucket is populated with the project and all elements
    // contained within the scope of the checks (as decided by the current
    // selection and the recurse option).
    public static LinkedList <IRPModelElement> listOfEltsToCheck=new LinkedList <IRPModelElement>();
    
    // These are used for data management
    public static String currentProjectGUID="";
    /**
     * Compared by checkCurrentSelection with the selected element's GUID to decide whether a new
     * gather is needed.
     */
    public static String currentSelectionGUID="";
    
    ///////////////////////////////////////////////////////////////////////////
    // GUI Elements
    
    // Menu Bar
    JMenuBar menuBar;
    
    // Buttons Panel
    private static JPanel pnlButtons;
    public static JButton butStart;
    public static JButton butStop;
    private static JButton butRefresh;
    /**
     * Created when the class loads, unlike the buttons, which addButtonsPanel creates. It starts
     * selected in addButtonsPanel, matching recurseThroughSubPackages=true.
     */
    public static JCheckBox chkRecurse=new JCheckBox("Recurse");
    
    
    public JButton butSetAll;
    
    // Elements to Check Panel
    static JLabel lblEltsToCheck;
    
    ///////////////////////////////////////////////////////////////////////////
    // Checks Data
    
    // This is used to pull together all the metaclass checkers
    // These check each element and run all of its configured
    // checks.
    static HashMap <String,MetaclassChecker> metaChecks=new HashMap <String,MetaclassChecker>();
    
    // This holds every registered check. It is used for config purposes
    // rather than anything else.
    static LinkedList <RPModelCheck> checks = new LinkedList <RPModelCheck>();
    
    // This is initialized to true and is here as a means to 
    // cancel the checking process. The Stop button sets it
    // to false.
    public static boolean chkFlag=true;
    
    // This represents all the check boxes (the Sys and SW default
    // sets may be reset to via their Set Defaults buttons)
    private LinkedList<JCheckBox> allCheckBoxes=new LinkedList<JCheckBox>();
    /**
     * Used by Set Sys Defaults and Set SW Defaults. Those handlers deselect every box in
     * allCheckBoxes, then select only the boxes in one of these lists.
     */
    public LinkedList<JCheckBox> allSysCheckBoxes=new LinkedList<JCheckBox>();
    public LinkedList<JCheckBox> allSWCheckBoxes=new LinkedList<JCheckBox>();
    
    
    
    ///////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    private Color PANEL_BG_COLOR = new Color(115, 154, 235);
    private Color PANEL_TITLE_COLOR=Color.WHITE;
    /**
     * Colour of the Ready status once gathering ends.
     */
    public static Color DARK_GREEN=new Color(54,130,52);


    private RPModelCheckerGUI() {}

   /**
    * Class.getResource with a leading slash resolves pathName from the classpath root rather than
    * from this class's package. Toolkit.getImage loads the image lazily.
    */
   private Image getImage(String pathName){
        Image image = null;
        URL url=null;

        url= this.getClass().getResource(pathName);
        image = Toolkit.getDefaultToolkit().getImage(url);

        return image;
    }
    
    /**
     * frm must already exist, because the always-on-top item and setJMenuBar both use it; buildGui
     * creates the frame before calling this.
     */
    private void addMenuBars() {
        menuBar = new JMenuBar();
        
        JMenu mnuHelp = new JMenu("Help");
        ImageIcon helpIcon=new ImageIcon(getImage("/images/helpIcon.png"));
        ImageIcon img=new ImageIcon(getImage("/images/help.png"));
      
        JMenuItem mnuHelpAbout = new JMenuItem("Using Rhapsody Model Checker",helpIcon);
        mnuHelp.add(mnuHelpAbout);
        // F1 opens the same help dialog from anywhere in the window.
        mnuHelpAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mnuHelp.add(mnuHelpAbout);
        mnuHelpAbout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String s="<html><h2>Rhapsody Model Checker </h1><h3>Scope of Model Checks</h3>If the current selection is a Package then checks will run on that Package only.<br />If the current selection is not a Package then checks will run on entire model.<br />Checks will be run recursively unless that option is de-selected.<br />To change the scope of model checking - select a Package and click Refresh.<br />" +
                        "<br />Note that to improve performance, model data is gathered:<br /><ul><li>On Startup</li><li>On Change of Scope</li></ul>If you modify the model between check runs you must click Refresh so the Model Checker sees the change.<br />" +
                        "<br />To explicitly omit a Package from being checked:<ul><li>Add a tag to the Package called <i>excludeFromModelCheck</i></li><li>Make the tag boolean and set it to <i>true</i><br /></li></ul>Note that in all cases REF elements are ignored.<br />Hover over controls for a description of each check<br /><h3>Results</h3>The results table may be sorted by clicking on column headers.<br />The results table may be filtered using a regular expression.<br />Clicking an entry in the results table will highlight the element in Rhapsody.<br />" +
                        "Results may be deferred either temporarily or in the model.<br />Write access to the model element is required to defer a result in the model.<br /><p><h3>Preferences</h3>Checkbox selections are retained between session.<br />These settings are stored in a file in <your user directory>/RPModelChecker.ini<p>";
                // JOptionPane renders a message starting with <html> as HTML, so the tags format
                // the dialog text. The img icon takes the place of the standard message icon.
                JOptionPane.showMessageDialog(frm, s,"About Rhapsody Model Checker",
                        JOptionPane.ERROR_MESSAGE,img);
            }
        });
        
        JMenu mnuOptions = new JMenu("Options");
        menuBar.add(mnuOptions);
        
        
        AlwaysOnTopMenuItem aot=new AlwaysOnTopMenuItem(frm,mnuOptions);
        mnuOptions.add(aot);
        menuBar.add(mnuOptions);
        
        
       
        // Options is added before Help, so the bar reads Options then Help.
        menuBar.add(mnuHelp);
        
        frm.setJMenuBar(menuBar);
        
    }
    
    
    /**
     * Entry point. The first call builds the whole GUI. Later calls reconnect to the project that
     * is active now, re-evaluate the selection without forcing, and show the frame again; a change
     * of project or selection still starts gathering through the GUID tests in
     * checkCurrentSelection.
     */
    public static void newModelCheckerGui(IRPApplication app,Boolean runAsPlugin,ClassLoader cls) {
    	clsLoader=cls;
    	
    	 
    	if (theGui == null) {
    		theGui = new RPModelCheckerGUI(app,runAsPlugin);
    	} else {
    		// Ensure that we're connected to the model
    	    rpApp=app;
    	    rpy=rpApp.activeProject();
    	    checkCurrentSelection(false);
    		frm.setVisible(true);
    	}
    	
    }

    
    /**
     * The static connection fields are set before init, because buildGui's status bar calls
     * checkCurrentSelection at once, and that method reads rpApp and rpy.
     */
    private RPModelCheckerGUI(IRPApplication app,Boolean runAsPlugin) {
        rpApp = app;
        rpy = rpApp.activeProject();
        isPlugin=runAsPlugin;
       
        init();
    }


    /**
     * The preference writer is created only after buildGui. By then the Recurse box, and any boxes
     * registered while the check panels were built, have already been passed to
     * CheckPrefWriter.addCheckBox.
     */
    private void init() {
        buildGui();
        
        // Read in preferences from disk, and setup event handlers
        // for all GUI components
        new CheckPrefWriter();
    }
    
    
    /**
     * Called only at the end of a completed run, never on cancel. After the three primary tables
     * are rebuilt, the Results tab is shown with the most severe non-empty category selected:
     * errors first, then warnings, then infos. If all three are empty, the sub-tab already
     * selected stays.
     */
    private static void reportOnFailures() {
        errorsDB.populateFailureTableData();
        warningsDB.populateFailureTableData();
        infosDB.populateFailureTableData();
        
        tabsPanel.setSelectedComponent(pnlResults);
        
        if (errors.size()>0) {
            pnlResults.setSelectedComponent(pnlErrorsTable);
        }else if (warnings.size()>0) {
            pnlResults.setSelectedComponent(pnlWarningsTable);
        }else if (infos.size()>0) {
            pnlResults.setSelectedComponent(pnlInfosTable);
        }
        
        // Titles are updated last so the counts match the tables just rebuilt.
        setTabNames();
    }
    
    /**
     * Selects the Log tab, the fourth tab of pnlResults.
     */
    public static void showLogTab() {
    	  tabsPanel.setSelectedComponent(pnlResults);
          pnlResults.setSelectedComponent(pnlLogs);
    }

    /**
     * Rewrites the tab titles from all nine list sizes. For example, with 2 errors, 0 warnings and
     * 3 infos, the Results tab becomes "Results (5)" and its sub-tabs "Errors (2)", "Warnings" and
     * "Info (3)". Each model is cast to AbstractTableModel, so every panel's getTableModel must
     * return one, or a ClassCastException stops the update.
     */
    public static void setTabNames(){
        
        // The lists may have changed: each table shows its list as it is now
        for (TableModel tm : new TableModel[] {errorsDB.getTableModel(), warningsDB.getTableModel(), infosDB.getTableModel(),
                deferredErrorsDB.getTableModel(), deferredWarningsDB.getTableModel(), deferredInfosDB.getTableModel(),
                deferredImErrorsDB.getTableModel(), deferredImWarningsDB.getTableModel(), deferredImInfosDB.getTableModel()}) {
            ((AbstractTableModel) tm).fireTableDataChanged();
        }
        
        Integer e=errors.size();
        Integer w=warnings.size();
        Integer i=infos.size();
        Integer de=deferredErrors.size();
        Integer dw=deferredWarnings.size();
        Integer di=deferredInfos.size();
        Integer dime=deferredImErrors.size();
        Integer dimw=deferredImWarnings.size();
        Integer dimi=deferredImInfos.size();
        
        // Positions 1 to 3 are the Results, Deferred Results and in-model panes added in
        // addCheckPanels. Position 0, the Checks tab, keeps its title.
        setResultTabNames(tabsPanel,1,"Results",e,w,i);
        setResultTabNames(tabsPanel,2,"Deferred Results",de,dw,di);
        setResultTabNames(tabsPanel,3,"Deferred In Model Results",dime,dimw,dimi);

        
        setIndividualResultTabNames(pnlResults,e,w,i);
        
        setIndividualResultTabNames(pnlDeferredResults,de,dw,di);
        setIndividualResultTabNames(pnlDeferredImResults,dime,dimw,dimi);
       
    }
    
    /**
     * Titles tabsPanel at position tab. The count suffix appears only when the sum is non-zero, so
     * after results are cleared the title drops back to the bare name.
     */
    private static void setResultTabNames(JTabbedPane pnl, Integer tab,String name, Integer e,Integer w,Integer i) {
        Integer totalFailures=e+w+i;
        
        if (totalFailures==0) {
            tabsPanel.setTitleAt(tab, name);
           
        }else {
            tabsPanel.setTitleAt(tab, name + " ("+totalFailures.toString()+")");
        }
    }
    
    /**
     * Positions 0, 1 and 2 of each pane must be Errors, Warnings and Info. The Log tab at position
     * 3 of pnlResults is not touched, and each third tab is titled "Info" here, whatever name it
     * was added with.
     */
    private static void setIndividualResultTabNames(JTabbedPane pnl,Integer e,Integer w,Integer i) {
        
        if (e>0){
            pnl.setTitleAt(0, "Errors ("+e.toString()+")");
        }else {
            pnl.setTitleAt(0, "Errors");
        }
        
        if (w>0){
            pnl.setTitleAt(1, "Warnings ("+w.toString()+")");
        }else {
            pnl.setTitleAt(1, "Warnings");
        }
        
        if (i>0) {
            pnl.setTitleAt(2, "Info ("+i.toString()+")");
        }else {
            pnl.setTitleAt(2, "Info");
        }
     
      
    }
    
    /**
     * Files chk in metaChecks under every name in its comma-separated getMetaclasses string,
     * creating a MetaclassChecker the first time a name appears. The exact string "ALL" files it
     * under the ALL key instead. For example, "Class,Port" adds it to the Class and Port checkers.
     * Names are not trimmed, so "Class, Port" would use the key " Port".
     */
    public void addCheck(RPModelCheck chk) {
        checks.add(chk);
        if (!chk.getMetaclasses().equals("ALL")) {
            String s[]=chk.getMetaclasses().split(",");
            for (String c:s) {
                if (metaChecks.containsKey(c)) {
                    MetaclassChecker m=metaChecks.get(c);
                    
                    m.addCheck(chk);
                    metaChecks.put(c,m);
                    
                }else {
                    MetaclassChecker m=new MetaclassChecker(c);
                    m.addCheck(chk);
                    metaChecks.put(c, m);
                    
                }
            }
            
        }else {
            if (metaChecks.containsKey("ALL")) {
                MetaclassChecker m=metaChecks.get("ALL");
               
                m.addCheck(chk);
                metaChecks.put("ALL",m);
            }else {
                MetaclassChecker m=new MetaclassChecker("ALL");
                m.addCheck(chk);
                metaChecks.put("ALL",m);
            }
            
        }
        
        
    }
    
    private void buildGui() {
        frm = new JFrame("Rhapsody Model Checker");
        frm.setSize(900,575);
        
        // Use this when running the jar file directly
        if (!isPlugin) {
            // Standalone runs end the JVM when the window closes. As a plugin the frame keeps
            // JFrame's default hide-on-close, which is why newModelCheckerGui can just call
            // setVisible(true) again.
            frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
        
        
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        
        frm.setLayout(new BorderLayout());
        frm.add(mainPanel,BorderLayout.CENTER);
   
        // TITLE PANEL CONSTRUCTION
        JPanel titlePanel = new JPanel();
        titlePanel.setBackground(PANEL_BG_COLOR);
   
        Font font = new Font("Cambria", Font.PLAIN, 20);
        JLabel lbl = new JLabel("Rhapsody Model Checker", JLabel.LEFT);
        lbl.setFont(font);
        lbl.setForeground(PANEL_TITLE_COLOR);
        
        titlePanel.add(lbl);
        
       
        
        frm.add(titlePanel,BorderLayout.NORTH);
        
        
        // Now add central panels
        addMenuBars();
        // Order matters. addMainPanel builds pnlMain, which the next three methods add into.
        // addProgressBarPanel goes last because its checkCurrentSelection call may start a
        // gathering thread that uses the buttons, labels and result tabs built before it.
        addMainPanel();
        addButtonsPanel();
        addCheckPanels();
        addProgressBarPanel();
        
        frm.setVisible(true);
    }
    
  

    
    /**
     * Start handler. It resets chkFlag so an earlier Stop does not cancel the new run at once. It
     * disables Start, Refresh and Recurse so the element list cannot be rebuilt, and a second run
     * cannot start, while the thread iterates. Stop stays enabled.
     */
    public static class btnDoAction implements ActionListener {

        public void actionPerformed(ActionEvent arg0) {
            
            chkFlag=true;
            setRunControls(false);
            
            // A new Thread is created on each press. Start stays disabled until the run finishes
            // or is cancelled.
            dataProcessingThread=new Thread(new DataProcessingThread());
            dataProcessingThread.start();
            
           

        }

        
    }
    
    // Run Checks, Refresh and Recurse wait while a run goes through the list of elements
    static void setRunControls(boolean state) {
        butStart.setEnabled(state);
        butRefresh.setEnabled(state);
        chkRecurse.setEnabled(state);
    }
    
    /**
     * Rebuilds listOfEltsToCheck off the event thread. All four run controls, Stop included, are
     * disabled while it works and re-enabled when the list is complete. The element count label is
     * then set from the new list size.
     */
    public static class DataGatheringThread implements Runnable {

        @Override
        public void run() {
            
            
            
            setControls(false);
                
                currentStatus.setText("Gathering Model Data - Please Wait");
                currentStatus.setForeground(Color.RED);
                // The list is cleared first because the compile methods only append to it.
                listOfEltsToCheck.clear();
                compileListOfEltsToCheck();
                LogPanel.logTimeStampedEvent("Finished data gathering");
               
                currentStatus.setForeground(DARK_GREEN);
                currentStatus.setText("Ready");
               
                Integer totalNoOfElements=listOfEltsToCheck.size();
                currentNoOfElementsToCheck.setText(totalNoOfElements.toString());
                setControls(true);
            
        }
        
        private void setControls(boolean state) {
            butStart.setEnabled(state);
            butStop.setEnabled(state);
            butRefresh.setEnabled(state);
            chkRecurse.setEnabled(state);
        }
        
        public void compileListOfEltsToCheck() {
           
            // Scope rule: a selected Package narrows the list to that package's content. No
            // selection, the project, or any other element gathers the whole project.
            IRPModelElement elt = rpApp.getSelectedElement();
            
            // The aim here is to put all the data that we're going to process into
            // one container so that we can drive things using a single progress bar.
            
            // If there's nothing selected then compile everything.
            if (elt==null ) {
                compileAll();
                
            }else {
                if (elt.getIsOfMetaClass("Package")==1) {
                    // Just compile the selected Package
                    listOfEltsToCheck.add(rpy);
                    // The project itself was added first, so checks filed under its metaclass or
                    // ALL still run on it in a package-scoped run.
                    LogPanel.logTimeStampedEvent("Started data gathering on Package "+ elt.getName());
                    compilePackageContent((IRPPackage)elt);
                }else {
                    compileAll();
                }
           }
            
        }
        
        /**
         * Adds the project, then the project's directly nested elements, then each root package's
         * content through compilePackageContent. That method applies the reference-unit and
         * exclusion tests and the recurse option to each root package.
         */
        private void compileAll() {
            // Compile a list of all elements, no matter what they are.
            LogPanel.logTimeStampedEvent("Started data gathering on Project "+rpy.getName());
            listOfEltsToCheck.add(rpy);
            
            
          
            for (Object o:rpy.getNestedElements().toList()) {
                IRPModelElement e=(IRPModelElement)o;
                listOfEltsToCheck.add(e);
            }
             
            for(Object p:rpy.getPackages().toList()) {
                IRPPackage subPkg=(IRPPackage)p;
                compilePackageContent(subPkg);
            }
        }
        
        /**
         * Returns without adding anything for a package that is both a separate save unit and a
         * reference unit. It also returns for a package whose excludeFromModelCheck tag value is
         * exactly "true" or "True"; "TRUE" does not match. These tests are made only on pkg
         * itself, and elements in the returned collection are added without being tested.
         */
        private void compilePackageContent(IRPPackage pkg) {
            
            // REF packages are irrelevant here
            if (pkg.isSeparateSaveUnit()==1 && pkg.isReferenceUnit()==1) {
                return;
            }
             
            
            // If the package has this tag then do not include it in the list
            IRPTag tag=pkg.getTag("excludeFromModelCheck");
            if (tag!=null) {
                if (tag.getValue().equals("true") || tag.getValue().equals("True")) {
                    return;
                }
            }
           
                
            IRPCollection col=null;
            // With recursion off, only pkg's direct nested elements are added. This matches the
            // "root packages only" wording in checkCurrentSelection.
            if (recurseThroughSubPackages) {
                col = pkg.getNestedElementsRecursive();
            } else {
                col = pkg.getNestedElements();
            }
            
            
            for (Object o:col.toList()) {
                IRPModelElement e=(IRPModelElement)o;
                listOfEltsToCheck.add(e);
            }
            
        }

    }
    
    /**
     * Runs every enabled check over listOfEltsToCheck on its own thread, moving the progress bar
     * on by one for each element. It iterates the shared list directly, so gathering must not
     * refill it during a run.
     */
    public static class DataProcessingThread implements Runnable {

        @Override
        public void run() {
            
            LogPanel.logTimeStampedEvent("Checking Started");
            
            // All nine panels are cleared, deferred ones included. setTabNames then retitles the
            // tabs from the lists as they now stand.
            errorsDB.clearFailures();
            warningsDB.clearFailures();
            infosDB.clearFailures();
            
            deferredErrorsDB.clearFailures();
            deferredWarningsDB.clearFailures();
            deferredInfosDB.clearFailures();
            
            deferredImErrorsDB.clearFailures();
            deferredImWarningsDB.clearFailures();
            deferredImInfosDB.clearFailures();
            setTabNames();
                

            currentProgress.setText("0");
            progressBar.setValue(0);
            currentStatus.setText("Processing");
            
            // The bar's maximum is the element count, so its value is the number of elements done.
            // For example, with 250 elements, 10 processed shows 4%.
            Integer maximumVal=listOfEltsToCheck.size();
            // Set this to size of current check
            progressBar.setMaximum(maximumVal);
            
            Integer progress=0;
            
            // Now get all the checks to look at this object
            for (Object o:listOfEltsToCheck) {
                
                // Stop is polled once per element, so the element being checked finishes first. A
                // cancelled run returns without reportOnFailures, so the tables are not rebuilt
                // from failures found before the stop, and the bar resets to zero.
                if (!chkFlag) {
                    currentStatus.setText("Cancelled");
                    LogPanel.logTimeStampedEvent("Checking Cancelled");
                    progressBar.setValue(0);
                    currentProgress.setText("0");
                    setRunControls(true);
                    return;
                }
                
                
                IRPModelElement e=(IRPModelElement)o;
                String m=e.getMetaClass();
                String udm=e.getUserDefinedMetaClass();
                
                // Do ALL checks first
                if (metaChecks.containsKey("ALL")) {
                    // ALL checks run on every element before any metaclass-specific ones.
                    MetaclassChecker meta=metaChecks.get("ALL");
                    for (RPModelCheck chk:meta.getChecks()) {
                        
                        if (chk.isEnabled) {
                            // The status label shows the short name of each enabled check as it
                            // runs.
                            currentStatus.setText("Checking: "+chk.getShortname());
                            chk.check(e,failureDB);
                        }
                        
                    }
                    
                }
                
                
                // Now do metaclass specific checks
                if (metaChecks.containsKey(m) || metaChecks.containsKey(udm)) {
                    // Get the UDM checks first. If there aren't any get the non
                    // UDM checks and run these.
                    MetaclassChecker meta=metaChecks.get(udm);
                    // If both the user-defined and the base metaclass have checkers, only the
                    // user-defined one's checks run. For example, with keys registered for both
                    // udm "X" and metaclass "Class", an element of both runs only the "X" checks.
                    // The base checker is used only when udm has none.
                    if (meta==null) {
                        meta=metaChecks.get(m);
                    }
                    for (RPModelCheck chk:meta.getChecks()) {
                       
                        if (chk.isEnabled) {
                            currentStatus.setText("Checking: "+chk.getShortname());
                            chk.check(e,failureDB);
                        }
                       
                    }
                }
                
                
                // The count goes up after each element, whether or not any check ran on it.
                progress++;
                currentProgress.setText(progress.toString());
                
                progressBar.setValue(progress);
                
                
            }
            
            // Results are published only after the whole list is done, and Start, Refresh and
            // Recurse are re-enabled afterwards.
            currentStatus.setText("Idle");
            LogPanel.logTimeStampedEvent("Checking Finished");
            reportOnFailures();
            setRunControls(true);
        }

    }
    

  

    /**
     * Builds the button column on the left. Start, Stop, Refresh and the Recurse box are static so
     * the worker threads can enable and disable them.
     */
    private void addButtonsPanel() {
        pnlButtons = new JPanel();
        
        pnlButtons.setLayout(new RiverLayout());
        pnlButtons.setBorder(RPPremadeBorders.getFramedBorder());
       
        // Start button
        butStart = new JButton("Run Checks");
        butStart.addActionListener( new btnDoAction());
        
        // Refresh Button
        butRefresh = new JButton("Refresh");
        // Refresh re-evaluates the selection without forcing, so gathering runs only if the
        // project GUID or the selected element's GUID has changed.
        butRefresh.setToolTipText("Use this button to change the scope of the Check to the current selection in Rhapsody");
        butRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				checkCurrentSelection(false);
				
			}
        });
       
        
        // Stop button
        butStop = new JButton("Stop");
        // Stop only clears chkFlag; the processing loop sees it before the next element.
        butStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                chkFlag=false;
              
                
            }
        });
        
        // Set All button
        butSetAll = new JButton("Set All");
        // Set All and Set None change each box's selection. Swing fires an item event only on an
        // actual change, and the box's listener then enables or disables its check and saves the
        // state.
        butSetAll.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent arg0) {
                setAllChecksTo(true);
                
            }
        });
        
        JButton butSetNone=new JButton("Set None");
        butSetNone.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent arg0) {
                setAllChecksTo(false);
                
            }
        });
        
        // Sys and SW defaults first clear every box, then select the boxes in the matching list,
        // so exactly that list ends up selected.
        JButton butSetSys=new JButton("Set Sys Defaults");
        butSetSys.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent arg0) {
                setAllChecksTo(false);
                setAllCheckBoxesToTrue(allSysCheckBoxes);
                
            }
        });
        
        JButton butSetSW=new JButton("Set SW Defaults");
        butSetSW.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent arg0) {
                setAllChecksTo(false);
                setAllCheckBoxesToTrue(allSWCheckBoxes);
                
            }
            
        });
        
        
        // Recurse checkbox
        chkRecurse.setSelected(true);
        // Registered with the preference writer under its label "Recurse". It was selected before
        // the listener is attached, so that setSelected fired no handler.
        CheckPrefWriter.addCheckBox(chkRecurse, chkRecurse.getText());
        chkRecurse.setName(chkRecurse.getActionCommand());
        
        chkRecurse.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange()==ItemEvent.SELECTED) {
					recurseThroughSubPackages=true;
					CheckPrefWriter.setCheckBoxState(chkRecurse, true);
				}else {
					recurseThroughSubPackages=false;
					CheckPrefWriter.setCheckBoxState(chkRecurse, false);
		        }
				// A scope change always forces a fresh gather, because the unchanged selection
				// GUID would not otherwise trigger one.
				checkCurrentSelection(true);
				
			}});
       
        
        // In RiverLayout, "br" starts a new row and "hfill" stretches the component across the
        // column.
        pnlButtons.add("br hfill", butStart);
        pnlButtons.add("br hfill", butStop);
        pnlButtons.add("br hfill", butRefresh);
        pnlButtons.add("br hfill", butSetAll);
        pnlButtons.add("br hfill", butSetNone);
        pnlButtons.add("br hfill", butSetSys);
        pnlButtons.add("br hfill", butSetSW);
        pnlButtons.add("br center", chkRecurse);
       
       
        
        pnlMain.add(pnlButtons,BorderLayout.WEST);
       
    }
    
    /**
     * pnlMain is the BorderLayout container that takes the button column (WEST), the tabs (CENTER,
     * by default) and the status bar (SOUTH).
     */
    private void addMainPanel() {
        pnlMain=new JPanel();
        pnlMain.setLayout(new BorderLayout());
        mainPanel.add(pnlMain);
       
    }
    
    /**
     * Each check panel receives this instance, whose public registerCheckBox creates the
     * checkboxes. The result sub-tabs must be added as Errors, Warnings, Info in that order,
     * because setIndividualResultTabNames titles them by position.
     */
    private void addCheckPanels() {
        // This holds all the various check panels
        pnlChecks=new JTabbedPane(JTabbedPane.RIGHT);;
        // The order Checks, then the three result panes, fixes positions 1 to 3 used by
        // setResultTabNames.
        tabsPanel=new JTabbedPane();
        pnlResults=new JTabbedPane(JTabbedPane.RIGHT);
        pnlDeferredResults=new JTabbedPane(JTabbedPane.RIGHT);
        pnlDeferredImResults=new JTabbedPane(JTabbedPane.RIGHT);
        
        tabsPanel.addTab("Checks",pnlChecks);
        tabsPanel.addTab("Results",pnlResults);
        tabsPanel.addTab("Deferred Results",pnlDeferredResults);
        tabsPanel.addTab("Results Deferred In Model", pnlDeferredImResults);
        
       
        JComponent pnlMainChecks = new PANEL_ModelIntegrityChecks(this);
        pnlChecks.addTab("Model Integrity Checks",pnlMainChecks);
       
         
        JComponent pnlPortChecks = new PANEL_PortChecks(this);
        pnlChecks.addTab("Port Checks",pnlPortChecks);
        
       
        JComponent pnlGlobalChecksPanel = new PANEL_GlobalChecks(this);
        pnlChecks.addTab("Global Checks",pnlGlobalChecksPanel);
        
        JComponent pnlGuidelineChecks = new PANEL_GuidelineChecks(this);
        pnlChecks.addTab("Guideline Checks",pnlGuidelineChecks);
        
        JComponent pnlSystemsChecksPanel = new PANEL_SystemsChecks(this);
        pnlChecks.addTab("Systems Checks",pnlSystemsChecksPanel);
        
        JComponent pnlSoftwareChecksPanel = new PANEL_SoftwareChecks(this);
        pnlChecks.addTab("Software Checks",pnlSoftwareChecksPanel);
        
        JComponent pnlWorkflowChecksPanel = new PANEL_WorkflowChecks(this);
        pnlChecks.addTab("Workflow Checks",pnlWorkflowChecksPanel);
        
        JComponent pnlUPDMChecksPanel = new PANEL_UPDMChecks(this);
        pnlChecks.addTab("UPDM Checks",pnlUPDMChecksPanel);
       
        
        pnlErrorsTable=errorsDB.getFailurePanel();
        pnlWarningsTable=warningsDB.getFailurePanel();
        pnlInfosTable=infosDB.getFailurePanel();
        
        pnlDefErrorsTable=deferredErrorsDB.getFailurePanel();
        pnlDefWarningsTable=deferredWarningsDB.getFailurePanel();
        pnlDefInfosTable=deferredInfosDB.getFailurePanel();
        
        pnlDefImErrorsTable=deferredImErrorsDB.getFailurePanel();
        pnlDefImWarningsTable=deferredImWarningsDB.getFailurePanel();
        pnlDefImInfosTable=deferredImInfosDB.getFailurePanel();
        
        
        pnlResults.addTab("Errors",pnlErrorsTable);
        pnlResults.addTab("Warnings",pnlWarningsTable);
        pnlResults.addTab("Info",pnlInfosTable);
        
        pnlDeferredResults.addTab("Errors",pnlDefErrorsTable);
        pnlDeferredResults.addTab("Warnings",pnlDefWarningsTable);
        pnlDeferredResults.addTab("Info",pnlDefInfosTable);
       
        
        pnlDeferredImResults.addTab("Errors",pnlDefImErrorsTable);
        pnlDeferredImResults.addTab("Warnings",pnlDefImWarningsTable);
        pnlDeferredImResults.addTab("Infos",pnlDefImInfosTable);
       
        
        // Put in logging panel
        pnlLogs = new LogPanel(this);
        // The log becomes the fourth tab of Results, after the three titled by position;
        // showLogTab selects it.
        pnlResults.addTab("Log",pnlLogs);
        
        pnlMain.add(tabsPanel);
        
    }
    
    /**
     * Updates the Current Selection text and decides whether to gather again. The order of tests
     * matters: forceRefresh always gathers. An empty project GUID (the first call), or one
     * differing from the current project's GUID, clears the three primary lists and gathers.
     * Otherwise gathering runs only if the selection's GUID differs from currentSelectionGUID.
     * Each path starts at most one DataGatheringThread, then returns.
     */
    public static void checkCurrentSelection(boolean forceRefresh) {
        // Determine current selection
        
        IRPModelElement elt = rpApp.getSelectedElement();
        String txt;
        
        // The wording follows compileListOfEltsToCheck: only a Package narrows scope, while
        // nothing selected, the project or any other element means the whole model.
        if (elt==null ) {
            if (recurseThroughSubPackages) {
            	txt="Nothing - Checks will be run on entire model";
            }else {
            	txt="Nothing - Checks will be run on root packages only (Recursion is off))";
            }
            
        }else if (elt.getIsOfMetaClass("Package")==1) {
            if (recurseThroughSubPackages) {
                txt=elt.getUserDefinedMetaClass()+": "+elt.getName();
            }
            else {
                txt=elt.getUserDefinedMetaClass()+": "+elt.getName()+" ONLY (Recursion is off)";
            }
        }else if (elt.getIsOfMetaClass("Project")==1) {
            if (recurseThroughSubPackages) {
            	txt="Project - Checks will be run on entire model";
            }else {
            	txt="Project - Checks will be run on root packages only (Recursion is off))";
            }
            
        }else {
            // A non-package element is selected
            if (recurseThroughSubPackages) {
                txt=elt.getUserDefinedMetaClass()+": "+elt.getName()+" - Checks will be run on entire model";
            }else {
                txt=elt.getUserDefinedMetaClass()+": "+elt.getName()+" - Checks will be run on root packages only (Recursion is off))";
            }
            
            
        }
        currentSelection.setText(txt);
        
        // Check here whether or not this should cause a refresh
        // We need to refresh:
        
        // 1.  On startup (because GUID will be empty)
        // 2.  If we're in a new project
        // 3.  If the selected element has changed
        
        if (forceRefresh) {
            // Forced refreshes skip the GUID bookkeeping, leaving currentProjectGUID and
            // currentSelectionGUID as they were.
            new Thread(new DataGatheringThread()).start();
            return;
        }
        
        // This path records the project GUID but not the selection GUID. The next unforced call
        // with an element selected therefore gathers once more.
        if (currentProjectGUID.isEmpty()) {
            currentProjectGUID=rpy.getGUID();
            
            // New Project, clear out the failures that may still be there
           
            errors.clear();
            // Only the primary lists are emptied here; the deferred lists keep their contents
            // until the next run clears them.
            warnings.clear();
            infos.clear();
            
            new Thread(new DataGatheringThread()).start();
            return;
        }
        
        if (!currentProjectGUID.equals(rpy.getGUID())) {
            currentProjectGUID=rpy.getGUID();
            
            // New Project, clear out the failures that may still be there
           
            errors.clear();
            warnings.clear();
            infos.clear();
            
            // Retitles the tabs straight away so the cleared counts show before gathering
            // finishes.
            setTabNames();
            new Thread(new DataGatheringThread()).start();
            return;
        }
        
        // An empty GUID stands for "nothing selected"
        String selectionGUID = (elt==null) ? "" : elt.getGUID();
        if (!currentSelectionGUID.equals(selectionGUID)) {
            currentSelectionGUID=selectionGUID;
            new Thread(new DataGatheringThread()).start();
            return;
        }
        
    }
    
    
    /**
     * Builds the status bar. The labels must exist before checkCurrentSelection(false), which
     * writes currentSelection. On the first call it also starts a gathering thread that writes
     * currentStatus and currentNoOfElementsToCheck.
     */
    private void addProgressBarPanel() {
        pnlStatusBar=new JPanel();
        pnlStatusBar.setBorder(RPPremadeBorders.getFramedBorder());
        // The 0 to 100 range is only a starting value; each run sets the maximum to the element
        // count.
        progressBar = new JProgressBar(0,100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        
        
            
        JLabel curSelLbl = new JLabel("Current Selection: ");
        JLabel lblStatusLabel=new JLabel("Status: ");
        JLabel lblProgress=new JLabel("Progress: ");
        JLabel lblTotalElts=new JLabel("Total No of Elements: ");
        JLabel lblEltsProcessed=new JLabel("Elements Processed: ");
      
        currentStatus = new JLabel("Idle");
        currentSelection=new JLabel("");
        currentSelection.setForeground(Color.blue);
        currentNoOfElementsToCheck=new JLabel("");
        currentProgress=new JLabel("");
        checkCurrentSelection(false);
        
        
        
        JPanel pnlTop = new JPanel();
        JPanel pnlMid = new JPanel();
        
        pnlTop.setLayout(new RiverLayout());
        pnlTop.add("left",curSelLbl);
        pnlTop.add(currentSelection);
        
        
        pnlMid.setLayout(new RiverLayout());
        pnlMid.add("br left",lblStatusLabel);
        pnlMid.add(currentStatus);
        pnlMid.add("br left",lblTotalElts);
        pnlMid.add(currentNoOfElementsToCheck);
        pnlMid.add("br left",lblEltsProcessed);
        pnlMid.add(currentProgress);
        // The Progress label shares a row with the processed count, and the bar fills the rest of
        // that row.
        pnlMid.add("",lblProgress);
        pnlMid.add("hfill", progressBar);
        
        
        pnlStatusBar.setLayout(new BoxLayout(pnlStatusBar,BoxLayout.Y_AXIS));
        
        pnlStatusBar.add(pnlTop);
        pnlStatusBar.add(pnlMid);
        
        pnlMain.add(pnlStatusBar,BorderLayout.SOUTH);
               
    }
    
    
    
    /**
     * Files chk through addCheck, creates a checkbox labelled with its short name that starts out
     * matching chk.isEnabled, and returns the box. The box's name is its action command, which for
     * a JCheckBox without one set is its label. The short name is therefore the preference key,
     * and two checks with the same short name share one key.
     */
    public JCheckBox registerCheckBox(final RPModelCheck chk,JPanel pnl) {
        addCheck(chk);
     
       
        // Create check Box
        final JCheckBox chkBox = new JCheckBox(chk.getShortname());
        
        allCheckBoxes.add(chkBox);
        
        String tip=chk.getToolTipText();
        if (tip!=null) {
            chkBox.setToolTipText(tip);
        }
       
        
        // Set before the listener is attached, so the initial state fires no handler and is not
        // written back.
        chkBox.setSelected(chk.isEnabled);
        
        
        chkBox.setName(chkBox.getActionCommand());
        
        CheckPrefWriter.addCheckBox(chkBox, chkBox.getName());
        
        // Create event handler
        chkBox.addItemListener(new ItemListener() {
            
            // Keeps chk.isEnabled in step with the box, since DataProcessingThread reads it for
            // each element. It also records the new state through CheckPrefWriter.
            public void itemStateChanged(ItemEvent e) {
                
                if (e.getStateChange()==ItemEvent.SELECTED) {
                   
                chk.setIsEnabled(true);
                CheckPrefWriter.setCheckBoxState(chkBox, true);
                
                 
                }else {
                    
                    chk.setIsEnabled(false);
                    CheckPrefWriter.setCheckBoxState(chkBox, false);
                }
            }
        });
        
        
        return chkBox;
    }
    
    /**
     * Covers every box registered through registerCheckBox. The Recurse box is not in
     * allCheckBoxes, so it is left unchanged.
     */
    private void setAllChecksTo(boolean b) {
        for (JCheckBox chk:allCheckBoxes) {
            chk.setSelected(b);
        }
    }
    /**
     * Only selects. Boxes outside lst keep their state, which is why both default handlers clear
     * every box first.
     */
    private void setAllCheckBoxesToTrue(LinkedList <JCheckBox> lst) {
        for (JCheckBox chk:lst) {
            chk.setSelected(true);
        }
    }

    
}
