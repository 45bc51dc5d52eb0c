/*
 * Backs each model-element interface with a dynamic proxy whose calls invoke() answers from a
 * parsed XML tree: a few method names get fixed handling, and any other getter falls to get(),
 * which reads the matching attribute or, failing that, matching child elements. Each lookup by id
 * or name scans the whole project tree from the root reached by walking owners.
 */
package com.telelogic.rhapsody.core;

import java.beans.Introspector;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
 * Stand-in for IBM Rhapsody's Java API: one element of a Rhapsody model, read from a model file.
 * Each XML element is one model element: the tag is its metaclass, nesting is ownership, the
 * attributes are its properties. A getter getXxx() answers the attribute "xxx": text for a String,
 * 1/true for an int, the element whose id it holds for an element, a list of ids for a collection
 * (without the attribute: the children of the metaclasses in CHILDREN). See the README.
 */
class ModelElement implements InvocationHandler {

	private static int guidCount = 0;

	// Metaclasses whose interface is not IRP<metaclass>
	private static final Map<String, Class<?>> TYPES = new HashMap<String, Class<?>>();
	// Collections and elements read from children when the file gives no attribute
	private static final Map<String, List<String>> CHILDREN = new HashMap<String, List<String>>();
	static {
		for (String m : new String[] {"Interface", "Actor"}) TYPES.put(m, IRPClass.class);
		for (String m : new String[] {"Object", "Part"}) TYPES.put(m, IRPInstance.class);
		for (String m : new String[] {"UseCaseDiagram", "ObjectModelDiagram", "StructureDiagram", "ComponentDiagram", "CollaborationDiagram"})
			TYPES.put(m, IRPDiagram.class);
		TYPES.put("AssociationEnd", IRPRelation.class);
		TYPES.put("ActivityDiagram", IRPFlowchart.class);
		TYPES.put("CollaborationEvent", IRPMessagePoint.class);
		TYPES.put("GraphNode", IRPGraphElement.class);
		TYPES.put("ReferenceActivity", IRPState.class);
		TYPES.put("Pin", IRPConnector.class);
		String[][] children = {{"attributes", "Attribute"}, {"operations", "Operation"}, {"interfaceItems", "Operation", "EventReception"},
				{"ports", "Port", "SysMLPort"}, {"relations", "AssociationEnd", "Part", "Object"}, {"dependencies", "Dependency"},
				{"arguments", "Argument"}, {"messages", "Message"}, {"packages", "Package"}, {"valueSpecifications", "InstanceValue"},
				{"graphicalElements", "GraphNode", "GraphEdge"}, {"itsTrigger", "Trigger"}, {"itsGuard", "Guard"},
				{"logicalCollaboration", "Collaboration"}, {"statechart", "Statechart"}};
		for (String[] c : children) CHILDREN.put(c[0], Arrays.asList(c).subList(1, c.length));
	}

	final String metaClass;
	final Map<String, String> attrs = new LinkedHashMap<String, String>();
	final List<ModelElement> children = new ArrayList<ModelElement>();
	ModelElement owner;
	final File modelFile;
	final String guid;
	final IRPModelElement proxy;

