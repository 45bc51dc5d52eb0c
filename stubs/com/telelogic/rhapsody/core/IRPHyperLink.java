package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPHyperLink interface, with the members this plug-in calls. */
public interface IRPHyperLink extends IRPModelElement {
	IRPModelElement getTarget();
	String getURL();
}
