package com.elnemex.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.elnemex.greendaodb.TblLocationMaster;
import com.elnemex.greendaodb.TblLocationMasterDao;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

/**
 * Fused-location wrapper. The constructor fetches the last known fix (getLocation). A round of
 * mRequestLocationUpdates takes fixes until one is within MIN_LOCATION_RADIUS metres of accuracy
 * or, while checkLocationForCount is set, MIN_LOCATION_CHECK_COUNT fixes have come in; that fix is
 * kept, stored as a route point in TBL_LOCATION_MASTER and sent with Utilities.broadcastLocation.
 */
public class GetLocationUsingGoogleApi {

    private static final String TAG = "GetLocationUsingGoogle";
    private static final long UPDATE_INTERVAL = 10 * 1000;
    private static final long FASTEST_INTERVAL = 5 * 1000;

    /**
     * Accuracy in metres that ends a round at once; set from the login answer.
     */
    public static int MIN_LOCATION_RADIUS = 0;
    /**
     * Number of fixes after which a round ends whatever their accuracy; set from the login answer.
     */
    public static int MIN_LOCATION_CHECK_COUNT = 0;
    /**
     * When false, a round ends with its first fix.
     */
    public static boolean checkLocationForCount = false;
    /**
     * Fixes received in the current round.
     */
    public static int locationCallCount = 0;
    /**
     * mRequestLocationUpdates calls in the current round.
     */
    public static int locationRequestCount = 0;

    private final Context mContext;
    private final FusedLocationProviderClient fusedLocationClient;
    private final LocationRequest locationRequest;
    private Location location;

    public GetLocationUsingGoogleApi(Context context, Activity activity) {
        mContext = context;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            fusedLocationClient.getLastLocation().addOnSuccessListener(lastLocation -> {
                if (lastLocation != null && location == null) {
                    location = lastLocation;
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the GPS or the network provider is on.
     */
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The latest fix this instance has, or null.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * True when the GPS provider is on. Otherwise false, and the location-settings dialog is
     * offered; its answer comes back to the activity's onActivityResult with requestCode.
     */
    public boolean enableGps(Activity activity, int requestCode) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnFailureListener(exception -> {
                    if (((ApiException) exception).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ((ResolvableApiException) exception).startResolutionForResult(activity, requestCode);
                        } catch (Exception e) {
                            Log.i(TAG, "Unable to show the location settings dialog: " + e);
                        }
                    }
                });
        return false;
    }

    public void mRequestLocationUpdates() {
        locationRequestCount++;
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location fix = locationResult.getLastLocation();
            if (fix == null) {
                return;
            }
            location = fix;
            locationCallCount++;
            boolean accurateEnough = fix.hasAccuracy() && fix.getAccuracy() <= MIN_LOCATION_RADIUS;
            if (checkLocationForCount && !accurateEnough && locationCallCount < MIN_LOCATION_CHECK_COUNT) {
                return;
            }
            fusedLocationClient.removeLocationUpdates(this);
            saveRoutePoint(fix);
            new Utilities(mContext).broadcastLocation(mContext, fix.getLatitude(), fix.getLongitude());
        }
    };

    /**
     * Adds the fix to the route history, with its distance in metres from the previous point by
     * the haversine formula, by the inverse (Vincenty) formula of Location.distanceBetween and by
     * Location.distanceTo; the first point has no distances.
     */
    private void saveRoutePoint(Location fix) {
        TblLocationMasterDao dao = ((App) mContext.getApplicationContext()).getDaoSession().getTblLocationMasterDao();
        TblLocationMaster point = new TblLocationMaster(null, fix.getLatitude(), fix.getLongitude(), fix.getTime(), null, null, null);
        List<TblLocationMaster> previous = dao.queryBuilder().orderDesc(TblLocationMasterDao.Properties.Date).limit(1).list();
        if (!previous.isEmpty()) {
            double lat = previous.get(0).getLatitude();
            double lng = previous.get(0).getLongitude();
            float[] inverse = new float[1];
            Location.distanceBetween(lat, lng, fix.getLatitude(), fix.getLongitude(), inverse);
            Location previousLocation = new Location("route");
            previousLocation.setLatitude(lat);
            previousLocation.setLongitude(lng);
            point.setLocationDiffByHaversine(haversine(lat, lng, fix.getLatitude(), fix.getLongitude()));
            point.setLocationDiffByInverse((double) inverse[0]);
            point.setLocationDiffByAndroid((double) previousLocation.distanceTo(fix));
        }
        dao.insert(point);
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
