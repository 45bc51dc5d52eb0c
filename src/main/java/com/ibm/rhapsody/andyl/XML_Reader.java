package com.ibm.rhapsody.andyl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads an XML file with the DOM parser and looks up elements and values in it. */
public class XML_Reader
{
	private Document doc = null;

	/*
	 * Parse the stream. If it is null or does not parse there is no document
	 * and every look up returns nothing.
	 */
	public XML_Reader(InputStream in)
	{
		// Leaves doc null, so every look up returns null or an empty string.
		if (in == null)
			return;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(in);
			// Merges adjacent text nodes, so each element's text comes back as one run.
			doc.getDocumentElement().normalize();
		}
		catch (Exception e)
		{
			System.out.println("Unable to read XML: " + e.getMessage());
			// Also drops a document that parsed but failed afterwards, so a half read file is
			// never searched.
			doc = null;
		}
	}

	/*
	 * First element in the document with that tag name
	 */
	public Element getNodeByName(String tag)
	{
		if (doc == null)
			return null;
		// Searches the whole document in document order.
		return first(doc.getElementsByTagName(tag));
	}

	/*
	 * First element under the parent with that tag name
	 */
	public Element getNodeByName(String tag, Element parent)
	{
		// A document is still required even though the search stays under the parent.
		if (doc == null || parent == null)
			return null;
		return first(parent.getElementsByTagName(tag));
	}

	/*
	 * The element under the parent whose name attribute matches
	 */
	public Element getElementByName(String name, Element parent)
	{
		if (parent == null || name == null)
			return null;
		// Searches all descendants in document order, so the first match at any depth wins and the
		// parent itself is never tested.
		NodeList lst = parent.getElementsByTagName("*");
		for (int i = 0; i < lst.getLength(); i++)
		{
			Element e = (Element)lst.item(i);
			// An element without a name attribute never matches.
			if (e.hasAttribute("name") && e.getAttribute("name").equals(name))
				return e;
		}
		return null;
	}

	/*
	 * Trimmed text of the first element with that tag under the element, "" if none
	 */
	public String getXMLValue(String tag, Element element)
	{
		if (element == null)
			return "";
		Element e = first(element.getElementsByTagName(tag));
		if (e == null)
			return "";
		// Includes the text of nested elements, trimmed at both ends.
		return e.getTextContent().trim();
	}

	private Element first(NodeList lst)
	{
		if (lst == null || lst.getLength() == 0)
			return null;
		// Tag name look ups return only elements, so the cast holds.
		return (Element)lst.item(0);
	}
}
