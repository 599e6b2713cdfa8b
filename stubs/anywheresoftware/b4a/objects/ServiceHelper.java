// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

import anywheresoftware.b4a.BA;

/** A service module's link to its Android service. There is no starter service. */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		if (Build.VERSION.SDK_INT >= 29)
			service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
		else
			service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;

		/** With no starter service to wait for, the activity goes on at once (true). */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean dontWait) {
			return true;
		}

		public static boolean startFromServiceCreate(BA ba, boolean dontWait) {
			return true;
		}

		public static boolean onStartCommand(BA ba) {
			return true;
		}
	}
}
