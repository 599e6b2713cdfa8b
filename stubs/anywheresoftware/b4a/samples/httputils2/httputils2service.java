// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.samples.httputils2;

/** The service module behind httpjob; it keeps no state of its own here. */
public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
