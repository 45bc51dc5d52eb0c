package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPSwimlane interface, with the members this plug-in calls. */
public interface IRPSwimlane extends IRPModelElement {
	IRPModelElement getRepresents();
}
