/*
 * Reports the device's model, app and OS versions, push token, location and user to the server's
 * updateMobileInfo endpoint, but only when something differs from the last report the server
 * accepted. The constructor gathers the device values through getMobileInfo, then compares them,
 * along with the given user, type and coordinates, against what the MobileInfo preference file
 * holds. When any value differs and a connection is present, it posts a Volley request. Only a
 * reply containing "success" saves the sent values back, so a failed upload is retried the next
 * time the class is built. The push token arrives through its own callback, which can start a
 * second upload.
 */
package com.elnemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnemex.ClassGlobal;

import java.util.HashMap;
import java.util.Map;

public class UpdateMobileInfo {

    private Context context;
    private String model = "";
    private String mobileInfo = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String sdkVersion = "";
    /**
     * Starts empty and is filled by the token callback. Until then, the constructor substitutes
     * the stored token.
     */
    private String firebaseToken = "";
    private String sharedPreferencesName = "MobileInfo";
    private String userId;
    private double latitude;
    private double longitude;
    private String userType;

    public UpdateMobileInfo(Context context, String userId, double latitude, double longitude, String userType)
    {
        this.context = context;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userType = userType;

        // Must run before the comparison below, because it fills the version fields being
        // compared.
        getMobileInfo();
        ClassConnectionDetector classConnectionDetector = new ClassConnectionDetector(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, 0);
        // These hold the values from the last accepted report, each defaulting to an empty string.
        // On first run every comparison therefore differs and an upload is attempted.
        String oldUserId = sharedPreferences.getString("userId", "").trim();
        String oldApkVersion = sharedPreferences.getString("apkVersion", "").trim();
        String oldApiVersion = sharedPreferences.getString("apiVersion", "").trim();
        String oldSdkVersion = sharedPreferences.getString("sdkVersion", "").trim();
        String oldFirebaseToken = sharedPreferences.getString("firebaseToken", "").trim();
        String oldLatitude = sharedPreferences.getString("latitude", "").trim();
        String oldLongitude = sharedPreferences.getString("longitude", "").trim();
        String oldUserType = sharedPreferences.getString("userType", "").trim();

        // apiVersion and sdkVersion already hold their prefixed values here. The trims only keep
        // them comparable with the trimmed stored strings.
        apiVersion = (apiVersion == null) ? "" : apiVersion.trim();
        sdkVersion = (sdkVersion == null) ? "" : sdkVersion.trim();
        firebaseToken = (firebaseToken == null) ? "" : firebaseToken.trim();
        // An empty token means the callback has not delivered one yet. Using the stored token
        // stops that from counting as a change, and stops a successful reply from overwriting the
        // stored token with an empty one.
        if (firebaseToken.isEmpty()) firebaseToken = oldFirebaseToken;

        // Coordinates are compared as text, so 18.5 is checked as "18.5". userId must not be null,
        // because equals is called on it, while a null userType simply counts as a change. model
        // and mobileInfo are sent but not compared, so a change only there starts no upload.
        if((!userId.equals(oldUserId) || !apkVersion.equals(oldApkVersion) || !apiVersion.equals(oldApiVersion) || !sdkVersion.equals(oldSdkVersion) || !firebaseToken.equals(oldFirebaseToken) || !String.valueOf(latitude).equals(oldLatitude) || !String.valueOf(longitude).equals(oldLongitude) || !oldUserType.equals(userType)) && classConnectionDetector.isConnectingToInternet())
        {
            updateMobileInfo();
        }
    }

    private void updateMobileInfo()
    {
        // Volley reads the fields when it builds the body, and the listener reads them again when
        // the reply arrives. Values the token callback sets in between are used instead of those
        // present when the request was created.
        final StringRequest ardRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "updateMobileInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if(response != null )
                        {
                            // Only a reply whose text contains "success", in any casing, stores
                            // the values. Otherwise the old values stay, and the next construction
                            // tries again.
                            if(response.toLowerCase().contains("success"))
                            {
                                SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("userId", userId);
                                editor.putString("apkVersion", apkVersion);
                                editor.putString("apiVersion", apiVersion);
                                editor.putString("sdkVersion", sdkVersion);
                                editor.putString("firebaseToken", firebaseToken);
                                editor.putString("latitude", String.valueOf(latitude));
                                editor.putString("longitude", String.valueOf(longitude));
                                editor.putString("userType", userType);
                                editor.commit();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is neither stored nor reported, so the preference file keeps the old
                // values and the next construction retries.
                error.toString();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userId);
                params.put("fcmId", firebaseToken);
                params.put("mobileInfo", mobileInfo);
                params.put("mobileFlag", "android");
                params.put("latitude", String.valueOf(latitude));
                params.put("longitude", String.valueOf(longitude));
                params.put("userType", userType);
                return params;
            }
        };

        // Sets a 25-second initial timeout with Volley's default retry count and backoff
        // multiplier.
        ardRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getSharedRequestQueue(context).add(ardRequest);
    }

    /**
     * Fills model, the three prefixed version strings and mobileInfo. Each step has its own try,
     * so one failure leaves that field at its previous value while the rest are still set. It also
     * requests the push token, which arrives later through a callback.
     */
    public void getMobileInfo() {

            try {
                String manufacturer = android.os.Build.MANUFACTURER;
                String modelVersion = android.os.Build.MODEL;

                // Avoids repeating the maker's name. With manufacturer "M1", model "M1 Pro" gives
                // "MODEL_M1 Pro", while model "P2" gives "MODEL_M1 P2". startsWith is
                // case-sensitive, so "m1 Pro" would still get the prefix.
                if (modelVersion.startsWith(manufacturer)) {
                    model = "MODEL_" + modelVersion;
                } else {
                    model = "MODEL_" + manufacturer + " " + modelVersion;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            apkVersion = "#APK_" + packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            apiVersion = "#API_" + String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The token arrives asynchronously. Until then the stored token stands in, and a
            // token that differs from the stored one triggers its own upload.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult().trim();
                        String storedToken = context.getSharedPreferences(sharedPreferencesName, 0).getString("firebaseToken", "").trim();
                        // The field is set even when the token equals the stored one, so a later
                        // successful reply saves the real token.
                        firebaseToken = token;
                        // Connectivity is checked again here because this callback can run well
                        // after the constructor's check.
                        if (!token.isEmpty() && !token.equals(storedToken) && new ClassConnectionDetector(context).isConnectingToInternet()) {
                            updateMobileInfo();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            sdkVersion = "#OS_" + android.os.Build.VERSION.RELEASE;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {

                // Joins the parts with only their prefixes between them, giving "MODEL_M1
                // P2#APK_<versionName>#API_<SDK_INT>#OS_<release>". The token is not part of it.
                mobileInfo = model + apkVersion + apiVersion + sdkVersion;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
