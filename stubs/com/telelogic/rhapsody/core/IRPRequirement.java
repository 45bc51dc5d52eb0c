package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPRequirement interface, with the members this plug-in calls. */
public interface IRPRequirement extends IRPModelElement {
	String getRequirementID();
	String getSpecification();
}
