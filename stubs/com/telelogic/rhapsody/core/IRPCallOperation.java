package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPCallOperation interface, with the members this plug-in calls. */
public interface IRPCallOperation extends IRPModelElement {
	IRPOperation getOperation();
}
