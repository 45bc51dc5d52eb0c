/*
 * Shows a list of deferred failures in a sortable JTable and lets the user move selected rows into
 * a second list that the caller passes in. The table model reads the failure list directly, so
 * populateFailureTableData must be called to rebuild the model, sorter, header names and widths
 * after the list changes. FailurePanel wraps the table with a Show Type checkbox, whose state is
 * saved through CheckPrefWriter, plus an UnDefer button and a regex filter box. Selecting rows
 * highlights the failing model element.
 */
package PrideMex;

import com.ibm.rhapsody.andyl.JMultiLineToolTip;
import com.telelogic.rhapsody.core.IRPModelElement;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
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

public class GenericDeferredFailurePanel implements ListSelectionListener
{
	/**
	 * The same list object the caller passed in, not a copy; getFailures and addFailure act on it
	 * directly.
	 */
	private LinkedList <Failure>failures;
	private LinkedList <Failure>unDeferredFailures;
	private TableModel tm;
	private JTable table;	
	private FailurePanel fp;
	
	/**
	 * Keeps the removed Type column so showType can put it back; stays null until hideType has run
	 * once.
	 */
	TableColumn typeColumn;
	
	TableRowSorter<TableModel> sorter;
    JTextField txt;    
    
    String panelName;
    
    //Column Header Positions for the failure view table.
	private final static int COL_PROBLEM = 0;
	private final static int COL_ELT = 1;
	private final static int COL_META = 2;
	
	/**
	 * The table must exist before FailurePanel is built, because that panel puts the table in its
	 * scroll pane and reads panelName.
	 */
	public GenericDeferredFailurePanel(LinkedList<Failure>lst,LinkedList<Failure>undeflst, String nm )
	{
		failures = lst;
		unDeferredFailures = undeflst;
		panelName = nm;
		
		tm = new FailureTableModel();
		table = new JTable(tm);
    	table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); 
   	
    	//Setup the ability to sort
        sorter = new TableRowSorter<TableModel>(tm);
        table.setRowSorter(sorter);
        
        changeColumnNames();
    	// fp is still null here, so the Show Type check inside resizeColumns is skipped during
    	// construction.
    	resizeColumns();
		
    	ListSelectionModel lm = table.getSelectionModel();
    	lm.addListSelectionListener(  this);

