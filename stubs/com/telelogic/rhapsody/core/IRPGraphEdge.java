package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPGraphEdge interface, with the members this plug-in calls. */
public interface IRPGraphEdge extends IRPGraphElement {
	IRPModelElement getModelObject();
}
