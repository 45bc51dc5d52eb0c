/*
 * Answers common questions about a Rhapsody model through its API, keeping no state of its own.
 * Equality goes by GUID; the port checks drop interfaces named implicit and then look in each
 * remaining one for a reception of the given event. Flow ends and port owners are resolved through
 * getClassOf, and qualified names are built by walking owners up to the project.
 */
package com.ibm.rhapsody.andyl;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPArgument;
import com.telelogic.rhapsody.core.IRPAttribute;
import com.telelogic.rhapsody.core.IRPClassifier;
import com.telelogic.rhapsody.core.IRPClassifierRole;
import com.telelogic.rhapsody.core.IRPEvent;
import com.telelogic.rhapsody.core.IRPEventReception;
import com.telelogic.rhapsody.core.IRPFlow;
import com.telelogic.rhapsody.core.IRPInstanceValue;
import com.telelogic.rhapsody.core.IRPInterfaceItem;
import com.telelogic.rhapsody.core.IRPLink;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPort;
import com.telelogic.rhapsody.core.IRPRelation;
import com.telelogic.rhapsody.core.IRPState;
import com.telelogic.rhapsody.core.IRPSwimlane;
import com.telelogic.rhapsody.core.IRPSysMLPort;
import com.telelogic.rhapsody.core.IRPTag;
import com.telelogic.rhapsody.core.IRPUnit;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Common queries over a Rhapsody model, made through the Rhapsody API.
 */
public class RPBasicTools {

	// An element cannot be changed when its save unit is read only or a reference unit
	public static boolean isReadOnly(IRPModelElement elt) {
		IRPUnit u = elt.getSaveUnit();
		// The API gives these flags as ints, 1 meaning true; an element without a save unit counts
		// as writable.
		return u != null && (u.isReadOnly() == 1 || u.isReferenceUnit() == 1);
	}

	// The nearest owner up the chain whose metaclass is in the comma separated list
	public static IRPModelElement getOwner(IRPModelElement elt, String metaclasses) {
		// Names are split on bare commas with no trimming, and the search starts at the owner, so
		// elt itself never matches; null when nothing up the chain matches.
		List<String> metas = Arrays.asList(metaclasses.split(","));
		for (IRPModelElement e = elt.getOwner(); e != null; e = e.getOwner()) {
			if (metas.contains(e.getMetaClass())) return e;
		}
		return null;
	}

	public static boolean compare(IRPModelElement a, IRPModelElement b) {
		// A null on either side gives false, even when both are null.
		return a != null && b != null && a.getGUID().equals(b.getGUID());
	}

	// Same name and same type
	public static boolean compareAttributes(IRPAttribute a, IRPAttribute b) {
		return a.getName().equals(b.getName()) && sameType(a.getType(), b.getType());
	}

	private static boolean sameType(IRPClassifier a, IRPClassifier b) {
		// Unlike compare, two null types count as equal, so untyped members with equal names
		// match.
		return a == null ? b == null : compare(a, b);
	}

	public static boolean isArgumentInList(IRPArgument arg, List<?> list) {
		for (Object o : list) {
			IRPArgument a = (IRPArgument) o;
			// Matched by name and type, not GUID; each list entry must be an IRPArgument or the
			// cast fails.
			if (a.getName().equals(arg.getName()) && sameType(a.getType(), arg.getType())) {
				return true;
			}
		}
		return false;
	}

	// The classifier's event reception for that event, or null
	public static IRPInterfaceItem findInterfaceItem(IRPEvent ev, IRPClassifier cls) {
		for (Object o : cls.getInterfaceItems().toList()) {
			IRPInterfaceItem i = (IRPInterfaceItem) o;
			// Only event receptions are considered; the first whose event has the same GUID is
			// returned.
			if (i.getMetaClass().equals("EventReception") && compare(((IRPEventReception) i).getEvent(), ev)) return i;
		}
		return null;
	}

	public static boolean isEventRequiredInPort(IRPEvent ev, IRPPort port) {
		return isEventInInterfaces(ev, getRealRequiredInterfaces(port));
	}

	public static boolean isEventProvidedInPort(IRPEvent ev, IRPPort port) {
		return isEventInInterfaces(ev, getRealProvidedInterfaces(port));
	}

	private static boolean isEventInInterfaces(IRPEvent ev, List<IRPClassifier> interfaces) {
		for (IRPClassifier c : interfaces) {
			if (findInterfaceItem(ev, c) != null) return true;
		}
		return false;
	}

	public static List<IRPClassifier> getRealProvidedInterfaces(IRPPort port) {
		return withoutImplicit(port.getProvidedInterfaces().toList());
	}

