/*
 * Shows a list of failures in a sortable, regex-filterable three-column table (problem, element,
 * type), and lets the user defer selected rows. The table model reads straight from the caller's
 * failures list, and FailurePanel wraps the table with a Show Type checkbox, Defer, Defer in
 * Model, Filter and an optional orphans button. Deferring moves failures out of the failures list
 * into one of the two deferred lists supplied by the caller; Defer in Model also adds a tag to the
 * model element. populateFailureTableData rebuilds the model, sorter, headers and widths and must
 * be called after the failures list changes. Selecting rows highlights a failure's model element.
 */
package PrideMex;

import LorbeZa.OrphanedFilesDatabase;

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
import java.io.File;
import java.util.LinkedList;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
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
 *  contains a table to display the failures (retrieved from db)
 *  nicely integrated with a panel to select if to show Failure type,
 *  defer buttons and a regular expression filter.
 *
 */
public class GenericFailurePanel implements ListSelectionListener{
	private LinkedList<Failure> failures;
	private LinkedList<Failure> deferredFailures;
	private LinkedList<Failure> deferredImFailures;
	private boolean needsOrphanButton = false;
	private TableModel tm;
	private JTable table;
	private FailurePanel fp;
	/**
	 * Holds the TableColumn taken out by hideType so that showType can put the same column back;
	 * it stays null until the first hide.
	 */
	TableColumn typeColumn;
	TableRowSorter<TableModel> sorter ;
	JTextField txt;
	String panelName;

// The columns of the table
	private static final int COL_PROBLEM = 0;
	/**
	 * These model indices also serve as positions in the table's column model when renaming and
	 * resizing, which holds while the columns keep model order.
	 */
	private static final int COL_ELT = COL_PROBLEM + 1;
	private static final int COL_META = COL_ELT + 1;
	
	public GenericFailurePanel(LinkedList<Failure> failureList, LinkedList<Failure> deferredList, LinkedList<Failure> deferredImList, boolean needsOrphans, String name) {
		// The three lists are kept as given, not copied, so deferring changes the caller's lists.
		this.failures = failureList;
		this.deferredFailures = deferredList;
		this.deferredImFailures = deferredImList;
		this.needsOrphanButton = needsOrphans;
		this.panelName = name;
		
		// Create the table model
		tm = new FailureTableModel();
		table = new JTable(tm);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		sorter = new TableRowSorter<TableModel>(tm);
		table.setRowSorter(sorter);
		// Renaming must come before any lookup of "Type", because a column without an identifier
		// is found by its header value, which is what hideType searches for.
		changeColumnNames();
		// fp is still null here, so resizeColumns skips its Show Type check on this call.
		resizeColumns();

		// FailurePanel has to be built after table exists, since its constructor wraps table in a
		// scroll pane.
		ListSelectionModel lm = table.getSelectionModel();
		lm.addListSelectionListener(this);

		// Create the failure panel
		fp = new FailurePanel();
	}

	// Resize a specific column so as to displays all text
	private void resizeColumn(int icol, int iwid, boolean max) {
		TableColumn col = table.getColumnModel().getColumn(icol);
		if (max) {
			col.setMaxWidth(iwid);
		} else {
			col.setPreferredWidth(iwid);
		}
	}
	
	// Computes the width of the widest cell in a given column
	private int getCellWidth(final int lbl) {
		// Takes the largest pixel width, in the table font, among all failures' texts for the
		// column; message widths of 120 and 340 give 340. An empty list gives 0, and an unknown
		// column gives 100 only when the list is non-empty.
		int x=0;
		int y=0;
		Font f = table.getFont();
		FontMetrics fm = table.getFontMetrics(f);
		for (Failure fl: failures) {
			switch (lbl) {
			case COL_PROBLEM:
				y = SwingUtilities.computeStringWidth(fm, fl.msg);
				if (y>x) {
					x=y;
				}
				break;
			case COL_ELT: //Element
				y= SwingUtilities.computeStringWidth(fm, getFailureName(fl));
				if (y>x) {
					x=y;
				}
				break;
			case COL_META: //Type
				y= SwingUtilities.computeStringWidth(fm, getTypeName(fl));
				if (y>x) {
					x=y;
				}
				break;
			default:
				return 100;
			}
		}
		return x;
	}
	
