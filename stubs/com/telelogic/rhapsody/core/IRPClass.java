package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPClass interface, with the members this plug-in calls. */
public interface IRPClass extends IRPClassifier {
}
