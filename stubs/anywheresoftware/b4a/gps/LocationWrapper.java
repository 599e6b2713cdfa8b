// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.gps;

import android.location.Location;

/** A position in degrees; distances in metres, bearings in degrees. */
public class LocationWrapper {
	private Location location;

	public void Initialize() {
		location = new Location("");
	}

	public Location getObject() {
		return location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public void setLatitude(double latitude) {
		location.setLatitude(latitude);
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public void setLongitude(double longitude) {
		location.setLongitude(longitude);
	}

	public float DistanceTo(Location target) {
		return location.distanceTo(target);
	}

	public float BearingTo(Location target) {
		return location.bearingTo(target);
	}

	/** Degrees as degrees:minutes:seconds. */
	public String ConvertToSeconds(double degrees) {
		return Location.convert(degrees, Location.FORMAT_SECONDS);
	}
}
