// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.keywords;

/** The screen's size in pixels and its density. */
public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}
