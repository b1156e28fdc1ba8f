package com.elnemex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the active network for the strNetworkInfo form field, e.g. "MOBILE LTE CONNECTED",
 * "WIFI CONNECTED" or "NO NETWORK".
 */
public class NetworkUtils {

    public static String getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "NO NETWORK";
        }
        String subtype = info.getSubtypeName();
        return info.getTypeName() + (subtype == null || subtype.isEmpty() ? "" : " " + subtype) + " " + info.getState();
    }
}
