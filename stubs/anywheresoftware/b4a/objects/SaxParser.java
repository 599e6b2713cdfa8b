// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** An XML parser; the app only initializes it. */
public class SaxParser {
	public void Initialize(BA ba) {
	}
}
