// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): the setters the app calls.
package com.google.android.gms.location;

/**
 * Interval and priority of a location request (the pre-Builder API the app uses).
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval, fastestInterval;
    int priority;

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
