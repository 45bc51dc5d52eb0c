package com.telelogic.rhapsody.core;

import java.io.File;

/*
 * Stand-in for IBM Rhapsody's Java API: the running Rhapsody application. Its active project is
 * read from the model file that the system property rhapsody.project names (read again when the
 * property changes); its selection is the element whose GUID or name rhapsody.selection holds;
 * its OMROOT is rhapsody.omroot (else the working folder). The output window is standard output.
 */
class RPApplication implements IRPApplication {

	static final String PROJECT = "rhapsody.project";
	static final String SELECTION = "rhapsody.selection";

	private String projectFile;
	private ModelElement project;

	public synchronized IRPProject activeProject() {
		String file = System.getProperty(PROJECT);
		if (file == null) throw new RhapsodyRuntimeException("No project is open: set -D" + PROJECT + "=<model file>");
		if (!file.equals(projectFile)) {
			project = ModelElement.load(new File(file));
			projectFile = file;
		}
		return (IRPProject) project.proxy;
	}

	public String getOMROOT() {
		return System.getProperty("rhapsody.omroot", System.getProperty("user.dir"));
	}

	public IRPModelElement getSelectedElement() {
		String selection = System.getProperty(SELECTION, "");
		if (selection.isEmpty()) return null;
		activeProject();
		ModelElement e = project.find(selection, true);
		return e == null ? null : e.proxy;
	}

	/**
	 * The tab argument is ignored here, unlike Rhapsody, which writes msg to the output tab it
	 * names.
	 */
	public void writeToOutputWindow(String tab, String msg) {
		System.out.print(msg);
	}
}
