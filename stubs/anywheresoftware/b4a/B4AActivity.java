// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a;

/** An activity module: it takes the menu items that its code adds. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
