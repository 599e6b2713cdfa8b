// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Raises name_enterpressed when the keyboard's action key is pressed, name_focuschanged(hasFocus). */
public class EditTextWrapper extends ViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		EditText e = new EditText(context);
		e.setSingleLine(true);
		e.setImeOptions(EditorInfo.IME_ACTION_DONE);
		return e;
	}

	@Override
	protected void innerInitialize(anywheresoftware.b4a.BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		if (hears("enterpressed"))
			view.setOnEditorActionListener((v, action, event) -> {
				raise("enterpressed");
				return false;
			});
		if (hears("focuschanged"))
			view.setOnFocusChangeListener((v, hasFocus) -> raise("focuschanged", hasFocus));
	}

	public String getText() {
		return view.getText().toString();
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}
}
