package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPCollaboration interface, with the members this plug-in calls. */
public interface IRPCollaboration extends IRPModelElement {
	IRPCollection getMessages();
}
