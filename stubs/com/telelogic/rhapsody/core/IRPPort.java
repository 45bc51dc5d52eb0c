package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPPort interface, with the members this plug-in calls. */
public interface IRPPort extends IRPModelElement {
	int getIsBehavioral();
	IRPCollection getProvidedInterfaces();
	IRPCollection getRequiredInterfaces();
}
