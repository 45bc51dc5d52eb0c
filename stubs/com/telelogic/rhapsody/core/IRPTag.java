package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPTag interface, with the members this plug-in calls. */
public interface IRPTag extends IRPModelElement {
	String getValue();
	IRPCollection getValueSpecifications();
}
