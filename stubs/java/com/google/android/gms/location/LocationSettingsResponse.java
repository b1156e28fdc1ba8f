// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location).
package com.google.android.gms.location;

/**
 * Result of a successful SettingsClient.checkLocationSettings.
 */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
