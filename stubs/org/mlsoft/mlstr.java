// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package org.mlsoft;

import anywheresoftware.b4a.BA;

/** String helpers (a class). */
public class mlstr {
	public String _initialize(BA ba) {
		return "";
	}

	/** The text without its white space. */
	public String _strip(String text) {
		return text.replaceAll("\\s", "");
	}
}
