// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** A drop-down list of strings; picking an item raises name_itemclick(position, value). */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	/** The spinner that layouts hold: a pick, even of the item already shown, is reported. */
	public static class B4ASpinner extends Spinner {
		Runnable picked;

		public B4ASpinner(Context context) {
			super(context, Spinner.MODE_DIALOG);
		}

		public B4ASpinner(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setSelection(int position) {
			super.setSelection(position);
			if (picked != null)
				picked.run();
		}
	}

	private ArrayAdapter<String> items;

	@Override
	protected Spinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	protected void innerInitialize(anywheresoftware.b4a.BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		items = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(items);
		if (hears("itemclick") && view instanceof B4ASpinner)
			((B4ASpinner) view).picked = () -> raise("itemclick", view.getSelectedItemPosition(), view.getSelectedItem());
	}

	public void Add(String item) {
		items.add(item);
	}

	public int getSize() {
		return items.getCount();
	}

	public String getSelectedItem() {
		return String.valueOf(view.getSelectedItem());
	}
}
