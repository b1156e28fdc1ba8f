/*
 * Records a dealer visit remark for one outlet, with a photo, optional cheque details and the
 * device's current location, and lists the remarks already stored for that outlet. onCreateView
 * wires the form and, when online, loads the remark types, the remark history and the bank names.
 * A submit tap is validated and then calls refreshLocation, which registers
 * localBroadcastReceiver, shows a wait dialog and starts a location request. When a location
 * broadcast arrives (or the timeout runnable sends one itself), the receiver calls submit_remark,
 * which posts everything to add_remark. The photo must be taken first: onActivityResult fills
 * base64 and makes iv_visitImage visible, and the submit check reads that visibility.
 */
package com.elnemex.making.Fragment;

import android.animation.ObjectAnimator;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seltalio.dropdownview.DropDownView;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.camera.PhotoActivity;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.Bank;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class implements MyLocationHelper.LocationUpdateListener, but locationHelp hands the helper
 * the separate locationUpdateListener field, so location updates reach that field and not the
 * fragment's own empty callbacks.
 */
public class FragmentAddRemarkDealer extends Fragment implements MyLocationHelper.LocationUpdateListener {

    private View rootview;
    private FrameLayout xml_add_remark;
    private EditText et_remark;
    private String str_remark;
    /**
     * Set by the remark spinner listener. strRemarkID takes every selection's id, while
     * strRemarkType changes only for entries whose id is not "0".
     */
    private String strRemarkID,strRemarkType;
    private Button btn_submit;
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    private String user_id,status;
    /**
     * elapsedRealtime of the last accepted submit tap, used to drop repeat taps that come within
     * two seconds.
     */
    private long mLastClickTime = 0;
    GPSTracker gps;
    /**
     * Filled by getLocation from the shared ActHome location source. A value of 0 is treated as
     * "no fix" in onResume and getLocation.
     */
    double longitude, latitude;
    ClassConnectionDetector cd;
    RecyclerView rv_pin_location;
    /**
     * Rows of remark history. Parse_Remark_ist appends to this list and never clears it, so each
     * parse adds to the rows already present.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    String dailyTranId,remarkTypeName,remarkTypeId;
    LinearLayout ll_logo, ll_back;
    /**
     * Set by refreshLocation and cleared by the receiver, so one submit tap leads to at most one
     * submit_remark call from a broadcast.
     */
    private boolean callSubmitFunction = false;
    private String outlet_id;
    /**
     * The location timeout task and the handler that runs it. Both are created in showDialog, and
     * the receiver uses them to cancel the task once a broadcast arrives.
     */
    private Runnable progressRunnable;
    private Handler pdCanceller;
    /**
     * Read from preferences with a default of 30. showDialog multiplies it by 10 to get the
     * timeout delay in milliseconds.
     */
    int locationTryTimeout;
    Spinner spinnerRemark;
    DropDownView dropDownView;
    CheckBox checkBox;
    View collapsedView;
    View expandedView;
    TextView tvChequeDate;
    private EditText etChequeAmt,etBankName,etDepositedBankBranch,etChequeNo;
    /**
     * Remark spinner position restored in onResume from the "spinner_type" preference that is
     * written just before the camera opens.
     */
    int selectedSpinnerPosition=0;
    private MyLocationHelper locationHelper;
    ActHome actHome;
    ArrayAdapter<ModelSpinnerRemark> remarkArrayAdapter;
    ArrayAdapter<Bank> bankArrayAdapter;
    Spinner spinnerChequeDepositBank;
    /**
     * Static so other code can reach the preview image. onDestroyView sets it back to null so the
     * static field stops holding a view after the view is gone.
     */
    public static ImageView iv_visitImage;
    ImageView iv_dealerPinImage;
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog picker;
    /**
     * Gate for locationUpdateListener.onUpdateLoc. That callback submits only while this flag is
     * true and clears it first.
     */
    boolean submitForm= false;
    Bitmap dealerVisitBitmap;
    /**
     * Base64 JPEG of the captured dealer photo, built in onActivityResult and sent as
     * dealerVisitImage. It stays "" until a capture succeeds.
     */
    String base64 = "";
    Utilities utilities;
    private ArrayList<ModelSpinnerRemark> remarkList = new ArrayList<>();
    String imageStoragePath="";
    String file_extension;
    File compressedSelfieImage;
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Outlet coordinates passed in the fragment arguments. onResume measures the current position
     * against them.
     */
    Double OldLongittude, OldLatittude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_add_remark_dealer, container, false);

        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);

        iv_visitImage = rootview.findViewById(R.id.iv_visitImage);
        iv_dealerPinImage = rootview.findViewById(R.id.iv_dealerPinImage);

        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Remark");

        // Toggles the activity's navigation drawer through the static ActHome.drawer: it closes
        // the drawer when open and opens it otherwise.
        ivFragmentHeader.setOnClickListener(view -> {
            if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                ActHome.drawer.closeDrawer(Gravity.LEFT);
            } else {
                ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        actHome = (ActHome) getActivity();

        iv_dealerPinImage.setOnClickListener(view -> {
            // Saves the chosen remark position before leaving for the camera. onResume runs again
            // when PhotoActivity returns and restores this position, so the selected remark type
            // survives the round trip.
            SharedPreferences sharedpreferences =
                    getActivity().getSharedPreferences("ideal_agri", 0);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("spinner_type", spinnerRemark.getSelectedItemPosition());
            editor.commit();


            // The result comes back in onActivityResult under REQUEST_IMAGE_CAPTURE.
            startActivityForResult(new Intent(getActivity(),
                    PhotoActivity.class),REQUEST_IMAGE_CAPTURE);
        });

        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());

        // outlet_id is sent with both the history request and the submit. The latitude and
        // longitude default to 0.0 when missing from the bundle.
        Bundle bundle = getArguments();
        if (bundle!=null){

            outlet_id = bundle.getString("outlet_id");
            OldLatittude = bundle.getDouble("latitude", 0.0);
            OldLongittude = bundle.getDouble("longitude", 0.0);

        }

        // Seeds latitude and longitude from the shared location source before onResume compares
        // them with the outlet position.
        getLocation();

        locationHelp();

        SharedPreferences sharedpreferences_one =
                getActivity().getSharedPreferences("ideal_agri", 0);
        user_id = sharedpreferences_one.getString("user_id", "");
        // user_id defaults to "" when absent. It is sent as is in the submit parameters.
        locationTryTimeout = sharedpreferences_one.getInt("locationTryTimeout", 30);

        xml_add_remark = rootview.findViewById(R.id.xml_add_remark);

        rv_pin_location = rootview.findViewById(R.id.rv_remark);
        // Turning nested scrolling off lets the enclosing scroll container move the list instead
        // of the RecyclerView scrolling on its own.
        rv_pin_location.setNestedScrollingEnabled(false);

        et_remark = rootview.findViewById(R.id.et_remark);
        spinnerRemark = rootview.findViewById(R.id.spinnerRemark);

        dropDownView = rootview.findViewById(R.id.dropDownView);
        // The header and the expanded body are inflated without a parent and handed to
        // DropDownView. That is why the cheque fields and the checkbox below are looked up in
        // these views and not in rootview.
        collapsedView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_drop_down_header, null, false);
        expandedView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_drop_down_expanded, null, false);
        dropDownView.setHeaderView(collapsedView);
        dropDownView.setExpandedView(expandedView);
        dropDownView.setDropDownListener(new DropDownView.DropDownListener() {
            @Override
            public void onExpandDropDown() {
                // Purely visual: spins the expanded body once on open, and the header once on
                // close.
                ObjectAnimator.ofFloat(expandedView, View.ROTATION.getName(), 0f, 360f).start();
            }

            @Override
            public void onCollapseDropDown() {

                ObjectAnimator.ofFloat(collapsedView, View.ROTATION.getName(), -360f, 0f).start();

            }
        });

        tvChequeDate = expandedView.findViewById(R.id.tvChequeDate);
        etChequeAmt = expandedView.findViewById(R.id.etChequeAmt);

        etBankName = expandedView.findViewById(R.id.etBankName);
        spinnerChequeDepositBank = expandedView.findViewById(R.id.spinnerChequeDepositBank);
        etChequeNo = expandedView.findViewById(R.id.etChequeNo);
        etDepositedBankBranch = expandedView.findViewById(R.id.etDepositedBankBranch);

        checkBox = collapsedView.findViewById(R.id.checkBox);

        spinnerRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The selection is read from the spinner itself rather than from the position i. A
                // null item (no adapter yet) leaves both remark fields untouched.
                ModelSpinnerRemark modelSpinnerRemark = (ModelSpinnerRemark) spinnerRemark.getSelectedItem();
                if (modelSpinnerRemark!=null){

                    strRemarkID = modelSpinnerRemark.getFld_remark_id();

                    // Id "0" is the placeholder entry. It keeps strRemarkID at "0", which the
                    // submit check rejects, and leaves the free-text box as it was.
                    if (modelSpinnerRemark.getFld_remark_id()!=null && !modelSpinnerRemark.
                            getFld_remark_id().equals("0")){

                        strRemarkType = modelSpinnerRemark.getFld_remark_name();
                        // Only the "other" type (any case) shows the free-text box. For any other
                        // type the box is hidden and emptied, so str_remark, read from it at
                        // submit time, carries no leftover text.
                        if (modelSpinnerRemark.getFld_remark_name().equalsIgnoreCase("other")){

                            et_remark.setVisibility(View.VISIBLE);

                        }

                        else {

                            et_remark.setVisibility(View.GONE);
                            et_remark.getText().clear();

                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Both branches do the same thing, so any change of the checkbox flips the
                // drop-down between expanded and collapsed.
                if(compoundButton.isChecked()){

                    if (dropDownView.isExpanded()) dropDownView.collapseDropDown();
                    else dropDownView.expandDropDown();

                }

                else {

                    if (dropDownView.isExpanded()) dropDownView.collapseDropDown();
                    else dropDownView.expandDropDown();
                }
            }
        });

        collapsedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header also flips the drop-down. This happens independently of the
                // checkbox, so the two can disagree about the state.
                if (dropDownView.isExpanded()) dropDownView.collapseDropDown();
                else dropDownView.expandDropDown();
            }
        });

        tvChequeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a date picker that writes the chosen cheque date into tvChequeDate as
                // dd-MM-yyyy.
                selectDate(tvChequeDate);

            }
        });

        MyArrList_Remark = new ArrayList<>();


        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        String actualDate = format.format(cal.getTime());

        btn_submit = rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps less than 2000 ms after the last accepted one. For example, a tap
                // at 10000 ms is accepted, one at 11500 ms is dropped (difference 1500), and one
                // at 12000 ms is accepted, because mLastClickTime moves only on accepted taps.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Captured here and read later by submit_remark's getParams, so text typed after
                // this tap is not sent.
                str_remark = et_remark.getText().toString().trim();

                // strRemarkID is null until the spinner reports a selection, and "0" marks the
                // placeholder entry. Both count as no remark type.
                if (strRemarkID == null || strRemarkID.length() == 0 || strRemarkID.equals("0")) {
                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_LONG).show();
                }
                else if (iv_visitImage.getVisibility() != View.VISIBLE) {
                    // Relies on onActivityResult making iv_visitImage visible only after a photo
                    // has been captured and shown.
                    Toast.makeText(getActivity(), "Please Select Dealer Image", Toast.LENGTH_SHORT).show();
                }
                else if ("other".equalsIgnoreCase(strRemarkType) && et_remark.getText().toString().equals("")){

                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_LONG).show();

                }
                else {

                        // With no connection the tap ends here, with no message shown.
                        if (cd.isConnectingToInternet()) {

                            refreshLocation();

                        }

                }
            }
        });

        // All three lists load only when a connection exists at view creation. Otherwise the
        // spinners stay empty until the view is created again.
        if (cd.isConnectingToInternet()){

            getRemark();

            get_remark_list();

            getBankNames();

        }


        return rootview;

    }

    /**
     * Loads bank names into the cheque deposit bank spinner through Retrofit, behind a blocking
     * dialog that is dismissed on every path.
     */
    private void getBankNames() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try{

            MyRetrofit.getRetrofitAPI().getBankDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<Bank>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Bank>>> call, Response<BaseRetroResponse<ArrayList<Bank>>> response) {

                    dialog.dismiss();

                    // When there is no body, response.body() is null, and the else branch then
                    // shows the default message.
                    if (response.body()!=null && response.body().getStatus()){

                        ArrayList<Bank> bankArrayList = response.body().getResult();
                        // Replaces the spinner adapter with the server's list. submit_remark later
                        // treats an item whose text is "SELECT DEPOSIT BANK NAME" as no selection.
                        bankArrayAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_dropdown,bankArrayList);
                        bankArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        spinnerChequeDepositBank.setAdapter(bankArrayAdapter);
                        bankArrayAdapter.notifyDataSetChanged();

                    }

                    else {

                        String errorMsg;

                        // Prefers the server's own message when it is non-empty, and otherwise
                        // falls back to the fixed text below.
                        if (response.body() != null && response.body().getMessage()!=null && !response.body().getMessage().isEmpty()){

                            errorMsg = response.body().getMessage();

                        }
                        else {


                            errorMsg = "Unable to get bank details";

                        }

                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Bank>>> call, Throwable t) {

                    dialog.dismiss();

                    // Network or parsing failures from Retrofit end here, with the generic error
                    // string.
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

                }
            });

        }

        catch (Exception e){

            // Catches exceptions thrown while building or enqueuing the call, before any callback
            // runs.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Starts the submit flow. The broadcast receiver must be registered before a location can
     * arrive, and callSubmitFunction tells the receiver that this broadcast should trigger a
     * submit.
     */
    private void refreshLocation() {
        try {
            // A failure to register is only logged. The wait dialog and the location request still
            // go ahead, and the timeout runnable still fires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // showDialog also schedules the timeout task that broadcasts a fallback location if none
        // arrives in time.
        showDialog();
        // Resets the shared counters and flag on GetLocationUsingGoogleApi, so this request starts
        // from zero.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        locationHelper.requestLocationUpdate();
        callSubmitFunction = true;

    }

    public void selectDate(final TextView textView) {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int day) {

                // store the values selected into a Calendar instance
                calendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar's, so the value is stored without
                // adjustment.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Locale.US keeps the digits and separators fixed whatever the device locale. The
                // field calendar keeps the pick, so the next picker opens on the last chosen date.
                final SimpleDateFormat format =
                        new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                textView.setText(format.format(calendar.getTime()));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    /**
     * Posts outlet_id to remark_list through Volley and hands the raw reply to Parse_Remark_ist.
     * The loading dialog is stored in the field dialog, which the receiver and submit_remark also
     * use.
     */
    private void get_remark_list() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading.. !");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest sr = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "remark_list",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();

                        try {

                            // Parse_Remark_ist catches its own exceptions, so this catch only
                            // covers what escapes it.
                            Parse_Remark_ist(response);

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
            //adding parameters to send
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so outlet_id is read at
                // send time.
                parameters.put("outlet_id", outlet_id);

                return parameters;
            }
        };

        // A 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits
        // 60000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(60000,
                1, 1.0f));
        // Uses the app-wide request queue from App rather than creating one per request.
        final RequestQueue rq = App.getSharedRequestQueue(getActivity());
        rq.add(sr);
    }


    /**
     * Expects a JSON object with "status". For "success" it also expects a "data" array of objects
     * that each hold the six string keys read below.
     */
    private void Parse_Remark_ist(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            status = obj.getString("status");
            // A status other than "success" or "no_records" falls through with no message.
            if (status.equals("success")) {

                JSONArray data = obj.getJSONArray("data");
                if (data.length() > 0) {

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dataobj = data.getJSONObject(i);
                        // Each row keeps only the keys the adapter reads. A missing key throws and
                        // sends the whole parse to the catch below.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("fld_adm_name", dataobj.getString("fld_adm_name"));
                        map.put("fld_outlet_name", dataobj.getString("fld_outlet_name"));
                        map.put("fld_date", dataobj.getString("fld_date"));
                        map.put("fld_time", dataobj.getString("fld_time"));
                        map.put("fld_remark", dataobj.getString("fld_remark"));
                        map.put("fld_remark_name", dataobj.getString("fld_remark_name"));

                        MyArrList_Remark.add(map);
                    }

                    // A new adapter is built over the shared list on every successful parse.
                    Remark_List_Adapter mAdapter1 = new Remark_List_Adapter(MyArrList_Remark);
                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
                    rv_pin_location.setLayoutManager(mLayoutManager1);
                    rv_pin_location.setItemAnimator(new DefaultItemAnimator());
                    rv_pin_location.setAdapter(mAdapter1);

                    mAdapter1.notifyDataSetChanged();

                } else {

                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }

            } else if (status.equals("no_records")) {

                // The "no_records" status and an empty "data" array both end in a toast, with
                // slightly different wording.
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            // Any JSON or key error ends here, showing the connection message regardless of the
            // actual cause.
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Loads the remark types into spinnerRemark through Retrofit. Setting the adapter makes the
     * spinner report a selection, which fills strRemarkID.
     */
    private void getRemark(){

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

                        if (response.body() != null && response.body().getStatus()) {

                            // The result replaces remarkList. A null or empty result leaves the
                            // spinner's current adapter in place.
                            remarkList = response.body().getResult();

                            if (remarkList != null && remarkList.size() > 0) {

                                remarkArrayAdapter =
                                        new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, remarkList);
                                        remarkArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

                                        // attaching data adapter to spinner
                                        spinnerRemark.setAdapter(remarkArrayAdapter);
                                        remarkArrayAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {

                        // Exceptions thrown inside onResponse, such as while building the adapter,
                        // end here with the generic error message.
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

        }

        catch (Exception e){

            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference when the view is destroyed, since the static field would
        // otherwise keep the old view reachable.
        iv_visitImage = null;
    }

    public void onDestroy()
    {
        // Unregisters the location receiver, which may already have been unregistered after a
        // submit response.
        unregisterReceiver();
        super.onDestroy();
    }

    /*-----------------------------
         Un register Receiver
    ------------------------------*/

    public void unregisterReceiver() {

        try {

            // Android throws when unregistering a receiver that is not registered. That happens
            // after a submit response has already unregistered it, or when no submit was started,
            // so the exception is only logged.
            getActivity().unregisterReceiver(localBroadcastReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*-----------------------------
         Local Broadcast Receiver
    ------------------------------*/

    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {

        // Receives the broadcast location, stops the location timeout and submits the remark if a submit is pending
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // Cancels the pending timeout task so it cannot dismiss the dialog and broadcast a
                // second, fallback location after this one.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                // Only a broadcast that follows a submit tap submits. Any other broadcast is
                // ignored.
                if (callSubmitFunction) {

                    // Dismisses the dialog held in the field dialog, which the history and submit
                    // requests also use.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Missing extras become 0, which submit_remark treats as no location and
                    // answers with an alert.
                    double lati = intent.getDoubleExtra("latitude", 0);
                    double langi = intent.getDoubleExtra("longitude", 0);

                    submit_remark(lati, langi);

                    callSubmitFunction = false;

                } else {
                    callSubmitFunction = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onResume() {

        // Refreshes latitude and longitude before comparing them with the outlet's position from
        // the arguments.
        getLocation();

        Location locationA = new Location("locationA");
        locationA.setLatitude(OldLatittude);
        locationA.setLongitude(OldLongittude);

        Location locationB = new Location("locationA");
        locationB.setLatitude(latitude);
        locationB.setLongitude(longitude);


        // distanceTo gives the distance between the two points in meters.
        double distanceDifference = locationA.distanceTo(locationB);

        // When the device is more than 300 m from the outlet and has a fix, ActHome is started.
        // For example, a distance of 450 m with non-zero coordinates opens ActHome, while 250 m,
        // or coordinates of 0, stays on this screen.
        if (distanceDifference > 300 && latitude != 0 && longitude != 0){

            final Intent intnt = new Intent (getActivity(), ActHome.class);
            getActivity().startActivity(intnt);

        }

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("ideal_agri", 0);
        // Restores the remark position saved before the camera opened. The default 0 selects the
        // first entry.
        selectedSpinnerPosition = sharedpreferences.getInt("spinner_type", 0);
        spinnerRemark.setSelection(selectedSpinnerPosition);

        super.onResume();

    }



    @Override
    public void onStart() {
        super.onStart();

    }


    /*--------------------------------------
          SUBMIT Daily Remark
    * ------------------------------------*/

    private void submit_remark(final double lati, final double longi) {
        // Posts the remark, photo, cheque data and location to add_remark. The wait dialog is
        // stored in the field dialog and is dismissed on every outcome.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading..!");
        dialog.setCancelable(false);
        dialog.show();

        // A zero latitude or longitude counts as no fix. Nothing is sent in that case, and the
        // alert below is shown instead.
        if (lati != 0 && longi != 0) {


            StringRequest sr = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark",
                    new com.android.volley.Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            dialog.dismiss();

                            // The receiver is unregistered as soon as any reply arrives, so a
                            // later broadcast cannot trigger another submit.
                            unregisterReceiver();

                            try {

                                JSONObject obj = new JSONObject(response);
                                String status = obj.getString("status");

                                // The status is expected in the form "<result>-<id>", for example
                                // "success-123", which gives dailyTranId "123". A status with no
                                // "-" leaves dailyTranId empty.
                                String[] statuses = status.split("-");

                                dailyTranId = statuses.length > 1 ? statuses[1] : "";

                                // Only the part before "-" decides the outcome. Statuses other
                                // than "success" or "error" show nothing.
                                if (statuses[0].equals("success")) {

                                    // Passes the transaction id split from the status, which may
                                    // be "" when the status had no "-".
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(),
                                            dailyTranId);

                                    // Clears the local location history that getParams sent as
                                    // locationHistoryString. The error path clears it too.
                                    utilities.truncateDatabase();

                                    SharedPreferences SP = getActivity().getSharedPreferences("ideal_agri", 0);
                                    SharedPreferences.Editor editor = SP.edit();
                                    // Stores this fix as the base for the next submit's
                                    // differenceByAndroid. The values are saved as floats.
                                    editor.putFloat("lastLatitude", (float) lati);
                                    editor.putFloat("lastLongitude", (float) longi);
                                    editor.commit();

                                        Toast.makeText(getActivity(), "Record Submitted Successfully.!",
                                                Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                        // Leaves the form by popping the back stack. The keyboard
                                        // is then hidden, and any failure there is ignored.
                                        getActivity().getSupportFragmentManager().popBackStack();

                                        try {

                                            InputMethodManager imm = (InputMethodManager)
                                                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                } else if (statuses[0].equals("error")) {

                                    // The server's "error" status keeps the user on the form so
                                    // they can try again.
                                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_LONG).show();
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            unregisterReceiver();
                            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!",
                                    Toast.LENGTH_LONG).show();
                            // The local location history is cleared even when the request fails.
                            utilities.truncateDatabase();
                        }
                    }) {
                //adding parameters to send
                @Override
                protected Map<String, String> getParams() {
                    // Built at send time, so every form value is read when Volley asks for the
                    // body, not when submit_remark is called.
                    Map<String, String> parameters = new HashMap<String, String>();

                    /*---------------------Get differenceByAndroid in meter--------------*/

                    final Location currentLocation = new Location("");
                    final Location oldLocation = new Location("");

                    currentLocation.setLatitude(lati);
                    currentLocation.setLongitude(longi);

                    SharedPreferences SP = getActivity().getSharedPreferences("ideal_agri", 0);

                    oldLocation.setLatitude(SP.getFloat("lastLatitude", 0));
                    oldLocation.setLongitude(SP.getFloat("lastLongitude", 0));

                    // The previous submit's stored point is read here, before the success handler
                    // overwrites it. With no stored point (latitude 0) the distance is 0.0;
                    // otherwise it is the distance in meters between the last submitted location
                    // and this one.
                    double differenceByAndroid = (oldLocation.getLatitude() == 0) ? 0.0 : oldLocation.distanceTo(currentLocation);

                    /*---------------------Get differenceByAndroid in meter--------------*/

                    String locationHistoryString = utilities.getLocationRouteHistory();
                    // The address is looked up from the submitted coordinates through ClassGlobal.
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lati, longi);

                    String chequeBankSelectData;
                    // A missing selection, or the placeholder text "SELECT DEPOSIT BANK NAME" in
                    // any case, is sent as an empty bank name.
                    if (spinnerChequeDepositBank.getSelectedItem() != null && !spinnerChequeDepositBank.getSelectedItem().toString().equalsIgnoreCase("SELECT DEPOSIT BANK NAME")){

                        chequeBankSelectData = spinnerChequeDepositBank.getSelectedItem().toString();

                    }

                    else {

                        chequeBankSelectData = "";

                    }

                    parameters.put("locationHistoryString", locationHistoryString);
                    // An empty string when no photo was captured.
                    parameters.put("dealerVisitImage", base64);
                    Log.e("dealerVisitImage",base64);
                    parameters.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                    parameters.put("user_id", user_id);
                    parameters.put("outlet_id", outlet_id);
                    parameters.put("remark", str_remark);
                    parameters.put("latitude", String.valueOf(lati));
                    parameters.put("longitude", String.valueOf(longi));
                    // Network and GPS coordinates come from ActHome's static gpsTracker and are
                    // sent next to the chosen location.
                    parameters.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    parameters.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    parameters.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    parameters.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    // The cheque fields are sent as typed, and empty when the drop-down was never
                    // filled in.
                    parameters.put("chequeNo", etChequeNo.getText().toString());
                    parameters.put("chequeAmt", etChequeAmt.getText().toString());
                    parameters.put("bankName", etBankName.getText().toString());
                    parameters.put("chequeDepoBankName", chequeBankSelectData);
                    parameters.put("chequeDate", tvChequeDate.getText().toString());
                    parameters.put("geoAddress", geoAddress);
                    parameters.put("chequeDepoBankBranchName", etDepositedBankBranch.getText().toString());
                    // Network and battery details are captured at send time through NetworkUtils
                    // and BatteryUtils.
                    parameters.put("strNetworkInfo",NetworkUtils.getNetworkInfo(getActivity()));
                    parameters.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                    // Only the "other" type sends free text in "remark". Every submit sends the
                    // chosen type's id.
                    parameters.put("remarkId", strRemarkID);


                    return parameters;
                }
            };
            sr.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            final RequestQueue rq = App.getSharedRequestQueue(getActivity());
            rq.add(sr);

        } else {

            dialog.dismiss();

            // The alert only informs the user. Its button does nothing, and no retry is started.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    }).show();
        }
    }

    /**
     * These callbacks implement the interface on the fragment itself. Location updates are
     * delivered to the separate locationUpdateListener field instead.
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
     * Binds the remark history maps into list rows. The list object passed in is the fragment's
     * own, so rows appended later appear after a notify.
     */
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {

        ArrayList<HashMap<String, Object>> MyArrList_pin_location;

        Remark_List_Adapter(ArrayList<HashMap<String, Object>> MyArrList) {
            MyArrList_pin_location = MyArrList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_remark, parent, false);
            MyViewHolder vh = new MyViewHolder(itemView);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Calls toString on each value, so a row without one of these keys throws a
            // NullPointerException.
            String fld_adm_name = MyArrList_pin_location.get(position).get("fld_adm_name").toString();
            String fld_date = MyArrList_pin_location.get(position).get("fld_date").toString();
            String fld_time = MyArrList_pin_location.get(position).get("fld_time").toString();
            String fld_remark = MyArrList_pin_location.get(position).get("fld_remark").toString();
            String fld_remark_name = MyArrList_pin_location.get(position).get("fld_remark_name").toString();

            String newDate = "-";
            // "0000-00-00" shows as "-". Any other value is split on "-" and its parts reversed,
            // so "1-2-3" becomes "3-2-1".
            if (!fld_date.equals("0000-00-00")) {

                try {
                    // A value with fewer than three parts throws ArrayIndexOutOfBoundsException,
                    // which is caught and shown as "-".
                    String[] date = fld_date.split("-");
                    newDate = date[2] + "-" + date[1] + "-" + date[0];
                } catch (Exception e) {
                    newDate = "-";
                }
            }

            holder.tv_emp_name.setText(fld_adm_name);
            holder.tv_date.setText(newDate + "\n" + fld_time);
            // The typed remark wins. The remark type name is shown only when the typed remark is
            // empty.
            if (fld_remark != null && !fld_remark.isEmpty()) {
                holder.tv_remark.setText(fld_remark);
            } else {
                holder.tv_remark.setText(fld_remark_name);
            }

        }

        // inner class to hold a reference to each item of RecyclerView
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_date, tv_emp_name, tv_remark;

            MyViewHolder(View itemView) {
                super(itemView);

                tv_date = itemView.findViewById(R.id.tv_date);
                tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
                tv_remark = itemView.findViewById(R.id.tv_remark);

            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (MyArrList_pin_location != null) ? MyArrList_pin_location.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

    }


    private void locationHelp() {
        // The helper reports to locationUpdateListener. refreshLocation asks it for an update on
        // each submit tap.
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener,false);
    }

    /**
     * Submits from a location update only while submitForm is set. onFailure hands the exception
     * to CommonUtil.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // The flag is cleared before submitting, so further updates from the same request do
            // not submit again.
            if (submitForm) {
                submitForm = false;
                saveLocation(location);
                submit_remark(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception e) {
            CommonUtil.handleOnLocationFailure(getActivity(), e);
        }
    };

    private void saveLocation(Location location) {
        // The location is written to the database on the app's executor, off the main thread.
        Runnable task = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(task);
    }

    public void getLocation() {
        // Uses the shared ActHome location source only when it exists, can locate and already has
        // a fix. Otherwise it creates a new source, and the fields keep their old values.
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() &&
                ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            // A new source replaces the shared one for the whole app, not just for this fragment.
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        // A second attempt runs when either coordinate is still 0. It reads a source created just
        // above, so it may still find no fix.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() &&
                    ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
    }

    private void showDialog() {
        final Context mContext = getActivity();

        // The location wait dialog is kept in the field progressDialog, separate from the request
        // dialog in dialog. The submit success handler dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Getting your current location..!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs only while the dialog is still showing. If a broadcast came first, the
                    // receiver has already removed this task.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        getLocation();
                        // Sends the freshest known coordinates through
                        // utilities.broadcastLocation, so the submit goes ahead with a fallback
                        // location when no update arrives in time.
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        pdCanceller = new Handler();
        // The delay is locationTryTimeout times 10 ms. With the default of 30 that is 300 ms.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 10);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted as long as data is present. A cancelled capture with no data
        // is skipped.
        if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            // Reads the image Uri that PhotoActivity puts in the result extras under this key.
            Uri imageURI = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
            try {
                // The picked file is resolved from the Uri and compressed by Compressor. The
                // compressed copy's path becomes imageStoragePath.
                File originalFile = FileUtils.getFileFromUri(getActivity(),imageURI);

                compressedSelfieImage = new Compressor(getActivity()).compressToFile(originalFile);
                imageStoragePath = compressedSelfieImage.getAbsolutePath();
                Picasso.get().load(compressedSelfieImage).into(iv_visitImage);
                // Making the preview visible is what lets the submit check pass, so it must happen
                // once the image is loaded.
                iv_visitImage.setVisibility(View.VISIBLE);
                iv_dealerPinImage.setVisibility(View.VISIBLE);
                Bitmap bitmap = getBitmapFromPath(imageStoragePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes the compressed file as JPEG at quality 80 for upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] b = baos.toByteArray();

                // Base64.DEFAULT inserts line breaks into the output, and these are sent as part
                // of dealerVisitImage.
                base64 = Base64.encodeToString(b, Base64.DEFAULT);
                // Frees the bitmap's pixel memory once the bytes are encoded.
                bitmap.recycle();

            } catch (Exception exception) {
                exception.printStackTrace();
                 Log.i("ContentValues", "onActivityResult: ",exception);

            }

        }


    }
    public static Bitmap getBitmapFromPath(String path){

        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        return  BitmapFactory.decodeFile(path);
    }
}
