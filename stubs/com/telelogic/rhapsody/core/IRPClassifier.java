package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPClassifier interface, with the members this plug-in calls. */
public interface IRPClassifier extends IRPUnit {
	IRPCollection getAttributes();
	IRPCollection getDependencies();
	IRPCollection getDerivedClassifiers();
	IRPCollection getInterfaceItems();
	IRPCollection getOperations();
	IRPCollection getPorts();
	IRPCollection getRelations();
	IRPStatechart getStatechart();
	int isATemplate();
}
