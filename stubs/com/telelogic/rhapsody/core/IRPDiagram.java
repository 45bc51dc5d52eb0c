package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPDiagram interface, with the members this plug-in calls. */
public interface IRPDiagram extends IRPUnit {
	IRPCollection getGraphicalElements();
}
