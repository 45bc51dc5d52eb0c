package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPMessage interface, with the members this plug-in calls. */
public interface IRPMessage extends IRPModelElement {
	IRPInterfaceItem getFormalInterfaceItem();
	String getMessageType();
	IRPClassifierRole getSource();
	IRPClassifierRole getTarget();
}
