// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/** Runs a sub on a thread of its own, then raises name_ended(success, message) on the main thread. */
public class Threading {
	private BA ba;
	private String eventName;

	public void Initialise(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean Start(final Object target, String sub, final Object[] args) {
		final Method m = ba.htSubs.get(sub.toLowerCase(BA.cul));
		if (m == null)
			return false;
		new Thread(() -> {
			boolean success = true;
			String message = "";
			try {
				m.invoke(target, args);
			} catch (Exception e) {
				success = false;
				message = String.valueOf(e.getCause() != null ? e.getCause() : e);
			}
			ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_ended", false, new Object[] {success, message});
		}).start();
		return true;
	}
}
