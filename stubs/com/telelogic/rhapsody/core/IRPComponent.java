package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPComponent interface, with the members this plug-in calls. */
public interface IRPComponent extends IRPUnit {
}
