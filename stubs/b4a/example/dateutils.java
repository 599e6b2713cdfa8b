// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

/** Date helpers (a code module). */
public class dateutils {
	public static String _process_globals() {
		return "";
	}

	/** Ticks of the start of that day (month 1 to 12). */
	public static long _setdate(BA ba, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}
}
