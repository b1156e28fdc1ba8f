/*
 * Lets a field user record a remark about one farmer, named by the farmer_id argument, together
 * with a photo and the current location, and lists that farmer's earlier remarks. On creation it
 * loads the remark history over Volley and the remark choices over Retrofit into a spinner, while
 * the camera button starts PhotoActivity and its result is compressed, previewed and kept as
 * Base64 JPEG text. A submit tap needs a spinner remark and a photo, then refreshLocation
 * registers a broadcast receiver, requests a location update, starts a timeout and sets the
 * submitForm and callSubmitFunction flags. The first path to act, a reading in
 * locationUpdateListener or a broadcast caught by localBroadcastReceiver, clears the flags and
 * calls submit_remark_farmer, which posts everything and pops back on success. The timeout falls
 * back to cached coordinates and hands them to utilities.broadcastLocation.
 */
package com.elnemex.making.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.camera.PhotoActivity;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.ModelSpinnerRemark;
import com.elnemex.utils.App;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.CommonUtil;
import com.elnemex.utils.FileUtils;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.MyLocationHelper;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.Utilities;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MyLocationHelper.LocationUpdateListener with empty methods, but the helper is built
 * with the locationUpdateListener field instead.
 */
public class FragmentAddRemarkFarmer extends Fragment implements MyLocationHelper.LocationUpdateListener {
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    RecyclerView rv_pin_location;
    /**
     * History rows, one map per remark with six string keys filled by Parse_Remark_ist_farmer; the
     * list adapter holds this same list by reference.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    private String status;
    DatePickerDialog picker;
    LinearLayout ll_logo, ll_back;
    private String user_id;
    private Button btn_submit;
    private EditText et_remark;
    Spinner spinnerRemark;
    TextView tvChequeDate;
    private ProgressDialog dialog;
    ClassConnectionDetector cd;
    private String farmer_id;
    /**
     * Set from the part after the first hyphen of a submit response status, so "success-42" gives
     * "42".
     */
    String dailyTranId;
    private View rootview;
    /**
     * Filled by getLocation from ActHome's shared tracker or the stored preferences; the timeout
     * fallback broadcasts these values.
     */
    double latitude, longitude;
    GPSTracker gps;
    static final int REQUEST_IMAGE_CAPTURE = 1;
    Utilities utilities;
    /**
     * elapsedRealtime of the last accepted submit tap, used by the two second tap guard.
     */
    private long mLastClickTime = 0;
    int selectedSpinnerPosition=0;
    /**
     * With submitForm, marks a submission waiting for a location; refreshLocation sets both, and
     * whichever location path acts first clears them.
     */
    private boolean callSubmitFunction = false;
    String remarkTypeId="";
    String remarkTypeName;
    private ArrayList<ModelSpinnerRemark> remarkList = new ArrayList<>();
    ArrayAdapter<ModelSpinnerRemark> remarkArrayAdapter;
    boolean submitForm = false;
    /**
     * Id of the selected spinner remark; the submit guard requires it to be non-empty, and it is
     * posted as remarkId.
     */
    private String str_remark;

    String imageStoragePath = "";
    /**
     * Static, so it is shared by every instance; onDestroyView nulls it so it does not keep a
     * destroyed view. Its visibility is the submit check for a chosen photo.
     */
    public static ImageView ivViewFarmerVisitImage;
    ImageView ivSelectFarmerVisitImage;

