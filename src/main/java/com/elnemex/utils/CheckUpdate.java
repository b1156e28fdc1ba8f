/*
 * Checks a remote endpoint for a newer app version at most about once an hour and offers a store
 * update dialog. Constructing the object reads the last check time from the "checkUpdate"
 * preferences; if more than an hour has passed, it posts the package name. The reply names the
 * latest version and whether updating is mandatory. A differing version shows a non-cancelable
 * dialog whose YES button opens the store page. The check time is saved only when the versions
 * match, the reply version is empty, or the user picks NOT NOW, so every other outcome checks
 * again on the next construction.
 */
package com.elnemex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdate {

    /**
     * The dialog, store intents and preferences all use context; activity is used only to finish
     * it after a mandatory update.
     */
    private Context context;
    private Activity activity;

    public CheckUpdate(Context context, Activity activity){

        this.context = context;
        this.activity = activity;

        SharedPreferences preferences = context.getSharedPreferences("checkUpdate",Context.MODE_PRIVATE);
        long lastUpdateTime = preferences.getLong("lastUpdateTime", 0);

        // The window is 1000*60*60 = 3,600,000 ms. A missing key reads as 0, so the first
        // construction always checks.
        if (lastUpdateTime + (1000 * 60 * 60) < System.currentTimeMillis()) {//more than 1 hour
            checkAppVersion();
        }
    }

    private void checkAppVersion() {
        try {

            final String UPDATE_URL = "http://updates.example/mobileapp/MobileAppCheckVersion.php?action=checkUpdate";
            String appID = context.getApplicationContext().getPackageName();
            final RequestQueue requestQueue = App.getSharedRequestQueue(context);


            StringRequest loginRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                    (new Response.Listener<String>() {
                        @Override
                        public void onResponse( String response ) {

                            // Empty replies are dropped without saving the check time, so the next
                            // construction asks again.
                            if(response==null||response.trim().length()<=0){
                                return;
                            }

                            // Quotes are stripped before splitting, so a JSON string reply
                            // "\"2.1#1\"" yields version "2.1" and flag "1". Only a flag that
                            // trims to exactly "1" makes the update mandatory, and a reply without
                            // "#" is dropped.
                            response = response.trim().replaceAll("\"","");
                            String str[] = response.split("#");
                            if(str.length < 2){
                                return;
                            }

                            displayUpdateDialog(str[0], str[1].trim().equals("1"));
                        }
                    }),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("packageName", appID);
                    return params;
                }
            };
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(25000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(loginRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Versions are compared as text, not by numeric order, so any difference prompts the dialog,
     * including a server version older than the installed one.
     */
    private void displayUpdateDialog(String marketVersionName, final boolean strictToUpdate){
        try{
            final String appID = context.getApplicationContext().getPackageName();

            if(marketVersionName==null||marketVersionName.trim().length()<=0){

                saveLastUpdateTime();
                return;
            }

            String myVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;

            if(!marketVersionName.trim().equals(myVersion.trim())) {// not equal

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("App Update Available");
                builder.setCancelable(false);
                builder.setMessage("You are using " + myVersion + " version\n"+marketVersionName + " version is available\nDo you want to download it?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appID)));
                            }

                            // A mandatory update closes the calling activity after launching the
                            // store, and the check time stays unsaved.
                            if(strictToUpdate) {
                                activity.finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A mandatory update gets no NOT NOW button, and with setCancelable(false) the
                // dialog can only be left through YES.
                if(!strictToUpdate) {
                    builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            saveLastUpdateTime();
                        }
                    });
                }

                builder.show();

            }else{
                // current version is latest. no need to update
                saveLastUpdateTime();
            }


        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Records the current time as the last check, which suppresses further checks for the next
     * hour; commit writes synchronously.
     */
    public void saveLastUpdateTime(){
        SharedPreferences preferences = context.getSharedPreferences("checkUpdate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("lastUpdateTime", System.currentTimeMillis());
        editor.commit();
    }
}
