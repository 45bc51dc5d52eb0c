/*
 * For a use case, collects the requirements reached through its trace dependencies and finds its
 * nested Activity View. It then warns about each requirement that no State element inside that
 * view satisfies. check() stores uc, fdb and reqs in fields that the private helpers read, so reqs
 * must be filled and av set before testActivityView runs.
 */
package WelsaNor;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;

import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPRequirement;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.IRPUseCase;

import java.util.LinkedList;

public class Harmony_UseCaseRequirementsSatisifiedByActivityCheck extends RPModelCheck {
	IRPUseCase av, uc;
	FailureDB fdb;
	LinkedList<IRPRequirement> reqs;

	@Override
	public void check(IRPModelElement elt,FailureDB fdb) {
		uc = (IRPUseCase)elt;
		// Activity views are use cases with that metaclass, so they are skipped here.
		if (uc.getUserDefinedMetaClass().equals("Activity View")) {return;}
		this.fdb = fdb;
		// reqs is rebuilt on every call so results from an earlier use case do not carry over.
		reqs = new LinkedList<IRPRequirement>();

		for (Object o : uc.getDependencies().toList()) {
			IRPDependency dep = (IRPDependency)o;
			testDependency(dep);
		}

		av = getActivityView(uc);
		// With no activity view, every traced requirement is reported.
		if (av == null) {
			for (IRPRequirement req : reqs) {
				logFailure(req);
			}
			return;
		}

		testActivityView();
	}

	private void logFailure(IRPRequirement req) {
		fdb.addFailure(new Failure(this, req, "Requirement not Satisfied by Action in Activity View of Use Case "+uc.getName(),"Warning"));
	}

	private void testActivityView() {
		for (IRPRequirement req : reqs) {
			if (!(isRequirementSatisifedByActionOfUseCase(req))) {
				logFailure(req);
			}
		}

	}

	/**
	 * A requirement counts as satisfied when a Satisfaction reference has a State as its dependent
	 * and the view holds a nested element of the same name and metaclass. The match is by name,
	 * not by identity.
	 */
	private boolean isRequirementSatisifedByActionOfUseCase(IRPRequirement req) {
		for (Object o : req.getReferences().toList()) {
			IRPModelElement e = (IRPModelElement)o;
			if (e.getUserDefinedMetaClass().equals("Satisfaction")) {
				IRPDependency dep = (IRPDependency)e;
				IRPModelElement elt = dep.getDependent();
				if (elt.getMetaClass().equals("State")) {
					IRPModelElement ac = av.findNestedElementRecursive(elt.getName(),elt.getMetaClass());
					if (ac != null) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private void testDependency(IRPDependency dep) {
		IRPStereotype s = dep.getStereotype();
		// Dependencies with no stereotype, or a stereotype other than trace, are ignored.
		if (s == null || !(s.getName().equals("trace"))) {return;}
		IRPModelElement elt = dep.getDependsOn();
		// A requirement traced twice is added twice, so it can produce two warnings.
		if (elt.getMetaClass().equals("Requirement")) {
			reqs.add((IRPRequirement)elt);
		}
	}

	private IRPUseCase getActivityView(IRPUseCase uc) {
		for (Object o : uc.getNestedElements().toList()) {
			IRPModelElement e = (IRPModelElement) o;
			if (e.getUserDefinedMetaClass().equals("Activity View")) {
				// The first nested element with that metaclass is used.
				return (IRPUseCase)e;
			}
		}
		return null;
	}

	@Override
	public String getMetaclasses() {
		return "UseCase";
	}

	public String getName() {
		return "Requirement not Satisfied by Action";
	}

	@Override
	public String getShortname() {
		return "Requirements not Satisified by Actions";
	}

	@Override
	public String getToolTipText() {
		return "Requirements traced to a Use Case must be satisfied by an Action in the Activity View of that Use Case";
	}

}
