// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Wraps a view. Initialize(ba, "Name") makes the view and raises name_click and name_longclick
 * subs on ba; a layout binds the views it holds the same way.
 */
public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;
	protected BA ba;
	protected String eventName;

	public T getObject() {
		return view;
	}

	public void setObject(T view) {
		this.view = view;
	}

	public boolean IsInitialized() {
		return view != null;
	}

	/** Makes this wrapper's view; each kind of wrapper makes its own. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException();
	}

	public void Initialize(BA ba, String eventName) {
		view = createView(ba.context);
		innerInitialize(ba, eventName);
	}

	/** Binds a view of a layout, as Initialize binds the one it makes. */
	@SuppressWarnings("unchecked")
	public void bind(BA ba, String eventName, View v) {
		view = (T) v;
		innerInitialize(ba, eventName);
	}

	protected boolean hears(String event) {
		return eventName.length() > 0 && ba.subExists(eventName + "_" + event);
	}

	protected Object raise(String event, Object... params) {
		return ba.raiseEvent(view, eventName + "_" + event, params);
	}

	protected void innerInitialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (hears("click"))
			view.setOnClickListener(v -> raise("click"));
		if (hears("longclick"))
			view.setOnLongClickListener(v -> {
				raise("longclick");
				return true;
			});
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return view.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	public Object getTag() {
		return view.getTag();
	}

	public void setTag(Object tag) {
		view.setTag(tag);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public void BringToFront() {
		view.bringToFront();
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		BALayout.LayoutParams b = new BALayout.LayoutParams(view.getLeft(), view.getTop(),
				p == null ? view.getWidth() : p.width, p == null ? view.getHeight() : p.height);
		view.setLayoutParams(b);
		return b;
	}

	public void setLeft(int left) {
		params().left = left;
		view.requestLayout();
	}

	public void setTop(int top) {
		params().top = top;
		view.requestLayout();
	}

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : view.getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : view.getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		view.requestLayout();
	}
}
