/*
 * Runs the punch-in and punch-out screen. It loads the user's vehicle types into a spinner and
 * collects opening and closing odometer readings and a selfie from PhotoActivity. It then posts
 * them, with location, battery and network details, as one multipart request. State is shared with
 * ActHome through its static fields: strStatus drives field visibility, validation and which
 * upload branch runs, while tv_in_out, pinLayout and mBound are updated on success. Submit only
 * proceeds after a vehicle is chosen, any visible km fields pass their checks and a selfie exists;
 * it then calls getLocation and add_in_out_details. Request failures are reported to the server
 * through saveException.
 */
package com.elnemex.making.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.camera.PhotoActivity;
import com.elnemex.location.MyLocationService;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.location.UpdateGPSStatus;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Vehicle;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.FileUtils;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.Utilities;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Inpunchfragment extends Fragment {

    /**
     * Request code for the PhotoActivity launch; onActivityResult handles results only for this
     * code.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Static, so every onCreateView replaces the shared instance; getLocation may also replace it
     * when no fix is available.
     */
    public static GetLocationUsingGoogleApi getLocationUsingGoogleApi;
    /**
     * Read in add_in_out_details for the separate network and GPS coordinates sent with each
     * punch.
     */
    public static GPSTracker gpsTracker;
    TextView tvInOupunch, tvStartingClosingKmTitle;
    Button btnSubmit, btnCancel;
    /**
     * Filled by getLocation and never reset, so a later failed lookup keeps the previous fix; 0 is
     * treated as "no fix" there.
     */
    double latitude = 0.0D, longitude = 0.0D;
    ClassConnectionDetector cd;
    private SharedPreferences prefs1;
    /**
     * imageStoragePath stays empty until a selfie is compressed; add_in_out_details attaches an
     * image only when it is non-empty.
     */
    String user_id, user_type, user_name, imageStoragePath = "";
    Boolean is_login;
    String file_extension;
    /**
     * Rebuilt as null on each submit and set only for status "1" or "2", so it can be passed as
     * null to the upload call.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;
    File compressedSelfieImage;
    TextInputLayout textInputLayoutOpeningKm, textInputLayoutClosingKm;
    EditText etOpeningKm, etClosingKm;
    /**
     * Snapshot of both km fields taken before the camera opens and written back in
     * onActivityResult, so typed values reappear after the photo.
     */
    String strOpeningKm = "", strCloseKm = "";
    Spinner spTravelingMode;
    Utilities utilities;
    /**
     * Elapsed-realtime of the last accepted Submit tap, used for the two-second debounce.
     */
    private long mLastClickTime = 0;
    ImageView ivSelfieImage;

    /**
     * Overwritten with the raw field text on every accepted Submit tap and sent as
     * starting_kilometer and closing_kilometer.
     */
    String openingKms = " ", strClosing = " ";
    /**
     * pinRemark is never assigned in this class, so it is always sent as an empty string.
     */
    String currentDate = "", pinRemark = "";

    /**
     * strPostParametergetVehicle is rewritten by getVehicleType, checkPunchStatus1 and
     * add_in_out_details, so saveException reports whichever request wrote it last.
     * strVehicleTypeId comes from the spinner selection.
     */
    String strPostParametergetVehicle = "", strVehicleTypeId = "";
    /**
     * dailyTranId is taken from the text after the first "-" in a successful punch response and
     * passed to UpdateBackgroundLocation.
     */
    String vehicleTypeId = " ", dailyTranId;

    /**
     * Set true only after a selfie has been resolved, compressed and previewed without error;
     * Submit refuses to send until then.
     */
    public boolean isSelfieTaken = false;

    ProgressBar pbOfSpinner;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected of mServiceConnection;
     * the punch-out branch uses this to decide whether to unbind.
     */
    private MyLocationService myLocationService;

    /**
     * Inflates the layout, reads session values from the "ideal_agri" preferences and wires the
     * spinner, Submit and selfie handlers. Vehicle data arrives asynchronously, so the spinner is
     * empty until getVehicleType's callback sets an adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inpunchfragment, container, false);

        cd = new ClassConnectionDetector(getActivity());
        getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        gpsTracker = new GPSTracker(getActivity());
        utilities = new Utilities(getActivity());

        // Missing keys fall back to "" or false, so a device with no stored session has an empty
        // user_id.
        prefs1 = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        user_id = prefs1.getString("user_id", "");
        user_name = prefs1.getString("user_name", "");
        is_login = prefs1.getBoolean("is_login", false);
        user_type = prefs1.getString("user_type", "");

        // Today in dd-MM-yyyy, sent as lastDate by getVehicleType; checkPunchStatus1 sends
        // yyyy-MM-dd through giveDate instead.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        currentDate = df.format(c.getTime());



        tvInOupunch = (TextView) view.findViewById(R.id.tvInOupunch);
        ivSelfieImage = view.findViewById(R.id.ivSelfieImage);
        tvStartingClosingKmTitle = view.findViewById(R.id.tvStartingClosingKmTitle);


        // The title copies ActHome's static in/out label, so that view must already exist when
        // this fragment is created.
        tvInOupunch.setText(ActHome.tv_in_out.getText().toString());


        textInputLayoutOpeningKm = (TextInputLayout) view.findViewById(R.id.textInputLayoutOpeningKm);
        textInputLayoutClosingKm = (TextInputLayout) view.findViewById(R.id.textInputLayoutClosingKm);
        etOpeningKm = (EditText) view.findViewById(R.id.etOpeningKm);
        etClosingKm = (EditText) view.findViewById(R.id.etClosingKm);


        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        spTravelingMode = view.findViewById(R.id.spTravelingMode);
        pbOfSpinner = view.findViewById(R.id.pbOfSpinner);



        // With no stored user_id no request is made and the spinner never receives an adapter.
        if (!user_id.equals("")) {
            getVehicleType();

            // When already punched in ("1"), a second fetch of the same list preselects and locks
            // the vehicle and fills the opening km. Both requests run concurrently and their
            // responses can arrive in either order.
            if (ActHome.strStatus.equals("1")) {

                checkPunchStatus1(etOpeningKm);

            }
        }

        spTravelingMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner items are the Vehicle objects passed to vehicleAdapter, so the cast
                // holds for any adapter set in this class.
                Vehicle vehicle = (Vehicle) spTravelingMode.getSelectedItem();
                if (vehicle != null) {
                    strVehicleTypeId = vehicle.getFld_vehicle_type_id();

                    // Outside status "1", every selection clears the opening km so a reading typed
                    // for one vehicle is not kept for another.
                    if (!ActHome.strStatus.equals("1")) {
                        etOpeningKm.setText("");
                    }
                    // A vehicle whose opening_closing_km flag is "0" needs no readings; hiding
                    // both layouts also skips the km checks in Submit, because those checks test
                    // visibility.
                    if (vehicle.getFld_opening_closing_km() != null && vehicle.getFld_opening_closing_km().equals("0")) {
                        textInputLayoutOpeningKm.setVisibility(View.GONE);
                        textInputLayoutClosingKm.setVisibility(View.GONE);
                    } else {
                        // Opening km is cleared for status "0" and prefilled from the vehicle's
                        // starting km otherwise; the closing field shows only while punched in.
                        if (ActHome.strStatus.equals("0")) {
                            etOpeningKm.setText("");
                        } else {
                            etOpeningKm.setText(vehicle.getFld_starting_km());
                        }
                        textInputLayoutOpeningKm.setVisibility(View.VISIBLE);
                        textInputLayoutClosingKm.setVisibility(ActHome.strStatus.equals("1") ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore taps within two seconds of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                openingKms = etOpeningKm.getText().toString();
                strClosing = etClosingKm.getText().toString();

                // Empty fields count as "0" so the numeric comparisons below always have values;
                // the closing text is trimmed, the opening text is not.
                String closingKmValue = etClosingKm.getText().toString().trim().isEmpty() ? "0" : etClosingKm.getText().toString().trim();
                double closingKmTemp = Double.parseDouble(closingKmValue);

                String openingKmTemp = openingKms.isEmpty() ? "0" : openingKms;
                double openingKmValue = Double.parseDouble(openingKmTemp);

                // openKmExist is true when the opening reading is non-zero; together with status
                // "1" this decides whether a closing reading is required.
                boolean openKmExist = openingKmValue != 0;
                boolean punchOutStatusShow = ActHome.strStatus.equals("0");
                boolean punchOutStatusMigration = ActHome.strStatus.equals("1") && openKmExist;


                System.out.println("ActHome.strStatus:" + ActHome.strStatus);

                // Position 0 is treated as "no vehicle chosen", so the first list entry can never
                // be submitted.
                if (spTravelingMode.getSelectedItemPosition() == 0) {
                    ClassGlobal.showErrorDialog(getActivity(), "Please Select Vehicle Type..!", null);
                    etOpeningKm.requestFocus();
                } else if (textInputLayoutOpeningKm.getVisibility() == View.VISIBLE && (etOpeningKm.getText().toString().equals("0") || etOpeningKm.getText().toString().equals(""))) {
                    ClassGlobal.showErrorDialog(getActivity(), "Please Enter Opening Km..!", null);
                    etOpeningKm.requestFocus();
                } else if (punchOutStatusMigration && textInputLayoutClosingKm.getVisibility() == View.VISIBLE && etClosingKm.getText().toString().trim().length() == 0) {
                    ClassGlobal.showErrorDialog(getActivity(), "Please Enter Closing Km..!", null);
                    etClosingKm.requestFocus();
                } else if (ActHome.strStatus.equals("1") && textInputLayoutClosingKm.getVisibility() == View.VISIBLE && (closingKmTemp == openingKmValue || closingKmTemp < openingKmValue)) {
                    ClassGlobal.showErrorDialog(getActivity(), "Closing KM cannot be less than opening KM..!", null);
                    etClosingKm.requestFocus();
                } else if (!isSelfieTaken) {
                    Toast.makeText(getActivity(), "Please take selfie..!", Toast.LENGTH_SHORT).show();
                } else {
                    // Only on punch-in ("0") are the spinner position and opening km saved to
                    // preferences.
                    if (ActHome.strStatus.equals("0")) {
                        SharedPreferences.Editor edt1 = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                        edt1.putInt("travelingMode", spTravelingMode.getSelectedItemPosition());
                        edt1.putString("opening_km", etOpeningKm.getText().toString());
                        edt1.apply();
                    }
                    // Runs before the request so latitude and longitude hold the freshest
                    // available fix; without one they keep earlier values, initially 0.
                    getLocation();

                    // Without a connection, the tap ends here after validation and nothing is
                    // sent.
                    if (cd.isConnectingToInternet()) {
                        add_in_out_details(latitude, longitude);
                    }
                }
            }
        });

        ivSelfieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The km text is captured before leaving, so onActivityResult can restore it when
                // the fragment comes back.
                strOpeningKm = etOpeningKm.getText().toString();
                strCloseKm = etClosingKm.getText().toString();

                startActivityForResult(new Intent(getActivity(), PhotoActivity.class), REQUEST_IMAGE_CAPTURE);
            }
        });


        return view;
    }

    /**
     * Copies a fix from the shared GetLocationUsingGoogleApi into latitude and longitude. When no
     * fix is available, it replaces the static instance instead, so a later call may succeed. The
     * second block retries only while either coordinate is still exactly 0.
     */
    public void getLocation() {
        if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && getLocationUsingGoogleApi.getLocation() != null) {
            latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        if (latitude == 0 || longitude == 0) {
            if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && getLocationUsingGoogleApi.getLocation() != null) {
                latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
    }

    /**
     * Today in yyyy-MM-dd using the default locale, used as lastDate by checkPunchStatus1.
     */
    public String giveDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    /**
     * Calls the same getVehicleType endpoint as getVehicleType, but with a yyyy-MM-dd date. For
     * each vehicle whose fld_vehicle_type_id equals its vehicle_type_id, it selects that row and
     * disables the spinner. A starting km other than "0" is copied into the opening field, which
     * is then made non-editable; a starting km of "0" hides the closing field. The parameter
     * refers to the same EditText as the field.
     */
    public void checkPunchStatus1(EditText etOpeningKm) {
        ProgressDialog progressDialog = ClassGlobal.showProgressDialog(getActivity(), "Please wait while loading...");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("lastDate", giveDate());

        // Rebuilt so that saveException reports this request's parameters if the call fails.
        strPostParametergetVehicle = "";
        strPostParametergetVehicle = "userId:" + user_id + "," +
                "lastDate:" + giveDate();

        Call<BaseRetroResponse<ArrayList<Vehicle>>> call = MyRetrofit.getRetrofitAPI().getVehicleType(params);
        call.enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<Vehicle>>> call, @NonNull Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                // Dismissed before any checks, so an unsuccessful or empty response leaves the
                // form unchanged without a message.
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                    ArrayList<Vehicle> vehicles = response.body().getResult();
                    if (vehicles.size() > 0) {
                        for (int i = 0; i < vehicles.size(); i++) {
                            vehicleTypeId = vehicles.get(i).getVehicle_type_id();

                            // The loop does not break, so when several rows match, the last
                            // matching index stays selected.
                            if (vehicles.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                spTravelingMode.setSelection(i);
                                spTravelingMode.setEnabled(false);
                            }
                            // A null starting km leaves both km fields as they were.
                            if (response.body().getResult().get(i).getFld_starting_km() != null) {
                                if (response.body().getResult().get(i).getFld_starting_km() != null && response.body().getResult().get(i).getFld_starting_km().equals("0")) {
                                    textInputLayoutClosingKm.setVisibility(View.GONE);
                                } else {
                                    etOpeningKm.setCursorVisible(false);
                                    etOpeningKm.setFocusable(false);
                                    etOpeningKm.setText(response.body().getResult().get(i).getFld_starting_km());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<Vehicle>>> call, @NonNull Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                String msg = "API Name:- getVehicleType" + "_inout" + " \n" + t.getMessage();
                ClassGlobal.showWarningDialog(getActivity(), msg, null);
                saveException("getVehicleType" + "_inout", t.getMessage(), strPostParametergetVehicle);
            }
        });
    }

    /**
     * Sends the API name, message, request parameters, date and user id to the saveExpeption
     * endpoint, with fld_frag_name fixed to "ActHome.java". A successful response is ignored, an
     * unsuccessful one shows the server message or a fallback, and transport failures are dropped
     * silently.
     */
    private void saveException(String api_name, String exception, String parameters) {
        Map<String, String> params = new HashMap<>();
        // Date in yyyy-MM-dd with the default locale, unlike the dd-MM-yyyy used elsewhere in this
        // class.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        params.put("fld_api_name", api_name);
        params.put("fld_frag_name", "ActHome.java");
        params.put("fld_exception", exception);
        params.put("fld_date", date);
        params.put("fld_parameter", parameters);
        params.put("fld_user_id", user_id);

        // Log inspection
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().saveExpeption(params);
        call.enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse> call, @NonNull Response<BaseRetroResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        response.body().getStatus();
                    } else {
                        // When body() is null, no server message is available and the fallback
                        // text is shown.
                        String msg = (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                                ? response.body().getMessage() : "Unable to save exception details";
                        ClassGlobal.showWarningDialog(getActivity(), msg, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse> call, @NonNull Throwable t) {
            }
        });
        // Cancels the logging call if it is still running 60000 ms after it was queued.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (call != null) {
                    call.cancel();
                }
            }
        }, 60000);
    }

    /**
     * Loads the vehicle list with today's dd-MM-yyyy date and skips entries whose admin type id is
     * null or "0". For each remaining entry it sets the whole list as adapter and selects that
     * index, stopping at the first entry whose opening_closing_km is "0". Example: admin ids [0,
     * 5, 7] with km flags [any, "1", "0"] selects index 1, then index 2, and returns. With no
     * eligible entry, no adapter is set.
     */
    private void getVehicleType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("lastDate", currentDate);

        strPostParametergetVehicle = "";
        strPostParametergetVehicle = "userId:" + user_id + "," +
                "lastDate:" + currentDate;
        try {
            MyRetrofit.getRetrofitAPI().getVehicleType(params).enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    try {
                        // The spinner's progress bar is hidden as soon as any response arrives,
                        // before the body is checked.
                        pbOfSpinner.setVisibility(View.GONE);

                        if (response.body() != null && response.body().getStatus()) {

                            ArrayList<Vehicle> vehicles = response.body().getResult();
                            // An empty result list is reported to the user but is not logged
                            // through saveException.
                            if (vehicles.size() > 0) {

                                for (int i = 0; i < vehicles.size(); i++) {
                                    if (vehicles.get(i).getFld_vehicle_type_id_admin() == null || vehicles.get(i).getFld_vehicle_type_id_admin().equals("0")) {
                                        continue;
                                    } else {
                                        //default kms status
                                        if ("0".equals(vehicles.get(i).getFld_opening_closing_km())) {

                                            vehicleAdapter(vehicles);
                                            spTravelingMode.setSelection(i);
                                            return;
                                        }

                                        vehicleAdapter(vehicles);
                                        spTravelingMode.setSelection(i);
                                    }
                                }

                            } else
                                ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null);
                        } else {
                            // A null body fails in this getMessage call, so the catch below
                            // reports it using the exception's message.
                            String msg = (response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                                    ? response.body().getMessage() : "Unable to get vehicle details";
                            String api_message = "API Name:- getVehicleType" + "_inout" + " \n" + msg;
                            ClassGlobal.showWarningDialog(getActivity(), api_message, null);
                            saveException("getVehicleType" + "_inout", msg, strPostParametergetVehicle);
                        }
                    } catch (Exception e) {
                        pbOfSpinner.setVisibility(View.GONE);
                        e.printStackTrace();
                        String api_message = "API Name:- getVehicleType" + "_inout" + " \n" + e.getMessage();
                        ClassGlobal.showWarningDialog(getActivity(), api_message, null);
                        saveException("getVehicleType" + "_inout", e.getMessage(), strPostParametergetVehicle);

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                    pbOfSpinner.setVisibility(View.GONE);
                    String msg = "API Name:- getVehicleType" + "_inout" + " \n" + t.getMessage();
                    ClassGlobal.showWarningDialog(getActivity(), msg, null);
                    saveException("getVehicleType" + "_inout", t.getMessage(), strPostParametergetVehicle);
                }
            });
        } catch (Exception e) {
            pbOfSpinner.setVisibility(View.GONE);
            e.printStackTrace();
            String msg = "API Name:- getVehicleType" + "_inout" + " \n" + e.getMessage();
            ClassGlobal.showWarningDialog(getActivity(), msg, null);
            saveException("getVehicleType" + "_inout", e.getMessage(), strPostParametergetVehicle);
        }

    }

    /**
     * Builds a new ArrayAdapter over the list on every call, so each call replaces the previous
     * adapter; callers set the selection right after. ArrayAdapter shows each item's toString in
     * R.id.text1.
     */
    private void vehicleAdapter(ArrayList<Vehicle> vehicles) {
        ArrayAdapter<Vehicle> vehicleAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, vehicles);
        spTravelingMode.setAdapter(vehicleAdapter);
        vehicleAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the image URI from the "androidx.multidex.IMAGE_URI" extra and resolves it to a file.
     * The file is compressed with Compressor, its path is stored for the upload, and it is
     * previewed with Picasso. resultCode is not checked, so any non-null data for this request
     * code is processed. Any exception is logged, and isSelfieTaken keeps its previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            Uri uri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
            try {
                File file = FileUtils.getFileFromUri(getActivity(), uri);
                System.out.println("File Path :" + file);

                Log.i("TAG", "onActivityResult: " + file.length());
                compressedSelfieImage = new Compressor(getActivity()).compressToFile(file);
                imageStoragePath = compressedSelfieImage.getAbsolutePath();

                // Restores the opening km typed before the camera opened; the closing km is
                // restored only while punched in.
                etOpeningKm.setText(strOpeningKm);
                Picasso.get().load(compressedSelfieImage).into(ivSelfieImage);
                ivSelfieImage.setVisibility(View.VISIBLE);

                if (ActHome.strStatus.equals("1")) {
                    etClosingKm.setText(strCloseKm);
                }
                // Set last, so it becomes true only when every earlier step succeeded.
                isSelfieTaken = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ContentValues", "onActivityResult: ", e);
            }
        }

    }

    /**
     * Wraps a string as a text/plain body; readPlainRequestBody and the logging loop in
     * add_in_out_details recognise parts by this "plain" subtype.
     */
    public static RequestBody toRequestBody(String value) {
        MediaType mediaType = MediaType.parse("text/plain");
        return RequestBody.create(mediaType, value);
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8, for building the logged
     * parameter string. An IOException yields a fixed placeholder text instead of the value.
     */
    public static String readPlainRequestBody(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String plainText = buffer.readUtf8();
            return plainText;
        } catch (IOException e) {
            e.printStackTrace();
            return "Error reading RequestBody";
        }
    }

    /**
     * Binds MyLocationService through mServiceConnection with BIND_AUTO_CREATE when both fine and
     * coarse location are granted. It binds again when background location is granted and SDK_INT
     * is at most Q, so both binds can happen with the same connection.
     */
    private void getBackgroundLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), MyLocationService.class);
            getActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION_CODES.Q >= Build.VERSION.SDK_INT) {
                Intent intent = new Intent(getActivity(), MyLocationService.class);
                getActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

            }
        }
    }
    /**
     * On connect, casts the binder to LocalBinder, starts location updates and sets
     * ActHome.mBound. On disconnect, removes the updates, clears the reference and resets mBound.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MyLocationService.LocalBinder localBinder = (MyLocationService.LocalBinder) iBinder;
            myLocationService = localBinder.getService();
            myLocationService.requestLocationUpdates();
            ActHome.mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (myLocationService != null) {
                myLocationService.removeLocationUpdates();
            }
            myLocationService = null;
            ActHome.mBound = false;

        }
    };

    /**
     * Called only when myLocationService is non-null, that is, after onServiceConnected has run
     * for mServiceConnection.
     */
    private void stopBackgroundLocation() {
        getActivity().unbindService(mServiceConnection);
    }


    /**
     * Sends one punch. It advances the status, names and attaches the selfie, and computes the
     * distance from the last stored location. It then posts a map of text/plain fields, with
     * everything except the image also flattened into strPostParametergetVehicle for error
     * logging. Success stores the location and acts on the new status; any failure restores
     * previousStatus.
     */
    private void add_in_out_details(final double lat, final double longtd) {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();

        // Seconds since the epoch, used only to make the uploaded file name unique.
        String timeStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();

        Date date = Calendar.getInstance().getTime();
        String strDate = new SimpleDateFormat("ddMMyyyy").format(date);


        // The punch status advances here, before the request is sent: "0" or "2" becomes "1" and
        // "1" becomes "2". Everything after this point, including the image part name and the
        // branches in the response handler, reads the advanced value. If the request fails, the
        // status is rolled back to its previous value.
        final String previousStatus = ActHome.strStatus;
        if (ActHome.strStatus.equals("0") || ActHome.strStatus.equals("2")) {
            ActHome.strStatus = "1";
        } else if (ActHome.strStatus.equals("1")) {
            ActHome.strStatus = "2";
        }

        cameraSelfieImageUpload = null;
        if (imageStoragePath != null && !imageStoragePath.isEmpty()) {
            File cameraImage = new File(imageStoragePath);

            System.out.println("StrStatus:" + ActHome.strStatus);
            // file_extension is first the extension with its dot, and is then replaced by the full
            // upload name. Example: user_name "Field User" with status "1" gives
            // "FieldUser_1_<ddMMyyyy>_<seconds>_.jpg".
            file_extension = imageStoragePath.substring(imageStoragePath.lastIndexOf("."));
            file_extension = user_name.replaceAll("\\s+", "") + "_" + ActHome.strStatus + "_" + strDate + "_" + timeStamp + "_" + file_extension;

            // A selfie taken while punching in ("1") is sent under "startingKmImage", and one
            // taken while punching out ("2") under "closingKmImage".
            if (ActHome.strStatus.equals("1")) {

                cameraSelfieImageUpload = MultipartBody.Part.createFormData("startingKmImage", file_extension, RequestBody.create(MediaType.parse("image/*"), cameraImage));
            } else if (ActHome.strStatus.equals("2")) {
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("closingKmImage", file_extension, RequestBody.create(MediaType.parse("image/*"), cameraImage));
            }
        }

        // Stays "0.0" when no previous location has been stored.
        String differenceByAndroid = String.valueOf(0.0);

        // Location object to store current location
        Location currentLocation = new Location("");
        currentLocation.setLatitude(lat);
        currentLocation.setLongitude(longtd);

        SharedPreferences prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);

        // Location object to store the previously sent location
        Location previousLocation = new Location("");
        // The previous location comes from floats saved after the last successful punch, so it
        // carries float precision; both default to 0.
        previousLocation.setLatitude(prefs.getFloat("lastLatitude", 0.0f));
        previousLocation.setLongitude(prefs.getFloat("lastLongitude", 0.0f));


        // Only latitude is tested, so a stored latitude of exactly 0 counts as "no previous
        // location".
        if (previousLocation.getLatitude() != 0.0) {
            // Calculate the distance in meters
            double distanceInMeters = previousLocation.distanceTo(currentLocation);
            differenceByAndroid = String.valueOf(distanceInMeters);
        }


        // The stored route history is sent with this punch; after a successful response,
        // utilities.truncateDatabase is called.
        String locationHistoryString = utilities.getLocationRouteHistory();
        String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longtd);

        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", toRequestBody(user_id));
        map.put("in_out_status", toRequestBody(ActHome.strStatus));

        map.put("latitude", toRequestBody(String.valueOf(lat)));
        map.put("longitude", toRequestBody(String.valueOf(longtd)));

        map.put("networkLatitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLatitude())));
        map.put("networkLongitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLongitude())));
        map.put("gpsLatitude", toRequestBody(String.valueOf(gpsTracker.getGPSLatitude())));
        map.put("gpsLongitude", toRequestBody(String.valueOf(gpsTracker.getGPSLongitude())));
        map.put("differenceByAndroid", toRequestBody(String.valueOf(differenceByAndroid)));

        map.put("locationHistoryString", toRequestBody(locationHistoryString));
        map.put("geoAddress", toRequestBody(geoAddress));

        // Every value is wrapped as text/plain, which lets the logging loop below read each one
        // back.
        map.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(getActivity()))));
        map.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(getActivity())));
        map.put("pinRemark", toRequestBody(pinRemark));
        map.put("vehicleTypeId", toRequestBody(strVehicleTypeId));

        map.put("closing_kilometer", (toRequestBody(strClosing)));
        map.put("starting_kilometer", (toRequestBody(openingKms)));


        // Log inspection
        strPostParametergetVehicle = "";
        for (Map.Entry<String, RequestBody> entry : map.entrySet()) {
            String key = entry.getKey();
            RequestBody body = entry.getValue();
            String value = "";

            if (body.contentType() != null && body.contentType().subtype().equals("plain")) {
                value = readPlainRequestBody(body);
                System.out.println("Key: " + key + ": " + value);
            } else {
                value = "Unsupported RequestBody type";
            }
            strPostParametergetVehicle = strPostParametergetVehicle + "," + "Key: " + key + ": " + value;
        }
        System.out.println("Value is :" + strPostParametergetVehicle);
        try {

            // cameraSelfieImageUpload can still be null here, for example for status "3" or when
            // no image path is set.
            MyRetrofit.getRetrofitAPI().addInoutDetails(map, cameraSelfieImageUpload).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    pDialog.dismiss();

                    try {
                        // Only a non-null body whose status is true counts as success; everything
                        // else rolls the status back.
                        if (response.body() != null && response.body().getStatus()) {

                            utilities.truncateDatabase();

                            try {

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                                String formattedDate = df.format(c.getTime());

                                SharedPreferences.Editor edt = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                                //assign value
                                if (!ActHome.doSendCurrentLocation) {
                                    edt.putString("attend_date", formattedDate);
                                }
                                // Stored so the next punch can compute differenceByAndroid from
                                // this point.
                                edt.putFloat("lastLatitude", (float) lat);
                                edt.putFloat("lastLongitude", (float) longtd);
                                edt.commit();


                                String msg = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : "";

                                // A result like "X-42" gives dailyTranId "42"; with no "-",
                                // dailyTranId keeps its earlier value. A null result throws, and
                                // the catch below reports it.
                                String[] tranId = response.body().getResult().split("-");
                                if (tranId.length > 1) {
                                    dailyTranId = tranId[1];
                                }

                                if (ActHome.strStatus.equals("1")) {

                                    Toast.makeText(getActivity(), "Punched In Successfully", Toast.LENGTH_LONG).show();
                                    ActHome.tv_in_out.setText("OUT PUNCH");
                                    ActHome.pinLayout.setVisibility(View.VISIBLE);

                                    // When the service is already bound, updates are requested
                                    // again. A fresh bind happens only when no service reference
                                    // is held.
                                    if (myLocationService != null) {
                                        // Requests location updates directly when a service is
                                        // already bound; otherwise getBackgroundLocation binds
                                        // one.
                                        myLocationService.requestLocationUpdates();
                                    } else {

                                        try {
                                            getBackgroundLocation();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }


                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(getActivity());

                                    // Restarts ActHome and finishes the current activity so the
                                    // home screen reloads with the new in/out state.
                                    Intent i = new Intent(getActivity(), ActHome.class);
                                    startActivity(i);
                                    getActivity().finish();

                                } else if (ActHome.strStatus.equals("2")) {

                                    Toast.makeText(getActivity(), "Punched Out Successfully", Toast.LENGTH_LONG).show();
                                    // After punch-out, the screen switches to
                                    // FragmentExpenseMaster through replaceFragment, which clears
                                    // the back stack first.
                                    Fragment someFragment = new FragmentExpenseMaster();
                                    replaceFragment(someFragment);
                                    ActHome.tv_in_out.setText("IN PUNCH");

                                    // Reuses the editor committed above, so this second commit
                                    // writes isAttend as false.
                                    edt.putBoolean("isAttend", false);
                                    edt.commit();

                                    ActHome.pinLayout.setVisibility(View.GONE);

                                    // Updates are removed first, then the service is unbound.
                                    if (myLocationService != null) {
                                        myLocationService.removeLocationUpdates();
                                    }
                                    if (myLocationService != null) {
                                        stopBackgroundLocation();
                                    }

                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(getActivity());

                                } else if (ActHome.strStatus.equals("3")) {

                                    Toast.makeText(getActivity(), "Pin  Successfully", Toast.LENGTH_LONG).show();
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(getActivity());

                                    Intent i = new Intent(getActivity(), ActHome.class);
                                    startActivity(i);
                                    getActivity().finish();

                                }

                            } catch (Exception e) {
                                // Exceptions after a successful response are shown twice, through
                                // showTryCatchResponse and a warning dialog, then logged.
                                ClassGlobal.showTryCatchResponse(getActivity(), e);
                                String api_message = "API Name:- add_in_out_details" + " \n" + e.getMessage();
                                ClassGlobal.showWarningDialog(getActivity(), api_message, null);
                                saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
                            }

                        } else {
                            // Undoes the advance made before the request, so the next Submit
                            // validates and sends against the earlier status.
                            ActHome.strStatus = previousStatus;
                            // A null body or null message falls back to a generic text.
                            String msg = response.body() != null && response.body().getMessage() != null ? response.body().getMessage() : "Something Went Wrong..!";

                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String api_message = "API Name:- add_in_out_details" + " \n" + e.getMessage();
                        ClassGlobal.showWarningDialog(getActivity(), api_message, null);
                        saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    pDialog.dismiss();
                    ActHome.strStatus = previousStatus;
                    String msg = "API Name:- add_in_out_details" + " \n" + t.getMessage();
                    ClassGlobal.showWarningDialog(getActivity(), msg, null);
                    saveException("add_in_out_details", t.getMessage(), strPostParametergetVehicle);
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            ActHome.strStatus = previousStatus;
            String msg = "API Name:- add_in_out_details" + " \n" + e.getMessage();
            ClassGlobal.showWarningDialog(getActivity(), msg, null);
            saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
        }
    }

    /**
     * Pops the entire back stack, then puts the given fragment into content_frame. The transaction
     * is added to the back stack, so Back undoes only this replacement.
     */
    private void replaceFragment(Fragment someFragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content_frame, someFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


}
