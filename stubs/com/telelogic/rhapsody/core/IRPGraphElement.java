package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPGraphElement interface, with the members this plug-in calls. */
public interface IRPGraphElement extends IRPModelElement {
	String getInterfaceName();
}