    Bitmap farmerbitmap;
    /**
     * Photo as Base64 JPEG text, posted as farmerVisitImage; it stays empty until a camera result
     * is decoded.
     */
    String base64 = "";
    String file_extension;
    File compressedSelfieImage;
    private MyLocationHelper locationHelper;
    /**
     * The listener actually passed to MyLocationHelper in locationHelp; refreshLocation's update
     * request reports back here.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {

        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location mLastLocation) {
            // submitForm is a one-shot flag set by refreshLocation. It is cleared before the
            // upload so that repeated location updates from one request submit only once. The fix
            // and the broadcast paths each clear both flags, so one tap submits once.
            if (submitForm) {
                submitForm = false;
                callSubmitFunction = false;
                // Cancelling the timeout here stops its fallback from broadcasting cached
                // coordinates after a real reading has already been used.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Stores the reading on a background executor; the upload below does not wait for
                // it.
                saveLocation(mLastLocation);
                submit_remark_farmer(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception e) {
            // Failures go to CommonUtil.handleOnLocationFailure; the flags stay set, so the
            // pending timeout broadcast can still submit.
            CommonUtil.handleOnLocationFailure(getActivity(), e);
        }
    };


    public FragmentAddRemarkFarmer() {
        // Required empty public constructor
    }

    /**
     * Wires the views and handlers, reads farmer_id from the arguments and user_id and
     * locationTryTimeout from the ideal_agri preferences, then fetches both lists only when
     * online. locationHelp runs before returning, so the helper exists before any submit tap can
     * call refreshLocation.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.xml_add_remark, container, false);

        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        ivSelectFarmerVisitImage = rootview.findViewById(R.id.ivSelectFarmerVisitImage);
        ivViewFarmerVisitImage = rootview.findViewById(R.id.ivViewFarmerVisitImage);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);

        tvHeaderText.setText("Farmer Remark");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the home activity's static drawer from the left edge.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        actHome = (ActHome) getActivity();

        ivSelectFarmerVisitImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spinner position is saved before the camera opens and read back in onResume,
                // so the chosen remark survives the trip to PhotoActivity.
                SharedPreferences preferences11 = getActivity().getSharedPreferences("ideal_agri", 0);
                SharedPreferences.Editor editor12 = preferences11.edit();
                editor12.putInt("spinner_type", spinnerRemark.getSelectedItemPosition());
                editor12.commit();
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                // Request code 1 matches the check in onActivityResult and equals
                // REQUEST_IMAGE_CAPTURE.
                startActivityForResult( intent,1);
            }
        });

        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            farmer_id = bundle.getString("farmer_id");
        }

        // Fills latitude and longitude early, so a timeout fallback has coordinates even if no
        // fresh reading arrives.
        getLocation();

        SharedPreferences preferences = getActivity().getSharedPreferences("ideal_agri", 0);
        user_id = (preferences.getString("user_id", ""));
        // Timeout in units of 100 ms as used by showDialog: the default 30 gives 3000 ms.
        locationTryTimeout = preferences.getInt("locationTryTimeout", 30);

        rv_pin_location = (RecyclerView) rootview.findViewById(R.id.rv_remark);
        et_remark = (EditText) rootview.findViewById(R.id.et_remark);
        tvChequeDate = (TextView) rootview.findViewById(R.id.tvChequeDate);
        spinnerRemark =  rootview.findViewById(R.id.spinnerRemark);
        MyArrList_Remark = new ArrayList<HashMap<String, Object>>();


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        final String date = sdf.format(calendar.getTime());


        btn_submit = rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Taps within 2000 ms of the last accepted one are dropped: a second tap 1500 ms
                // after the first returns here without moving mLastClickTime.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();

                // str_remark comes from the spinner, not from et_remark, so typed text alone does
                // not pass this check.
                if (str_remark == null || str_remark.length() < 1) {

                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_LONG).show();

                } else {

                    // A visible preview is the only sign that onActivityResult accepted a photo.
                    if (ivViewFarmerVisitImage.getVisibility() != View.VISIBLE) {

                        Toast.makeText(getActivity(), "Please Select farmer Image", Toast.LENGTH_SHORT).show();

                    } else if (cd.isConnectingToInternet()) {

                        // Offline taps reach no branch and do nothing; refreshLocation starts the
                        // location round that ends in submit_remark_farmer.
                        refreshLocation();

                    }
                }
            }
        });

        // Both lists are fetched only when online; offline the spinner keeps no adapter.
        if (cd.isConnectingToInternet()) {

            get_farmer_remark_list();
            getRemark();
        }

        locationHelp();

        spinnerRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // The listener's arguments are unused; the selection is read from the spinner
                // itself.
                ModelSpinnerRemark objSpinnerRemarkModel = (ModelSpinnerRemark) spinnerRemark.getSelectedItem();

                if (objSpinnerRemarkModel != null) {

                    str_remark = objSpinnerRemarkModel.getFld_remark_id();
                    // An id of null or "0" marks a placeholder entry, which leaves the free-text
                    // field as it is.
                    if (objSpinnerRemarkModel.getFld_remark_id() == null || objSpinnerRemarkModel.getFld_remark_id().equals("0")) {

                    } else {

                        // A remark named "other", in any letter case, opens the free-text field;
                        // any other choice hides it and clears its text so a stale note is not
                        // posted.
                        if (objSpinnerRemarkModel.getFld_remark_name().equalsIgnoreCase("other")) {

                            et_remark.setVisibility(View.VISIBLE);
                        } else {

                            et_remark.setVisibility(View.GONE);
                            et_remark.getText().clear();

                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });



        return rootview;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {

            Uri uri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
            try {
                File actualImage = FileUtils.getFileFromUri(getActivity(), uri);
                // The compressed file replaces the original for both the preview and the upload.
                compressedSelfieImage = new Compressor(getActivity()).compressToFile(actualImage);
                imageStoragePath = compressedSelfieImage.getAbsolutePath();
                Picasso.get()
                        .load(compressedSelfieImage)
                        .into(ivViewFarmerVisitImage);
                ivViewFarmerVisitImage.setVisibility(View.VISIBLE);
                // Decodes the compressed file again to re-encode it as JPEG at quality 80; a null
                // bitmap from an unreadable file throws below and is caught.
                Bitmap bitmap = getBitmapFromPath(imageStoragePath);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();

                // Base64.DEFAULT breaks the text into lines of 76 characters, unlike the NO_WRAP
                // used in getEncoded64ImageStringFromBitmap.
                base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // Cleanup
                bitmap.recycle();

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ContentValues", "onActivityResult: ", e);

            }
        }
    }


    /**
     * Returns null when the file cannot be decoded, as BitmapFactory does.
     */
    public static Bitmap getBitmapFromPath(String imagePath) {
        return BitmapFactory.decodeFile(imagePath);
    }


