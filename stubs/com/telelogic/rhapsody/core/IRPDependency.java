package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPDependency interface, with the members this plug-in calls. */
public interface IRPDependency extends IRPModelElement {
	IRPModelElement getDependent();
	IRPModelElement getDependsOn();
	IRPStereotype getStereotype();
}