	private void resizeColumns() {
		resizeColumn(COL_PROBLEM, getCellWidth(COL_PROBLEM), false); // Message
		resizeColumn(COL_ELT, getCellWidth(COL_ELT), false); // Name
		resizeColumn(COL_META, getCellWidth(COL_META), false); // Metaclass

		// If there is a failure panel and its Show Type box is unchecked, hide the type column
		if (this.fp!=null) {
			if (!this.fp.chkShowType.isSelected()) {
				this.hideType();
			}
		}
	}

	// Hides type column
	public void hideType() {
		try {
		// getColumn throws IllegalArgumentException when no column is named "Type", for example
		// when it is already hidden; typeColumn then keeps the column removed earlier.
		this.typeColumn = this.table.getColumn("Type");
		if (this.typeColumn != null) {
			// removeColumn only takes the column out of the view; the model still serves column 2,
			// so the same TableColumn can be shown again.
			this.table.removeColumn(typeColumn);
		}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	// Shows type column
	public void showType() {
		if (this.typeColumn != null) {
			// addColumn appends at the end, which is the Type column's original last position.
			this.table.addColumn(typeColumn);
			resizeColumn(COL_META, getCellWidth(COL_META), false); // Metaclass
		}
	}

	private void changeColumnName(int col_index, String col_name) {
		TableColumn col = table.getColumnModel().getColumn(col_index);
		col.setHeaderValue(col_name);
	}

	public JTable getTable() {
		return this.table;
	}
		
	public FailurePanel getFailurePanel() {
		return this.fp;
	}
	
	public LinkedList<Failure> getFailures() {
		return this.failures;
	}

	public void addFailure(Failure f) {
		this.failures.add(f);
	}

	public void clearFailures() {
		this.failures.clear();
	}
	
	public TableModel getTableModel() {
		return this.tm;
	}

	private void changeColumnNames() {
		changeColumnName(COL_META, "Type");
		changeColumnName(COL_ELT, "Element");
		changeColumnName(COL_PROBLEM, "Problem");
	}
	
	private void deferSelected() {
		int selection[] = table.getSelectedRows();
		for (int i=0; i< selection.length; i++) {
			// Selected rows are view indices; the sorter and filter can reorder or hide rows, so
			// each one is mapped to its model index before indexing failures.
			selection[i] = table.convertRowIndexToModel(selection[i]);
			// Indices stay valid because nothing is removed until the second loop runs.
			Failure f = failures.get(selection[i]);
			deferredFailures.add(f);
		}

		// Remove every deferred failure from the failures list
		for (Failure f: deferredFailures) {
			// Scans the whole deferred list, earlier deferrals included; remove takes out the
			// first equal entry.
			if (failures.contains(f)) {
				failures.remove(f);
			}
		}

		// Clearing the filter text also resets the row filter, and the tab names are then
		// refreshed.
		fp.removeFilter();
		RPModelCheckerGUI.setTabNames();
	}

	private void deferInModel() {
		int selection[] = table.getSelectedRows();
		
		for (int i=0; i< selection.length; i++) {
			selection[i] = table.convertRowIndexToModel(selection[i]);
			Failure f = failures.get(selection[i]);
			IRPModelElement elt = f.elt;

			// Failures without an element, or with a read-only element, are logged and stay in the
			// failures list.
			if (elt == null) {
				LogPanel.logError("Unable to defer: " + f.msg + " in model. Not a model element");
				RPModelCheckerGUI.showLogTab();
			} else if (RPBasicTools.isReadOnly(elt)) {
				LogPanel.logError("Unable to defer: " + elt.getName() + " in model. Element is read only");
				RPModelCheckerGUI.showLogTab();
			} else {
				String name = f.deferredCheckname;
				// The tag is named after the failure's deferredCheckname and is only created when
				// absent, so deferring the same check twice adds no second tag.
				IRPTag t = elt.getTag(name);
				if (t==null) { //There isn't a tag
					t = (IRPTag) elt.addNewAggr("Tag", name);
				}
				//Add entry onto deferredImFailures
				deferredImFailures.add(f);
			}
		}
		
		// Remove every failure deferred in the model from the failures list
		for (Failure f: deferredImFailures) {
			if (failures.contains(f)) {
				failures.remove(f);
			}
		}
		
		fp.removeFilter();
		RPModelCheckerGUI.setTabNames();
	}
	
	/**
	 * setModel rebuilds the columns from the new model, so headers, widths and a hidden Type
	 * column must all be applied again; the new sorter starts with no row filter.
	 */
	public void populateFailureTableData() {
		// Populate Failures Data
		tm = new FailureTableModel();
		table.setModel(tm);
		sorter = new TableRowSorter<TableModel>(tm);
		table.setRowSorter(sorter);
		changeColumnNames();
		resizeColumns();
		// The else binds to the inner if: with orphans needed, the button is added when files
		// exist and removed otherwise; without, nothing changes.
		if (this.needsOrphanButton)
			if (OrphanedFilesDatabase.hasFiles())
				fp.addOrphansButton();
			else fp.removeOrphansButton();
	}
	
	/**
	 * Table in a scroll pane in the centre, options row of controls along the bottom.
	 */
	class FailurePanel extends JPanel {
		private static final long serialVersionUID = 1L;
		private JButton orphanedFilesButton;
		private JPanel optionsPanel;
		public JCheckBox chkShowType = new JCheckBox("Show Type");
		
		public FailurePanel() {
			JPanel mainPanel = new JPanel();
			optionsPanel = new JPanel();

			// Format panels
			this.setLayout(new BorderLayout());
			mainPanel.setLayout(new GridLayout());
			optionsPanel.setLayout(new RiverLayout());

			// Add main panel for table
			JScrollPane scr = new JScrollPane(table);
			// Lets the table fill the scroll pane's full height even when it has few rows.
			table.setFillsViewportHeight(true);
			mainPanel.add(scr);

			// Add components to main panel
			this.add(mainPanel,"Center");

			// Options panel
			this.add(optionsPanel,"South");
			
			//Add all defered Failure entries onto deferredFailures and delete from panel - this.failures
			JButton deferButton = new JButton("Defer");
			deferButton.addActionListener(new ActionListener() {
			    @Override
			    public void actionPerformed(final ActionEvent e) {
			        deferSelected();
			    }
			});
			
			JButton deferInModelbutton = new JButton("Defer in Model");
			deferInModelbutton.addActionListener(new ActionListener() {
			    @Override
			    public void actionPerformed(final ActionEvent e) {
			        deferInModel();
			    }
			});
			
			optionsPanel.add("left",chkShowType);
			optionsPanel.add(deferButton);
			optionsPanel.add(deferInModelbutton);

			// Show Type checkbox
			chkShowType.setName(chkShowType.getActionCommand() + GenericFailurePanel.this.panelName);
			// Selected before the item listener is attached, so this initial state triggers no
			// show or preference write.
			chkShowType.setSelected(true);
			// The name, "Show Type" followed by the panel name, is passed to CheckPrefWriter as
			// the checkbox's key, so panels with different names get different keys.
			CheckPrefWriter.addCheckBox(chkShowType, chkShowType.getName());
			
			chkShowType.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(final ItemEvent arg0) {
					// The new state is saved first, then the Type column is shown or hidden to
					// match.
					if (arg0.getStateChange() == ItemEvent.SELECTED) {
						CheckPrefWriter.setCheckBoxState(chkShowType, true);
						showType();
					} else {
						CheckPrefWriter.setCheckBoxState(chkShowType, false);
						hideType();
					}
				}
			});
			
			@SuppressWarnings("serial")
			JButton b = new JButton("Filter") {
			    @Override
			    public JToolTip createToolTip() {
			        // Swaps in a multi-line tooltip for this button.
			        return new JMultiLineToolTip();
			    }
			};
			b.setToolTipText("Apply a regular expression filter to the results");
			optionsPanel.add("left", b);
			b.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent arg0) {
					applyFilter();
				}
			});

			txt = new JTextField();
			// Pressing Enter in the field applies the filter as the Filter button does.
			txt.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					applyFilter();
				}
			});
			optionsPanel.add("tab hfill",txt);
		}

		public void removeOrphansButton() {
			// Clearing the field lets a later addOrphansButton build a fresh button.
			if(orphanedFilesButton!=null) {
				optionsPanel.remove(orphanedFilesButton);
				optionsPanel.repaint();
				orphanedFilesButton = null;
			}
		}
		
		public void addOrphansButton() {
			// Repeated repopulation calls would otherwise add duplicate buttons.
			if(orphanedFilesButton!=null) {
				return;
			}

			//Format the button TXT
			String orpName = "Remove" + "\n" + "Orphans";
			orphanedFilesButton = new JButton(orpName);
			orphanedFilesButton.setToolTipText("Move Orphaned Files out of the RPY folder into a new Folder. The Folder will open upon completion");
			
			orphanedFilesButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent arg0) {
					int answer = JOptionPane.showConfirmDialog(
							GenericFailurePanel.this.fp,
							"Have you backed up the model?",
							"Have you backed up the model?",
							JOptionPane.YES_NO_OPTION);
					// Any answer other than Yes, closing the dialog included, cancels the move.
					if (answer!=JOptionPane.YES_OPTION) {
						JOptionPane.showMessageDialog(GenericFailurePanel.this.fp, "Operation cancelled - please back up and try again");
						return;
					}

					// Orphaned files go to a folder named Orphans under the active project's
					// directory.
					File newFolder = new File(RPModelCheckerGUI.rpy.getCurrentDirectory(), "Orphans");
					OrphanedFilesDatabase.moveOrphansTo(newFolder);
				}
			});
			optionsPanel.add(orphanedFilesButton);
			optionsPanel.repaint();
		}
		
		/**
		 * Apply a message filter to the table.
		 */
		private void applyFilter() {
			// Clear any current selection so that any operation performed does not act on selected rows
			int selection[] = table.getSelectedRows();
			// Clearing the selection first means actions after filtering cannot act on rows that
			// are now hidden.
			if (selection.length>0) { //Something selected
				table.clearSelection();
			}

			String text = txt.getText();

			// Empty text removes the filter, so all rows show.
			if (text.length() == 0) {
				sorter.setRowFilter(null);
			} else {
				try {
					// The pattern is tried against every column and a row is kept if any match is
					// found within a value; "^Missing" keeps rows with some cell starting with
					// Missing.
					sorter.setRowFilter(RowFilter.regexFilter(text));
				} catch (PatternSyntaxException pse) {
					// On a bad pattern the previous filter stays in force.
					LogPanel.logError("Bad regex pattern: " + text);
					RPModelCheckerGUI.showLogTab();
				}
			}
		}
		
		public void removeFilter() {
			// Emptying the text makes applyFilter drop the row filter.
			txt.setText("");
			applyFilter();
		}
	}

	// Model for failure table
	class FailureTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		//	Returns the number of columns
		@Override
		public int getColumnCount() {
			// Matches the three column indices 0 to 2.
			return 3;
		}

		//	Returns the number of rows
		@Override
		public int getRowCount() {
			// Reads the live failures list, so row count follows any add or remove.
			return failures.size();
		}
		
		// Return value fo a cell
		@Override
		public Object getValueAt(final int r, final int c) {
			Failure f = failures.get(r);
			switch(c) {
			case COL_PROBLEM: //Problem
				return failures.get(r).msg;
			case COL_ELT: //Element
				return getFailureName(failures.get(r));
			case COL_META: //Type
				// The Type cell shows "--" without an element, the failure's own type when set,
				// otherwise the element's user-defined metaclass.
				if (f.elt==null) {
					return "--";
				} else {
					if (f.typ.isEmpty())
						return failures.get(r).elt.getUserDefinedMetaClass();
					else 
						return f.typ;
				}
			default:
				return "NULL";
			}
		}
	}
	
	public String getFailureName(Failure f) {
		// When the failure has no name, its element must be non-null.
		if (f.name.isEmpty()) {
			return f.elt.getName();
		} else return f.name;
	}
	
	public String getTypeName(Failure f) {
		if (f.typ.isEmpty()) {
			if (f.elt==null) {
				return "-";
			} else return f.elt.getMetaClass();
		} else return f.typ;
	}

	@Override
	public void valueChanged(final ListSelectionEvent e) {
		IRPModelElement elt = null;

		// Each pass overwrites elt, so only the element of the last selected row in view order is
		// highlighted.
		int selection[] = table.getSelectedRows();
		for (int i=0; i< selection.length; i++) {
			selection[i] = table.convertRowIndexToModel(selection[i]);
			elt = failures.get(selection[i]).elt;
		}

		if (elt!=null) {
			elt.highLightElement();
		}
	}
}
