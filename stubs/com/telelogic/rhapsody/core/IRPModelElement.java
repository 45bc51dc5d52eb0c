package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the IRPModelElement interface, with the members this plug-in calls. */
public interface IRPModelElement {
	IRPModelElement addNewAggr(String metaType, String name);
	void deleteFromProject();
	IRPModelElement findNestedElement(String name, String metaClass);
	IRPModelElement findNestedElementRecursive(String name, String metaClass);
	String getDescription();
	String getGUID();
	int getIsOfMetaClass(String metaClass);
	int getIsUnresolved();
	String getMetaClass();
	String getName();
	IRPCollection getNestedElements();
	IRPCollection getNestedElementsRecursive();
	IRPModelElement getOwner();
	IRPProject getProject();
	IRPCollection getReferences();
	IRPUnit getSaveUnit();
	IRPCollection getStereotypes();
	IRPTag getTag(String name);
	String getUserDefinedMetaClass();
	void highLightElement();
}
