/*
 * Shows deferred model-check failures in a sortable table that can be filtered by regular
 * expression, and lets the user un-defer selected failures. FailureTableModel reads the shared
 * failures list directly, so the rows reflect whatever that list holds. FailurePanel wraps the
 * table with a Show Type checkbox, an UnDefer button and a filter field. Un-deferring deletes the
 * element's tag named by the failure's deferredCheckname, moves the failure into the caller's
 * unDeferredFailures list and drops it from failures. Selecting rows highlights a model element.
 * The table must exist before FailurePanel is built, because its constructor wraps that table and
 * reads panelName.
 */
package PrideMex;

import BraleNor.LogPanel;

import com.ibm.rhapsody.andyl.JMultiLineToolTip;
import com.ibm.rhapsody.andyl.RPBasicTools;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPTag;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import se.datadosen.component.RiverLayout;

/**
 * Registered as the table's selection listener so that selecting rows highlights the matching
 * model element.
 */
public class GenericDeferredInModelFailurePanel implements ListSelectionListener {

	/**
	 * Backing list that FailureTableModel reads row by row; this class keeps the caller's
	 * reference rather than a copy.
	 */
	private LinkedList<Failure> failures;
	/**
	 * Caller-supplied list that only grows here; after each un-defer, everything in it is removed
	 * from failures.
	 */
	private LinkedList<Failure> unDeferredFailures;
	private TableModel tm;
	private JTable table;
	private FailurePanel fp;
	/**
	 * Holds the removed Type column so showType can add it back; it keeps that reference after the
	 * column is shown again.
	 */
	TableColumn typeColumn;
	TableRowSorter<TableModel> sorter;
	JTextField txt;
	
	String panelName;
	
	/**
	 * Model column indices; they match view indices only while Type, the last column, is shown.
	 */
	private static final int
		COL_PROBLEM = 0,
		COL_ELT = 1,
		COL_META = 2;

    public GenericDeferredInModelFailurePanel(LinkedList<Failure> lst, LinkedList<Failure> undeflst, String nm)
    {
    	super();
    	this.failures = lst;
    	this.unDeferredFailures = undeflst;
    	this.panelName = nm;
    	
    	tm = new FailureTableModel();
    	table = new JTable(tm);
       	table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    	sorter = new TableRowSorter<TableModel>(tm);
    	table.setRowSorter(sorter);

    	// Headers must be set before hideType looks a column up by name, because auto-created
    	// columns fall back to their header value as identifier.
    	changeColumnNames();
    	resizeColumns(); 
    	ListSelectionModel lm = table.getSelectionModel();
    	lm.addListSelectionListener(this);
    	// Created last because FailurePanel's constructor wraps the table built above;
    	// resizeColumns ran with fp still null, so Type starts visible.
    	this.fp = new FailurePanel();
    }


	private void resizeColumn(int icol, int iwid, boolean max )
    {
        TableColumn col = table.getColumnModel().getColumn(icol);
        if (max)
            col.setMaxWidth(iwid); 
        else
            col.setPreferredWidth(iwid); 
    }
    
    /**
     * Returns the widest pixel width, in the table's font, of the text each failure gives for that
     * column; for example, messages 40, 120 and 80 px wide give 120. An empty list gives 0, and an
     * unknown column gives 100 once at least one failure exists.
     */
    private int getCellWidth(int lbl)
    {
		int x=0, y=0;
        Font f = table.getFont();
        FontMetrics fm = table.getFontMetrics(f);
        
        for(Failure fl : failures)
        {
        	switch(lbl)
        	{
        		case COL_PROBLEM:
        			y = SwingUtilities.computeStringWidth(fm,fl.msg);
        			if (y>x) { x = y; }
        			break;
        		case COL_ELT:
        			y = SwingUtilities.computeStringWidth(fm,getFailureName(fl));
        			if (y>x) { x = y; }
        			break;
        		case COL_META:
        			y = SwingUtilities.computeStringWidth(fm,getTypeName(fl));
        			if (y>x) { x = y; }
        			break;
        		default:
        			return 100;
        	}
        }
            
        return x;
    }


    /**
     * Sets only preferred widths, so the user can still drag columns, and AUTO_RESIZE_LAST_COLUMN
     * absorbs the difference in the last visible column.
     */
    private void resizeColumns()
    {
        resizeColumn(COL_PROBLEM, getCellWidth(COL_PROBLEM), false);
        resizeColumn(COL_ELT,  getCellWidth(COL_ELT), false);
        resizeColumn(COL_META,  getCellWidth(COL_META), false);
        
        // The failure panel may not exist unless it has been created 
        if ((fp != null) && (fp.chkShowType.isSelected() == false))
            hideType();
    }

