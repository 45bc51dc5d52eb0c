package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPModule interface, with the members this plug-in calls. */
public interface IRPModule extends IRPClassifier {
	IRPClass getObjectAsObjectType();
}
