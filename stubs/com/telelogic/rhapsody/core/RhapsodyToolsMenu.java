package com.telelogic.rhapsody.core;

/*
 * Stand-in for IBM Rhapsody's Tools menu, the host's part of a plug-in start: creates the plug-in
 * class named by the first argument, hands it the running application, then selects its menu item.
 */
public class RhapsodyToolsMenu {

	public static void main(String[] args) throws Exception {
		RPUserPlugin plugin = (RPUserPlugin) Class.forName(args[0]).newInstance();
		plugin.RhpPluginInit(RhapsodyAppServer.getActiveRhapsodyApplication());
		plugin.OnMenuItemSelect(args.length > 1 ? args[1] : "Rhapsody Model Checker");
	}
}