    /**
     * If Type is already hidden, getColumn throws IllegalArgumentException; that is printed and
     * typeColumn keeps its earlier value.
     */
    public void hideType()
    {
        try
        {
            typeColumn = table.getColumn("Type");
            if (typeColumn != null)
                table.removeColumn(typeColumn);
        }
        catch(IllegalArgumentException e)
        {
        	e.printStackTrace();
        }
    }

    /**
     * addColumn appends at the end, where Type was, so COL_META again works as view index 2 for
     * the resize; nothing happens if the column was never hidden.
     */
    public void showType()
    {
        if (typeColumn != null)
        {
            table.addColumn(typeColumn);
            resizeColumn(COL_META,  getCellWidth(COL_META), false);
        }
    }
    
	private void changeColumnName(int col_index, String col_name)
    {
        table.getColumnModel().getColumn(col_index).setHeaderValue(col_name);
    }

	public JTable getTable() { return table;  }
    
    public FailurePanel getFailurePanel() { return fp; }
    
    public LinkedList<Failure> getFailures() { return failures; }
    
    public void addFailure(Failure f) { failures.add(f); }
    
    public void clearFailures() { failures.clear(); }
    
    public TableModel getTableModel() { return tm; }
    
    private void changeColumnNames()
    {
        changeColumnName(COL_META,"Type");
        changeColumnName(COL_ELT, "Element");
        changeColumnName(COL_PROBLEM, "Problem");
    }
    
    /**
     * Selected view rows are mapped to model rows before indexing failures, since sorting and
     * filtering reorder the view. Failures with a null or read-only element are logged and
     * skipped; others lose the named tag, if present, and join unDeferredFailures.
     */
    private void unDeferSelected()
    {
    	int selection[] = table.getSelectedRows();
        for (int i = 0; i < selection.length; i++)
        {
        	selection[i] = table.convertRowIndexToModel(selection[i]);
        	Failure f = failures.get(selection[i]);
        	
            IRPModelElement elt = f.elt;
            if (elt == null)
            {
            	LogPanel.logError("Unable to undefer: "+f.msg+" in model. Not a model element");
            	RPModelCheckerGUI.showLogTab();
            }
            else if (RPBasicTools.isReadOnly(elt))
            {
            	LogPanel.logError("Unable to un-defer: "+elt.getName()+" in model. Element is read only");
            	RPModelCheckerGUI.showLogTab();
            }
            else
            {            	
            	String name = f.deferredCheckname;
            	IRPTag t = elt.getTag(name);
            	if (t!= null)
            		t.deleteFromProject();
            	// Failures are only collected inside this loop, because removing them here would
            	// shift the model indices of later selected rows.
            	unDeferredFailures.add(f);
            }
        }
        
        // iterate over the unDeferredFailures and remove the associated failures...
        for (Failure f : unDeferredFailures)
        	if (failures.contains(f)) failures.remove(f);
        // Emptying the filter text resets the sorter's row filter, so all remaining rows show.
        fp.removeFilter();
        RPModelCheckerGUI.setTabNames();
    }
    
    /**
     * Replaces model and sorter so the table reflects the current failures list. setModel rebuilds
     * the columns, so headers and widths are reapplied, and Type is hidden again if Show Type is
     * cleared. The old sorter's regex filter is dropped, though the text field keeps its text.
     */
    public void populateFailureTableData()
    {
    	tm = new FailureTableModel();
    	table.setModel(tm);
     	sorter = new TableRowSorter<TableModel>(tm);
    	table.setRowSorter(sorter);
    	changeColumnNames();
    	resizeColumns();  
    }

	class FailurePanel extends JPanel
    {
        private static final long serialVersionUID = 1L;
        private JPanel optionsPanel;
        public JCheckBox chkShowType = new JCheckBox("Show Type");

