package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPEvent interface, with the members this plug-in calls. */
public interface IRPEvent extends IRPInterfaceItem {
}
