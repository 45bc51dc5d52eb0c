package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPTransition interface, with the members this plug-in calls. */
public interface IRPTransition extends IRPModelElement {
	IRPModelElement getItsGuard();
	IRPModelElement getItsSource();
	IRPModelElement getItsTarget();
	IRPTrigger getItsTrigger();
}
