// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** A list of rows (two lines and a bitmap); raises name_itemclick and name_itemlongclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	/** How rows of two lines and a bitmap look: their height, and the first line's label. */
	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label = new LabelWrapper();
		int itemHeight;

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	static class Row {
		String line1, line2;
		Bitmap bitmap;
		Object value;
	}

	private final ArrayList<Row> rows = new ArrayList<Row>();
	private final TwoLinesAndBitmapLayout twoLines = new TwoLinesAndBitmapLayout();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convert, ViewGroup parent) {
			Context c = parent.getContext();
			Row r = rows.get(position);
			LinearLayout row = new LinearLayout(c);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					twoLines.itemHeight > 0 ? twoLines.itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageView image = new ImageView(c);
			image.setImageBitmap(r.bitmap);
			// An item height left at 0 gives the bitmap no room and rows their natural height,
			// unlike B4A, whose row layouts start with a default item height.
			row.addView(image, new LinearLayout.LayoutParams(twoLines.itemHeight, twoLines.itemHeight));
			LinearLayout lines = new LinearLayout(c);
			lines.setOrientation(LinearLayout.VERTICAL);
			TextView first = new TextView(c), second = new TextView(c);
			first.setText(r.line1);
			second.setText(r.line2);
			// Only Label's text size reaches the first line here, whereas B4A applies the Label's
			// other settings too, such as its text colour and gravity.
			if (twoLines.Label.IsInitialized())
				first.setTextSize(TypedValue.COMPLEX_UNIT_PX, twoLines.Label.getObject().getTextSize());
			lines.addView(first);
			lines.addView(second);
			row.addView(lines);
			return row;
		}
	};

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		lv.setAdapter(adapter);
		twoLines.Label.setObject(new TextView(context));
		return lv;
	}

	@Override
	protected void innerInitialize(anywheresoftware.b4a.BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		if (hears("itemclick"))
			view.setOnItemClickListener((p, v, position, id) -> raise("itemclick", position, rows.get(position).value));
		if (hears("itemlongclick"))
			view.setOnItemLongClickListener((p, v, position, id) -> {
				raise("itemlongclick", position, rows.get(position).value);
				return true;
			});
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	public void AddTwoLinesAndBitmap2(String line1, String line2, Bitmap bitmap, Object value) {
		Row r = new Row();
		r.line1 = line1;
		r.line2 = line2;
		r.bitmap = bitmap;
		r.value = value;
		rows.add(r);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	public void RemoveAt(int index) {
		rows.remove(index);
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return rows.size();
	}

	public void SetSelection(int position) {
		view.setSelection(position);
	}

	public void setFastScrollEnabled(boolean enabled) {
		view.setFastScrollEnabled(enabled);
	}
}
