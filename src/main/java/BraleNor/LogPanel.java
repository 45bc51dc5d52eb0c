/*
 * Shows a sortable two-column table (Type, Log Message) of log entries, with a Clear Log button
 * underneath. The entry list and the table are static, so the static logEvent, logError and
 * logTimeStampedEvent calls feed whichever LogPanel was built last. A panel must be constructed
 * before those calls, because table stays null until then. Each append or clear is followed by a
 * full table-data-changed event, so the view re-reads every row.
 */
package BraleNor;

import PrideMex.LogEntry;
import PrideMex.RPModelCheckerGUI;

import com.ibm.rhapsody.andyl.DateAndTimeUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class LogPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	RPModelCheckerGUI checkEngine;
	
	private static JPanel pnlMain;
	
	/**
	 * An inner-class instance that reads the shared static list; each panel gets its own model
	 * over the same entries.
	 */
	private TableModel tm = new logTableModel();

	private static JTable table;

	private static LinkedList<LogEntry> logs = new LinkedList<LogEntry>();

	public LogPanel(RPModelCheckerGUI g) {
		checkEngine = g;

		pnlMain = this;
		pnlMain.setLayout(new BorderLayout());

		table = new JTable(tm);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	      // The sorter reorders only the view, so clicking a header never changes the order of
	      // logs.
	      TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tm);
	      table.setRowSorter(sorter);
		changeColumnName(0,"Type");
		changeColumnName(1,"Log Message");
		// Caps the Type column at 50 pixels. Under AUTO_RESIZE_LAST_COLUMN, the message column
		// takes the rest of the width.
		resizeColumn(0,50,true);
		JScrollPane scr = new JScrollPane(table);
		table.setFillsViewportHeight(true);
		pnlMain.add(scr, BorderLayout.CENTER);

		JButton but = new JButton("Clear Log");
		but.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// The list is emptied before the event fires, so the table sees a row count of
				// zero when it redraws.
				logs.clear();
				((AbstractTableModel) table.getModel()).fireTableDataChanged();
			}} );
		pnlMain.add(but,BorderLayout.SOUTH);

	}

	private void changeColumnName(int col_index, String col_name){
	    table.getColumnModel().getColumn(col_index).setHeaderValue(col_name);            	  
	}
	  
	private void resizeColumn(int icol, int iwid, boolean max) {
		TableColumn col = table.getColumnModel().getColumn(icol);
		if(max)
			col.setMaxWidth(iwid);
		else
			col.setPreferredWidth(iwid);
	}

	public static void logEvent(String m){
		logs.add(new LogEntry("Info",m));
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
	}
	
	public static void logError(String m){
		logs.add(new LogEntry("Error",m));
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
	}
	
	public static void logTimeStampedEvent(String m){
		// For example, "Check done" becomes "Check done at " followed by the short time with
		// seconds, and is logged as Info.
		String s = m + " at " + DateAndTimeUtils.getShortTimeWithSeconds();
		LogEntry l = new LogEntry("Info",s);
		logs.add(l);
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
	}
	
	/**
	 * Rows come straight from logs by model index. Column 0 gives the entry type and any other
	 * column gives the message.
	 */
	class logTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public int getRowCount() {
			return logs.size();
		}

		@Override
		public Object getValueAt(int r, int c) {
			if(c == 0){
				return logs.get(r).logType;
			}
			return logs.get(r).logMsg;
		}

	}

}
