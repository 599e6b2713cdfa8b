// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	/** Keeps the device (screen or CPU) awake while held. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive, partial;

		private static PowerManager power() {
			return (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			keepAlive = power().newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK), "b4a:keepalive");
			keepAlive.acquire();
		}

		public void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public void PartialLock(BA ba) {
			ReleasePartialLock();
			partial = power().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
			partial.acquire();
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}
	}

	/** An email to send through the device's mail app. */
	public static class Email {
		public String Subject = "";
		public String Body = "";
		public final List To = new List();
		/**
		 * Attachments never reach the intent in this stub, while B4A's Email.GetIntent adds them
		 * to the intent as stream extras.
		 */
		public final List Attachments = new List();

		public Email() {
			To.Initialize();
			Attachments.Initialize();
		}

		public Intent GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			String[] to = new String[To.getSize()];
			for (int n = 0; n < to.length; n++)
				to[n] = String.valueOf(To.Get(n));
			i.putExtra(Intent.EXTRA_EMAIL, to);
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			return i;
		}
	}
}
