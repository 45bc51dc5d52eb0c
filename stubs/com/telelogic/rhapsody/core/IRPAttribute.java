package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPAttribute interface, with the members this plug-in calls. */
public interface IRPAttribute extends IRPModelElement {
	IRPClassifier getType();
}
