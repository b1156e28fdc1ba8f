// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), backed by the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

/**
 * Google Play services are absent here, so the clients work on the platform LocationManager.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
