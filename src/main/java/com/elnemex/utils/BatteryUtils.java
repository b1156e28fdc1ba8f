/*
 * Reads the current battery charge as a percentage from BatteryManager's BATTERY_PROPERTY_CAPACITY
 * property.
 */
package com.elnemex.utils;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryUtils {
    public static int getBatteryPercentage(Context context) {

        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        return batLevel;
    }
}
