/*
 * Holds one log message together with its type label.
 */
package PrideMex;

public class LogEntry {
	public String logType;
	public String logMsg;
	
	public LogEntry(String type, String msg) {
		this.logType = type;
		this.logMsg = msg;
	}
}
