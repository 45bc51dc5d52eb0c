package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPInterfaceItem interface, with the members this plug-in calls. */
public interface IRPInterfaceItem extends IRPModelElement {
	IRPCollection getArguments();
}
