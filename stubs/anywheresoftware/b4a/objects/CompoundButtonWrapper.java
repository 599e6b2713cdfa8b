// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

public class CompoundButtonWrapper {
	/** Raises name_checkedchange(checked). */
	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}

		@Override
		protected void innerInitialize(anywheresoftware.b4a.BA ba, String eventName) {
			super.innerInitialize(ba, eventName);
			if (hears("checkedchange"))
				view.setOnCheckedChangeListener((b, checked) -> raise("checkedchange", checked));
		}

		public boolean getChecked() {
			return view.isChecked();
		}

		public void setChecked(boolean checked) {
			view.setChecked(checked);
		}
	}
}
