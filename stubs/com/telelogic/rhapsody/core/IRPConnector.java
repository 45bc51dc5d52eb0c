package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPConnector interface, with the members this plug-in calls. */
public interface IRPConnector extends IRPModelElement {
}
