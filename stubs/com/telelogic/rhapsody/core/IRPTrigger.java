package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPTrigger interface, with the members this plug-in calls. */
public interface IRPTrigger extends IRPModelElement {
	String getBody();
}
