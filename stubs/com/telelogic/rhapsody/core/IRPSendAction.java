package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPSendAction interface, with the members this plug-in calls. */
public interface IRPSendAction extends IRPModelElement {
	IRPEvent getEvent();
	IRPModelElement getTarget();
}
