package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: hands out the one running Rhapsody application. */
public class RhapsodyAppServer {

	private static IRPApplication app;

	public static synchronized IRPApplication getActiveRhapsodyApplication() {
		if (app == null) app = new RPApplication();
		return app;
	}
}
