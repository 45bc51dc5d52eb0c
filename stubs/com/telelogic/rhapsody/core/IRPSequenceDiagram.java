package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPSequenceDiagram interface, with the members this plug-in calls. */
public interface IRPSequenceDiagram extends IRPDiagram {
	IRPCollaboration getLogicalCollaboration();
}
