package com.elnemex.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * One-shot fused location request. requestLocationUpdate checks the location settings (a failure,
 * e.g. GPS off, goes to onFailure as an ApiException), then calls onStartLoc, and on the first fix
 * stops the updates, sends the fix within the app as Constants.LOCATION_UPDATE (extra
 * Constants.LOCATION; ActHome checks it for a mock provider) and calls onUpdateLoc and
 * onCompleteLoc. The listener may be null.
 */
public class MyLocationHelper {

    public interface LocationUpdateListener {
        void onStartLoc();

        void onUpdateLoc(Location location);

        void onCompleteLoc();

        void onFailure(Exception exception);
    }

    private static final long UPDATE_INTERVAL = 10 * 1000;
    private static final long FASTEST_INTERVAL = 5 * 1000;

    private final Context mContext;
    private final LocationUpdateListener listener;
    private final FusedLocationProviderClient fusedLocationClient;
    private final LocationRequest locationRequest;

    /**
     * Asks for a fix straight away.
     */
    public MyLocationHelper(Context context, LocationUpdateListener listener) {
        this(context, listener, true);
    }

    /**
     * requestNow: ask for a fix straight away; with false the caller calls requestLocationUpdate.
     */
    public MyLocationHelper(Context context, LocationUpdateListener listener, boolean requestNow) {
        mContext = context;
        this.listener = listener;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (requestNow) {
            requestLocationUpdate();
        }
    }

    public void requestLocationUpdate() {
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(mContext).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> {
                    if (listener != null) {
                        listener.onStartLoc();
                    }
                    try {
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }
                })
                .addOnFailureListener(exception -> {
                    if (listener != null) {
                        listener.onFailure(exception);
                    }
                });
    }

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }
            fusedLocationClient.removeLocationUpdates(this);
            mContext.sendBroadcast(new Intent(Constants.LOCATION_UPDATE).putExtra(Constants.LOCATION, location)
                    .setPackage(mContext.getPackageName()));
            if (listener != null) {
                listener.onUpdateLoc(location);
                listener.onCompleteLoc();
            }
        }
    };
}
