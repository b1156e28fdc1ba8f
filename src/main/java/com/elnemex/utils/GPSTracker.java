package com.elnemex.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Raw platform fixes, kept apart per provider: the GPS and the network provider's last fix at
 * creation, then their updates (every minute or 10 m). A coordinate is 0.0 while its provider has
 * no fix. All trackers share one listener per provider, so a new tracker replaces the earlier
 * request instead of adding one.
 */
public class GPSTracker {

    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final LocationManager locationManager;
    private static Location gpsLocation;
    private static Location networkLocation;
    private final boolean canGetLocation;
    private static final LocationListener gpsListener = location -> gpsLocation = location;
    private static final LocationListener networkListener = location -> networkLocation = location;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        // A provider that is off now reads 0.0, as it did for a tracker of its own.
        gpsLocation = null;
        networkLocation = null;
        try {
            if (isNetworkEnabled) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, networkListener, Looper.getMainLooper());
            }
            if (isGPSEnabled) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, gpsListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getGPSLatitude() {
        return gpsLocation != null ? gpsLocation.getLatitude() : 0.0;
    }

    public double getGPSLongitude() {
        return gpsLocation != null ? gpsLocation.getLongitude() : 0.0;
    }

    public double getNetworkLatitude() {
        return networkLocation != null ? networkLocation.getLatitude() : 0.0;
    }

    public double getNetworkLongitude() {
        return networkLocation != null ? networkLocation.getLongitude() : 0.0;
    }
}