    /**
     * Receives ClassGlobal.BROADCAST_NAME broadcasts while refreshLocation has it registered. Each
     * call cancels the pending timeout; it submits with the intent's latitude and longitude extras
     * only while callSubmitFunction is set, clearing submitForm too so that onUpdateLoc does not
     * submit a second time.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // handle received message here...
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (callSubmitFunction) {
                    submitForm = false;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Missing extras default to 0, which submit_remark_farmer turns into its
                    // no-location alert.
                    double latitude = intent.getDoubleExtra("latitude", 0);
                    double longitude = intent.getDoubleExtra("longitude", 0);

                    submit_remark_farmer(latitude, longitude);
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }

            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    };
    /**
     * Starts one submit attempt: registers localBroadcastReceiver, shows the location dialog with
     * its timeout, resets the GetLocationUsingGoogleApi counters, requests an update and then sets
     * both flags. Exceptions during registration are only logged, and the attempt carries on.
     */
    private void refreshLocation() {
        // do regular location check.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        showDialog();
        // These static counters live on GetLocationUsingGoogleApi, and resetting them makes this
        // attempt start a fresh count.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        locationHelper.requestLocationUpdate();
        // onUpdateLoc and the receiver act only while these flags are set.
        callSubmitFunction = true;
        submitForm = true;
    }


