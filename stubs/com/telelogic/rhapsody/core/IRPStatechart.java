package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPStatechart interface, with the members this plug-in calls. */
public interface IRPStatechart extends IRPDiagram {
	IRPCollection getElementsInDiagram();
}
