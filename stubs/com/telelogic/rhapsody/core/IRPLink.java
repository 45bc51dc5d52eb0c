package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPLink interface, with the members this plug-in calls. */
public interface IRPLink extends IRPModelElement {
	IRPPort getFromPort();
	IRPSysMLPort getFromSysMLPort();
	IRPPort getToPort();
	IRPSysMLPort getToSysMLPort();
}
