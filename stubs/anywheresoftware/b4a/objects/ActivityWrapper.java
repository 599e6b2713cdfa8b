// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;

/** The activity's own view: layouts, views placed on it, its menu and title. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;

	public ActivityWrapper(BA ba, String eventName) {
		view = ba.vg;
		innerInitialize(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Builds res/layout/NAME.xml on the activity. Each view whose android:tag names it (its designer
	 * name) is bound to the module's field of that name, if there is one, and raises its events on ba.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		// The Android layout resource is read here, unlike B4A, which loads the layout file made
		// in its designer.
		int id = ba.context.getResources().getIdentifier(layout, "layout", BA.applicationContext.getPackageName());
		View root = LayoutInflater.from(ba.context).inflate(id, view, false);
		view.addView(root, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bind(ba, root);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(BA ba, View v) throws Exception {
		if (v.getTag() instanceof String) {
			String name = (String) v.getTag();
			ViewWrapper w = null;
			Object module = ba.activity;
			try {
				Field f = module.getClass().getField("_" + name.toLowerCase(BA.cul));
				if (ViewWrapper.class.isAssignableFrom(f.getType()))
					w = (ViewWrapper) f.get(module);
			} catch (NoSuchFieldException e) {
				// the module has no field for this view: its events are still heard
			}
			if (w == null)
				w = wrapperFor(v);
			w.bind(ba, name, v);
		}
		if (v instanceof ViewGroup && !(v instanceof ListView) && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(ba, ((ViewGroup) v).getChildAt(i));
	}

	private static ViewWrapper<?> wrapperFor(View v) {
		if (v instanceof Spinner)
			return new SpinnerWrapper();
		if (v instanceof CheckBox)
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof Button)
			return new ButtonWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof ViewGroup)
			return new PanelWrapper();
		return new ViewWrapper<View>();
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title.toString(), null, eventName, false));
	}

	public void AddView(View child, int left, int top, int width, int height) {
		view.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public int getNumberOfViews() {
		return view.getChildCount();
	}

	public ViewWrapper<View> GetView(int index) {
		ViewWrapper<View> w = new ViewWrapper<View>();
		w.setObject(view.getChildAt(index));
		return w;
	}

	@Override
	public int getWidth() {
		return view.getWidth();
	}

	@Override
	public int getHeight() {
		return view.getHeight();
	}
}
