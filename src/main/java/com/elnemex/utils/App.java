/*
 * Sets up process-wide state when the app starts and runs a silent background refresh. On creation
 * it opens the greenDAO database and initializes Fresco. When a connection is reported, it posts
 * two requests: one marks changed content for refetch and one stores organization details. It then
 * reads the saved credentials from the "ideal_agri" preferences and builds a device description.
 * If the saved login flag is set and the device is online, it logs in again so the stored user
 * fields are refreshed. All requests share one lazily created Volley queue, and a four-thread pool
 * is exposed through getExecutorService.
 */
package com.elnemex.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnemex.ClassGlobal;
import com.elnemex.greendaodb.DaoMaster;
import com.elnemex.greendaodb.DaoSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application   {

    /**
     * Device description sent as the mobileInfo login parameter; it stays empty until
     * getMobileInfo fills it.
     */
    private    String mobileInfo = "";
    /**
     * Filled from preferences in onCreate; user_type is also set by the login response and read
     * again in the same callback.
     */
    String userLoginName,userPassword,user_type,user_name;
    boolean isLogin;
    /**
     * Parts of mobileInfo, each with its own prefix; a part whose lookup throws keeps its empty
     * default.
     */
    private    String model = "" ;
    private    String apkVersion = "";
    private    String apiVersion = "" ;
    private    String sdkVersion = "";
    /**
     * Set asynchronously when the messaging token task succeeds; it is never added to mobileInfo.
     */
    private String firebaseToken = "";
    /**
     * Null until onCreate reaches the pool creation; static so other classes can reach it without
     * an App instance.
     */
    private static ExecutorService executorService;
    /**
     * Created by the first getSharedRequestQueue call and then reused by every request in this
     * class and in CheckUpdate.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Both are built in createDatabaseNormal over the same writable database, so they are null
     * before onCreate runs.
     */
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The database is opened first and synchronously, so the DAO getters work for any component
     * that starts after the Application. The login check comes after getMobileInfo so the request
     * carries the device description.
     */
    @Override
    public void onCreate() {

        super.onCreate();


        createDatabaseNormal();

        Fresco.initialize(getApplicationContext());
        ClassConnectionDetector classConnectionDetector = new ClassConnectionDetector(this);
        // When offline, both refresh requests are skipped and the flags and organization data from
        // earlier runs stay as they are.
        if (classConnectionDetector.isConnectingToInternet() == true) {

            getProductUpdatedDate();
            getOrganizationDetails();

        }

        // Mode 0 is MODE_PRIVATE; these keys are written by the login callback in LoginUser.
        SharedPreferences preferencesLgoinDetails = getSharedPreferences("ideal_agri", 0);

        userLoginName = preferencesLgoinDetails.getString("userLoginName","");
        userPassword  = preferencesLgoinDetails.getString("userPassword","");
        isLogin  = preferencesLgoinDetails.getBoolean("is_login", false);
        // Must run before LoginUser, because Volley reads mobileInfo from getParams when it sends
        // the request.
        getMobileInfo();
        // Auto-login reuses the stored username and password; its error listener is empty, so a
        // failed request leaves the stored session untouched.
        if(isLogin == true && classConnectionDetector.isConnectingToInternet()){
            LoginUser(userLoginName,userPassword);
        }


        // Created after the requests are queued; getExecutorService returns null to any caller
        // that runs before this line.
        executorService = Executors.newFixedThreadPool(4);



    }
    /**
     * On a schema version change, greenDAO's DevOpenHelper drops and recreates all tables, so
     * stored rows do not survive an upgrade. The database name comes from ClassGlobal.GREENDAO.
     */
    private void createDatabaseNormal(){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, ClassGlobal.GREENDAO, null);

        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = new DaoMaster(db).newSession();
    }


    /**
     * Asks the server for the latest change dates of products, gallery, certificates and videos.
     * For each date that differs from the stored one, it sets the matching isGet flag to true and
     * stores the new date. For example, stored productUpdatedDate "A" and server value "B" give
     * isGetProduct true and productUpdatedDate "B". This method only ever sets the flags to true
     * and never clears them.
     */
    private void getProductUpdatedDate() {

        try {
            StringRequest loginRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url+"getUpdatedDate",
                    (new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            JSONObject main_jobj = null;

                            try {

                                main_jobj = new JSONObject(response);

                                // A missing key throws before the editor exists, and the catch
                                // below swallows it, so a partial response changes nothing.
                                String productUpdatedDate = main_jobj.get("maxDateProduct").toString();
                                String galleryUpdatedDate = main_jobj.get("maxDateGallery").toString();
                                String certificatesUpdatedDate = main_jobj.get("maxDateCertificates").toString();
                                String videoUpdatedDate = main_jobj.getString("maxDateVideo");

                                SharedPreferences preference = getSharedPreferences("ideal_agri", 0);
                                String getProductUpdatedDate = preference.getString("productUpdatedDate", "");
                                String getGalleryUpdatedDate = preference.getString("galleryUpdatedDate", "");
                                String getCertificatesUpdatedDate = preference.getString("certificatesUpdatedDate", "");
                                String getVideoUpdatedDate = preference.getString("videoUpdatedDate", "");

                                SharedPreferences.Editor editor = preference.edit();

                                // On the first run the stored dates default to "", so every flag
                                // is set unless the server also sends an empty value.
                                if(!productUpdatedDate.equals(getProductUpdatedDate)){
                                    editor.putBoolean("isGetProduct", true);
                                    editor.putString("productUpdatedDate", productUpdatedDate);
                                }
                                if(!galleryUpdatedDate.equals(getGalleryUpdatedDate)){
                                    editor.putBoolean("isGetGallery", true );
                                    editor.putString("galleryUpdatedDate", galleryUpdatedDate);
                                }
                                if(!certificatesUpdatedDate.equals(getCertificatesUpdatedDate)){
                                    editor.putBoolean("isGetCertificates", true );
                                    editor.putString("certificatesUpdatedDate", certificatesUpdatedDate);
                                }
                                if(!videoUpdatedDate.equals(getVideoUpdatedDate)){
                                    editor.putBoolean("isGetVideo", true );
                                    editor.putString("videoUpdatedDate", videoUpdatedDate);
                                }

                                // commit writes all changed keys together and synchronously on the
                                // thread that delivers the Volley response.
                                editor.commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }),
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("VolleyError", error.toString());

                        }
                    }) {

                // The POST sends no form fields; the endpoint is selected by its URL alone.
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.clear();
                    return params;
                }
            };
            // Uses a 60-second timeout with Volley's default retry count and backoff multiplier.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue rQueue1 = getSharedRequestQueue(App.this);
            rQueue1.add(loginRequest);

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Builds the queue from the application context, so it does not keep an Activity alive. Later
     * calls return the same queue and ignore their context argument.
     */
    public static RequestQueue getSharedRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Fetches organization details. The about-us, contact-us, home and guideline texts go to
     * SharedPreferencesGlobal; the name, address, email, contact, lat and lang fields go into
     * "ideal_agri". All ten keys are read before anything is saved, so a response missing any of
     * them stores nothing.
     */
    private void getOrganizationDetails() {

        try {
            StringRequest loginRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url+"getOrganizationDetails",
                    (new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            JSONObject main_jobj = null;
                            try {
                                main_jobj = new JSONObject(response);

                                String organizationName = main_jobj.get("organizationName").toString();
                                String organizationAddress = main_jobj.get("organizationAddress").toString();
                                String organizationEmail = main_jobj.get("organizationEmail").toString();
                                String organizationContact = main_jobj.get("organizationContact").toString();
                                String organizationLat = main_jobj.get("organizationLat").toString();
                                String organizationLang = main_jobj.get("organizationLang").toString();
                                String organizationHome = main_jobj.get("organizationHome").toString();
                                String organizationContactUs = main_jobj.get("organizationContactUs").toString();
                                String organizationAboutUs = main_jobj.get("organizationAboutUs").toString();
                                String organizationUserGuideLine = main_jobj.get("organizationUserGuideLine").toString();

                                SharedPreferencesGlobal.getInstance(getApplicationContext()).saveAboutUsData(organizationAboutUs);
                                SharedPreferencesGlobal.getInstance(getApplicationContext()).saveContactUsData(organizationContactUs);
                                SharedPreferencesGlobal.getInstance(getApplicationContext()).saveHomeData(organizationHome);
                                SharedPreferencesGlobal.getInstance(getApplicationContext()).saveUserGuideLine(organizationUserGuideLine);

                                SharedPreferences preference = getSharedPreferences("ideal_agri", 0);
                                SharedPreferences.Editor editor = preference.edit();

                                editor.putString("organizationName", organizationName);
                                editor.putString("organizationAddress", organizationAddress );
                                editor.putString("organizationEmail", organizationEmail);
                                editor.putString("organizationContact", organizationContact );
                                editor.putString("organizationLat", organizationLat);
                                editor.putString("organizationLang", organizationLang);

                                editor.commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }),
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("VolleyError", error.toString());

                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.clear();
                    return params;
                }
            };
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue rQueue1 = getSharedRequestQueue(App.this);
            rQueue1.add(loginRequest);

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Posts the saved credentials and device info to user_login and rewrites the stored session
     * from the reply. Dealers get only id, name and type, with their attendance reset. Other user
     * types also get location-tracking settings. A "deactive_user" status clears every key in
     * "ideal_agri", including is_login, so the next start skips auto-login. Any other status
     * leaves preferences unchanged.
     */
    private void LoginUser(final String loginphone, final String loginpassword) {
        StringRequest loginRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "user_login",
                (new Response.Listener<String>()
                {
                    public void onResponse(String response)
                    {
                        try
                        {
                            JSONObject jobj = new JSONObject(response);

                            String id = "", name = "";
                            String status = jobj.getString("status");
                            // user_type is assigned only on success. The checks below test status
                            // first, so && stops before user_type is read while it may still be
                            // null.
                            if (status.equals("success"))
                                user_type = jobj.getString("user_type");

                            if (status.equals("success") && user_type.equals("Dealer")) {

                                id = jobj.getString("user_id");
                                name = jobj.getString("user_name");

                                SharedPreferences preference = getSharedPreferences("ideal_agri", 0);
                                SharedPreferences.Editor editor = preference.edit();

                                editor.putString("user_id", id);
                                editor.putString("user_name", name);
                                editor.putString("user_type", user_type);
                                // Dealers carry no attendance state: isAttend is forced to false
                                // and attend_date is emptied.
                                editor.putBoolean("isAttend", false);
                                editor.putString("attend_date", "");
                                editor.putBoolean("is_login", true);
                                editor.putString("user_type", user_type);
                                editor.putString("user_type", user_type);


                                editor.commit();
                            }

                            else if (status.equals("success") && !user_type.equals("Dealer")) {

                                id = jobj.getString("user_id");
                                name = jobj.getString("user_name");
                                String type = jobj.getString("user_type");
                                jobj.getString("assignedStates");
                                // getInt and getDouble throw JSONException on a missing or
                                // non-numeric field, which skips this whole branch and saves
                                // nothing.
                                int minLocationRadius = jobj.getInt("minLocationRadius");
                                int minLocationCheckCount = jobj.getInt("minLocationCheckCount");
                                double lastLatitude = jobj.getDouble("lastLatitude");
                                double lastLongitude = jobj.getDouble("lastLongitude");
                                int locationTryTimeout = jobj.getInt("locationTryTimeout");

                                // These static fields are updated at once so the running process
                                // uses the new thresholds; the copies saved below keep them in
                                // preferences.
                                GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadius;
                                GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                                boolean isAttend = false;
                                String attend_date = "";

                                // When inPunch is absent, isAttend stays false and attend_date
                                // stays "". When it is present, attendance counts only if its text
                                // trims to exactly "true", and attend_date becomes today's date
                                // formatted as dd-MM-yyyy.
                                if (jobj.has("inPunch")) {
                                    String inPunchStr = jobj.getString("inPunch");

                                    isAttend = (inPunchStr != null && inPunchStr.trim().equals("true"));

                                    Calendar currentDate = Calendar.getInstance();
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                    String dateNow = formatter.format(currentDate.getTime());

                                    attend_date = dateNow;
                                }

                                SharedPreferences preference = getSharedPreferences("ideal_agri", 0);
                                SharedPreferences.Editor editor = preference.edit();
                                editor.putString("user_id", id);
                                editor.putString("user_name", name);
                                editor.putString("user_type", type);
                                editor.putBoolean("isAttend", isAttend);
                                editor.putString("attend_date", attend_date);
                                editor.putBoolean("is_login", true);

                                editor.putInt("minLocationRadius", minLocationRadius);
                                editor.putInt("minLocationCheckCount", minLocationCheckCount);
                                editor.putInt("locationTryTimeout", locationTryTimeout);
                                // SharedPreferences has no double type, so the coordinates are
                                // narrowed to float, which keeps about seven significant digits.
                                editor.putFloat("lastLatitude", (float) lastLatitude);
                                editor.putFloat("lastLongitude", (float) lastLongitude);

                                editor.commit();

                            } else if (status.equals("deactive_user")) {

                                SharedPreferences preference = getSharedPreferences("ideal_agri", 0);
                                SharedPreferences.Editor editor = preference.edit();

                                // Clears every key in this file, including the saved credentials,
                                // not only the session fields.
                                editor.clear();

                                editor.commit();

                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }


                    }
                }), new Response.ErrorListener()
        {
            // Network errors are ignored, so the previous session stays in place.
            public void onErrorResponse(VolleyError error)
            {

            }
        })
        {
            // Volley calls this when it sends the request, so it sees the value mobileInfo holds
            // at that moment.
            protected Map<String, String> getParams()

            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", loginphone);
                params.put("password", loginpassword);
                params.put("mobileInfo", mobileInfo);
                return params;

            }
        };
        // Uses a 25-second timeout, shorter than the 60 seconds used by the two refresh requests.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(25000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getSharedRequestQueue(App.this);

        requestQueue.add(loginRequest);
    }

    /**
     * Builds mobileInfo by concatenating the model, "#APK_" version name, "#API_" level and "#OS_"
     * release parts. Each lookup has its own try block, so one failure leaves only that part
     * empty. For example, manufacturer "Foo" and model "Bar" give a value starting "MODEL_Foo
     * Bar#APK_".
     */
    public void getMobileInfo() {

            //get model
            try {
                final String manufacturer = Build.MANUFACTURER;
                final String deviceModel = Build.MODEL;
                // Avoids repeating the manufacturer when the model name already starts with it;
                // for example, "Foo" and "Foo Bar" give "MODEL_Foo Bar".
                if (deviceModel.startsWith(manufacturer)) {
                    model = "MODEL_"+deviceModel;
                } else {
                    model = "MODEL_" + manufacturer + " " + deviceModel;
                }

            }catch (Exception e){e.printStackTrace();}
            //get appVersion
            try {
                apkVersion = "#APK_" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (Exception e) {e.printStackTrace();}
            try {
                apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT);
            } catch (Exception e) {e.printStackTrace();}

            try {
                // The token arrives later through the task callback, so firebaseToken may still be
                // empty when this method returns.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {

                        if (task.isSuccessful()) {
                            firebaseToken =  task.getResult();
                        }

                    }
                });
            }catch (Exception e){e.printStackTrace();}

            try {
                sdkVersion = "#OS_" + Build.VERSION.RELEASE;
            } catch (Exception e) {e.printStackTrace();}
            try {
                mobileInfo = model + apkVersion + apiVersion + sdkVersion;
            } catch (Exception e) {e.printStackTrace();}



    }
    /**
     * Returns null until App.onCreate has created the pool.
     */
    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
