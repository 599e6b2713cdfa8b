// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

/** The device's clipboard, as plain text. */
public class BClipboard {
	private static ClipboardManager clipboard(BA ba) {
		return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public static void clrText(BA ba) {
		clipboard(ba).setPrimaryClip(ClipData.newPlainText("", ""));
	}

	public static void setText(BA ba, String text) {
		clipboard(ba).setPrimaryClip(ClipData.newPlainText("", text));
	}
}
