/*
 * Gives the app tests a fresh process per test and helpers that drive it. newProcess resets each
 * module's static start-up fields, start and startMain build activities and let their delayed
 * layout run, answer queues a click for the next message box, and view and click find and press
 * views by their designer tag. answer must be called before the action that shows the box, because
 * it waits on the main looper for a dialog to appear.
 */
package com.elmedor.lightlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android would, and answers its message boxes as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Dialogs already clicked, so two queued answers click two different boxes instead of the same
	 * one twice.
	 */
	private static final Set<AlertDialog> answered = new HashSet<AlertDialog>();

	/** Each test is a new process: the app's modules start over. */
	@Before
	public void newProcess() throws Exception {
		// Without this reset, an isFirst of false left by an earlier test would make
		// settings.onCreate skip building processBA, which is set to null here, and its first
		// runHook call would throw a NullPointerException.
		for (Class<?> c : new Class<?>[] {main.class, displaylist.class, downloadxml.class, settings.class, readpdf.class, downloadservice.class}) {
			set(c, "isFirst", true);
			set(c, "processGlobalsRun", false);
			set(c, "afterFirstLayout", false);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
		}
		answered.clear();
	}

	private static void set(Class<?> c, String name, Object value) throws IllegalAccessException {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// this module has no such field
		}
	}

	/** Clicks button which (DialogInterface.BUTTON_…) of the next message box that shows. */
	static void answer(final int which) {
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			int tries;

			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Progress dialogs are skipped. A dialog not yet showing, or already answered,
				// makes the runnable repost itself, at most 20000 times.
				if (d != null && d.isShowing() && !(d instanceof ProgressDialog) && answered.add(d)) {
					d.getButton(which).performClick();
				} else if (++tries < 20000) {
					h.post(this);
				}
			}
		});
	}

	static AlertDialog lastDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String lastMessage() {
		return String.valueOf(shadowOf(lastDialog()).getMessage());
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts an activity module as Android would and lets it lay out. */
	static <T extends Activity> T start(Class<T> module) {
		T a = Robolectric.buildActivity(module).setup().get();
		// 10 ms on the main looper covers the 5 ms delayed layout checks, so afterFirstLayout and
		// activity_create have run when start returns.
		idleFor(10);
		return a;
	}

	/** Starts the app: main, answering the first-run notice. */
	static main startMain() {
		// Queued before main starts, so it is already waiting when the notice appears during
		// start-up.
		answer(AlertDialog.BUTTON_POSITIVE);
		return start(main.class);
	}

	static View view(Activity a, String designerName) {
		return a.getWindow().getDecorView().findViewWithTag(designerName);
	}

	static void click(Activity a, String designerName) {
		view(a, designerName).performClick();
		// idle runs the work the click posted to the main looper before the test reads the result.
		idle();
	}
}