    // spinner Remark
    private void getRemark() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading please wait..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            MyRetrofit.getRetrofitAPI().getRemarkList().enqueue(new Callback<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, Response<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> response) {

                    progressDialog.dismiss();

                    try {

                        // A null body or a false status leaves the spinner unchanged without a
                        // message.
                        if (response.body() != null && response.body().getStatus()) {

                            ArrayList<ModelSpinnerRemark> arrRemarkList = response.body().getResult();

                            if (arrRemarkList.size() > 0) {
                                for (int i = 0; i < arrRemarkList.size(); i++) {
                                    remarkTypeId = arrRemarkList.get(i).getFld_remark_id();
                                    remarkTypeName = arrRemarkList.get(i).getFld_remark_name();

                                    if (remarkTypeId != null && !remarkTypeId.equals("0")) {
                                        remarkArrayAdapter = new ArrayAdapter<ModelSpinnerRemark>(getActivity(), R.layout.spinner_dropdown, arrRemarkList);
                                        remarkArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                        spinnerRemark.setAdapter(remarkArrayAdapter);
                                        remarkArrayAdapter.notifyDataSetChanged();
                                        spinnerRemark.setEnabled(true);
                                        spinnerRemark.setSelection(i);


                                    } else {
                                        Toast.makeText(getActivity(), "No Remark found.!", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts farmer_id to farmer_remark_list through the shared Volley queue and hands the raw
     * reply to Parse_Remark_ist_farmer. submit_remark_farmer later replaces the dialog field with
     * its own dialog.
     */
    private void get_farmer_remark_list() {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();


        StringRequest strRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "farmer_remark_list",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();

                        try {
                            Parse_Remark_ist_farmer(response);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },

                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    }
                }) {


            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("farmer_id", farmer_id);


                return params;
            }
        };
        // 60000 ms timeout with one retry and backoff 1.0: Volley adds timeout times backoff on
        // the retry, so the second attempt waits 120000 ms.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
        requestQueue.add(strRequest);
    }

    /**
     * Expects a JSON object with a status string; on "success" each data element must carry all
     * six fields, since getString throws on a missing key. Any parse error ends in the no-internet
     * toast. Rows are appended to MyArrList_Remark, and a new adapter is attached each time.
     */
    private void Parse_Remark_ist_farmer(String Response) {

        try {


            JSONObject jObject = new JSONObject(Response);
            status = jObject.getString("status");

            if (status.equals("success")) {

                JSONArray jArr = jObject.getJSONArray("data");

                if (jArr.length() > 0) {

                    //Extract the data..

                    for (int i = 0; i < jArr.length(); i++) {

                        JSONObject jObject5 = jArr.getJSONObject(i);

                        HashMap<String, Object> MyMap = new HashMap<String, Object>();

                        MyMap.put("fld_adm_name", jObject5.getString("fld_adm_name"));
                        MyMap.put("fld_farmer_name", jObject5.getString("fld_farmer_name"));
                        MyMap.put("fld_date", jObject5.getString("fld_date"));
                        MyMap.put("fld_time", jObject5.getString("fld_time"));
                        MyMap.put("fld_remark", jObject5.getString("fld_remark"));
                        MyMap.put("fld_remark_name", jObject5.getString("fld_remark_name"));

                        MyArrList_Remark.add(MyMap);

                    }

                    Remark_List_Adapter adapter = new Remark_List_Adapter(MyArrList_Remark);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    rv_pin_location.setLayoutManager(linearLayoutManager);
                    rv_pin_location.setItemAnimator(new DefaultItemAnimator());
                    rv_pin_location.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                } else {

                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }

            } else if (status.equals("no_records")) {
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ivViewFarmerVisitImage = null;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the receiver does not outlive the fragment.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Called after each submit response and from onDestroy; Android throws
     * IllegalArgumentException for a receiver that is not registered, and the catch absorbs it.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Shows history rows from the list it is given; each row has the author name, the date and
     * time, and the remark text or, when that is empty, the remark name.
     */
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {

        ArrayList<HashMap<String, Object>> MyArrList_pin_location;

        Remark_List_Adapter(ArrayList<HashMap<String, Object>> MyArrList_pin_location) {

            this.MyArrList_pin_location = MyArrList_pin_location;

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater LI = LayoutInflater.from(parent.getContext());

            View v = LI.inflate(R.layout.list_item_remark, parent, false);

            MyViewHolder MVH = new MyViewHolder(v);

            return MVH;

        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            String fld_adm_name = MyArrList_pin_location.get(position).get("fld_adm_name").toString();
            String fld_date = MyArrList_pin_location.get(position).get("fld_date").toString();
            String fld_time = MyArrList_pin_location.get(position).get("fld_time").toString();
            String fld_remark = MyArrList_pin_location.get(position).get("fld_remark").toString();
            String fld_remark_name = MyArrList_pin_location.get(position).get("fld_remark_name").toString();

            String date = "-";

            // The all-zero date shows as "-"; any other date is split on hyphens and reversed, so
            // year-month-day becomes day-month-year.
            if (!fld_date.equals("0000-00-00")) {

                try {

                    String myDate[] = fld_date.split("-"); // a wrongly formatted date throws, so use try catch

                    date = myDate[2] + "-" + myDate[1] + "-" + myDate[0];

                } catch (Exception exp) {
                }
            }


            holder.tv_emp_name.setText(fld_adm_name);
            holder.tv_date.setText(date+"\n"+fld_time);

            // Free text wins, and the chosen remark name is the fallback.
            if (fld_remark != null && !fld_remark.isEmpty()) {

                holder.tv_remark.setText(fld_remark);

            } else {

                holder.tv_remark.setText(fld_remark_name);

            }

        }

        @Override
        public int getItemCount() {
            return MyArrList_pin_location != null ? MyArrList_pin_location.size() : 0;
        }

        /**
         * Returning the position gives each row its own view type, so RecyclerView only reuses a
         * holder for the same position index.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_emp_name, tv_date, tv_remark;


            MyViewHolder(View v) {

                super(v);

                tv_date = v.findViewById(R.id.tv_date);
                tv_emp_name = v.findViewById(R.id.tv_emp_name);
                tv_remark = v.findViewById(R.id.tv_remark);

            }
        }


    }

    /**
     * Shows a progress dialog, then rejects a zero coordinate with an alert instead of posting.
     * Otherwise it posts the remark, photo and location details to add_remark_farmer; the response
     * and error handlers both dismiss the dialog and unregister the receiver.
     */
    private void submit_remark_farmer(final  double lat,final  double longitd) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        // Exactly 0.0 in either coordinate counts as no location, so a broadcast with missing
        // extras ends in this alert.
        if (lat == 0.0 || longitd == 0.0) {

            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .show();

        } else {

            StringRequest strRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark_farmer",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();

                            unregisterReceiver();


                            try {

                                JSONObject jObject4 = new JSONObject(response);
                                String status = jObject4.getString("status");
                                // The status may carry an id after a hyphen: "success-42" splits
                                // into "success" and "42", while a plain "success" gives one part
                                // and leaves dailyTranId unchanged. A status such as "error-5"
                                // matches neither branch below and shows nothing.
                                String myDatastr[] = status.split("-");
                                if (myDatastr.length > 1) {
                                    dailyTranId = myDatastr[1];
                                }

                                if (myDatastr[0].equals("success")) {

                                    utilities.truncateDatabase();

                                    final Context context = getContext();

                                    if (context != null) {
                                        // on new location
                                        SharedPreferences preferences = context.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // This location becomes the reference point for
                                        // differenceByAndroid on the next submit.
                                        editor.putFloat("lastLatitude", (float) lat);
                                        editor.putFloat("lastLongitude", (float) longitd);
                                        editor.commit();

                                        Toast.makeText(getContext(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();

                                        FragmentManager fm = getActivity().getSupportFragmentManager();
                                        // Popping is skipped once state is saved, since
                                        // FragmentManager throws in that state; the fragment then
                                        // stays shown.
                                        if (!getActivity().getSupportFragmentManager().isStateSaved()) {
                                            getActivity().getSupportFragmentManager().popBackStack();
                                        }

                                    }


                                    // Closes the location dialog from showDialog; every path into
                                    // this method passes through refreshLocation, which creates
                                    // that dialog first.
                                    progressDialog.dismiss();

                                    try {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // getCurrentFocus returns null when nothing has focus, and
                                        // the exception that follows is logged.
                                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);


                                    } catch (Exception exp) {

                                        exp.printStackTrace();
                                    }

                                } else if (status.equals("error")) {


                                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_LONG).show();

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_LONG).show();


                            }

                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dialog.dismiss();
                            unregisterReceiver();
                            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_LONG).show();

                        }
                    }) {


                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    Location currentLocation = new Location("");
                    Location lastLocation = new Location("");

                    lastLocation.setLatitude(lat);
                    lastLocation.setLongitude(longitd);

                    SharedPreferences preferences = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);

                    currentLocation.setLatitude((double) preferences.getFloat("lastLatitude", 0));
                    currentLocation.setLongitude((double) preferences.getFloat("lastLongitude", 0));

                    double differenceByAndroid = 0.0;

                    // A stored latitude of 0, the default before any successful submit, leaves the
                    // distance at 0.0 metres.
                    if (currentLocation.getLatitude() != 0.0) {

                        // Difference Found By Android..
                        differenceByAndroid = currentLocation.distanceTo(lastLocation);

                    }


                    String locationHistoryString = utilities.getLocationRouteHistory();
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

                    params.put("locationHistoryString", locationHistoryString);
                    params.put("farmerVisitImage", base64);

                    params.put("differenceByAndroid", String.valueOf(differenceByAndroid));

                    params.put("user_id", user_id);

                    params.put("farmer_id", farmer_id);

                    params.put("remark", et_remark.getText().toString());

                    params.put("remarkId", str_remark);

                    params.put("latitude", String.valueOf(lat));
                    params.put("longitude", String.valueOf(longitd));

                    // The raw network and GPS provider readings from ActHome's shared tracker are
                    // sent alongside the chosen location.
                    String networkLatitude = String.valueOf(ActHome.gpsTracker.getNetworkLatitude());
                    String networkLongitude = String.valueOf(ActHome.gpsTracker.getNetworkLongitude());
                    String gpsLatitude = String.valueOf(ActHome.gpsTracker.getGPSLatitude());
                    String gpsLongitude = String.valueOf(ActHome.gpsTracker.getGPSLongitude());

                    params.put("networkLatitude", networkLatitude);
                    params.put("networkLongitude", networkLongitude);

                    params.put("gpsLatitude", gpsLatitude);
                    params.put("gpsLongitude", gpsLongitude);

                    params.put("geoAddress", geoAddress);

                    String strNetworkInfo = NetworkUtils.getNetworkInfo(getActivity());
                    String strBatteryInfo = String.valueOf(BatteryUtils.getBatteryPercentage(getActivity()));

                    params.put("strNetworkInfo", strNetworkInfo);

                    params.put("strBatteryInfo", strBatteryInfo);

                    return params;
                }
            };
            // Same policy as the history request: 60 s, then 120 s on the single retry.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
            requestQueue.add(strRequest);
        }


    }

