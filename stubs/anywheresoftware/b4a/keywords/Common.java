// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The language's keywords: message boxes, toasts, starting modules, units and conversions. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final DialogResponse DialogResponse = null;
	private static ProgressDialog progress;

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(ba, message, title, "OK", "", "", null);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, icon);
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		Activity activity = ba.currentActivity();
		if (activity == null || activity.isFinishing())
			return;
		progress = new ProgressDialog(activity);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** Runs the main thread's messages that are due now, and pending layout, then returns. */
	public static void DoEvents() {
		if (Looper.myLooper() != Looper.getMainLooper())
			return;
		try {
			MessageQueue queue = Looper.myQueue();
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			head.setAccessible(true);
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			for (int n = 0; n < 100; n++) {
				Message m;
				synchronized (queue) {
					m = (Message) head.get(queue);
				}
				if (m != null && m.getTarget() == null && layOut())
					continue;
				if (m == null || m.getTarget() == null || m.getWhen() > SystemClock.uptimeMillis())
					return;
				m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the layout that the app's windows wait for (what their next frame would do). */
	private static boolean layOut() throws ReflectiveOperationException {
		boolean ran = false;
		for (BA ba : BA.live()) {
			android.view.View decor = ba.activity == null ? null : ba.activity.getWindow().peekDecorView();
			Object root = decor == null ? null : android.view.View.class.getMethod("getViewRootImpl").invoke(decor);
			if (root != null && decor.isLayoutRequested()) {
				Method traversal = root.getClass().getDeclaredMethod("doTraversal");
				traversal.setAccessible(true);
				traversal.invoke(root);
				ran = true;
			}
		}
		return ran;
	}

	/** Starts an activity module by name or class, or an intent. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent intent = activity instanceof Intent ? (Intent) activity
				: new Intent(BA.applicationContext, BA.moduleClass(activity));
		Activity current = ba.currentActivity();
		if (current != null) {
			current.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(intent);
		}
	}

	/** Ends the app: finishes its activities and stops its services (the JVM stays up). */
	public static void ExitApplication() {
		// B4A's ExitApplication ends the process at once; this stub only asks activities to finish
		// and services to stop, so static fields and running threads remain.
		for (BA ba : BA.live()) {
			if (ba.activity != null)
				ba.activity.finish();
			if (ba.service != null)
				ba.service.stopSelf();
		}
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		callSubDelayed(component, sub, new Object[] {argument});
	}

	/** Later on the main thread; a service that is not running is started first. */
	private static void callSubDelayed(final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				try {
					Class<?> cls = BA.moduleClass(component);
					BA target = BA.moduleBA(cls);
					if (Service.class.isAssignableFrom(cls) && (target == null || target.service == null)) {
						if (tries++ == 0)
							BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
						if (tries < 1000)
							BA.handler.postDelayed(this, 10);
						return;
					}
					if (target != null)
						target.raiseEvent2(null, true, sub, false, args);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) throws ClassNotFoundException {
		BA target = BA.moduleBA(BA.moduleClass(component));
		return target == null ? "" : target.raiseEvent(null, sub, argument1, argument2);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics().widthPixels;
		return (int) (w * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics().heightPixels;
		return (int) (h * percent / 100);
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues v = new LayoutValues();
		DisplayMetrics m = metrics();
		v.Width = m.widthPixels;
		v.Height = m.heightPixels;
		v.Scale = m.density;
		return v;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
		return b;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Round2(double number, int digits) {
		return java.math.BigDecimal.valueOf(number).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	public static double Floor(double number) {
		return Math.floor(number);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}
}
