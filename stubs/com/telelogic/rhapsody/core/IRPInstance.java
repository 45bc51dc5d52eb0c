package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPInstance interface, with the members this plug-in calls. */
public interface IRPInstance extends IRPRelation {
}
