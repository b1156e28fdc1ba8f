/*
 * Static entry points that each build a LocationHelper for one job: upload stored fixes for a
 * transaction id, tag rows with a transaction id after a failed upload, or send the saved rows.
 */
package com.elnemex.location;

import android.content.Context;

public class UpdateBackgroundLocation {
    public static void updateBackgroundLocation(Context context, String dailyTranID) {
        LocationHelper locationHelper = new LocationHelper(context, dailyTranID);
        locationHelper.getAllLocations();
    }

    public static void updateSaveLoc(Context context, String dailyTranID){
        LocationHelper locationHelper = new LocationHelper(context);
        locationHelper.saveLocationToTable(dailyTranID);
    }

    public static void getSaveLoc(Context context){
        LocationHelper locationHelper = new LocationHelper(context);
        locationHelper.SaveLoc();
    }
}
