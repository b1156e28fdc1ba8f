// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location): the code the app reads.
package com.google.android.gms.location;

/**
 * Status code of a settings check that cannot be fixed by a dialog (value as in Google's library).
 */
public final class LocationSettingsStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
