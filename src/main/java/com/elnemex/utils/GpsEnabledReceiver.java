package com.elnemex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.elnemex.ClassGlobal;
import com.elnemex.database.gps.GpsInfo;
import com.elnemex.database.gps.GpsRepository;

/**
 * Registered by ActHome for connectivity, location-provider, user-background and screen on/off
 * broadcasts. Each one records a GpsInfo row: whether GPS is on ("GPS ON"/"GPS OFF"), the time and
 * the action; UpdateGPSStatus later uploads the rows.
 */
public class GpsEnabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        new GpsRepository(context).insertGpsInfo(new GpsInfo(isGPSEnabled ? "GPS ON" : "GPS OFF",
                DateTimeUtils.getCurrentDate(ClassGlobal.DF_YYYY_MM_DD_HH_MM_SS_A), intent.getAction()));
    }
}
