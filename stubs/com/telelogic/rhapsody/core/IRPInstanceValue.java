package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPInstanceValue interface, with the members this plug-in calls. */
public interface IRPInstanceValue extends IRPModelElement {
	IRPModelElement getValue();
}
