package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPApplication interface, with the members this plug-in calls. */
public interface IRPApplication {
	IRPProject activeProject();
	String getOMROOT();
	IRPModelElement getSelectedElement();
	void writeToOutputWindow(String tab, String msg);
}
