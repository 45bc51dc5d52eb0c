package com.telelogic.rhapsody.core;

import java.util.List;

/* Stand-in for IBM Rhapsody's Java API: the IRPCollection interface, with the members this plug-in calls. */
public interface IRPCollection {
	int getCount();
	Object getItem(int index);
	@SuppressWarnings("rawtypes")
	List toList();
}
