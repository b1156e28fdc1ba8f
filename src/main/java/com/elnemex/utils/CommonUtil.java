/*
 * Helpers for storing device locations, reacting to location-settings failures, and detecting
 * signs of a rooted device. Each location is saved through LocationRepository with an address from
 * ClassGlobal.getGeoAddress and its distance from the last stored point. The MyLocation overload
 * rebuilds a platform Location and then follows the same path.
 */
package com.elnemex.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.elnemex.ClassGlobal;
import com.elnemex.database.location.LocationRepository;
import com.elnemex.database.location.MyLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Null input is ignored. Distance is the straight-line distance in meters from the
     * repository's last location, or 0 when none is stored. For example, a point 0.001 degrees of
     * latitude north of the last one stores roughly 111.
     */
    public static void saveLocationInDb(Context context, Location currentLocation){

        if(currentLocation == null){
            return;
        }

        float distance = 0;

        MyLocation lastLocation = LocationRepository.getInstance(context).getLastLocation();

        if (lastLocation != null) {

            Location oldLocation = new Location("old_location");
            oldLocation.setLatitude(lastLocation.getLatitude());
            oldLocation.setLongitude(lastLocation.getLongitude());

            distance = currentLocation.distanceTo(oldLocation);
        }

        // The address is looked up before the insert, so the stored row already carries it.
        String curAddress = ClassGlobal.getGeoAddress(context, currentLocation.getLatitude(), currentLocation.getLongitude());

        MyLocation location = new MyLocation(currentLocation);
        location.setAddress(curAddress);
        location.setDistance(distance);

        LocationRepository.getInstance(context).insertLocation(location);

        Log.i(TAG, "New location saved in DB : " + DateTimeUtils.getFormattedDatetime("yyyy-MM-dd hh:mm a", location.getTime()));
    }

    /**
     * Copies only latitude, longitude, time, accuracy and the mock flag. Accuracy is stored as
     * text and parsed, so a non-numeric value throws NumberFormatException before anything is
     * saved. An isMockLocation of 1 becomes an "isMocked" extra of true.
     */
    public static void saveLocationInDb(Context context, MyLocation myLocation){
        Location location = new Location("old_location");
        location.setLatitude(myLocation.getLatitude());
        location.setLongitude(myLocation.getLongitude());
        location.setTime(myLocation.getTime());
        location.setAccuracy(Float.parseFloat(myLocation.getAccuracy()));

        Bundle bundle = new Bundle();
        bundle.putBoolean("isMocked", myLocation.getIsMockLocation() == 1);
        location.setExtras(bundle);

        saveLocationInDb(context, location);

    }

    /**
     * A failure that is not an ApiException shows a generic error dialog. RESOLUTION_REQUIRED
     * starts the settings resolution with request code 214, so the activity's onActivityResult
     * must look for that code; if starting it throws, the error dialog is shown instead.
     * SETTINGS_CHANGE_UNAVAILABLE is only logged, and any other status code does nothing.
     */
    public static void handleOnLocationFailure(Activity activity, Exception exception) {

        if (!(exception instanceof ApiException)) {
            ClassGlobal.showErrorDialog(activity, "Failed to retrieve location", null);
            return;
        }
        int statusCode = ((ApiException) exception).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "locationSettingsRequest: dialog positive clicked");
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) exception;
                    rae.startResolutionForResult(activity, 214);
                } catch (Exception e) {
                    Log.i(TAG, "Unable to Execute Request" + exception);
                    ClassGlobal.showErrorDialog(activity, "Failed to retrieve location", null);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(TAG, "Location Settings are Inadequate, and Cannot be fixed here. Fix in Settings");
        }

    }

    /**
     * The checks run in order and stop at the first hit, so the process-spawning check runs only
     * when the first two find nothing.
     */
    public static boolean isDeviceRooted(){
        return (checkRootMethod1() || checkRootMethod2() || checkRootMethod3());
    }

    private static boolean checkRootMethod1(){
        String buildTags = android.os.Build.TAGS;
        // "test-keys" in the build tags marks a system image signed with test keys rather than
        // release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2(){
        // The device counts as rooted if any one of these su or Superuser paths exists.
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean checkRootMethod3(){
        Process process = null;
        try {
            // The device counts as rooted if "which su" prints any line. Any Throwable, such as a
            // missing which binary, returns false, and the finally block destroys the child
            // process.
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) return true;
            else return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }
}
