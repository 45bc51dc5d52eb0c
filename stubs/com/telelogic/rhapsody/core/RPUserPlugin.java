package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the base of a Java plug-in, with the callbacks Rhapsody makes. */
public abstract class RPUserPlugin {

	public abstract void RhpPluginInit(IRPApplication rpyApplication);

	public abstract void RhpPluginInvokeItem();

	public abstract void OnMenuItemSelect(String menuItem);

	public abstract void OnTrigger(String trigger);

	public abstract boolean RhpPluginCleanup();

	public abstract void RhpPluginFinalCleanup();

	public void RhpPluginAfterProjectNew() {
	}
}