	ModelElement(String metaClass, ModelElement owner, File modelFile) {
		this.metaClass = metaClass;
		this.owner = owner;
		this.modelFile = modelFile;
		// Without an id attribute, the GUID comes from a counter shared by every load, so it
		// depends on load order, unlike Rhapsody's GUIDs, which are stored with the model.
		guid = "GUID " + (++guidCount);
		Class<?> type = TYPES.get(metaClass);
		if (type == null) {
			try {
				type = Class.forName(IRPModelElement.class.getPackage().getName() + ".IRP" + metaClass);
			} catch (ClassNotFoundException e) {
				type = IRPModelElement.class;
			}
		}
		proxy = (IRPModelElement) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, this);
	}

	/* Reads the project held in a model file */
	static ModelElement load(File file) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			return read(root, null, file.getAbsoluteFile());
		} catch (Exception e) {
			throw new RhapsodyRuntimeException("Unable to open " + file + ": " + e.getMessage());
		}
	}

	private static ModelElement read(Element xml, ModelElement owner, File file) {
		ModelElement e = new ModelElement(xml.getTagName(), owner, file);
		NamedNodeMap a = xml.getAttributes();
		for (int i = 0; i < a.getLength(); i++) e.attrs.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
		for (Node n = xml.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) e.children.add(read((Element) n, e, file));
		}
		return e;
	}

	String getGUID() {
		return attrs.containsKey("id") ? attrs.get("id") : guid;
	}

	String name() {
		return attrs.containsKey("name") ? attrs.get("name") : "";
	}

	ModelElement project() {
		return owner == null ? this : owner.project();
	}

	List<ModelElement> descendants() {
		List<ModelElement> all = new ArrayList<ModelElement>();
		for (ModelElement c : children) {
			all.add(c);
			all.addAll(c.descendants());
		}
		return all;
	}

	/* The element of this project with that GUID (or that name, when byName) */
	ModelElement find(String key, boolean byName) {
		List<ModelElement> all = project().descendants();
		all.add(0, project());
		for (ModelElement e : all) if (e.getGUID().equals(key) || (byName && e.name().equals(key))) return e;
		return null;
	}

	/* The elements that name this one in the attribute key (any attribute when key is null) */
	private List<ModelElement> referrers(String key) {
		List<ModelElement> found = new ArrayList<ModelElement>();
		for (ModelElement e : project().descendants()) {
			for (Map.Entry<String, String> a : e.attrs.entrySet()) {
				if ((key == null ? !a.getKey().matches("id|name|description") : a.getKey().equals(key))
						&& Arrays.asList(a.getValue().trim().split("\\s+")).contains(getGUID())) {
					found.add(e);
					break;
				}
			}
		}
		return found;
	}

	private ModelElement findNested(List<ModelElement> in, Object name, Object meta) {
		for (ModelElement e : in) if (e.name().equals(name) && e.metaClass.equals(meta)) return e;
		return null;
	}

	private int isUnit() {
		String s = attrs.get("isSeparateSaveUnit");
		return s != null ? toInt(s) : (metaClass.equals("Project") || metaClass.equals("Package") ? 1 : 0);
	}

	private void nestedUnits(ModelElement e, List<ModelElement> found) {
		for (ModelElement c : e.children) {
			if (c.isUnit() == 1) found.add(c);
			else nestedUnits(c, found);
		}
	}

	String fullName() {
		return owner == null ? name() : owner.fullName() + "::" + name();
	}

	private static int toInt(String s) {
		return s.equals("true") ? 1 : s.equals("false") || s.isEmpty() ? 0 : Integer.parseInt(s);
	}

	private static IRPCollection collection(List<ModelElement> elts) {
		final List<Object> list = new ArrayList<Object>();
		for (ModelElement e : elts) list.add(e.proxy);
		return new IRPCollection() {
			public int getCount() { return list.size(); }
			public Object getItem(int index) { return list.get(index - 1); }
			public List<Object> toList() { return list; }
		};
	}

	private static Object proxyOf(ModelElement e) {
		return e == null ? null : e.proxy;
	}

	@Override
	public Object invoke(Object self, Method m, Object[] args) {
		String n = m.getName();
		switch (n) {
		case "equals": return self == args[0];
		case "hashCode": return System.identityHashCode(self);
		case "toString": return metaClass + " " + fullName();
		case "getGUID": return getGUID();
		case "getMetaClass": return metaClass;
		case "getUserDefinedMetaClass": return attrs.containsKey("userDefinedMetaClass") ? attrs.get("userDefinedMetaClass") : metaClass;
		case "getIsOfMetaClass": return metaClass.equals(args[0]) ? 1 : 0;
		case "getOwner": return proxyOf(owner);
		case "getProject": return project().proxy;
		case "getNestedElements": return collection(children);
		case "getNestedElementsRecursive": return collection(descendants());
		case "findNestedElement": return proxyOf(findNested(children, args[0], args[1]));
		case "findNestedElementRecursive": return proxyOf(findNested(descendants(), args[0], args[1]));
		case "getReferences": return collection(referrers(null));
		case "getDerivedClassifiers": return collection(referrers("baseClassifiers"));
		case "getOutTransitions": return collection(referrers("itsSource"));
		case "getDependent": return proxyOf(owner);
		case "getTag": return proxyOf(findNested(children, args[0], "Tag"));
		case "addNewAggr":
			ModelElement added = new ModelElement((String) args[0], this, modelFile);
			added.attrs.put("name", (String) args[1]);
			children.add(added);
			return added.proxy;
		case "deleteFromProject":
			// This only unlinks the element from its owner's children; unlike Rhapsody's
			// deleteFromProject, other elements' attributes that hold its id stay as they are, and
			// get() then drops those ids because find() no longer reaches the element.
			owner.children.remove(this);
			return null;
		case "highLightElement":
			// As Rhapsody's browser does, the highlighted element becomes the selection
			System.out.println("Highlighted " + metaClass + " " + fullName());
			System.setProperty(RPApplication.SELECTION, getGUID());
			return null;
		case "getInterfaceName": return "IRP" + metaClass;
		case "isSeparateSaveUnit": return isUnit();
		case "getSaveUnit": return isUnit() == 1 ? proxy : owner.invoke(owner.proxy, m, args);
		case "getNestedSaveUnits":
			List<ModelElement> units = new ArrayList<ModelElement>();
			nestedUnits(this, units);
			return collection(units);
		case "getCurrentDirectory":
			if (attrs.containsKey("currentDirectory")) return attrs.get("currentDirectory");
			if (owner == null) return modelFile.getParent();
			return new File(modelFile.getParent(), project().name() + "_rpy").getPath();
		case "getFilename":
			if (attrs.containsKey("filename")) return attrs.get("filename");
			return name() + (owner == null ? ".rpy" : metaClass.equals("Package") ? ".sbs" : ".cls");
		case "getURL": return attrs.get("URL");
		case "getSignature":
			if (attrs.containsKey("signature")) return attrs.get("signature");
			StringBuilder sig = new StringBuilder();
			for (ModelElement a : children) {
				if (a.metaClass.equals("Argument")) sig.append(sig.length() == 0 ? "" : ",").append(a.name());
			}
			return name() + "(" + sig + ")";
		default:
			return get(n.startsWith("get") ? Introspector.decapitalize(n.substring(3)) : n, m.getReturnType());
		}
	}

	/* Answers a getter from the attribute key, or from the children that CHILDREN names for it */
	private Object get(String key, Class<?> type) {
		String value = attrs.get(key);
		if (type == String.class) return value == null ? "" : value;
		if (type == int.class) return value == null ? 0 : toInt(value.trim());
		List<ModelElement> found = new ArrayList<ModelElement>();
		if (value != null) {
			for (String id : value.trim().split("\\s+")) {
				ModelElement e = project().find(id, false);
				if (e != null) found.add(e);
			}
		} else if (CHILDREN.containsKey(key)) {
			for (ModelElement c : children) if (CHILDREN.get(key).contains(c.metaClass)) found.add(c);
		}
		if (type == IRPCollection.class) return collection(found);
		return found.isEmpty() || !type.isInstance(found.get(0).proxy) ? null : found.get(0).proxy;
	}
}
