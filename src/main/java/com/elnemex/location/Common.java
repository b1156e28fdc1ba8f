/*
 * Stores the flag for whether location updates were requested in the default shared preferences,
 * and supplies fixed texts for the tracking notification.
 */
package com.elnemex.location;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

public class Common {
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "LocationUpdates";

    /**
     * Stores whether location updates are being requested.
     */
    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply();
    }

    /**
     * Reads the flag written by setRequestingLocationUpdates, and returns false when it was never
     * stored.
     */
    public static boolean requestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    /**
     * Returns a fixed string and does not read the location argument.
     */
    public static String getLocationText(Location mLocation) {
        return "Welcome To  2131820577";
    }

    public static CharSequence getNotificationTitle() {
        return "2131820577";
    }
}
