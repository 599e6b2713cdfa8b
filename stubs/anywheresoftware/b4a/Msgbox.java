// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** Modal message boxes: show returns only once the box is answered or dismissed. */
public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<AlertDialog> visible = new ArrayList<AlertDialog>();

	public static int show(BA ba, String message, String title, String positive, String cancel, String negative, Bitmap icon) {
		Activity activity = ba.currentActivity();
		if (activity == null || activity.isFinishing())
			return DialogInterface.BUTTON_NEUTRAL;
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		final boolean[] done = {false};
		DialogInterface.OnClickListener clicked = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, clicked);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, clicked);
		if (negative.length() > 0)
			b.setNegativeButton(negative, clicked);
		if (icon != null)
			b.setIcon(new BitmapDrawable(activity.getResources(), icon));
		final AlertDialog dialog = b.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				visible.remove(dialog);
				done[0] = true;
			}
		});
		visible.add(dialog);
		dialog.show();
		waitFor(done);
		return result[0];
	}

	/** Runs the main thread's messages, as its looper would, until done[0] is set. */
	static void waitFor(boolean[] done) {
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void dismiss(boolean force) {
		for (AlertDialog d : new ArrayList<AlertDialog>(visible))
			d.dismiss();
	}
}