	public static List<IRPClassifier> getRealRequiredInterfaces(IRPPort port) {
		return withoutImplicit(port.getRequiredInterfaces().toList());
	}

	private static List<IRPClassifier> withoutImplicit(List<?> interfaces) {
		List<IRPClassifier> real = new LinkedList<IRPClassifier>();
		for (Object o : interfaces) {
			IRPClassifier c = (IRPClassifier) o;
			// Any name containing "implicit", case-sensitive, is dropped, e.g. "implicit_3" and
			// "Aimplicit" alike; an empty input gives an empty new list.
			if (!c.getName().contains("implicit")) real.add(c);
		}
		return real;
	}

	public static IRPClassifier getPortOwner(IRPModelElement port) {
		return getClassOf(port.getOwner());
	}

	public static IRPPort getFromPort(IRPLink link) {
		return link.getFromPort();
	}

	public static IRPPort getToPort(IRPLink link) {
		return link.getToPort();
	}

	public static IRPSysMLPort getFromSysMLPort(IRPLink link) {
		return link.getFromSysMLPort();
	}

	public static IRPSysMLPort getToSysMLPort(IRPLink link) {
		return link.getToSysMLPort();
	}

	// The classifier an element stands for: a classifier itself, a part, instance or relation its type, a port its owner
	public static IRPClassifier getClassOf(IRPModelElement elt) {
		// A port resolves to the classifier of its owner, recursing if that owner is itself a
		// port; a relation gives its other class, and anything that is not a classifier gives
		// null.
		if (elt instanceof IRPPort) return getPortOwner(elt);
		if (elt instanceof IRPRelation) return ((IRPRelation) elt).getOtherClass();
		if (elt instanceof IRPClassifier) return (IRPClassifier) elt;
		return null;
	}

	public static IRPClassifier getSourceOfMessage(IRPMessage msg) {
		return getFormalClassifier(msg.getSource());
	}

	public static IRPClassifier getTargetOfMessage(IRPMessage msg) {
		return getFormalClassifier(msg.getTarget());
	}

	private static IRPClassifier getFormalClassifier(IRPClassifierRole role) {
		return role == null ? null : role.getFormalClassifier();
	}

	/*
	 * "TO" gives the classifier the flow starts from (the source of the end it flows to),
	 * "FROM" the classifier it ends at.
	 */
	public static IRPClassifier getClassifierAtEndOfFlow(IRPFlow flow, String end) {
		// Only "toEnd1" reverses the flow; any other direction counts as end1 to end2. With
		// "toEnd1", src is end2, so "TO" returns getClassOf(end2); any end other than "TO" picks
		// the target.
		boolean fromEnd1 = !flow.getDirection().equals("toEnd1");
		IRPModelElement src = fromEnd1 ? flow.getEnd1() : flow.getEnd2();
		IRPModelElement tgt = fromEnd1 ? flow.getEnd2() : flow.getEnd1();
		return getClassOf(end.equals("TO") ? src : tgt);
	}

	public static IRPSwimlane getSwimlaneOf(IRPModelElement elt) {
		return elt instanceof IRPState ? ((IRPState) elt).getItsSwimlane() : null;
	}

	public static boolean hasStereotype(IRPModelElement elt, String name) {
		for (Object o : elt.getStereotypes().toList()) {
			if (((IRPModelElement) o).getName().equals(name)) return true;
		}
		return false;
	}

	// The first model element that the tag's values point at, or null
	public static IRPModelElement getFirstElementInTag(IRPModelElement elt, IRPTag tag) {
		for (Object o : tag.getValueSpecifications().toList()) {
			IRPModelElement e = ((IRPInstanceValue) o).getValue();
			// Values with no element are skipped, so a later value can still be returned.
			if (e != null) return e;
		}
		return null;
	}

	// The owner path of the element, Pkg::Class::elt
	public static String getFullRhapsodyModelElementName(IRPModelElement elt) {
		IRPModelElement owner = elt.getOwner();
		// Recursion stops below the project, so class Core in package Design gives Design::Core
		// without the project name; an element with no owner gives just its name.
		if (owner == null || owner.getMetaClass().equals("Project")) return elt.getName();
		return getFullRhapsodyModelElementName(owner) + "::" + elt.getName();
	}

	public static String getFullFileNameOfUnit(IRPApplication app, IRPUnit unit) {
		return new File(unit.getCurrentDirectory(), unit.getFilename()).getPath();
	}

	public static void reportInRhapsody(String msg) {
		// Fetches the running Rhapsody on each call and writes to its Log pane, adding a newline.
		RhapsodyAppServer.getActiveRhapsodyApplication().writeToOutputWindow("Log", msg + "\n");
	}
}
