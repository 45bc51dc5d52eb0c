package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPMessagePoint interface, with the members this plug-in calls. */
public interface IRPMessagePoint extends IRPModelElement {
	IRPMessage getMessage();
	String getType();
}