    /**
     * PNG ignores the quality value, and NO_WRAP keeps the Base64 text on one line, unlike the
     * JPEG path in onActivityResult.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        return imgString;

    }
    private void locationHelp() {
        // Binds the helper to locationUpdateListener; refreshLocation later asks it for an update.
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    private void saveLocation(Location lastLocation) {
        // The database write runs on the app executor, so the location callback returns without
        // waiting.
        Runnable runnable = () -> {
            CommonUtil.saveLocationInDb(getContext(), lastLocation);
        };
        App.getExecutorService().execute(runnable);
    }

    ActHome actHome;
    int locationTryTimeout;
    private Runnable progressRunnable;
    private Handler pdCanceller;
    private ProgressDialog progressDialog;




    /**
     * Tries ActHome's shared GetLocationUsingGoogleApi twice, recreating it when it has no usable
     * reading, then falls back to the currentLatitude and currentLongitude strings in preferences.
     * A blank stored string gives 0, and so does the "0" default, which submit_remark_farmer
     * refuses.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            // A new tracker replaces the shared one, and the second check below may already see a
            // reading from it.
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

        if (latitude == 0 || longitude == 0) {
            SharedPreferences preferences = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            String storedLatitude = preferences.getString("currentLatitude", "0");
            String storedLongitude = preferences.getString("currentLongitude", "0");
            latitude = storedLatitude.trim().length() > 0 ? Double.parseDouble(storedLatitude) : 0;
            longitude = storedLongitude.trim().length() > 0 ? Double.parseDouble(storedLongitude) : 0;
        }
    }



    /**
     * Shows the non-cancelable location dialog and schedules the fallback on pdCanceller after
     * locationTryTimeout times 100 ms, which is 3000 ms for the default 30. The fallback acts only
     * if the dialog is still showing, which onUpdateLoc's dismissal prevents. It refreshes
     * coordinates with getLocation and passes them to utilities.broadcastLocation.
     */
    private void showDialog() {

        final Context mContext = getActivity();

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Getting your current location..!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        progressRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 100);


    }


    /**
     * These fragment callbacks stay empty because the helper reports to locationUpdateListener.
     */
    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location location) {

    }

    @Override
    public void onCompleteLoc() {

    }

    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Reapplies the spinner position saved before the camera opened; on a first show it applies
     * whatever position was last stored, or 0 if none.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences11 = getActivity().getSharedPreferences("ideal_agri", 0);
        selectedSpinnerPosition = preferences11.getInt("spinner_type", 0);

        spinnerRemark.setSelection(selectedSpinnerPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
