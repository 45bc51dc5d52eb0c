package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPUnit interface, with the members this plug-in calls. */
public interface IRPUnit extends IRPModelElement {
	String getCurrentDirectory();
	String getFilename();
	int getIsStub();
	IRPCollection getNestedSaveUnits();
	int isReadOnly();
	int isReferenceUnit();
	int isSeparateSaveUnit();
}
