package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPStereotype interface, with the members this plug-in calls. */
public interface IRPStereotype extends IRPModelElement {
}
