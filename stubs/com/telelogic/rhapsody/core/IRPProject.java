package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPProject interface, with the members this plug-in calls. */
public interface IRPProject extends IRPPackage {
	String getLanguage();
}
