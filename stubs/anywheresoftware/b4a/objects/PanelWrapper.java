// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

/** A panel; raises name_touch(action, x, y) and name_click. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	@Override
	protected void innerInitialize(anywheresoftware.b4a.BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		if (hears("touch"))
			view.setOnTouchListener((v, e) -> {
				raise("touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	public void AddView(View child, int left, int top, int width, int height) {
		view.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}
}
