// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** A menu item that an activity module adds; a click raises eventName_click. */
public class B4AMenuItem {
	public final String title;
	public final Drawable drawable;
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(String title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
