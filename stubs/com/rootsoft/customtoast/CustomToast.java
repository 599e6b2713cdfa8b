// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package com.rootsoft.customtoast;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

/** A toast shown at a chosen place on the screen. */
public class CustomToast {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	/** duration in milliseconds: over two seconds is a long toast. */
	public void Show(String text, int duration, int gravity, int x, int y) {
		Toast t = Toast.makeText(ba.context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		t.setGravity(gravity, x, y);
		t.show();
	}
}
