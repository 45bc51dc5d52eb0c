package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPUseCase interface, with the members this plug-in calls. */
public interface IRPUseCase extends IRPClassifier {
}
