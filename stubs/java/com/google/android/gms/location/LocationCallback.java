// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location).
package com.google.android.gms.location;

/**
 * Receives the fixes of FusedLocationProviderClient.requestLocationUpdates on the given looper.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
