// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** A status bar notification; a tap opens the given activity module. */
public class NotificationWrapper {
	private static final String CHANNEL = "default";
	private Notification.Builder builder;

	public void Initialize() {
		Context c = BA.applicationContext;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Light Lists", NotificationManager.IMPORTANCE_LOW));
		builder = new Notification.Builder(c, CHANNEL);
	}

	/** The icon is a drawable resource's name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	public void setVibrate(boolean vibrate) {
		// True changes nothing in this stub, while in B4A it turns the default vibration on; sound
		// and light below behave the same way.
		if (!vibrate)
			builder.setVibrate(null);
	}

	public void setSound(boolean sound) {
		if (!sound)
			builder.setSound(null);
	}

	public void setLight(boolean light) {
		if (!light)
			builder.setLights(0, 0, 0);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) throws ClassNotFoundException {
		Intent open = new Intent(BA.applicationContext, BA.moduleClass(activity));
		builder.setContentTitle(title).setContentText(body).setContentIntent(
				PendingIntent.getActivity(BA.applicationContext, 0, open, PendingIntent.FLAG_IMMUTABLE));
	}

	public Notification getObject() {
		return builder.build();
	}
}