    	fp = new FailurePanel();
	}//End Constructor
	
	private void resizeColumn(int icol, int iwid, boolean max)
	{
		TableColumn col = table.getColumnModel().getColumn(icol);	
		if(max)
			col.setMaxWidth(iwid);
		else 
			col.setPreferredWidth(iwid);
	}
	
	/**
	 * Returns the widest pixel width of that column's text over all failures, for example 0 for an
	 * empty list. An unknown column returns 100 on the first failure.
	 */
	private int getCellWidth(int lbl)
	{
		int x=0,y=0;
				
		Font f= table.getFont();
		FontMetrics fm = table.getFontMetrics(f);
		
		 Iterator iterator = failures.iterator();
		    while  (iterator.hasNext())
		    {
		        Failure fl = (Failure) iterator.next();
		        
		        //Width is the widest string in the column
		        switch(lbl)
		        {
		        	case(COL_PROBLEM):  //Message
		        		y = SwingUtilities.computeStringWidth(fm, fl.msg);
		        		if(y>x) {x=y;}
		        	break;
		        	
		        	case(COL_ELT):
		        		y = SwingUtilities.computeStringWidth(fm, getFailureName(fl));		        		               		
		        		if(y>x) {x=y;}
		        	break;
		        	
		        	case(COL_META):
		        		y = SwingUtilities.computeStringWidth(fm, getTypeName(fl));
		        		if(y>x) {x=y;}
		        	break;
		        	
		        	default:
		        		return 100;
		        		
		        } 		     
		    }//End Looping    
		
		return x;
	}

	private void resizeColumns()
	{	
		resizeColumn(COL_PROBLEM, getCellWidth(COL_PROBLEM), false);
		resizeColumn(COL_ELT, getCellWidth(COL_ELT), false);
		resizeColumn(COL_META, getCellWidth(COL_META), false);
		
		//Force Update to option state
		if(fp != null)
		{
			// setModel rebuilds the table's columns, so the Type column has to be hidden again
			// whenever the checkbox is off.
			if(!fp.chkShowType.isSelected())
			{
				hideType();
			}
		}//End Failure Panel is Set
	}//End resizeColumns
	
	public void hideType()
	{ 
		try
		{
			// The lookup finds the column because changeColumnNames set its header to "Type". A
			// second call with the column already removed throws and is caught here.
			typeColumn = table.getColumn("Type");
			if (typeColumn != null)
				table.removeColumn(typeColumn);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
	
	public void showType()
	{
		// Does nothing if the column was never hidden. The re-added column goes to the end, which
		// is its original third position, so COL_META indexes it again.
		if (typeColumn != null) 
		{
			table.addColumn(typeColumn);	
			resizeColumn(COL_META, getCellWidth(COL_META), false);
		}
	}
	
	private void changeColumnName(int col_index, String col_name) {
	    table.getColumnModel().getColumn(col_index).setHeaderValue(col_name);
	}
	
	public JTable getTable()
	{
		return table;
	}
	
	public FailurePanel getFailurePanel()
	{
		return fp;
	}
	
	//TODO: Make These Synchronized.
	public LinkedList<Failure> getFailures()
	{
		// Returns the live list that backs the table model.
		return failures;
	}
	
	public void addFailure(Failure f)
	{
		failures.add(f);
	}
	
	public void clearFailures()
	{
		failures.clear();
	}
	
	public TableModel getTableModel()
	{
		return tm;
	}
	
	private void changeColumnNames() 
	{		
		changeColumnName(COL_META, "Type");
		changeColumnName(COL_ELT, "Element");
		changeColumnName(COL_PROBLEM, "Problem");
	}
	
	/**
	 * Selected rows are view indices under sorting and filtering, so each is converted to a model
	 * index before indexing failures. Removal happens in a second pass so indices stay valid while
	 * reading, and that pass removes every failure already in the undeferred list, not just this
	 * selection.
	 */
	private void unDeferSelected()
	{	
		int[] selection = table.getSelectedRows();
				
		for(int i =0 ;i < selection.length;i++)
		{
			selection[i] = table.convertRowIndexToModel(selection[i]);		
			Failure f = failures.get(selection[i]);
			//Put it in the undeferred list
			unDeferredFailures.add(f);		
		}
		
		//Remove the Failures from the local list.
		for (Failure f: unDeferredFailures)
		{
			// Failure does not override equals, so contains and remove match by object identity.
			if (failures.contains(f))
				failures.remove(f);
		}
		fp.removeFilter();
		RPModelCheckerGUI.setTabNames();
	}//End unDeferSelected
	
	/**
	 * A new sorter is needed because the old one is bound to the replaced model; header names,
	 * widths and Type hiding are then reapplied in the same order as in the constructor.
	 */
	public void populateFailureTableData()
	{	
		tm = new FailureTableModel();
		table.setModel(tm);
		
		//Reset the table Sorter.
		sorter = new TableRowSorter<TableModel>(tm);
        table.setRowSorter(sorter);
		
        changeColumnNames();
    	resizeColumns();
	}//End populateFailureTableData
	
	class FailurePanel extends JPanel
	{
		private static final long	serialVersionUID	= 1L;

		private JPanel optionsPanel;		
		public JCheckBox chkShowType = new JCheckBox("Show Type");
		
		public FailurePanel()
		{
			JPanel mainPanel = new JPanel();
			optionsPanel = new JPanel();
					
			setLayout(new BorderLayout());
			mainPanel.setLayout(new GridLayout());
			optionsPanel.setLayout(new RiverLayout());
			
			//Table

			JScrollPane scr = new JScrollPane(table);	
			table.setFillsViewportHeight(true);
						
			mainPanel.add(scr);

			add(mainPanel,BorderLayout.CENTER);
			add(optionsPanel,BorderLayout.SOUTH);

		
	        JButton deferButton = new JButton("UnDefer");
	        deferButton.addActionListener(new ActionListener()
	        {
	          public void actionPerformed(ActionEvent e)
	          {
	        	unDeferSelected(); 
	          }
	        });
        
	        optionsPanel.add("left",chkShowType);
	        optionsPanel.add(deferButton);
	        
	        // The action command defaults to the button text, so the preference key is "Show Type"
	        // followed by the panel name, for example "Show TypeErrors". This gives each panel its
	        // own saved entry.
	        chkShowType.setName(chkShowType.getActionCommand() + panelName);
			// Set before the item listener is attached, so this default neither writes preferences
			// nor toggles the column.
			chkShowType.setSelected(true);	
	        CheckPrefWriter.addCheckBox(chkShowType, chkShowType.getName());
	        
	        chkShowType.addItemListener(new ItemListener(){

				public void itemStateChanged(ItemEvent e)
				{
					// Also fires when CheckPrefWriter applies a saved state with setSelected, so
					// loading preferences hides or shows the column and writes the file.
					if(e.getStateChange()==ItemEvent.SELECTED)
					{
						CheckPrefWriter.setCheckBoxState(chkShowType, true);					
						showType();	
					}
					else
					{
						CheckPrefWriter.setCheckBoxState(chkShowType,false);
						hideType();
					}
					}
	        });
	        
	        
		    //Filter Controls
		    
		    JButton b = new JButton("Filter"){
				
				private static final long	serialVersionUID	= 1L;

				public JToolTip createToolTip()
				{
				return new JMultiLineToolTip();
				}
				
			};
			
			b.setToolTipText("Apply a regular expression filter to the results");
			optionsPanel.add("left",b);
			b.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent arg0)
				{
					applyFilter();
				}});
		
			
			txt = new JTextField();
			txt.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					applyFilter();
				}
			});
			optionsPanel.add("tab hfill",txt);
		}
		
		/**
		 * regexFilter matches the pattern anywhere in any cell of a row. An empty box removes the
		 * filter, and an invalid pattern leaves the previous filter in place.
		 */
		private void applyFilter()
		{
			 //Clear Existing Selections (if selected)
	    	int[] selection = table.getSelectedRows();        
	        if(selection.length > 0)
	        {
	        	table.clearSelection();
	        }

			String text = txt.getText();
	        
	        if (text.length() == 0)
	        {
	            sorter.setRowFilter(null);
	        }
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
		} //End applyFilter
		
		public void removeFilter(){
		    	    
		    txt.setText("");
		    applyFilter();
		}
	};
	
	
	// TODO: Make this a concurrent list to keep things synced!!!!
	class FailureTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		public int getColumnCount() { return 3; }

		public int getRowCount()
		{
			return failures.size();
		} 

		/**
		 * The Type cell uses the failure's own type if set, otherwise the element's user-defined
		 * metaclass, and "--" when there is no element. An unknown column index yields "NULL".
		 */
		public Object getValueAt(int r, int c)
		{	
			Failure f = failures.get(r);
			
			switch(c)
			{
			case(COL_ELT): return getFailureName(failures.get(r));		
			case(COL_META):				
					if(f.elt == null)
						return "--";
					else
					{
						if(f.typ.isEmpty())				
							return failures.get(r).elt.getUserDefinedMetaClass();
						else				
							return f.typ;   
					}
			case(COL_PROBLEM): 	return failures.get(r).msg;
			}
			return "NULL";
		}
	}

	/**
	 * Precedence is the explicit name, then the element's name, then "-" when the failure has no
	 * element.
	 */
	public String getFailureName(Failure f)
	{
		if(f.name.isEmpty())
		{
			if(f.elt == null)
			{
				return "-";
			}
			return f.elt.getName();
		}
		else
			return f.name;
	}
	/**
	 * Used only for column width; it falls back to getMetaClass, while the Type cell shows
	 * getUserDefinedMetaClass.
	 */
	public String getTypeName(Failure f)
	{
		if(f.typ.isEmpty())
		{
			if(f.elt == null)
			{
				return "-";
			}
			else
			{
				return f.elt.getMetaClass();
			}
		}
		else
			return f.typ;
	}
	
	/**
	 * Only the last row in the selection decides which element is highlighted; if that failure has
	 * no element, nothing is highlighted.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int[] selection = table.getSelectedRows();
		IRPModelElement elt = null;
		
		for(int i =0 ;i < selection.length;i++)
		{
			selection[i] = table.convertRowIndexToModel(selection[i]);
			elt = failures.get(selection[i]).elt;
					
		}
		
		if(elt != null)
			elt.highLightElement();


	}//End Value Changed For Selection

	
};
