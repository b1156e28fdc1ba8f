/*
 * Runs the login screen: it reads a username and password, sends them with a device description
 * string to the server, and on success stores the returned user profile in the "ideal_agri"
 * preferences before opening ActHome and finishing the host activity. onCreateView hides ActHome's
 * static bottom navigation, wires the button in init and builds mobileInfo in getMobileInfo, so
 * the device string exists before any click. A click goes through sign_up, which validates the
 * input and checks connectivity, and then loginUser sends the Retrofit request and maps the
 * response status to preference writes or messages. A Volley-based method, LoginUser, handles a
 * similar set of statuses from a raw JSON body.
 */
package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.UserDataModel;
import com.elnemex.utils.App;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentLogin extends Fragment {

    View rootView;
    LinearLayout xml_login;
    EditText et_password, et_username;
    /**
     * Set by sign_up on each click and read later by the request bodies and preference writes, so
     * they hold the trimmed values from the last attempt.
     */
    String str_username,str_password;
    Button btn_sign_up;
    ArrayList<HashMap<String, Object>> MyArrList_Login;
    /**
     * Holds the progress dialog of the request in flight; each request method replaces it, and its
     * response paths dismiss it.
     */
    ProgressDialog dialog;
    ClassConnectionDetector cd;
    /**
     * Filled from the response before the Dealer check, and the branch conditions compare this
     * field rather than a local variable.
     */
    String user_type;
    String androidId;
    /**
     * Built by getMobileInfo from the model, app version, API level and OS release; it stays empty
     * until that method runs.
     */
    private String mobileInfo = "";
    private String model = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String sdkVersion = "";
    /**
     * Set only when the asynchronous Firebase token request succeeds; otherwise it keeps the empty
     * string.
     */
    private String firebaseToken = "";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.xml_login, container, false);

            cd = new ClassConnectionDetector(getActivity());
            MyArrList_Login = new ArrayList<>();
            // llBottomNavigationItems is a static view on ActHome, so ActHome must already have
            // created it when this fragment is inflated; hiding it keeps the bottom bar off the
            // login screen.
            ActHome.llBottomNavigationItems.setVisibility(View.GONE);
            init();
            // Runs after init so that mobileInfo is filled before the button can be pressed.
            getMobileInfo();
        return rootView;
    }

    private void init() {
        xml_login = (LinearLayout) rootView.findViewById(R.id.xml_login);
        et_password = (EditText) rootView.findViewById(R.id.etUserPassword);
        et_username = (EditText) rootView.findViewById(R.id.etUserName);
        btn_sign_up = (Button) rootView.findViewById(R.id.btn_sign_up);
        // ANDROID_ID is read once here and is later sent as macAddress only when it is non-null
        // and non-empty.
        androidId= Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sign_up();
            }
        });
    }

    /**
     * Checks the trimmed fields in order, username first, so with both empty only the username
     * toast appears. When the connection detector reports no connection, no request is sent and no
     * message is shown.
     */
    private void sign_up() {
        str_username = et_username.getText().toString().trim();
        str_password = et_password.getText().toString().trim();

        if (str_username.length()==0) {

            Toast.makeText(getActivity(),"Please Enter Username",Toast.LENGTH_LONG).show();
        } else if (str_password.length()==0) {

            Toast.makeText(getActivity(),"Please Enter Password",Toast.LENGTH_LONG).show();
        } else {
            if (cd.isConnectingToInternet()) {
                loginUser();
            }
        }
    }


    /**
     * Posts the same credentials with Volley to Base_Url + "user_login" as form fields and parses
     * the body as JSON. It has no user_already_login branch, so that status shows nothing here.
     */
    private void LoginUser() {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest sr = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "user_login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();

                try {
                    JSONObject json_main = new JSONObject(response);

                    // getString throws JSONException if "status" is missing; the catch below only
                    // prints it, so the user stays on this screen with no message while the dialog
                    // is already closed.
                    String status = json_main.getString("status");

                    // user_type is read only on success; for other statuses the && in the branches
                    // below short-circuits, so the field is never compared.
                    if(status.equals("success")){
                        user_type = json_main.getString("user_type");
                    }

                    if (status.equals("success") && (!user_type.equals("Dealer"))) {
                        String user_id = json_main.getString("user_id");
                        String user_name = json_main.getString("user_name");
                        String user_type = json_main.getString("user_type");
                        int minLocationRadius = json_main.getInt("minLocationRadius");
                        int minLocationCheckCount = json_main.getInt("minLocationCheckCount");
                        double lastLatitude = json_main.getDouble("lastLatitude");
                        double lastLongitude = json_main.getDouble("lastLongitude");
                        int locationTryTimeout = json_main.getInt("locationTryTimeout");

                        // Writing these statics lets location code in the running process use the
                        // server values at once; the same numbers are also saved to preferences
                        // below so they survive a restart.
                        GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadius;
                        GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                        boolean isAttend=false;
                        String dateTodayStr="";

                        // Attendance is set only when inPunch exists and reads "true" after
                        // trimming, but today's date in dd-MM-yyyy is stored whenever the key is
                        // present, even if the value is false.
                        if(json_main.has("inPunch")){
                            String inPunch = json_main.getString("inPunch");

                            if (inPunch != null && inPunch.trim().equals("true")) {
                                isAttend = true;
                            }
                            Calendar calendarToday = Calendar.getInstance();
                            SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
                            Date dateToday = calendarToday.getTime();
                            dateTodayStr = sdfDate.format(dateToday);
                        }

                        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the
                        // values are on disk before ActHome starts and reads them.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", 0).edit();
                        editor.putString("user_id", user_id);
                        editor.putString("user_name", user_name);
                        editor.putString("user_type", user_type);
                        editor.putBoolean("isAttend", isAttend);
                        editor.putString("attend_date", dateTodayStr);
                        editor.putBoolean("is_login", true);
                        editor.putInt("minLocationRadius", minLocationRadius);
                        editor.putInt("minLocationCheckCount", minLocationCheckCount);
                        editor.putInt("locationTryTimeout", locationTryTimeout);
                        // SharedPreferences has no double type, so the coordinates are narrowed to
                        // float and lose some precision.
                        editor.putFloat("lastLatitude", (float) lastLatitude);
                        editor.putFloat("lastLongitude", (float) lastLongitude);
                        editor.putString("userLoginName",str_username);
                        editor.putString("userPassword",str_password);
                        editor.commit();
                        // Finishing the host activity after starting ActHome means Back does not
                        // return to the login screen.
                        Intent intent = new Intent(getActivity(), ActHome.class);
                        startActivity(intent);
                        getActivity().finish();
                    }

                    else if ((status.equals("success") && (user_type.equals("Dealer")))) {
                        // Dealer accounts store only identity and credentials, with attendance
                        // reset to false and an empty date; no location settings are read or
                        // written for them.
                        String user_id = json_main.getString("user_id");
                        String user_name = json_main.getString("user_name");

                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", 0).edit();
                        editor.putString("user_id", user_id);
                        editor.putString("user_name", user_name);
                        editor.putString("user_type", user_type);
                        editor.putBoolean("isAttend", false);
                        editor.putString("attend_date", "");
                        editor.putBoolean("is_login", true);
                        editor.putString("user_type", user_type);
                        editor.putString("userLoginName",str_username);
                        editor.putString("userPassword",str_password);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), ActHome.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else if (status.equals("invalid_user")) {

                        // invalid_user and error both produce the same credentials message.
                        Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equals("error")) {

                        Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equals("deactive_user")) {

                        Toast.makeText(getActivity(), "Account Activation is required by Admin.!!", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
          }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors close the dialog first and are then shown by
                // ClassGlobal.showResponseError.
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), error, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the field values at send
                // time are form-encoded as username, password and mobileInfo.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", str_username);
                params.put("password", str_password);
                params.put("mobileInfo", mobileInfo);
                return params;
            }
        };
        // Each attempt waits up to 25000 ms, with Volley's default retry count and backoff
        // multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the app-wide queue from App rather than on a new queue per call.
        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
        requestQueue.add(sr);
    }

    /**
     * Builds mobileInfo from four parts, each in its own try so a failure leaves only that part
     * empty. Example: MANUFACTURER "abc" with MODEL "abc 10" gives "MODEL_abc 10", because the
     * model already starts with the maker, while MODEL "Z5" gives "MODEL_abc Z5"; then "#APK_"
     * plus the app versionName, "#API_" plus SDK_INT and "#OS_" plus the release string follow.
     */
    private void getMobileInfo() {

        // Collect device and app info sent with the login request
        try {
            String manufacturer = Build.MANUFACTURER;
            String modelName = Build.MODEL;
            if (modelName.startsWith(manufacturer)) {
                model = "MODEL_" + modelName;
            } else {
                model = "MODEL_" + manufacturer + " " + modelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            apkVersion = "#APK_" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The token arrives asynchronously, possibly after mobileInfo has been built below,
            // and is not part of that string.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        firebaseToken = task.getResult();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sdkVersion = "#OS_" + Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The order of concatenation fixes the string's layout as model, APK, API, OS; a part
            // whose try failed adds an empty string.
            mobileInfo = model + apkVersion + apiVersion + sdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the credentials, mobileInfo and, when available, the Android ID through the Retrofit
     * userinfo call and maps the parsed UserDataModel to preference writes or messages. On
     * Android, Retrofit runs enqueue off the main thread and delivers callbacks on it, so the UI
     * work in the callbacks can run directly.
     */
    private void loginUser() {
        // Opened here; the response, exception and failure paths below each dismiss it.
        dialog = ClassGlobal.showProgressDialog(getContext(), getString(R.string.msg_loading_please_wait));
        try {
            HashMap<String, String> paramsData = new HashMap<>();
            paramsData.put("username", str_username);
            paramsData.put("password", str_password);
            paramsData.put("mobileInfo", mobileInfo);
            // macAddress is left out of the request entirely when no Android ID was read, rather
            // than sent empty.
            if(androidId!=null && !androidId.isEmpty()){
                paramsData.put("macAddress", androidId);
            }
            Call<UserDataModel> call = MyRetrofit.getRetrofitAPI().userinfo(paramsData);
            call.enqueue(new Callback<UserDataModel>() {
                @Override
                public void onResponse(Call<UserDataModel> call, retrofit2.Response<UserDataModel> response) {
                    try {
                        dialog.dismiss();
                        // A non-2xx response or an empty body shows the generic try-again dialog.
                        if (response.isSuccessful() && response.body() != null) {
                            // The success status enters this block; every other status is matched
                            // by the outer chain further down.
                            if (response.body().getStatus().equals("success")) {
                                user_type = response.body().getUserType();
                                String status = response.body().getStatus();
                                if ((status.equals("success")) && (!user_type.equals("Dealer"))) {
                                    String user_id = response.body().getUserId();
                                    String user_name = response.body().getUserName();
                                    String user_type = response.body().getUserType();
                                    int minLocationRadius = response.body().getMinLocationRadius();
                                    int minLocationCheckCount = response.body().getMinLocationCheckCount();
                                    double lastLatitude = response.body().getLastLatitude();
                                    double lastLongitude = response.body().getLastLongitude();
                                    int locationTryTimeout = response.body().getLocationTryTimeout();
                                    // As in LoginUser, the statics take effect at once for
                                    // location checks, and the values are also persisted below.
                                    GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadius;
                                    GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;
                                    boolean isAttend = false;
                                    String dateTodayStr = "";
                                    // getInPunch is tested as a boolean, so the attendance flag
                                    // and today's date (English locale, pattern dd-MM-yyyy) are
                                    // stored only when the server reports a punch-in.
                                    if (response.body().getInPunch()) {
                                        String inPunch = response.body().getInPunch().toString();
                                        if (inPunch != null && inPunch.trim().equals("true")) {
                                            isAttend = true;
                                        }
                                        Calendar calendarToday = Calendar.getInstance();
                                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                        Date dateToday = calendarToday.getTime();
                                        dateTodayStr = sdfDate.format(dateToday);
                                    }
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", 0).edit();
                                    editor.putString("user_id", user_id);
                                    editor.putString("user_name", user_name);
                                    editor.putString("user_type", user_type);
                                    editor.putBoolean("isAttend", isAttend);
                                    editor.putString("attend_date", dateTodayStr);
                                    editor.putBoolean("is_login", true);
                                    editor.putInt("minLocationRadius", minLocationRadius);
                                    editor.putInt("minLocationCheckCount", minLocationCheckCount);
                                    editor.putInt("locationTryTimeout", locationTryTimeout);
                                    // Narrowed to float because SharedPreferences stores no
                                    // doubles.
                                    editor.putFloat("lastLatitude", (float) lastLatitude);
                                    editor.putFloat("lastLongitude", (float) lastLongitude);
                                    editor.putString("userLoginName", str_username);
                                    editor.putString("userPassword", str_password);
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), ActHome.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else if ((status.equals("success") && (user_type.equals("Dealer")))) {
                                    // Dealers store identity and credentials only, with attendance
                                    // cleared and no location settings.
                                    String user_id = response.body().getUserId();
                                    String user_name = response.body().getUserName();
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", 0).edit();
                                    editor.putString("user_id", user_id);
                                    editor.putString("user_name", user_name);
                                    editor.putString("user_type", user_type);
                                    editor.putBoolean("isAttend", false);
                                    editor.putString("attend_date", "");
                                    editor.putBoolean("is_login", true);
                                    editor.putString("user_type", user_type);
                                    editor.putString("userLoginName", str_username);
                                    editor.putString("userPassword", str_password);
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), ActHome.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else if (status.equals("user_already_login")) {
                                    Toast.makeText(getActivity(), "Some one already login..!!", Toast.LENGTH_SHORT).show();
                                } else if (status.equals("invalid_user")) {
                                    Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                                } else if (status.equals("error")) {
                                    Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                                } else if (status.equals("deactive_user")) {
                                    Toast.makeText(getActivity(), "Account Activation is required by Admin.!!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (response.body().getStatus().equals("user_already_login")) {
                                // Non-success statuses land here; user_already_login,
                                // invalid_user, error and deactive_user each get a toast.
                                Toast.makeText(getActivity(), "Some one already login..!!", Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus().equals("invalid_user")) {
                                Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus().equals("error")) {
                                Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus().equals("deactive_user")) {
                                Toast.makeText(getActivity(), "Account Activation is required by Admin.!!", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any other status string is shown as a bad-credentials error
                                // dialog.
                                ClassGlobal.showErrorDialog(getActivity(), "Invalid Username or password..!!", null);
                            }
                        } else {
                            ClassGlobal.showErrorDialog(getActivity(), "Please Try Again..!", null);
                        }
                    } catch (Exception e) {
                        // An exception anywhere in handling the body, such as a null field, closes
                        // the dialog and shows the generic error message.
                        dialog.dismiss();
                        e.printStackTrace();
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                    }
                }

                @Override
                public void onFailure(Call<UserDataModel> call, Throwable t) {
                    // Transport failures close the dialog, log the message and are shown by
                    // ClassGlobal.showResponseError.
                    dialog.dismiss();
                    Log.i("TAG", "onFailure: "+t.getMessage());
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            // Catches failures while building or enqueueing the call and shows the generic error
            // dialog.
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
        }
    }



    @Override
    public void onResume() {

        // The ClassGlobal hooks run before the superclass calls: on resume with the activity, on
        // pause with no argument, the same pairing FragmentMockLocationAlert uses.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {

        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
