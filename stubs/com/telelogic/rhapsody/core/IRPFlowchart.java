package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPFlowchart interface, with the members this plug-in calls. */
public interface IRPFlowchart extends IRPStatechart {
}
