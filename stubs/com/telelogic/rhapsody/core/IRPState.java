package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPState interface, with the members this plug-in calls. */
public interface IRPState extends IRPModelElement {
	String getEntryAction();
	String getExitAction();
	IRPSwimlane getItsSwimlane();
	IRPCollection getOutTransitions();
	IRPModelElement getReferenceToActivity();
}
