package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPFlow interface, with the members this plug-in calls. */
public interface IRPFlow extends IRPModelElement {
	String getDirection();
	IRPModelElement getEnd1();
	IRPModelElement getEnd2();
}
