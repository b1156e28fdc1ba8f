/*
 * Shows a form for registering a new dealer or editing an existing one, then posts it to the
 * server together with the device's current position. onCreateView binds the fields, loads the
 * remark and state lists, and wires the spinners in a chain: picking a state fetches its districts
 * and talukas, and picking a district fills the taluka spinner from that district's nested list. A
 * dealer photo comes back through onActivityResult and is kept as base64. On a valid submit,
 * openPinLocationFragment arms a broadcast receiver and a timeout. The first location that arrives
 * calls submit_new_outlet_details or update_outlet_details, depending on is_update. Those methods
 * read the str_* and fld_* fields that the listeners and the submit click filled in.
 */
package com.elnemex.making.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.camera.PhotoActivity;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.ModelSpinnerDistrict;
import com.elnemex.model.ModelSpinnerRemark;
import com.elnemex.model.ModelSpinnerState;
import com.elnemex.model.ModelSpinnerTaluka;
import com.elnemex.model.OutletDetails;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Besides being the form screen, the class implements MyLocationHelper.LocationUpdateListener. The
 * SimpleDateFormat lint is suppressed for the whole class because the follow-up date in
 * onCreateView is formatted with the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class FragmentDealerRegistration extends Fragment implements MyLocationHelper.LocationUpdateListener {

    /**
     * Set to true at the end of openPinLocationFragment and cleared by every broadcast the
     * receiver handles. Only a broadcast that arrives while it is true starts a submission, so one
     * submit tap leads to at most one request from this path.
     */
    private boolean callSubmitFunction = false;
    /**
     * Request code passed to startActivityForResult for the photo screen and checked again in
     * onActivityResult. It has the same value as REQUEST_ID_MULTIPLE_PERMISSIONS, but the two go
     * to different callbacks, so they do not collide.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * These fields are bound in onCreateView and are read only when submit is tapped, where their
     * trimmed text is copied into the matching str_* fields.
     */
    EditText et_outlet_name, et_contact_person, et_mobile_no, et_email, et_remark, et_address, et_mobile_no2, etGstNo;
    Spinner spinner_dist_name, spinner_state_name, spinner_taluka_name,  spinnerRemark;
    /**
     * Spinner positions read back from preferences in onResume after the user returns from the
     * photo screen; the values are used right away to reselect each spinner.
     */
    int selectedSpinnerstatePosition = 0, selectedSpinnerdistrictPosition = 0, selectedSpinnertalukaPosition = 0, selectedSpinnerremarPosition = 0, selectedSpinnerfollowtypePosition = 0;
    /**
     * Gate for locationUpdateListener.onUpdateLoc: a location update submits the form only while
     * this is true, and the listener clears it before submitting so later updates are ignored.
     */
    boolean submitForm = false;
    View rootview;
    ImageView ivSelectDealerImage;
    /**
     * The district, taluka and state lists back the spinner adapters, and each starts with a
     * placeholder row whose id is "0". The submit validation treats id "0" as "nothing chosen", so
     * the placeholder must stay at index 0 whenever a list is rebuilt.
     */
    private ArrayList<ModelSpinnerDistrict> districtList = new ArrayList<>();
    private ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<>();
    private ArrayList<ModelSpinnerState> stateList = new ArrayList<>();
    private ArrayList<ModelSpinnerRemark> remarkList = new ArrayList<>();
    String attachmentPathDealer = "", file_extension2 = "";
    private ArrayAdapter<ModelSpinnerDistrict> arrayadapter_district;
    private ArrayAdapter<ModelSpinnerState> arrayadapter_state;
    private ArrayAdapter<ModelSpinnerTaluka> arrayadapter_taluka;
    private ArrayAdapter<String> arrayAdapterFollowUp;
    MultipartBody.Part uploadImage2 = null;
    /**
     * Values sent to the server. The str_* form values are copied at the submit click, and
     * str_state, str_district, str_taluka and str_remark are set by the spinner listeners. The
     * fld_* values come from the edit bundle, and base64 holds the encoded photo. The getParams
     * overrides read these fields when Volley builds the request body.
     */
    String base64 = "", str_outlet_name = "", str_contact_person = "", str_mobile_no = "", str_gst_no = "", str_mobile_no2 = "", str_address = "", str_district = "", str_taluka = "", str_remark = "", str_email = "", str_state = "",
            fld_outlet_id = "", fld_outlet_name = "", fld_outlet_person = "",
            fld_outletper_mobile = "", fld_gst_no = "", fld_outlet_address = "", fld_outlet_district = "", fld_outlet_taluka = "", fld_latitude = "", fld_longitude = "", is_update = "", fld_outlet_state = "", fld_outlet_mobile = "", user_name;
    ClassConnectionDetector cd;
    /**
     * user_id keeps "0" unless the preferences say the user is logged in. If they do, it becomes
     * the stored id, or "" when that key is absent.
     */
    String fld_outletper_email = "", user_id = "0", remarkTypeId = "", dailyTranId, remarkTypeName;
    TableRow tbFollowUpDate;
    TableRow tbFollowUpType;
    EditText etFollowUpDate;
    /**
     * Last coordinates found by getLocation; 0.0 is treated as "no fix". The showDialog timeout
     * broadcasts these values when no fresh location arrived in time.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Filled with "NEW" in openPinLocationFragment just before the location request and sent as
     * registrationType by submit_new_outlet_details.
     */
    String strRegistrationType = "";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    OutletDetails outletDetails;
    TelephonyManager telephonyManager;
    /**
     * A single dialog shared by showDialog and the two submit methods. Each of them replaces it,
     * and the receiver dismisses whichever one is still showing before submitting.
     */
    ProgressDialog dialog;
    String file_extension;
    String attach_image2;
    Spinner spFollowType;
    /**
     * Request code handed to openPinLocationFragment from the submit button and passed on to
     * enableGps when the GPS provider is off.
     */
    public static final int REQUEST_ID = 222;
    /**
     * locationTryTimeout comes from preferences (default 30) and scales the showDialog timeout.
     */
    int flag = 0, locationTryTimeout;
    ArrayAdapter<ModelSpinnerRemark> remarkArrayAdapter;
    /**
     * The field is static and is assigned in onCreateView and cleared in onDestroyView. Its
     * visibility also acts as the "photo taken" flag in the submit validation, because
     * onActivityResult makes it visible only after a photo has been processed.
     */
    public static ImageView ivViewDealerImage;
    Button btn_submit;
    AppCompatTextView tvimagepath;
    ImageView ivimageset;
    /**
     * Time of the last accepted submit tap, measured on the elapsedRealtime clock, which keeps
     * counting during sleep and is not affected by changes to the wall-clock time.
     */
    private long mLastClickTime = 0;
    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Calendar calendar = Calendar.getInstance();
    Calendar myCalendar;
    DatePickerDialog picker;
    /**
     * Capital-F Flag becomes 1 when the photo button is tapped. onResume then restores the saved
     * spinner positions. Nothing in this class resets it, so every later resume restores them too.
     */
    int Flag = 0;
    /**
     * Absolute path of the compressed photo file; onActivityResult decodes it again to build
     * base64.
     */
    String imageStoragePath = "";
    private MyLocationHelper locationHelper;
    /**
     * pdCanceller and progressRunnable are created together in showDialog. The receiver removes
     * the runnable from the handler so the timeout cannot fire a second broadcast after a real
     * location has already been delivered.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    ActHome actHome;
    File compressedSelfieImage;
    Bitmap dealerBitmap;
    /**
     * This is the listener given to MyLocationHelper in locationHelp. The start and complete
     * events are only logged, and failures go to CommonUtil.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(final Location location) {
            // The flag is cleared before submitting, so a burst of location updates produces at
            // most one request.
            if (submitForm) {
                submitForm = false;
                // The fix is stored on a background executor; the network request below does not
                // wait for that write.
                saveLocation(location);
                // is_update decides between the update endpoint and the new-dealer endpoint, as in
                // the broadcast receiver.
                if (is_update.equals("yes")) {
                    update_outlet_details(location.getLatitude(), location.getLongitude());
                } else {
                    submit_new_outlet_details(location.getLatitude(), location.getLongitude());
                }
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All later findViewById calls go through rootview, so it must be inflated first.
        rootview = inflater.inflate(R.layout.xml_outlet_details, container, false);

        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvimagepath = rootview.findViewById(R.id.tvimagepath);
        ivViewDealerImage = rootview.findViewById(R.id.ivViewDealerImage);
        ivimageset = rootview.findViewById(R.id.ivimageset);

        tvHeaderText.setText("Dealer Registration");

        // Permissions are requested before the location lookups below. Any that are still missing
        // show the system prompt, but the code below keeps running without waiting for the answer.
        allowPermissions();

        ActHome.Flag = 1;
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header icon toggles ActHome's shared static drawer: it closes the drawer if
                // it is open on the left and opens it otherwise.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // This cast assumes the host is ActHome; any other host activity would throw
        // ClassCastException here.
        actHome = (ActHome) getActivity();

        cd = new ClassConnectionDetector(getActivity());

        final Bundle bndl = getArguments();

        SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("is_login", false);

        // Defaults to 30 when the key is missing. showDialog multiplies this value by 10 to get
        // the timeout in milliseconds.
        locationTryTimeout = Integer.valueOf(sp.getInt("locationTryTimeout", 30));

        // utilities must exist before any submission, because both request builders read the route
        // history through it and both success paths call truncateDatabase on it.
        utilities = new Utilities(getActivity());

        if (isLogin) {
            user_id = sp.getString("user_id", "");
            user_name = sp.getString("user_name", "");
        }

        // locationHelper must be created here, before openPinLocationFragment calls
        // requestLocationUpdate on it.
        locationHelp();

        // Primes latitude and longitude and replaces ActHome.gpsTracker, which the request
        // builders later read for the GPS and network coordinates.
        getLocation();


        // Remarks load only when a connection is reported. Without them spinnerRemark has no
        // adapter, str_remark stays "", and submit stops at "Please Select Remark".
        if (cd.isConnectingToInternet()) {
            getRemark();
        }

        et_outlet_name = rootview.findViewById(R.id.et_outlet_name);
        et_contact_person = rootview.findViewById(R.id.et_contact_person);
        et_mobile_no = rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = rootview.findViewById(R.id.et_mobile_no2);
        et_email = rootview.findViewById(R.id.et_email);

        etGstNo = rootview.findViewById(R.id.etGstNo);
        et_address = rootview.findViewById(R.id.et_address);
        spinner_dist_name = rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = rootview.findViewById(R.id.spinner_state_name);
        spinnerRemark = rootview.findViewById(R.id.spinnerRemark);
        et_remark = rootview.findViewById(R.id.et_remark);
        etFollowUpDate = rootview.findViewById(R.id.etFollowUpDate);
        spFollowType = rootview.findViewById(R.id.spFollowType);

        tbFollowUpDate = rootview.findViewById(R.id.tbFollowUpDate);
        tbFollowUpType = rootview.findViewById(R.id.tbFollowUpType);


        ivSelectDealerImage = rootview.findViewById(R.id.ivSelectDealerImage);
        // Before leaving for the photo screen, all five spinner positions are saved to preferences
        // so onResume can put them back when the user returns.
        ivSelectDealerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                editor.putInt("spinner_state", spinner_state_name.getSelectedItemPosition());
                editor.putInt("spinner_district", spinner_dist_name.getSelectedItemPosition());
                editor.putInt("spinner_taluka", spinner_taluka_name.getSelectedItemPosition());
                editor.putInt("spiner_followtype", spFollowType.getSelectedItemPosition());
                editor.putInt("spinner_remark", spinnerRemark.getSelectedItemPosition());
                // commit writes synchronously, so the positions are stored before the photo
                // activity starts.
                editor.commit();


                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                // The photo comes back through onActivityResult under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        });


        final Calendar cldr = Calendar.getInstance();
        Date date = cldr.getTime();
        // The follow-up date defaults to today in dd-MM-yyyy form; for example, the 5th day of the
        // 3rd month shows as 05-03- followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = sdf.format(date);
        etFollowUpDate.setText(strDate);
        etFollowUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(etFollowUpDate);

            }
        });


        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // The district and state adapters are created over the lists before the lists are seeded
        // below. The adapters hold the same list objects, so the placeholders added next appear in
        // the spinners.
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);

        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);

        // The placeholder district carries its own one-row taluka list, so choosing the
        // placeholder district still fills the taluka spinner with a single "Select Taluka *" row.
        ArrayList<ModelSpinnerTaluka> temp_list = new ArrayList<>();
        temp_list.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
        districtList.clear();
        districtList.add(new ModelSpinnerDistrict("0", "Select District *", temp_list));
        stateList.clear();
        stateList.add(new ModelSpinnerState("0", "Select State *"));
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);

        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);

        // These lines give the fields fresh adapters over the same lists, but the spinners keep
        // the adapters set just above. The fresh district and taluka adapters are installed by the
        // later setAdapter calls in ParseJSON_District_taluka and in the district listener, and
        // getState builds its own state adapter.
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);

        arrayAdapterFollowUp = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterFollowUp.setDropDownViewResource(R.layout.spinner_dropdown);

        // Insertion order fixes the positions Visit=0, Phone=1 and Mail=2, which the saved
        // spiner_followtype index refers to in onResume.
        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Visit);
        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Phone);
        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Mail);

        spFollowType.setAdapter(arrayAdapterFollowUp);

        // Edit mode is entered with a bundle holding the outlet parcel under "list" and the mode
        // under "is_update". Without a bundle, every fld_* field and is_update keep "".
        if (bndl != null) {
            outletDetails = bndl.getParcelable("list");

            if (outletDetails != null) {
                // Each saved value falls back to "" when the parcel returns null or an empty
                // string, so the setText calls and comparisons below get non-null strings.
                fld_outlet_id = (outletDetails.getFldOutletId() != null && !outletDetails.getFldOutletId().isEmpty()) ? outletDetails.getFldOutletId() : "";
                fld_outlet_name = (outletDetails.getFldOutletName() != null && !outletDetails.getFldOutletName().isEmpty()) ? outletDetails.getFldOutletName() : "";
                fld_outlet_person = (outletDetails.getFldOutletPerson() != null && !outletDetails.getFldOutletPerson().isEmpty()) ? outletDetails.getFldOutletPerson() : "";
                fld_outletper_mobile = (outletDetails.getFldOutletperMobile() != null && !outletDetails.getFldOutletperMobile().isEmpty()) ? outletDetails.getFldOutletperMobile() : "";
                fld_outlet_mobile = (outletDetails.getFldOutletMobile() != null && !outletDetails.getFldOutletMobile().isEmpty()) ? outletDetails.getFldOutletMobile() : "";
                fld_outletper_email = (outletDetails.getFldOutletperEmail() != null && !outletDetails.getFldOutletperEmail().isEmpty()) ? outletDetails.getFldOutletperEmail() : "";

                fld_gst_no = (outletDetails.getFldGstNo() != null && !outletDetails.getFldGstNo().isEmpty()) ? outletDetails.getFldGstNo() : "";
                fld_outlet_address = (outletDetails.getFldOutletAddress() != null && !outletDetails.getFldOutletAddress().isEmpty()) ? outletDetails.getFldOutletAddress() : "";
                fld_outlet_state = (outletDetails.getFldOutletState() != null && !outletDetails.getFldOutletState().isEmpty()) ? outletDetails.getFldOutletState() : "";
                // The saved state, district and taluka ids are copied into the str_* fields up
                // front. An update therefore sends the stored ids even if the spinner listeners
                // have not fired yet.
                str_state = fld_outlet_state;
                fld_outlet_district = (outletDetails.getFldOutletDistrict() != null && !outletDetails.getFldOutletDistrict().isEmpty()) ? outletDetails.getFldOutletDistrict() : "";
                str_district = fld_outlet_district;
                fld_outlet_taluka = (outletDetails.getFldOutletTaluka() != null && !outletDetails.getFldOutletTaluka().isEmpty()) ? outletDetails.getFldOutletTaluka() : "";
                str_taluka = fld_outlet_taluka;
                fld_latitude = (outletDetails.getFldLatitude() != null && !outletDetails.getFldLatitude().isEmpty()) ? outletDetails.getFldLatitude() : "";
                fld_longitude = (outletDetails.getFldLongitude() != null && !outletDetails.getFldLongitude().isEmpty()) ? outletDetails.getFldLongitude() : "";
                is_update = bndl.getString("is_update");
            }
        }

        btn_submit = rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 2000 ms apart are dropped. For example, a second tap 1500 ms
                // after the first returns here, while one at 2100 ms goes through and resets the
                // timestamp.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                str_outlet_name = et_outlet_name.getText().toString().trim();
                str_contact_person = et_contact_person.getText().toString().trim();
                str_gst_no = etGstNo.getText().toString().trim();
                str_mobile_no = et_mobile_no.getText().toString().trim();
                str_mobile_no2 = et_mobile_no2.getText().toString().trim();
                str_email = et_email.getText().toString().trim();
                str_address = et_address.getText().toString().trim();

                // The id stays "0" when a spinner has no selected item, so an empty spinner fails
                // validation the same way the placeholder row does.
                ModelSpinnerState spinnerstateModel = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                String StrState = "0";
                if (spinnerstateModel != null) {
                    StrState = spinnerstateModel.getState_id();
                }

                ModelSpinnerDistrict spinnerdistrictModel = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                String StrDistrict = "0";
                if (spinnerdistrictModel != null) {
                    StrDistrict = spinnerdistrictModel.getDistrict_id();
                }

                ModelSpinnerTaluka spinnertalukaModel = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                String StrTaluka = "0";
                if (spinnertalukaModel != null) {
                    StrTaluka = spinnertalukaModel.getTaluka_id();
                }

                // The checks run in order and the first failure wins: it focuses the field where
                // there is one and shows a toast. Only when every check passes does the flow move
                // on to the location step.
                if (str_outlet_name.length() == 0) {
                    et_outlet_name.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Dealer Name", Toast.LENGTH_SHORT).show();
                } else if (str_contact_person.length() == 0) {
                    et_contact_person.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Proprietor Name", Toast.LENGTH_SHORT).show();
                } else if (str_mobile_no.length() < 10) {
                    et_mobile_no.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (str_mobile_no2.length() > 0 && str_mobile_no2.length() < 10) {
                    et_mobile_no2.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (str_email.length() > 0 && !str_email.matches(regEx)) {
                    et_email.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_SHORT).show();
                } else if (str_address.length() == 0) {
                    et_address.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                } else if (StrState != null && StrState.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (StrDistrict != null && StrDistrict.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();
                } else if (StrTaluka != null && StrTaluka.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT).show();
                } else if (str_remark != null && str_remark.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Remark", Toast.LENGTH_SHORT).show();
                } else if (spinnerRemark.getSelectedItem().toString().equalsIgnoreCase("other") && et_remark.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Remark For Other ", Toast.LENGTH_SHORT).show();
                } else if (ivViewDealerImage.getVisibility() != View.VISIBLE && !is_update.equals("yes")) {
                    Toast.makeText(getActivity(), "Please Select Dealer Image", Toast.LENGTH_SHORT).show();
                } else {
                    openPinLocationFragment(REQUEST_ID);
                }
            }
        });


        // Edit mode hides the follow-up rows and pre-fills the text fields. The state list loads
        // only when a real state id was saved; with "0", neither this branch nor the one further
        // down calls getState.
        if (is_update.equals("yes")) {
            tbFollowUpDate.setVisibility(View.GONE);
            tbFollowUpType.setVisibility(View.GONE);

            et_outlet_name.setText(fld_outlet_name);
            et_contact_person.setText(fld_outlet_person);
            etGstNo.setText(fld_gst_no);
            et_mobile_no.setText(fld_outletper_mobile);
            et_mobile_no2.setText(fld_outlet_mobile);
            et_email.setText(fld_outletper_email);
            et_address.setText(fld_outlet_address);

            if (fld_outlet_state != null && !fld_outlet_state.equals("0")) {
                getState();
            }
        }



        // Each district row carries its own taluka list. Selecting a district copies that list
        // into talukaList and reattaches the taluka adapter, which resets the taluka spinner to
        // its first row.
        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelSpinnerDistrict spinnerdistrictModel = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();

                str_district = spinnerdistrictModel.getDistrict_id();
                talukaList.clear();
                talukaList.addAll(spinnerdistrictModel.getTalukaList());
                arrayadapter_taluka.notifyDataSetChanged();
                spinner_taluka_name.setAdapter(arrayadapter_taluka);

                if (is_update.equals("yes")) {
                    // The loop does not stop at the first match, so if ids repeat the last
                    // matching index is the one left selected. Passing false to setSelection skips
                    // the selection animation.
                    for (int i = 0; i < talukaList.size(); i++) {
                        String split = talukaList.get(i).getTaluka_id();
                        if (fld_outlet_taluka.equals(split)) {
                            if (spinner_taluka_name.getAdapter().getCount() > i)
                                spinner_taluka_name.setSelection(i, false);

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the chosen taluka id for the request and moves focus to the free-text remark
        // field.
        spinner_taluka_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelSpinnerTaluka spinnerTalukaModel = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                str_taluka = spinnerTalukaModel.getTaluka_id();
                et_remark.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Choosing a real state starts a network fetch of its districts. Choosing the placeholder
        // only sets str_state to "0" and leaves the district list as it was. A null selection
        // resets the district list to its lone placeholder.
        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelSpinnerState spinnerstateModel = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (spinnerstateModel != null) {
                    str_state = spinnerstateModel.getState_id();
                    if (spinnerstateModel.getState_id() != null && !spinnerstateModel.getState_id().equals("0")) {
                        get_district_taluka(str_state);
                    }
                } else {
                    districtList.clear();
                    talukaList.clear();
                    ArrayList<ModelSpinnerTaluka> temp_list = new ArrayList<>();
                    temp_list.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                    districtList.clear();
                    districtList.add(new ModelSpinnerDistrict("0", "Select District *", temp_list));
                    spinner_dist_name.setAdapter(arrayadapter_district);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // An "Other" remark shows the free-text field. Any other real remark hides it and clears
        // its text, so no stale text is sent as the remark parameter. The placeholder id "0"
        // leaves the field as it is.
        spinnerRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ModelSpinnerRemark spinnerRemarkModel = (ModelSpinnerRemark) spinnerRemark.getSelectedItem();
                if (spinnerRemarkModel != null) {
                    str_remark = spinnerRemarkModel.getFld_remark_id();
                    if (spinnerRemarkModel.getFld_remark_id() != null && !spinnerRemarkModel.getFld_remark_id().equals("0")) {
                        if (spinnerRemarkModel.getFld_remark_name().equalsIgnoreCase("Other")) {
                            et_remark.setVisibility(View.VISIBLE);
                        } else {
                            et_remark.setVisibility(View.GONE);
                            et_remark.getText().clear();

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A new registration loads the states here, while edit mode loads them in the branch
        // above. Offline, only a toast is shown and the state spinner keeps just its placeholder.
        if (!is_update.equals("yes")) {
            if (cd.isConnectingToInternet()) {
                getState();
            } else {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        return rootview;
    }

    /**
     * Foreground permissions are gathered first; if any are missing, they are requested together
     * and the method returns. Background location is requested on its own, on Android Q and later,
     * only once all the foreground permissions are already granted.
     */
    private void allowPermissions() {
        int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        int readStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int writeStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessFineLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarseLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int readPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        int backgroundLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }

        if (accessFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (accessCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        if (readPhonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }


        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);

            return;
        } else if (backgroundLocationPermission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2 && grantResults.length > 0) {
            int callPermission = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void selectDate(final EditText mEditText) {
        myCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat, Locale.US);
                mEditText.setText(sdf1.format(myCalendar.getTime()));
            }

        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    Utilities utilities;


    private void saveLocation(final Location location) {
        // The database write runs on the App executor so the location callback thread is not
        // blocked.
        Runnable runnable_save_location = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(runnable_save_location);
    }

    private void locationHelp() {
        // Uses the locationUpdateListener field rather than this fragment, so location events go
        // to that listener's methods.
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference so the destroyed view is not kept alive through the class.
        ivViewDealerImage = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is registered only in openPinLocationFragment. Unregistering one that
            // was never registered throws IllegalArgumentException, which the try blocks here and
            // in unregisterReceiver catch.
            if (localBroadcastReceiver != null) {
                unregisterReceiver();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * This is also called from both Volley error listeners, so a failed request leaves no receiver
     * registered.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //Get State List
    private void getState() {
        // Shows a progress dialog the user cannot cancel. It then POSTs user_id and appends each
        // returned {fld_state_id, fld_name} row after the rows already in stateList.
        ProgressDialog pdLoading = new ProgressDialog(getActivity());
        pdLoading.setTitle(R.string.app_name);
        pdLoading.setMessage("Loading please wait..!!");
        pdLoading.setCancelable(false);
        pdLoading.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_state",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pdLoading.dismiss();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    stateList.add(new ModelSpinnerState(jsonObject.getString("fld_state_id"), jsonObject.getString("fld_name")));
                                    // A new adapter is built and attached on every loop pass, so
                                    // the spinner ends up with the adapter from the last row.
                                    arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
                                    arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                                    spinner_state_name.setAdapter(arrayadapter_state);
                                }
                                // In edit mode the saved state is selected. That selection fires
                                // the state listener, which calls get_district_taluka, and the
                                // chain continues through districts and talukas.
                                if (is_update.equals("yes")) {
                                    for (int j = 0; j < stateList.size(); j++) {
                                        String split = stateList.get(j).getState_id();

                                        if (fld_outlet_state.equals(split)) {
                                            if (spinner_state_name.getAdapter().getCount() > j)
                                                spinner_state_name.setSelection(j);
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pdLoading.dismiss();
                        Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Again..!!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                return params;
            }

        };
        // Allows 25000 ms per attempt, with Volley's default retry count and backoff multiplier.
        // The other requests in this class use the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    //Get District and Taluka List
    private void get_district_taluka(final String str_state) {
        // POSTs the user and state ids and passes the raw response to ParseJSON_District_taluka.
        // On error it shows the Volley error text.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_district_taluka",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        ParseJSON_District_taluka(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                params.put("state_id", str_state);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Expects an array of districts, each with fld_dist_id, fld_dist_name and a nested "taluka"
     * array of {fld_taluka_id, fld_name}. Every district's taluka list gets its own "0"
     * placeholder first. An empty array leaves districtList as it was, and any parse error is
     * caught and only printed.
     */
    private void ParseJSON_District_taluka(String json) {
        try {

            JSONArray jsonArray = new JSONArray(json);

            if (jsonArray.length() > 0) {
                JSONObject jsonObject = null;

                // Clears the previous state's districts before the placeholder and the new rows
                // are added, so switching states does not mix districts.
                districtList.clear();

                ArrayList<ModelSpinnerTaluka> temp_list = new ArrayList<>();
                temp_list.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                districtList.add(new ModelSpinnerDistrict("0", "Select District *", temp_list));

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArray_taluka = jsonObject.getJSONArray("taluka");
                    ArrayList<ModelSpinnerTaluka> taluka_list = new ArrayList<>();
                    taluka_list.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

                    for (int index = 0; index < jsonArray_taluka.length(); index++) {
                        taluka_list.add(new ModelSpinnerTaluka(jsonArray_taluka.getJSONObject(index).getString("fld_taluka_id"), jsonArray_taluka.getJSONObject(index).getString("fld_name")));
                    }

                    districtList.add(new ModelSpinnerDistrict(jsonObject.getString("fld_dist_id"), jsonObject.getString("fld_dist_name"), taluka_list));
                }
            }

            arrayadapter_district.notifyDataSetChanged();

            // Attaching the adapter resets the district spinner to index 0. That fires the
            // district listener, which loads the placeholder's one-row taluka list unless the edit
            // branch below selects another district.
            spinner_dist_name.setAdapter(arrayadapter_district);

            if (is_update.equals("yes")) {

                // The saved district is looked up by id. Its selection then runs the district
                // listener, which in edit mode goes on to select the saved taluka.
                for (int i = 0; i < districtList.size(); i++) {
                    String split = districtList.get(i).getDistrict_id();

                    if (fld_outlet_district.equals(split)) {
                        if (spinner_dist_name.getAdapter().getCount() > i)
                            spinner_dist_name.setSelection(i, false);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Convert and encode image to base64 string
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP makes the result a
        // single line with no line breaks.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        return imgString;
    }

    //Submit New Outlet
    private void submit_new_outlet_details(final double lat, final double longitd) {
        // A progress dialog is shown first, even if the coordinates then turn out to be missing,
        // and is dismissed in every branch below.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);
        // Recreates ActHome.gpsTracker, so the GPS and network readings that getParams reads come
        // from a fresh tracker.
        getLocation();
        // A request is sent only when both coordinates are non-zero; otherwise the user gets the
        // location alert below.
        if (lat != 0 && longitd != 0) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url +
                    "pin_location",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // The status has the form word-id. For example "success-57" splits
                                // into "success" and "57", and the 57 becomes dailyTranId.
                                String[] strStatus = jsonObject.getString("status").split("-");

                                if (strStatus[0].equals("success")) {

                                    dailyTranId = strStatus[1];

                                    // start background location updater
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);

                                    // Empties the local store kept by utilities once the server
                                    // has accepted the record.
                                    utilities.truncateDatabase();

                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                                    // The accepted position is saved as floats. The next
                                    // submission measures differenceByAndroid from this point.
                                    editor.putFloat("lastLatitude", (float) lat);
                                    editor.putFloat("lastLongitude", (float) longitd);
                                    editor.commit();

                                    Toast.makeText(getActivity(), "Record Inserted Successfully.!", Toast.LENGTH_SHORT).show();
                                    // Leaves the form, then hides the keyboard. Exceptions are
                                    // caught because the activity may have no focused view.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    try {
                                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                } else if (strStatus[0].equals("already_exists_dealer")) {
                                    Toast.makeText(getActivity(), "Dealer already exits.....!", Toast.LENGTH_SHORT).show();
                                } else if (strStatus[0].equals("already_exists_mobile_imei")) {
                                    Toast.makeText(getActivity(), "Please contact admin.....!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dialog.dismiss();
                            // The receiver is unregistered on failure, so a new submit tap must
                            // register it again.
                            unregisterReceiver();
                            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> param = new HashMap<>();

                    // differenceByAndroid is the distance in metres from the last accepted
                    // position to this one. It stays 0.0 when the stored latitude is 0.0, for
                    // example before any record has been accepted.
                    double differenceByAndroid = 0.0D;
                    Location locationA = new Location("point A");
                    Location locationB = new Location("point B");
                    locationB.setLatitude(lat);
                    locationB.setLongitude(longitd);
                    SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                    locationA.setLatitude(sp.getFloat("lastLatitude", 0.0f));
                    locationA.setLongitude(sp.getFloat("lastLongitude", 0.0f));
                    if (locationA.getLatitude() != 0.0) {
                        differenceByAndroid = (double) locationA.distanceTo(locationB);
                    }

                    // The route history string and the geo address are computed while the request
                    // body is being built, not when the submit button was tapped.
                    String locationRouteHistory = utilities.getLocationRouteHistory();

                    String strGeoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

                    // The photo is the base64 JPEG produced in onActivityResult, and it is "" when
                    // no photo was taken.
                    param.put("dealerImage", base64);
                    Log.e("dealerBitmap", base64);
                    param.put("locationHistoryString", locationRouteHistory);
                    param.put("user_id", user_id);
                    param.put("outlet_name", str_outlet_name);
                    param.put("contact_person", str_contact_person);
                    param.put("gst_no", str_gst_no);
                    param.put("mobile_no", str_mobile_no);
                    param.put("mobile_no2", str_mobile_no2);
                    param.put("email_id", str_email);
                    param.put("address", str_address);
                    param.put("state", str_state);
                    param.put("district", str_district);
                    param.put("taluka", str_taluka);
                    param.put("remark", et_remark.getText().toString());
                    param.put("city", "");
                    // A non-zero GPS reading from ActHome.gpsTracker takes priority over the
                    // coordinates passed in. For example, if the GPS latitude reads 0.0, the lat
                    // argument is sent instead.
                    if (ActHome.gpsTracker.getGPSLatitude() != 0.0) {
                        param.put("latitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    } else {
                        param.put("latitude", String.valueOf(lat));
                    }
                    if (ActHome.gpsTracker.getGPSLongitude() != 0.0) {
                        param.put("longitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    } else {
                        param.put("longitude", String.valueOf(longitd));
                    }
                    // The raw network and GPS readings are sent as well, whatever the latitude and
                    // longitude fields above used.
                    param.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    param.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    param.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    param.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    param.put("geoAddress", strGeoAddress);
                    param.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                    // Device info and IMEI are sent as empty strings.
                    param.put("mobile_info", "");
                    param.put("mobile_imei", "");
                    param.put("followUpDate", etFollowUpDate.getText().toString());
                    // The follow-up type is sent as the label text, for example "Phone", not as
                    // its position.
                    param.put("followUpType", spFollowType.getSelectedItem().toString());
                    param.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                    param.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                    param.put("registrationType", strRegistrationType);
                    param.put("fld_remark_id", str_remark);

                    return param;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
            requestQueue.add(stringRequest);
        } else {
            dialog.dismiss();
            new android.app.AlertDialog.Builder(getActivity()).setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
        }
    }

    //    Update Outlet Details
    private void update_outlet_details(final double lat, final double longtd) {
        // Without coordinates nothing is sent and no last location is stored, as for a new dealer.
        if (lat == 0 || longtd == 0) {
            new android.app.AlertDialog.Builder(getActivity()).setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", null).show();
            return;
        }
        // Unlike the new-dealer dialog, this one is not made non-cancellable.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();

        // Posts to the update endpoint with outlet_id. The status is compared as a whole word
        // here, with no id part to split off.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url +
                "update_pin_location",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            if (status.equals("success")) {
                                Toast.makeText(getActivity(), "Record Updated Successfully.!", Toast.LENGTH_SHORT).show();
                                // popBackStack only queues the back-stack change, so getActivity
                                // is still available for the cleanup and preference writes that
                                // follow.
                                getActivity().getSupportFragmentManager().popBackStack();

                                // As for a new record, a successful update empties the local store
                                // and saves this position as the base for the next distance.
                                utilities.truncateDatabase();
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                                editor.putFloat("lastLatitude", (float) lat);
                                editor.putFloat("lastLongitude", (float) longtd);
                                editor.commit();
                            } else if (status.equals("error")) {
                                Toast.makeText(getActivity(), "Error while updating record. Please try later", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        unregisterReceiver();
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();

                double differenceByAndroid = 0.0D;
                Location locationA = new Location("point A");
                Location locationB = new Location("point B");
                locationB.setLatitude(lat);
                locationB.setLongitude(longtd);
                SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                locationA.setLatitude(sp.getFloat("lastLatitude", 0.0f));
                locationA.setLongitude(sp.getFloat("lastLongitude", 0.0f));
                if (locationA.getLatitude() != 0.0) {
                    differenceByAndroid = (double) locationA.distanceTo(locationB);
                }

                // The update body leaves out the photo, geo address, route history and follow-up
                // fields, and sends the remark id as remarkId instead of fld_remark_id.
                param.put("differenceByAndroid", String.valueOf(differenceByAndroid));

                param.put("outlet_id", fld_outlet_id);
                param.put("user_id", user_id);
                param.put("outlet_name", str_outlet_name);
                param.put("contact_person", str_contact_person);
                param.put("gst_no", str_gst_no);
                param.put("mobile_no", str_mobile_no);
                param.put("mobile_no2", str_mobile_no2);
                param.put("email_id", str_email);
                param.put("address", str_address);
                param.put("state", str_state);
                param.put("district", str_district);
                param.put("taluka", str_taluka);
                param.put("remark", et_remark.getText().toString());
                param.put("city", "");
                if (ActHome.gpsTracker.getGPSLatitude() != 0.0) {
                    param.put("latitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                } else {
                    param.put("latitude", String.valueOf(lat));
                }
                if (ActHome.gpsTracker.getGPSLongitude() != 0.0) {
                    param.put("longitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                } else {
                    param.put("longitude", String.valueOf(longtd));
                }

                param.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                param.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                param.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                param.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                param.put("remarkId", str_remark);

                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    //Get Remark List
    private void getRemark() {
        // Loads remarks through Retrofit. The result replaces remarkList, and the spinner gets an
        // adapter only for a non-empty list. A false status or a null body leaves the spinner
        // unchanged.
        final ProgressDialog pdLoading = new ProgressDialog(getActivity());
        pdLoading.setTitle(R.string.app_name);
        pdLoading.setMessage("Loading please wait..!!");
        pdLoading.setCancelable(false);
        pdLoading.show();

        try {
            MyRetrofit.getRetrofitAPI().getRemarkList().enqueue(new Callback<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> response) {

                    pdLoading.dismiss();
                    try {
                        BaseRetroResponse<ArrayList<ModelSpinnerRemark>> jsonObject = response.body();
                        if (jsonObject != null && jsonObject.getStatus()) {
                            remarkList = jsonObject.getResult();
                            if (remarkList != null && remarkList.size() > 0) {
                                remarkArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, remarkList);
                                remarkArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                spinnerRemark.setAdapter(remarkArrayAdapter);
                                remarkArrayAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception exception) {
                        // Dismissing here is harmless even though the dialog was already dismissed
                        // at the top of onResponse.
                        pdLoading.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, Throwable t) {
                    pdLoading.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            // Catches exceptions thrown while the call is being built or queued; errors during the
            // call itself go to onFailure.
            pdLoading.dismiss();
            exception.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the location broadcast, either a real one or the one sent by the showDialog
     * timeout. It turns a pending submission into exactly one request and ignores broadcasts when
     * nothing is pending.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Stops the showDialog timeout so it cannot broadcast a second location after this
                // one.
                if (progressRunnable != null && pdCanceller != null)
                    pdCanceller.removeCallbacks(progressRunnable);

                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // When the broadcast has no coordinates they default to 0.0, and both
                    // submit_new_outlet_details and update_outlet_details turn that into the
                    // "Unable to get Current Location" dialog.
                    double newLocationLat = intent.getDoubleExtra("latitude", 0.0D);
                    double newLocationLong = intent.getDoubleExtra("longitude", 0.0D);

                    if (is_update.equals("yes")) {
                        update_outlet_details(newLocationLat, newLocationLong);
                    } else {
                        submit_new_outlet_details(newLocationLat, newLocationLong);
                    }

                    // The flag is cleared after the submit call; the else branch clears it too, so
                    // later broadcasts do nothing until the next submit tap sets it again.
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Shows the location wait dialog and arms a timeout. If the dialog is still up when the
     * timeout fires, the runnable refreshes latitude and longitude and broadcasts them, and the
     * receiver submits with them.
     */
    private void showDialog() {

        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();


                        //broadcast the last known location so the receiver can submit with it
                        utilities.broadcastLocation(mContext, latitude, longitude);

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        // The delay is 10 × locationTryTimeout milliseconds; with the default 30 that is 300 ms.
        // The Handler is bound to the looper of the calling thread.
        pdCanceller.postDelayed(progressRunnable, (10 * locationTryTimeout));
    }

    public void getLocation() {
        // gpsTracker is replaced on every call, so readers of ActHome.gpsTracker see the tracker
        // made by the latest call.
        ActHome.gpsTracker = new GPSTracker(getActivity());

        // Coordinates are taken from the shared Google API helper only when it exists, says it can
        // locate and has a location. Otherwise a new helper replaces it and the fields keep their
        // previous values.
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        // The same check runs once more when either coordinate is still 0.0. If neither check
        // finds a location, the fields keep their earlier values, which may be 0.0.
        if (latitude == 0.0 || longitude == 0.0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
    }

    //Open Pin location page
    public void openPinLocationFragment(int requestCode) {
        // Three gates come first: the GPS provider must be on, fine or coarse location must be
        // granted, and a connection must be reported. Only then is the receiver registered, the
        // wait dialog shown, the location update requested and callSubmitFunction set. When
        // offline, the last gate fails without any message.
        try {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // enableGps gets the request code first. The settings dialog is shown only when it
                // returns false.
                boolean statusOfGPS = ActHome.getLocationUsingGoogleApi.enableGps(getActivity(), requestCode);
                if (!statusOfGPS) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                // The alert appears only when both fine and coarse location are denied; either one
                // granted is enough to go on.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("Please allow location permission from setting and try again..!").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
                } else {
                    boolean connectionStatus = cd.isConnectingToInternet();
                    if (connectionStatus) {

                        strRegistrationType = "NEW";

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
                                // reaching this receiver.
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog and its timeout are set up before the update is requested, so
                        // a location that never arrives still ends in a broadcast.
                        showDialog();

                        // These shared counters and the flag in GetLocationUsingGoogleApi are
                        // reset before every location request.
                        GetLocationUsingGoogleApi.locationCallCount = 0;
                        GetLocationUsingGoogleApi.locationRequestCount = 0;

                        GetLocationUsingGoogleApi.checkLocationForCount = true;

                        locationHelper.requestLocationUpdate();


                        // The receiver runs on the main thread, and this method also runs there.
                        // No broadcast can be handled before the method returns, so the flag is
                        // already true by the time one arrives.
                        callSubmitFunction = true;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {

        // Runs before super.onResume. After the photo flow it reselects all five spinners at the
        // positions saved when the photo button was tapped.
        if (Flag == 1) {
            SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            selectedSpinnerstatePosition = sp.getInt("spinner_state", 0);
            selectedSpinnerdistrictPosition = sp.getInt("spinner_district", 0);
            selectedSpinnertalukaPosition = sp.getInt("spinner_taluka", 0);
            selectedSpinnerfollowtypePosition = sp.getInt("spiner_followtype", 0);
            selectedSpinnerremarPosition = sp.getInt("spinner_remark", 0);

            spinner_state_name.setSelection(selectedSpinnerstatePosition);
            spinner_dist_name.setSelection(selectedSpinnerdistrictPosition);
            spinner_taluka_name.setSelection(selectedSpinnertalukaPosition);
            spFollowType.setSelection(selectedSpinnerfollowtypePosition);
            spinnerRemark.setSelection(selectedSpinnerremarPosition);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    //Get activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo request is handled, and only when data came back. resultCode is not
        // checked.
        if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            Uri contentUri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");

            try {
                // The picked image is resolved to a file and compressed, and the preview loads the
                // compressed file. The preview becoming visible is what lets a new-dealer submit
                // pass the photo check.
                File file = FileUtils.getFileFromUri(getActivity(), contentUri);
                compressedSelfieImage = new Compressor(getActivity()).compressToFile(file);
                imageStoragePath = compressedSelfieImage.getAbsolutePath();
                Picasso.get().load(compressedSelfieImage).into(ivViewDealerImage);
                ivViewDealerImage.setVisibility(View.VISIBLE);
                // The compressed file is decoded again and re-encoded as JPEG at quality 80.
                // Base64.DEFAULT inserts a line break every 76 characters, unlike the NO_WRAP used
                // in getEncoded64ImageStringFromBitmap.
                Bitmap bitmapSelfiePhoto1 = getBitmapFromPath(imageStoragePath);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmapSelfiePhoto1.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                byte[] b = byteArrayOutputStream.toByteArray();
                base64 = Base64.encodeToString(b, Base64.DEFAULT);

                // The bitmap is recycled right after encoding; only the base64 string is kept.
                bitmapSelfiePhoto1.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(ContentValues.TAG, "onActivityResult: ", e);
            }


        }
    }

    /**
     * The fragment's own listener methods are empty. The location events that drive submission go
     * to the locationUpdateListener field, which is the listener handed to MyLocationHelper.
     */
    @Override
    public void onCompleteLoc() {

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location location) {

    }

    /**
     * BitmapFactory.decodeFile returns null when the file cannot be decoded. The caller in
     * onActivityResult then fails on compress, and its catch block handles that.
     */
    public static Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap;
    }

    /**
     * Labels for the follow-up spinner. They are added in onCreateView in declaration order and
     * sent as text in followUpType.
     */
    public static class FOLLOWUP_TYPE {
        public static String Visit = "Visit";
        public static String Phone = "Phone";
        public static String Mail = "Mail";
    }
}
