package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPClassifierRole interface, with the members this plug-in calls. */
public interface IRPClassifierRole extends IRPModelElement {
	IRPClassifier getFormalClassifier();
}
