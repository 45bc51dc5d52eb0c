package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPSysMLPort interface, with the members this plug-in calls. */
public interface IRPSysMLPort extends IRPModelElement {
	int getIsReversed();
	String getPortDirection();
	IRPClassifier getType();
}
