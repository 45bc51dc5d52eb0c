package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPEventReception interface, with the members this plug-in calls. */
public interface IRPEventReception extends IRPInterfaceItem {
	IRPEvent getEvent();
}
