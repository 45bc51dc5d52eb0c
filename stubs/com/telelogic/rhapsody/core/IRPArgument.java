package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPArgument interface, with the members this plug-in calls. */
public interface IRPArgument extends IRPModelElement {
	IRPClassifier getType();
}
