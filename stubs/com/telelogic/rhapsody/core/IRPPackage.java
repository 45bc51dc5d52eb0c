package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPPackage interface, with the members this plug-in calls. */
public interface IRPPackage extends IRPUnit {
	IRPCollection getPackages();
}