        public FailurePanel()
        {
        	
            super();
            JPanel mainPanel;

            mainPanel = new JPanel();
            optionsPanel = new JPanel();
            setLayout(new BorderLayout());
            mainPanel.setLayout(new GridLayout());
            optionsPanel.setLayout(new RiverLayout());

            
            // let's create the components
            JScrollPane scr = new JScrollPane(table);
            table.setFillsViewportHeight(true);
            mainPanel.add(scr);
            
         
            add(mainPanel, BorderLayout.CENTER);
            add(optionsPanel, BorderLayout.SOUTH);
            
            // Runs unDeferSelected on whatever rows are selected when clicked.
            JButton deferButton = new JButton("UnDefer");
            deferButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    unDeferSelected();
                }
            });

            optionsPanel.add("left", chkShowType);
            optionsPanel.add(deferButton);
            
            
            // Register the check box state with the preference writer

            chkShowType.setName(chkShowType.getActionCommand()+panelName);
            // Set before the item listener is added, so this initial state triggers no show or
            // hide.
            chkShowType.setSelected(true);
            
            // The name is the action command (the button text unless set otherwise) plus
            // panelName, so each panel's preference is stored separately.
            CheckPrefWriter.addCheckBox(chkShowType, chkShowType.getName());
            chkShowType.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e)
				{
					// Stores the new state as a preference, then shows or hides the Type column to
					// match it.
					if (e.getStateChange() == ItemEvent.SELECTED)
					{
						CheckPrefWriter.setCheckBoxState(chkShowType, true);
						showType();
					}
					else
					{
						CheckPrefWriter.setCheckBoxState(chkShowType, false);
						hideType();
					}
				}
            });
            
            	
            JButton b = new JButton("Filter") {
            	private static final long serialVersionUID = 1L;

            	// The tooltip is rendered by JMultiLineToolTip rather than the default single-line
            	// tip.
            	@Override
            	public JToolTip createToolTip()
            	{
            		JToolTip tip = new JMultiLineToolTip();
            		return tip;
            	}
            };
            
            b.setToolTipText("Apply a regular expression filter to the results");
            optionsPanel.add("left", b);
            b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					applyFilter();
				}
            });

            txt = new JTextField();
            // Pressing Enter in the field applies the filter just as the Filter button does.
            txt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					applyFilter();
				}
            });
            optionsPanel.add("tab hfill", txt);    
        }
        
        /**
         * Empty text removes the filter. Otherwise regexFilter keeps rows where any column's value
         * contains a match, so "Port" keeps "InPort". An invalid pattern throws before the sorter
         * is touched, so the previous filter stays and only a message goes to stderr.
         */
        private void applyFilter()
        {
        	// remove any existing selection
        	int selection[] = table.getSelectedRows();
        	// Clearing fires valueChanged with no rows selected, so nothing is highlighted.
        	if (selection.length > 0)
        		table.clearSelection();

        	String text = txt.getText();
        	if (text.length()==0)
        		sorter.setRowFilter(null);
        	else
        	{
        		try
        		{
        			 sorter.setRowFilter(RowFilter.regexFilter(text));
        		}
        		catch(PatternSyntaxException pse)
        		{
        			System.err.println("Bad regex pattern");
        		}
        	}
        }
        
        /**
         * Empties the field, then reapplies, which sets a null row filter.
         */
        public void removeFilter()
        {
        	txt.setText("");
        	applyFilter();
        }
        
    }
    
	/**
	 * Each call reads the failures list, so the row count and values are whatever the list holds
	 * at that moment.
	 */
	class FailureTableModel extends AbstractTableModel
    {
		private static final long serialVersionUID = 1L;

		public int getColumnCount() {return 3; }
		public int getRowCount() { return failures.size(); }

		public Object getValueAt(int r, int c)
		{
			Failure f = failures.get(r);
			switch(c)
			{
				case COL_PROBLEM:
					return failures.get(r).msg;
				case COL_ELT:
					return getFailureName(failures.get(r));
				case COL_META:
					// Rows without an element show "--"; otherwise the failure's own type, or the
					// element's user-defined metaclass when that is empty.
					if (f.elt==null)
						return "--";
					return f.typ.isEmpty() ? failures.get(r).elt.getUserDefinedMetaClass(): f.typ;
				default:
					return "NULL";
			}
		}
	
    }	
    
    /**
     * Prefers the failure's own name, falling back to the element's name when it is empty.
     */
    public String getFailureName(Failure f)
    {
    	return f.name.isEmpty() ? f.elt.getName(): f.name;
    }
   
    /**
     * Prefers the failure's type, then the element's metaclass, then "-" when there is no element;
     * it is used here only to measure Type column width.
     */
    public String getTypeName(Failure f)
    {
    	return f.typ.isEmpty() ? (f.elt==null ? "-": f.elt.getMetaClass()): f.typ;
    }

	/**
	 * Each pass overwrites elt, so only the last selected row in ascending view order is
	 * highlighted. If that row has no element, nothing is highlighted, even when earlier rows have
	 * one.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		 IRPModelElement elt = null;
		 int selection[] = table.getSelectedRows();
		 for (int i = 0; i < selection.length; i++)
		 {
			 selection[i] = table.convertRowIndexToModel(selection[i]);
			 elt = failures.get(selection[i]).elt;
		 }
		 if (elt != null)
			 elt.highLightElement();
	}
}
