package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPRelation interface, with the members this plug-in calls. */
public interface IRPRelation extends IRPModelElement {
	IRPClassifier getOtherClass();
	String getRelationType();
}
