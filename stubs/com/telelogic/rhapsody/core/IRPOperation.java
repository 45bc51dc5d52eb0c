package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPOperation interface, with the members this plug-in calls. */
public interface IRPOperation extends IRPInterfaceItem {
	String getBody();
	String getInitializer();
	int getIsAbstract();
	int getIsVirtual();
	String getSignature();
	String getVisibility();
}
