package com.ibm.rhapsody.andyl;

import com.telelogic.rhapsody.core.IRPApplication;

import java.io.IOException;
import java.io.InputStream;

/** Helpers shared by the UPDM checks. */
public class CommonUPDMTools
{
	public static final String CHECKS_RESOURCE = "/UPDMModelChecks.xml";

	/*
	 * A reader over the UPDM checks configuration shipped with the checker.
	 * If the file is missing the reader has no document.
	 */
	public static XML_Reader getXMLReader(IRPApplication app)
	{
		// The leading slash looks the file up from the class path root; the stream is null when
		// the file is not packaged.
		InputStream in = CommonUPDMTools.class.getResourceAsStream(CHECKS_RESOURCE);
		// The reader parses the whole stream in its constructor, so the stream can be closed
		// straight after.
		XML_Reader rdr = new XML_Reader(in);
		if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e) {}
		}
		return rdr;
	}
}
