/*
 * Checks hyperlinks. One with no URL must not point to an unresolved model element. One whose URL
 * does not start with http must name a file that exists either as given or relative to the
 * project's current directory.
 */
package NorteRex;

import PrideMex.Failure;
import PrideMex.FailureDB;
import PrideMex.RPModelCheck;
import PrideMex.RPModelCheckerGUI;

import com.telelogic.rhapsody.core.IRPHyperLink;
import com.telelogic.rhapsody.core.IRPModelElement;

import java.io.File;

public class UnresolvedHyperlinksCheck extends RPModelCheck {
	
	public void check(IRPModelElement elt, FailureDB fdb) {
		
		IRPHyperLink h = (IRPHyperLink) elt;
		// These two names are exempt purely by name.
		if (h.getName().equals("Edit Main File") || h.getName().equals("Edit Makefile")) return;
		if (h.getURL() == null) {
			if (h.getTarget() != null) {
				if (h.getTarget().getIsUnresolved() == 1) {
					String key = "Hyperlink pointing to unresolved model element";
					fdb.addFailure(new Failure (this, h, key, "Error"));
				}
			}
		} else { // if local file
			// Any URL beginning with http, including https, is accepted without a check.
			if (h.getURL().startsWith("http")) return;
			File f = new File(h.getURL());
			if (f.exists()) return;
			// make relative to model directory
			String s = RPModelCheckerGUI.rpy.getCurrentDirectory() + "//" + h.getURL();
			f = new File (s);
			if (f.exists()) return;	
			fdb.addFailure(new Failure (this, h, "Hyperlink pointing to missing file", "Error"));
		}

	}

	public String getMetaclasses() {
		return "HyperLink";
	}
	
	public String getName() {
		return "Invalid Hyperlink";
	}

	public String getShortname() {
		return "Invalid Hyperlinks";
	}
	
	public String getToolTipText() {
		return "Checks Hyperlinks are valid";
	}

}
