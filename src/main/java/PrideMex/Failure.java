package PrideMex;

import com.telelogic.rhapsody.core.IRPModelElement;

public class Failure
{
	public IRPModelElement elt;
	public String msg = "";
	/**
	 * "Error" and "Warning" pick those lists in FailureDB; any other value goes to the info lists.
	 */
	public String category;
	public String typ = "";
	public String name = "";	
	public String chkName = "";
	public String deferredCheckname = "";
	
	/**
	 * Any character outside A-Z, a-z and _ becomes _. For example, "Unused Event Receptions" gives
	 * "Unused_Event_Receptions" and "DeferredCheck_Unused_Event_Receptions".
	 */
	private void setCheckName(String s)
	{
		// replace every character that is not a letter or underscore
		String name = s.replaceAll("[^A-Za-z_]", "_");
		chkName = name;
		// FailureDB looks for a tag of this name on the element to decide whether the failure is
		// deferred.
		deferredCheckname = "DeferredCheck_" + name;
	}

	/**
	 * Use typically when the element name and type are sufficient
	 */
	public Failure(RPModelCheck chk, IRPModelElement elt, String msg, String category)
	{
		this.elt = elt;
		this.msg = msg;
		this.category = category;	
		
		setCheckName(chk.getShortname());
	}
	
	/**
	 * Use typically when you want to override the element name
	 * @param chk
	 * @param elt
	 * @param msg
	 * @param category
	 * @param name
	 */
	public Failure(RPModelCheck chk, IRPModelElement elt, String msg, String category, String name)
	{
		this.elt = elt;
		this.msg = msg;
		this.category = category;
		this.name = name;
		
		setCheckName(chk.getShortname());
	}
	
	/**
	 * Use typically when you want to override the element name 
	 * and type.
	 * @param chk
	 * @param elt
	 * @param msg
	 * @param category
	 * @param name
	 * @param typ
	 */
	public Failure(RPModelCheck chk, IRPModelElement elt, String msg, String category, String name, String typ)
	{
		this.elt = elt;
		this.msg = msg;
		this.category = category;
		this.name = name;
		this.typ = typ;
		
		setCheckName(chk.getShortname());
	}

}
