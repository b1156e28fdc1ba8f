/*
 * Runs a form that registers a new farmer or edits an existing one, then posts the record to the
 * server with the device's location. onCreateView binds the views and starts the lookups for
 * crops, products, irrigation types, person categories, states and remarks. When the arguments
 * carry a record with is_update "yes", it also fills in the text fields, and each lookup callback
 * later reselects the stored values. Picking a state loads its districts, each with its own
 * talukas, and picking a district fills the taluka spinner, so reselection in edit mode passes
 * from state to district to taluka through these listeners. Crops, cattle and products are chosen
 * in multi-select dialogs. Their checked rows live in SparseBooleanArrays keyed by list position
 * and are flattened into comma-joined strings. A valid submit tap registers a location receiver
 * and shows a timed location dialog. The location broadcast then leads to submit_farmer_details or
 * update_farmer_details.
 */
package com.elnemex.making.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.camera.PhotoActivity;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.CropDetails;
import com.elnemex.model.FarmerDetails;
import com.elnemex.model.IrrigationDetails;
import com.elnemex.model.ModelSpinnerDistrict;
import com.elnemex.model.ModelSpinnerRemark;
import com.elnemex.model.ModelSpinnerState;
import com.elnemex.model.ModelSpinnerTaluka;
import com.elnemex.model.PersonCategory;
import com.elnemex.model.ProductDetails;
import com.elnemex.utils.App;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.CommonUtil;
import com.elnemex.utils.FileUtils;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.MyLocationHelper;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.Utilities;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentFarmerRegistration extends Fragment implements MyLocationHelper.LocationUpdateListener {

    /**
     * Request code for the camera round trip started from the photo button; onActivityResult acts
     * only on this code. It has the same value 1 as REQUEST_ID_MULTIPLE_PERMISSIONS, which goes
     * through the permission API instead, so the two never meet.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    ImageView ivSelectFarmerImage, ivFragmentHeader;
    /**
     * Static, so the view is reachable outside this instance until onDestroyView clears it. Its
     * visibility doubles as the "photo present" flag: a new record is refused at submit while it
     * is not VISIBLE, and both a captured photo and edit mode make it visible.
     */
    public static ImageView ivViewFarmerImage;
    TextView tvHeaderText;

    /**
     * Id of the remark picked in spinnerRemark, set by its listener or taken from the loaded
     * record. An empty value blocks submit, a null one does not, and it is sent as remarkId.
     */
    String strRemarkID = "";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Record values. In edit mode they are filled from the FarmerDetails argument, then
     * overwritten from the form on every accepted submit tap. The request bodies read them when
     * they are built.
     */
    String fld_farmer_id, fld_farmer_name, fld_farmer_address, fld_farmer_mobile, fld_farmer_mobile2, fld_farmer_city,
            fld_farmer_email, fld_farmer_state, fld_farmer_district, fld_farmer_taluka, fld_category_id, fld_imageIS, fld_reamrk;

    EditText etContactPersonName, etMeetingLocation, etRemark;
    String fld_contact_person_name, fld_meeting_location;
    String fld_used_product;
    String fld_crop_id, fld_acre, fld_irrigation_id, fld_product_id;
    String aadhaarNo, marketNearby, file_extension;

    EditText et_mobile_no2, et_product_used;
    String cattleId, cattleCount;

    EditText etAadhaarCard, etMarketNearby;
    EditText et_name, et_mobile_no, et_address, et_village, et_email;

    Spinner spinnerRemark;
    ArrayAdapter<ModelSpinnerRemark> remarkArrayAdapter;
    private ArrayList<ModelSpinnerRemark> remarkList = new ArrayList<>();

    /**
     * Handler and runnable of the pending location-dialog timeout, kept so the receiver can cancel
     * the timeout when a broadcast arrives first.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    private ArrayAdapter<ModelSpinnerState> arrayadapter_state;
    private ArrayAdapter<ModelSpinnerDistrict> arrayadapter_district;
    private ArrayAdapter<ModelSpinnerTaluka> arrayadapter_taluka;
    private ArrayAdapter<PersonCategory> categoryArrayAdapter;
    private ArrayList<PersonCategory> categoryArrayList = new ArrayList<>();
    String dailyTranId;
    ArrayAdapter<CropDetails> arrayAdapterCropDetails;
    private ArrayAdapter<IrrigationDetails> arrayAdapterIrrigationDetails;
    private ArrayList<CropDetails> arrayListCropDetailsLand = new ArrayList<>();
    private ArrayList<CropDetails> arrayListCropDetailsCattle = new ArrayList<>();
    private ArrayList<ProductDetails> arrayListProductDetails = new ArrayList<>();
    private ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();
    /**
     * Checked rows for each multi-select dialog, keyed by position in the matching list: products,
     * land crops, cattle. Each adapter is handed this same object, so a toggle in a dialog lands
     * here at once, even if the dialog is then cancelled.
     */
    private SparseBooleanArray sparseBooleanArrayProduct = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayLand = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayCattle = new SparseBooleanArray();
    private RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    private RecyclerViewAdapterCrop recyclerViewAdapterLand;
    private RecyclerViewAdapterCattle recyclerViewAdapterCattle;
    /**
     * Comma-joined results of the last accepted dialog OK, all in ascending row order. With crops
     * at positions 0 and 2 checked, selectedCropId, selectedAcers and selectedIrrigationId each
     * hold two entries, first for row 0 then for row 2. They are posted exactly as they stand.
     */
    String selectedProductId = "";
    String selectedCropId = "";
    String selectedAcers = "";
    String selectedIrrigationId = "";
    String selectedCattleId = "";
    String selectedCattleCount = "";
    //spinner
    Spinner spinner_state_name, spinner_dist_name, spinner_taluka_name, spinnerSpecialPersonCategory;
    private ArrayList<ModelSpinnerDistrict> districtList = new ArrayList<>();
    private ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<>();
    private ArrayList<ModelSpinnerState> stateList = new ArrayList<>();
    Button btn_submit;

    /**
     * The location dialog created by showDialog. Both the timeout and the receiver close it,
     * whichever runs first.
     */
    ProgressDialog dialog;
    ClassConnectionDetector cd;
    private MyLocationHelper locationHelper;
    /**
     * Fallback coordinates filled by getLocation. The dialog timeout refreshes them and hands them
     * to utilities.broadcastLocation when it stops waiting.
     */
    private double latitude, longitude;
    ActHome actHome;
    TableRow trLandDetails, trCattleDetails;
    TextView tvCrop, tvCattle, tvProduct;
    /**
     * True only when the arguments hold a FarmerDetails record and is_update equals "yes". It
     * switches the button text, the reselection done by the lookup callbacks, the photo check and
     * which request is sent.
     */
    boolean isUpdate;
    FarmerDetails farmerDetails;
    Utilities utilities;
    View rootview;
    /**
     * JPEG of the last captured photo in Base64, empty until a capture succeeds. New records send
     * it as farmerImage; edits send it as update_famer_image.
     */
    String base64 = "";
    Bitmap farmerBitmap;

    /**
     * Time of the last accepted submit tap, from SystemClock.elapsedRealtime, which does not jump
     * when the wall clock changes. It drives the 2000 ms double-tap guard.
     */
    private long mLastClickTime = 0;
    /**
     * Pattern the email field must match, checked only when the field is not empty, so a blank
     * email passes.
     */
    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Read from preferences with a default of 30 and multiplied by 10 to give the location-dialog
     * delay in milliseconds: the default gives 300 ms.
     */
    int locationTryTimeout;

    /**
     * Gate for locationUpdateListener: a location update leads to a request only while this is
     * true, and the listener clears it before sending.
     */
    boolean submitForm = false;
    /**
     * Starts as "0" but is replaced in init by the stored user_id, or by "" when none is stored.
     */
    String user_id = "0";

    /**
     * Raised after a valid submit tap. localBroadcastReceiver sends the record only while it is
     * true and clears it afterwards, so one tap leads to at most one request from the broadcast
     * path.
     */
    boolean callSubmitFunction = false;
    String farmer_image = "";
    File compressedSelfieImage;
    String imageStoragePath = "";

    /**
     * Set to 1 when the camera is opened. onResume then restores the spinner positions saved at
     * that moment and sets it back to 0, so later resumes leave the spinners alone.
     */
    int Flag = 0;
    /**
     * Positions read back from preferences in onResume after the camera returns; they are used
     * only for that restore.
     */
    int selectedSpinnerstatePosition = 0;
    int selectedSpinnerdistrictPosition = 0;
    int selectedSpinnertalukaPosition = 0;
    int selectedSpinnerremarPosition = 0;
    int selectedSpinner_person_catePosition = 0;

    /**
     * Inflates the form, takes a starting location, binds the views and starts the lookups, then
     * applies the edit-mode record if one was passed. The photo button listener and the permission
     * request come last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_farmer_registration, container, false);

        // The arguments are read after getLocation and init, because init binds the views that the
        // prefill below writes into. init also queues the lookup requests. Their callbacks are
        // delivered later on the main thread, after this method has set isUpdate and the fld_
        // values they use for reselection.
        Bundle bundle = this.getArguments();
        getLocation();
        init();

        if (bundle != null) {
            farmerDetails = bundle.getParcelable("list");
            if (farmerDetails != null) {
                fld_farmer_id = farmerDetails.getFarmerId();
                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_farmer_name = farmerDetails.getFld_farmer_name();
                fld_farmer_address = farmerDetails.getFld_address();
                fld_farmer_mobile = farmerDetails.getFld_mobile_no();
                fld_farmer_mobile2 = farmerDetails.getFld_mobile_no2();
                fld_farmer_email = farmerDetails.getFld_email();
                fld_farmer_state = farmerDetails.getState_id();
                fld_farmer_district = farmerDetails.getDist_id();
                fld_farmer_taluka = farmerDetails.getTaluka_id();
                fld_farmer_city = farmerDetails.getVillage();
                fld_crop_id = farmerDetails.getCrop_id();
                fld_acre = farmerDetails.getAcre();
                fld_used_product = farmerDetails.getCurrent_product_used();
                fld_irrigation_id = farmerDetails.getIrrigation_id();
                fld_product_id = farmerDetails.getProduct_id();
                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_reamrk = farmerDetails.getFld_farmer_remark();
                fld_imageIS = farmerDetails.getFld_farmer_image();
                strRemarkID = farmerDetails.getFld_remark_id();
                Log.e("contact_person_name", farmerDetails.getFld_farmer_name());
                fld_meeting_location = farmerDetails.getFld_meeting_location();
                fld_category_id = farmerDetails.getFld_category_id();
                aadhaarNo = farmerDetails.getFld_aadhaar_no();
                marketNearby = farmerDetails.getFld_market_nearby();
                cattleId = farmerDetails.getFld_cattle_id();
                cattleCount = farmerDetails.getFld_cattle_count();
                // is_update is read only when a record is present. Without one, isUpdate stays
                // false and the form opens blank with the SUBMIT label.
                isUpdate = bundle.getString("is_update", "").equals("yes");
            }
        }

        // Edit mode fills in the text fields and loads the stored photo from the server's
        // Farmer_image folder. Spinner and dialog selections are not set here; the lookup
        // callbacks restore them when their lists arrive.
        if (isUpdate) {
            btn_submit.setText("UPDATE");
            et_mobile_no.setText(fld_farmer_mobile);
            et_mobile_no2.setText(fld_farmer_mobile2);
            et_address.setText(fld_farmer_address);
            et_product_used.setText(fld_used_product);
            et_village.setText(fld_farmer_city);
            et_email.setText(fld_farmer_email);
            etMeetingLocation.setText(fld_meeting_location);
            etContactPersonName.setText(fld_contact_person_name);
            etRemark.setText(fld_reamrk);
            // Showing the image view also satisfies the photo check at submit, so an edit can be
            // sent without a new photo. update_farmer_details then sends the stored image name
            // with an empty update_famer_image.
            ivViewFarmerImage.setVisibility(View.VISIBLE);
            Picasso.get().load(ClassGlobal.IMAGE_URL + "Farmer_image/" + fld_imageIS).into(ivViewFarmerImage);
            Log.e("contact_person_name", fld_farmer_city);
            et_name.setText(fld_farmer_name);
            etAadhaarCard.setText(aadhaarNo);
            etMarketNearby.setText(marketNearby);
        } else {
            btn_submit.setText("SUBMIT");
        }
        // The location helper has to exist before any submit tap, because the submit handler calls
        // requestLocationUpdate on it.
        locationHelp();
        actHome = (ActHome) getActivity();

        // Before leaving for the camera, the current spinner positions are stored under the
        // spinner_* keys with commit, which writes synchronously. onResume can then read them when
        // the fragment comes back with Flag at 1.
        ivSelectFarmerImage.setOnClickListener(view -> {
            Flag = 1;
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("spinner_state", spinner_state_name.getSelectedItemPosition());
            editor.putInt("spinner_district", spinner_dist_name.getSelectedItemPosition());
            editor.putInt("spinner_taluka", spinner_taluka_name.getSelectedItemPosition());
            editor.putInt("spinner_remark", spinnerRemark.getSelectedItemPosition());
            editor.putInt("spinner_person_cate", spinnerSpecialPersonCategory.getSelectedItemPosition());
            editor.commit();
            startActivityForResult(new Intent(getActivity(), PhotoActivity.class), REQUEST_IMAGE_CAPTURE);
        });

        // Permissions are checked on every view creation; allowPermissions asks only for those not
        // yet granted.
        allowPermissions();
        return rootview;
    }

    /**
     * Binds the views and creates the spinner adapters over their backing lists, each list
     * starting with a placeholder whose id is "0". When online it starts the lookup requests, then
     * wires the click and selection listeners. The submit checks treat id "0" as nothing chosen.
     */
    private void init() {

        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        ivSelectFarmerImage = (ImageView) rootview.findViewById(R.id.ivSelectFarmerImage);
        ivViewFarmerImage = (ImageView) rootview.findViewById(R.id.ivViewFarmerImage);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Farmer Registration");
        // The header image toggles the activity's static drawer: it closes the left drawer when
        // open and opens it otherwise.
        ivFragmentHeader.setOnClickListener(view -> {
            if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                ActHome.drawer.closeDrawer(Gravity.LEFT);
            else
                ActHome.drawer.openDrawer(Gravity.LEFT);
        });

        SharedPreferences pref = getActivity().getSharedPreferences("ideal_agri", 0); // 0 - for private mode
        // user_id falls back to an empty string when none is stored and is sent unchanged with
        // each request.
        user_id = pref.getString("user_id", "");
        locationTryTimeout = pref.getInt("locationTryTimeout", 30);

        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());
        // These adapters are replaced again further down. Each replacement wraps the same list
        // object, so whichever adapter is attached shows the list's current contents.
        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        categoryArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, categoryArrayList);
        // Index 0 of the category list is always this "0" placeholder. getPersonCategory appends
        // after it, and the submit check rejects it.
        categoryArrayList.add(new PersonCategory("0", "Select Person Category"));

        arrayAdapterCropDetails = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, arrayListCropDetailsLand);
        arrayAdapterIrrigationDetails = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, arrayListIrrigationDetails);
        // ArrayAdapter.add writes into arrayListIrrigationDetails itself, so the placeholder
        // becomes index 0 of the shared irrigation list. getCropAndIrigationDetails clears that
        // list and adds the placeholder back before the server rows.
        arrayAdapterIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));

        //edit text
        et_name = (EditText) rootview.findViewById(R.id.et_farmer_name);
        et_address = (EditText) rootview.findViewById(R.id.et_address);
        et_mobile_no = (EditText) rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = (EditText) rootview.findViewById(R.id.et_mobile_no2);
        et_village = (EditText) rootview.findViewById(R.id.et_village);
        et_email = (EditText) rootview.findViewById(R.id.et_email);
        et_product_used = (EditText) rootview.findViewById(R.id.et_product_used);

        //category
        spinnerSpecialPersonCategory = (Spinner) rootview.findViewById(R.id.spinner_spicial_person_cate);

        //spinner
        spinner_dist_name = (Spinner) rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = (Spinner) rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = (Spinner) rootview.findViewById(R.id.spinner_state_name);
        spinnerRemark = (Spinner) rootview.findViewById(R.id.spinnerRemark);

        //land textview
        tvCrop = (TextView) rootview.findViewById(R.id.tvCrop);
        trLandDetails = (TableRow) rootview.findViewById(R.id.trLandDetails);

        //cattle textview
        tvCattle = (TextView) rootview.findViewById(R.id.tvCattle);
        trCattleDetails = (TableRow) rootview.findViewById(R.id.trCattleDetails);

        //product textview
        tvProduct = (TextView) rootview.findViewById(R.id.tvProduct);

        etContactPersonName = rootview.findViewById(R.id.etContactPersonName);
        etMeetingLocation = rootview.findViewById(R.id.etmeetingLocation);
        etRemark = (EditText) rootview.findViewById(R.id.et_remark);

        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);

        etMarketNearby = rootview.findViewById(R.id.etMarketNearby);
        etAadhaarCard = rootview.findViewById(R.id.etAadhaarCard);

        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);

        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);

        // The district placeholder carries its own one-entry taluka list. Selecting it leaves the
        // taluka spinner holding only "Select Taluka *".
        ArrayList<ModelSpinnerTaluka> tempTalukaList = new ArrayList<>();
        tempTalukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
        districtList.clear();
        districtList.add(new ModelSpinnerDistrict("0", "Select District *", tempTalukaList));
        stateList.clear();
        stateList.add(new ModelSpinnerState("0", "Select State *"));

        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);

        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);
        spinnerSpecialPersonCategory.setAdapter(categoryArrayAdapter);

        // Lookups run only with a connection. Offline, the spinners keep only their placeholders
        // and the crop and product dialogs open empty, which stops submit at the state and crop
        // checks.
        if (cd.isConnectingToInternet()) {
            getCropAndIrigationDetails();
            getPersonCategory();
            getState();
            getRemark();
        }

        // The fields now point at fresh adapters over the same lists. The taluka and district code
        // notifies these and attaches them with setAdapter, which is what refreshes the spinners.
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);


        trLandDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogLandDetails(tvCrop);
            }
        });

        trCattleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogCattle(tvCattle);
            }
        });

        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogProduct(tvProduct);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mis-clicking prevention, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                // Only accepted taps move the timestamp. Taps at 10,000 ms and 11,500 ms drop the
                // second one, and a tap at 12,100 ms is accepted because it is 2,100 ms after the
                // last accepted one.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Every text field is re-read on each accepted tap, so in edit mode the loaded
                // values are replaced by whatever the form now shows.
                fld_farmer_name = et_name.getText().toString().trim();
                fld_farmer_address = et_address.getText().toString().trim();
                fld_farmer_mobile = et_mobile_no.getText().toString().trim();
                fld_farmer_mobile2 = et_mobile_no2.getText().toString().trim();
                fld_farmer_city = et_village.getText().toString().trim();
                fld_farmer_email = et_email.getText().toString().trim();
                fld_used_product = et_product_used.getText().toString().trim();

                // Spinner ids are taken only when an item is selected. With nothing selected the
                // earlier value, possibly from the loaded record, remains, and a null id passes
                // the state, district and taluka checks below.
                ModelSpinnerState spinnerstate = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (spinnerstate != null) {
                    fld_farmer_state = spinnerstate.getState_id();
                }

                ModelSpinnerDistrict spinnerDistrict = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                if (spinnerDistrict != null) {
                    fld_farmer_district = spinnerDistrict.getDistrict_id();
                }

                ModelSpinnerTaluka spinnerTaluka = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                if (spinnerTaluka != null) {
                    fld_farmer_taluka = spinnerTaluka.getTaluka_id();
                }
                PersonCategory personCategory = (PersonCategory) spinnerSpecialPersonCategory.getSelectedItem();
                if (personCategory != null) {
                    fld_category_id = personCategory.getFld_category_id();
                }
                // A missing category becomes the empty string so the check below can compare it
                // without a null test.
                fld_category_id = fld_category_id != null ? fld_category_id : "";

                // Checks run in this order and only the first failure is shown as a toast. Mobile
                // numbers are checked only for a length of at least 10 characters. The alternate
                // number and the email are checked only when filled in, and an id of "0" means a
                // placeholder is still selected.
                if (fld_farmer_name.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_address.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_mobile.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_mobile2.length() > 0 && fld_farmer_mobile2.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_email.length() > 0 && !fld_farmer_email.matches(regEx)) {
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_city.length() == 0) {
                    et_village.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Village Name", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_state != null && fld_farmer_state.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_LONG).show();

                } else if (fld_farmer_district != null && fld_farmer_district.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_LONG).show();
                } else if (fld_farmer_taluka != null && fld_farmer_taluka.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_LONG).show();
                } else if (fld_category_id.equals("0") || fld_category_id.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Person Category", Toast.LENGTH_LONG).show();
                } else if (sparseBooleanArrayLand.size() == 0 || selectedCropId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_LONG).show();
                } else if (sparseBooleanArrayProduct.size() == 0 || selectedProductId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Products(उत्पादने)", Toast.LENGTH_LONG).show();
                } else if (strRemarkID != null && strRemarkID.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Remark", Toast.LENGTH_LONG).show();
                } else if (spinnerRemark.getSelectedItem() != null && spinnerRemark.getSelectedItem().toString().equalsIgnoreCase("other") && etRemark.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Remark For Other ", Toast.LENGTH_SHORT).show();
                } else if (ivViewFarmerImage.getVisibility() != View.VISIBLE && !isUpdate) {
                    Toast.makeText(getActivity(), "Please Select Farmer Image", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // The receiver is registered on each accepted tap, and
                        // RECEIVER_NOT_EXPORTED limits it to broadcasts from inside the app. A
                        // failed registration is only logged and the flow continues. Both send
                        // methods unregister it when their request finishes.
                        ContextCompat.registerReceiver(getActivity(), localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // showDialog starts the timed wait whose timeout passes the best known
                    // location to utilities.broadcastLocation. The static counters and flag on
                    // GetLocationUsingGoogleApi are reset before a fresh location request is made.
                    showDialog();
                    GetLocationUsingGoogleApi.locationCallCount = 0;
                    GetLocationUsingGoogleApi.locationRequestCount = 0;
                    GetLocationUsingGoogleApi.checkLocationForCount = true;

                    locationHelper.requestLocationUpdate();
                    // The flag is raised last. The receiver runs on the main thread, so it cannot
                    // see the flag before this handler returns.
                    callSubmitFunction = true;
                }
            }
        });

        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelSpinnerDistrict model_spinner_district = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                if (model_spinner_district != null) {
                    // The taluka spinner is refilled from the chosen district's own taluka list;
                    // for the placeholder district that is just the taluka placeholder.
                    talukaList.clear();
                    talukaList.addAll(model_spinner_district.getTalukaList());

                    arrayadapter_taluka.notifyDataSetChanged();
                    spinner_taluka_name.setAdapter(arrayadapter_taluka);
                }
                // In edit mode the stored taluka is reselected after every district change. If it
                // is not in the new list, setTalukaSelected falls back to the position it last
                // found, which starts at 0.
                if (isUpdate) {
                    setTalukaSelected(fld_farmer_taluka);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelSpinnerState station_nm = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (station_nm != null) {
                    // A real state leads to the district and taluka request. Choosing the
                    // placeholder resets districts to their placeholder and empties the talukas
                    // without any request.
                    if (!station_nm.getState_id().equals("0")) {
                        String str_state = station_nm.getState_id();
                        get_district_taluka(str_state);
                    } else {

                        districtList.clear();
                        talukaList.clear();
                        ArrayList<ModelSpinnerTaluka> tempTalukaList = new ArrayList<>();
                        tempTalukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                        districtList.clear();
                        districtList.add(new ModelSpinnerDistrict("0", "Select District *", tempTalukaList));
                        spinner_dist_name.setAdapter(arrayadapter_district);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerRemark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelSpinnerRemark remarklist = (ModelSpinnerRemark) spinnerRemark.getSelectedItem();
                if (remarklist != null) {
                    // The remark id is taken for every selected item, the placeholder included.
                    // The free-text remark changes only for real ids: "other" shows it, and any
                    // other choice hides and empties it so stale text is not sent as remark.
                    strRemarkID = remarklist.getFld_remark_id();
                    if (remarklist.getFld_remark_id() != null && !remarklist.getFld_remark_id().equals("0")) {
                        if (remarklist.getFld_remark_name().equalsIgnoreCase("other")) {
                            etRemark.setVisibility(View.VISIBLE);
                        } else {
                            etRemark.setVisibility(View.GONE);
                            etRemark.getText().clear();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks in one batch for each storage, phone, location and camera permission not yet granted.
     * Background location is requested only on Android 10 (Q) or later, and only on a call where
     * everything else is already granted, so it never joins the first batch. Requests go through
     * the activity with code REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private void allowPermissions() {
        int call_phone = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        int read_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera_p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int write_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int READ_PHONE_STATE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        int bgLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (read_storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (write_storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (call_phone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (camera_p != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else if (bgLocation != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0) {
                    int CALL_PHONE = grantResults[0];
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted as long as data is present. The photo is compressed to a
        // file, shown in the preview, then decoded and re-encoded as JPEG at quality 80 for
        // Base64. If a step throws, the error is logged and base64 keeps its earlier value, though
        // the preview may already be showing.
        if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            Uri uri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
            try {
                File file = FileUtils.getFileFromUri(getActivity(), uri);
                compressedSelfieImage = new Compressor(getActivity()).compressToFile(file);
                imageStoragePath = compressedSelfieImage.getAbsolutePath();
                Picasso.get().load(compressedSelfieImage).into(ivViewFarmerImage);
                ivViewFarmerImage.setVisibility(View.VISIBLE);
                Bitmap bitmap = getBitmapFromPath(imageStoragePath);
                ByteArrayOutputStream multipartByteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, multipartByteArrayOutputStream);
                // Base64.DEFAULT inserts line breaks into the encoded text, and the request sends
                // it in that form.
                base64 = Base64.encodeToString(multipartByteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                // The decoded bitmap is needed only for this encoding, so its pixel memory is
                // released at once.
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ContentValues", "onActivityResult: ", e);
            }
        }
    }

    /**
     * Decodes the whole file at full size. BitmapFactory returns null when the file cannot be
     * decoded, and the compress call in onActivityResult then throws into its catch.
     */
    public static Bitmap getBitmapFromPath(String imagePath) {
        return BitmapFactory.decodeFile(imagePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference lets the old view be released; the next onCreateView sets
        // it again through init.
        ivViewFarmerImage = null;
    }

    /**
     * Unregisters the location receiver. It may already have been unregistered after a response,
     * or never registered, so the resulting exception is caught.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            if (localBroadcastReceiver != null) {
                unregisterReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android's unregisterReceiver throws IllegalArgumentException when the receiver is not
     * registered. That happens here when a response has already unregistered it and onDestroy
     * calls again, and the catch absorbs it.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows each product as a checkbox row. Tapping anywhere on the row flips that position in the
     * shared SparseBooleanArray, putting it when unchecked and deleting it when checked, so the
     * array holds only checked positions. The holder hides the acre and irrigation inputs of the
     * shared row layout.
     */
    class RecyclerViewAdapterProduct extends RecyclerView.Adapter<RecyclerViewHolderProduct> {

        ArrayList<ProductDetails> arrayListproductDetails;
        private Context context;
        private SparseBooleanArray sparseBooleanArrayselectedItems;

        RecyclerViewAdapterProduct(Context context, ArrayList<ProductDetails> arrayListproductDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListproductDetails = arrayListproductDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            return arrayListproductDetails != null ? arrayListproductDetails.size() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderProduct holder, final int position) {
            holder.alertTextView.setText(arrayListproductDetails.get(position).getFld_product_name());

            // The checkbox state comes from the shared array, so reopening the dialog shows
            // earlier picks.
            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            holder.rl_select_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView never hands a holder bound to
            // one position to another. The click listener captures the bound position, and this
            // keeps it matching the row it sits on.
            return position;
        }

        @Override
        public RecyclerViewHolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_spinner, parent, false);
            return new RecyclerViewHolderProduct(view);
        }

    }

    /**
     * Holder for product rows. It hides the acre field and irrigation row of
     * list_item_multiple_spinner, leaving the name and checkbox.
     */
    class RecyclerViewHolderProduct extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;

        RecyclerViewHolderProduct(View itemView) {
            super(itemView);
            alertTextView = (TextView) itemView.findViewById(R.id.alertTextView);
            alertCheckbox = (CheckBox) itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = (RelativeLayout) itemView.findViewById(R.id.rl_select_row);
            EditText etAcer = (EditText) itemView.findViewById(R.id.etAcer);

            TableRow trIrrigationType = (TableRow) itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.GONE);
            etAcer.setVisibility(View.GONE);

        }
    }

    /**
     * Shows each land crop with a checkbox, an acre field and an irrigation spinner. Typed acres
     * and the chosen irrigation id are written straight into the CropDetails at that position,
     * whether or not the row is checked. The dialog's OK reads these values for checked rows only.
     */
    class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewHolderCrop> {

        ArrayList<CropDetails> arrayListCropDetails;
        ArrayList<IrrigationDetails> arrayListIrrigationDetails;

        private Context context;
        private SparseBooleanArray sparseBooleanArrayselectedItems;

        RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems, ArrayList<IrrigationDetails> arrayListIrrigationDetails) {
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.arrayListIrrigationDetails = arrayListIrrigationDetails;
            this.context = context;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            return arrayListCropDetails != null ? arrayListCropDetails.size() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCrop holder, final int position) {
            holder.alertTextView.setText(arrayListCropDetails.get(position).getFld_crop_name());
            // Only a stored acre value is written into the field; otherwise the field keeps
            // whatever it shows.
            if (arrayListCropDetails.get(position).getAcer() != null) {
                holder.etAcer.setText(arrayListCropDetails.get(position).getAcer());
            }

            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            // Each bind adds another watcher. Because each position has its own view type, every
            // watcher on a holder writes to the same list item.
            holder.etAcer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arrayListCropDetails.get(position).setAcer(holder.etAcer.getText().toString());
                }
            });

            // Unlike product rows, only a tap on the checkbox toggles selection; it puts or
            // deletes the position in the shared array.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // All rows share the fragment's single irrigation adapter, whose index 0 is the "0"
            // placeholder. The stored id is selected before the listener is attached, and an
            // unknown id maps to index 0.
            holder.spinnerIrrigationType.setAdapter(arrayAdapterIrrigationDetails);

            String irrigationId = arrayListCropDetails.get(position).getFld_irrigation_id();
            if (irrigationId != null) {
                holder.spinnerIrrigationType.setSelection(getIrrigationSelectionPosition(irrigationId));
            }

            // Every selection, the placeholder included, is copied into the item. OK later rejects
            // a checked crop whose irrigation id is still "0".
            holder.spinnerIrrigationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    IrrigationDetails irrigationDetails = (IrrigationDetails) holder.spinnerIrrigationType.getSelectedItem();
                    arrayListCropDetails.get(position).setFld_irrigation_id(irrigationDetails.getFld_id());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerViewHolderCrop onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_spinner, parent, false);
            return new RecyclerViewHolderCrop(view);
        }
    }

    /**
     * Holder for crop rows: it shows the acre field with the hint "Acer" and makes the irrigation
     * row visible.
     */
    class RecyclerViewHolderCrop extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        EditText etAcer;
        RelativeLayout rl_select_row;
        Spinner spinnerIrrigationType;

        RecyclerViewHolderCrop(View itemView) {
            super(itemView);
            alertTextView = (TextView) itemView.findViewById(R.id.alertTextView);
            alertCheckbox = (CheckBox) itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = (RelativeLayout) itemView.findViewById(R.id.rl_select_row);
            etAcer = (EditText) itemView.findViewById(R.id.etAcer);
            spinnerIrrigationType = (Spinner) itemView.findViewById(R.id.spinnerIrrigationType);

            TableRow trIrrigationType = (TableRow) itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.VISIBLE);
            etAcer.setVisibility(View.VISIBLE);
            etAcer.setHint("Acer");

        }
    }

    /**
     * Works like the crop adapter without irrigation. The row's single text field holds a count,
     * stored in the item's acre field, and only the checkbox toggles selection.
     */
    class RecyclerViewAdapterCattle extends RecyclerView.Adapter<RecyclerViewHolderCattle> {

        ArrayList<CropDetails> arrayListCropDetails;

        private Context context;
        private SparseBooleanArray sparseBooleanArrayselectedItems;

        RecyclerViewAdapterCattle(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            return arrayListCropDetails != null ? arrayListCropDetails.size() : 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCattle holder, final int position) {
            holder.alertTextView.setText(arrayListCropDetails.get(position).getFld_crop_name());
            if (arrayListCropDetails.get(position).getAcer() != null) {
                holder.etAcer.setText(arrayListCropDetails.get(position).getAcer());
            }

            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            holder.etAcer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arrayListCropDetails.get(position).setAcer(holder.etAcer.getText().toString());
                }
            });

            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerViewHolderCattle onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_spinner, parent, false);
            return new RecyclerViewHolderCattle(view);
        }
    }

    /**
     * Holder for cattle rows: the irrigation row is hidden and the text field is shown with the
     * hint "Count".
     */
    class RecyclerViewHolderCattle extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        EditText etAcer;
        RelativeLayout rl_select_row;

        RecyclerViewHolderCattle(View itemView) {
            super(itemView);
            alertTextView = (TextView) itemView.findViewById(R.id.alertTextView);
            alertCheckbox = (CheckBox) itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = (RelativeLayout) itemView.findViewById(R.id.rl_select_row);
            etAcer = (EditText) itemView.findViewById(R.id.etAcer);

            TableRow trIrrigationType = (TableRow) itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.GONE);
            etAcer.setVisibility(View.VISIBLE);
            etAcer.setHint("Count");
        }
    }

    /**
     * Encodes a bitmap as PNG in Base64 without line breaks. PNG is lossless, so the quality
     * argument of 100 has no effect on the output.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        return imgString;
    }

    /**
     * Loads the states into the list that already starts with the "0" placeholder, then reselects
     * the stored state when one is known. Each call shows its own blocking dialog.
     */
    private void getState() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // The POST carries user_id, and the response is read as a JSON array of objects with
        // fld_state_id and fld_name.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_state", response -> {
            //  dismissing the progress dialog after request completion
            dialog.dismiss();
            try {
                JSONArray list_category = new JSONArray(response);
                if (list_category.length() > 0) {
                    JSONObject jsonObject = null;
                    for (int i = 0; i < list_category.length(); i++) {
                        jsonObject = list_category.getJSONObject(i);

                        // Each state is appended after the placeholder from init, and the spinner
                        // gets a fresh adapter over the same list.
                        stateList.add(new ModelSpinnerState(jsonObject.getString("fld_state_id"),
                                jsonObject.getString("fld_name")));
                        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
                        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                        spinner_state_name.setAdapter(arrayadapter_state);
                    }

                    // Selecting the stored state changes the spinner's position, so the state
                    // listener requests its districts, and the district and taluka reselection
                    // follows from there.
                    if (fld_farmer_state != null && !fld_farmer_state.equals("")) {
                        setStateSelected(fld_farmer_state);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, volleyError -> {

            // On a network error only a toast is shown, and the list keeps whatever it held.
            dialog.dismiss();
            Toast.makeText(getActivity(), "Internal server error..!\nPlease try agin..!", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);
                return params;
            }
        };

        // Each attempt may wait 25 s before timing out, after which Volley's default retry count
        // and backoff apply; every request in this class uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the person categories with no parameters and appends them after the placeholder. In
     * edit mode it then selects the record's category. A JSON error partway through keeps the
     * entries added so far.
     */
    private void getPersonCategory() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_person_category", response -> {
            //  dismissing the progress dialog after request completion
            dialog.dismiss();
            try {
                JSONArray list_category = new JSONArray(response);
                if (list_category.length() > 0) {
                    JSONObject jsonObject = null;
                    for (int i = 0; i < list_category.length(); i++) {
                        jsonObject = list_category.getJSONObject(i);

                        categoryArrayList.add(new PersonCategory(jsonObject.getString("fld_category_id"),
                                jsonObject.getString("fld_category_name")));

                        categoryArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        spinnerSpecialPersonCategory.setAdapter(categoryArrayAdapter);
                    }
                    if (isUpdate) {
                        setSpecialCategorySelected(fld_category_id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, volleyError -> {
            dialog.dismiss();
            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        //  Adding The Request To The Queue
        requestQueue.add(stringRequest);
    }

    /**
     * Loads remarks through Retrofit instead of Volley. On success with a non-empty list, the
     * field remarkList is replaced by the server's list, so any placeholder must come from the
     * server. In edit mode the entry with the stored remark id is selected, and with several
     * matches the last one stays. Each failure path dismisses the dialog and shows the shared
     * error message.
     */
    private void getRemark() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            MyRetrofit.getRetrofitAPI().getRemarkList().enqueue(new Callback<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null) {
                            if (response.body().getStatus()) {
                                remarkList = response.body().getResult();
                                if (remarkList != null && remarkList.size() > 0) {
                                    remarkArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, remarkList);
                                    remarkArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                    spinnerRemark.setAdapter(remarkArrayAdapter);
                                    remarkArrayAdapter.notifyDataSetChanged();
                                    if (isUpdate) {
                                        if (remarkList.size() > 0) {
                                            for (int i = 0; i < remarkList.size(); i++) {
                                                if (strRemarkID.equals(remarkList.get(i).getFld_remark_id())) {
                                                    spinnerRemark.setSelection(i);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelSpinnerRemark>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts user_id and the chosen state id and passes the response to ParseJSON_District_taluka.
     * On failure the error text itself is shown as a toast and the district list stays as it was.
     */
    private void get_district_taluka(final String str_state) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_district_taluka", response -> {
            //  dismissing the progress dialog after request completion
            dialog.dismiss();
            ParseJSON_District_taluka(response);
        }, volleyError -> {
            dialog.dismiss();
            Toast.makeText(getActivity(), volleyError.toString(), Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);
                params.put("state_id", str_state);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        requestQueue.add(stringRequest);
    }

    //This method is parsing json
    private void ParseJSON_District_taluka(String JSON) {
        try {
            JSONArray jsonArray = new JSONArray(JSON);

            if (jsonArray.length() > 0) {
                districtList.clear();
                ArrayList<ModelSpinnerTaluka> tempTalukaList = new ArrayList<>();
                tempTalukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                districtList.add(new ModelSpinnerDistrict("0", "Select District *", tempTalukaList));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    JSONArray jsonArrayTaluka = json.getJSONArray("taluka");
                    // This local list shadows the field talukaList. Each district keeps its own
                    // list, and the district listener copies it into the field when that district
                    // is picked.
                    ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<>();
                    talukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                    for (int j = 0; j < jsonArrayTaluka.length(); j++) {
                        talukaList.add(new ModelSpinnerTaluka(
                                jsonArrayTaluka.getJSONObject(j).getString("fld_taluka_id"),
                                jsonArrayTaluka.getJSONObject(j).getString("fld_name")));
                    }
                    districtList.add(new ModelSpinnerDistrict(
                            json.getString("fld_dist_id"),
                            json.getString("fld_dist_name"), talukaList));
                }
            }
            arrayadapter_district.notifyDataSetChanged();
            spinner_dist_name.setAdapter(arrayadapter_district);
            if (isUpdate) {
                setDistrictSelected(fld_farmer_district);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a new farmer record with the given coordinates. A latitude or longitude of exactly 0
     * counts as no location: the progress dialog is dropped and an alert is shown instead of a
     * request. On a "success-" status it starts background location updates with the returned id,
     * calls truncateDatabase, stores these coordinates as the last location and leaves the screen.
     * Duplicate farmer and duplicate mobile statuses each get their own toast.
     */
    private void submit_farmer_details(final double lat, final double longitd) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        if (lat == 0 || longitd == 0) {
            dialog.dismiss();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle("Unable to get Current Location.!");
            builder1.setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!");
            builder1.setCancelable(false);
            builder1.setPositiveButton("Ok", (dialog2, id) -> {
            });
            builder1.show();
            return;
        }

        // Any response or error unregisters the receiver registered at submit, so the next submit
        // tap registers it again.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_farmer_details", response -> {
            dialog.dismiss();
            unregisterReceiver();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // The status is split on "-": "success-42" gives ["success", "42"] and dailyTranId
                // "42". A bare "success" has no second part, and the resulting exception is caught
                // below with no toast.
                String status_result[] = status.split("-");
                if (status_result[0].equals("success")) {
                    dailyTranId = status_result[1];
                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                    utilities.truncateDatabase();
                    SharedPreferences pref = getActivity().getSharedPreferences("ideal_agri", 0); // 0 - for private mode
                    SharedPreferences.Editor edt = pref.edit();
                    // Saved as floats, so the next request measures its distance from coordinates
                    // kept to about seven significant digits.
                    edt.putFloat("lastLatitude", (float) lat);
                    edt.putFloat("lastLongitude", (float) longitd);
                    edt.commit();

                    Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                } else if (status.equals("already_exists_farmer")) {
                    Toast.makeText(getActivity(), "Farmer already exits.....!", Toast.LENGTH_SHORT).show();
                } else if (status.equals("already_exists_mobile_no")) {
                    Toast.makeText(getActivity(), "Mobile No already exits.....!", Toast.LENGTH_SHORT).show();
                } else if (spinnerRemark.getSelectedItem().toString().equalsIgnoreCase("other") && etRemark.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, volleyError -> {
            dialog.dismiss();
            unregisterReceiver();
            Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Volley builds the body when it dispatches the request, so these values are read
                // at that moment rather than when the method was called. The distance, in metres,
                // runs from the last saved submit location to the current one. It stays 0 when no
                // earlier location was saved, since the saved latitude then defaults to 0.
                Location diffByGpsLatitudeLocation = new Location("");
                Location diffByGpsLatitudeLocation2 = new Location("");

                diffByGpsLatitudeLocation2.setLatitude(lat);
                diffByGpsLatitudeLocation2.setLongitude(longitd);

                //Get Last Latitude and Longitude From SharedPreferences
                SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", 0); // 0 - for private mode
                diffByGpsLatitudeLocation.setLatitude(sp.getFloat("lastLatitude", 0));
                diffByGpsLatitudeLocation.setLongitude(sp.getFloat("lastLongitude", 0));

                double diffFloatLatLongByAndroid = 0;
                if (diffByGpsLatitudeLocation.getLatitude() != 0) {
                    diffFloatLatLongByAndroid = diffByGpsLatitudeLocation.distanceTo(diffByGpsLatitudeLocation2);
                }

                String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

                String locationHistoryString = utilities.getLocationRouteHistory();
                params.put("farmerImage", base64);
                params.put("locationHistoryString", locationHistoryString);
                params.put("fld_farmer_name", fld_farmer_name);
                params.put("fld_address", fld_farmer_address);
                params.put("user_id", user_id);
                params.put("fld_category_id", fld_category_id);
                params.put("state", fld_farmer_state);
                params.put("district", fld_farmer_district);
                params.put("taluka", fld_farmer_taluka);
                params.put("fld_mobile_no", fld_farmer_mobile);
                params.put("fld_mobile_no2", fld_farmer_mobile2);
                // Total acreage is always sent empty; per-crop acres go in selectedAcers, in the
                // same order as selectedCropId.
                params.put("fld_total_acre", "");
                params.put("fld_email_id", fld_farmer_email);
                params.put("fld_village", fld_farmer_city);
                params.put("selectedProductId", selectedProductId);
                params.put("selectedCropId", selectedCropId);
                params.put("selectedAcers", selectedAcers);
                params.put("selectedIrrigationId", selectedIrrigationId);
                params.put("selectedCattleId", selectedCattleId);
                params.put("selectedCattleCount", selectedCattleCount);
                params.put("currentProductUsed", fld_used_product);
                params.put("latitude", String.valueOf(lat));
                params.put("longitude", String.valueOf(longitd));
                // The network and GPS readings from the activity's static tracker are sent
                // alongside the coordinates used for the record.
                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                params.put("differenceByAndroid", String.valueOf(diffFloatLatLongByAndroid));
                params.put("contactPersonName", etContactPersonName.getText().toString());
                params.put("meetingLocation", etMeetingLocation.getText().toString());
                params.put("marketNearby", etMarketNearby.getText().toString());
                params.put("aadhaarNo", etAadhaarCard.getText().toString());
                params.put("remark", etRemark.getText().toString());
                params.put("geoAddress", geoAddress);
                params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                params.put("remarkId", strRemarkID);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        requestQueue.add(stringRequest);
    }

    /**
     * Follows the same flow as submit_farmer_details for an existing record, keyed by farmerID.
     * Only a bare "success" status counts: it calls truncateDatabase, stores the coordinates as
     * the last location and pops the screen. "error" shows "Not Updated". The body carries the
     * stored image name, plus any newly captured photo as update_famer_image.
     */
    private void update_farmer_details(final double lat, final double longitd) {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        if (lat == 0 || longitd == 0) {
            dialog.dismiss();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle("Unable to get Current Location.!");
            builder1.setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!");
            builder1.setCancelable(false);
            builder1.setPositiveButton("Ok", (dialog2, id) -> {
            });
            builder1.show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "update_farmer_details", response -> {
            dialog.dismiss();
            unregisterReceiver();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equals("success")) {
                    utilities.truncateDatabase();
                    SharedPreferences pref = getActivity().getSharedPreferences("ideal_agri", 0); // 0 - for private mode
                    SharedPreferences.Editor edt = pref.edit();
                    edt.putFloat("lastLatitude", (float) lat);
                    edt.putFloat("lastLongitude", (float) longitd);
                    edt.commit();

                    Toast.makeText(getActivity(), "Record Updated Successfully.!", Toast.LENGTH_SHORT).show();
                    getActivity().getSupportFragmentManager().popBackStack();
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status.equals("error")) {
                    Toast.makeText(getActivity(), "Not Updated", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, volleyError -> {
            dialog.dismiss();
            unregisterReceiver();
            Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                Location diffByGpsLatitudeLocation = new Location("");
                Location diffByGpsLatitudeLocation2 = new Location("");

                diffByGpsLatitudeLocation2.setLatitude(lat);
                diffByGpsLatitudeLocation2.setLongitude(longitd);

                //Get Last Latitude and Longitude From SharedPreferences
                SharedPreferences sp = getActivity().getSharedPreferences("ideal_agri", 0); // 0 - for private mode
                diffByGpsLatitudeLocation.setLatitude(sp.getFloat("lastLatitude", 0));
                diffByGpsLatitudeLocation.setLongitude(sp.getFloat("lastLongitude", 0));

                double diffFloatLatLongByAndroid = 0;
                if (diffByGpsLatitudeLocation.getLatitude() != 0) {
                    diffFloatLatLongByAndroid = diffByGpsLatitudeLocation.distanceTo(diffByGpsLatitudeLocation2);
                }

                String locationHistoryString = utilities.getLocationRouteHistory();

                params.put("farmerID", fld_farmer_id);
                params.put("locationHistoryString", locationHistoryString);
                params.put("farmer_name", fld_farmer_name);
                params.put("address", fld_farmer_address);
                params.put("user_id", user_id);
                params.put("category_id", fld_category_id);
                params.put("state", fld_farmer_state);
                params.put("district", fld_farmer_district);
                params.put("taluka", fld_farmer_taluka);
                params.put("mobile_no", fld_farmer_mobile);
                params.put("mobile_no2", fld_farmer_mobile2);
                params.put("fld_total_acre", "");
                params.put("email_id", fld_farmer_email);
                params.put("village", fld_farmer_city);
                params.put("selectedProductId", selectedProductId);
                params.put("selectedCropId", selectedCropId);
                params.put("selectedAcers", selectedAcers);
                params.put("selectedIrrigationId", selectedIrrigationId);
                params.put("selectedCattleId", selectedCattleId);
                params.put("selectedCattleCount", selectedCattleCount);
                params.put("currentProductUsed", fld_used_product);
                params.put("latitude", String.valueOf(lat));
                params.put("longitude", String.valueOf(longitd));
                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                params.put("differenceByAndroid", String.valueOf(diffFloatLatLongByAndroid));
                params.put("contactPersonName", etContactPersonName.getText().toString());
                params.put("meetingLocation", etMeetingLocation.getText().toString());
                params.put("marketNearby", etMarketNearby.getText().toString());
                params.put("aadhaarNo", etAadhaarCard.getText().toString());
                params.put("remark", etRemark.getText().toString());
                params.put("remarkId", strRemarkID);
                params.put("farmerImage", fld_imageIS);
                params.put("update_famer_image", base64);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches crops, irrigation types and products as one JSON object. Each array is parsed in its
     * own try, so a missing or broken key leaves only that list empty. The cattle list is cleared
     * here and nothing is added to it. In edit mode, adapters are built over the filled lists and
     * the record's selections are restored, so the labels show them before any dialog is opened.
     */
    private void getCropAndIrigationDetails() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getCropAndIrigationDetails", response -> {
            //  dismissing the progress dialog after request completion
            dialog.dismiss();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);

                arrayListCropDetailsLand.clear();
                try {
                    JSONArray cropDetailsLand = jsonObject.getJSONArray("cropDetailsData");
                    for (int i = 0; i < cropDetailsLand.length(); i++) {
                        JSONObject object = cropDetailsLand.getJSONObject(i);
                        arrayListCropDetailsLand.add(new CropDetails(object.getString("fld_crop_id"), object.getString("fld_crop_name")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                arrayListCropDetailsCattle.clear();
                arrayListIrrigationDetails.clear();
                try {
                    JSONArray irrigationDetails = jsonObject.getJSONArray("irrigationDetailsData");
                    // The placeholder is re-added only when the irrigation array is present. The
                    // shared irrigation adapter sees the new contents because it wraps this same
                    // list.
                    arrayListIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));
                    for (int i = 0; i < irrigationDetails.length(); i++) {
                        JSONObject object = irrigationDetails.getJSONObject(i);
                        arrayListIrrigationDetails.add(new IrrigationDetails(object.getString("fld_id"), object.getString("fld_irrigation_name")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                arrayListProductDetails.clear();
                try {
                    JSONArray productDetails = jsonObject.getJSONArray("productDetailsData");
                    for (int i = 0; i < productDetails.length(); i++) {
                        JSONObject object = productDetails.getJSONObject(i);
                        arrayListProductDetails.add(new ProductDetails(object.getString("fld_product_id"), object.getString("fld_product_name")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Outside edit mode nothing more happens here; each dialog builds its own adapter when
            // it opens.
            if (arrayListProductDetails.size() > 0) {
                try {
                    if (isUpdate) {
                        // The adapter must exist before setProductSelected, which reads the
                        // selection back through it.
                        recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListProductDetails, sparseBooleanArrayProduct);
                        setProductSelected(fld_product_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (arrayListCropDetailsLand.size() > 0) {
                try {
                    if (isUpdate) {
                        recyclerViewAdapterLand = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand,
                                sparseBooleanArrayLand, arrayListIrrigationDetails);
                        // The record's crop ids, acres and irrigation ids are lists matched by
                        // index.
                        setCropSelected(fld_crop_id, fld_acre, fld_irrigation_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (arrayListCropDetailsCattle.size() > 0) {
                try {
                    if (isUpdate) {
                        recyclerViewAdapterCattle = new RecyclerViewAdapterCattle(getActivity(), arrayListCropDetailsCattle, sparseBooleanArrayCattle);
                        setCattleSelected(cattleId, cattleCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, volleyError -> {

            dialog.dismiss();

            Toast.makeText(getActivity(), "Server Error",
                    Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = App.getSharedRequestQueue(getActivity());

        requestQueue.add(stringRequest);
    }

    /**
     * Fills latitude and longitude from the activity's shared GetLocationUsingGoogleApi when it
     * can give a location, and creates a new one otherwise. If either value is still 0, it tries
     * once more. As a last resort it parses the saved currentLatitude and currentLongitude
     * strings, which default to "0". For example, no location from the API with saved "18.5" and
     * "73.8" gives 18.5 and 73.8, while nothing saved gives 0 and 0, which the send methods treat
     * as no location.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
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
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            String lat = sharedPreferences.getString("currentLatitude", "0");
            String lng = sharedPreferences.getString("currentLongitude", "0");
            // A blank saved string becomes 0 instead of reaching parseDouble.
            latitude = lat.trim().length() > 0 ? Double.parseDouble(lat) : 0;
            longitude = lng.trim().length() > 0 ? Double.parseDouble(lng) : 0;
        }
    }

    /**
     * Opens a full-width dialog listing land crops with their acre and irrigation inputs. A new
     * adapter is built each time, but over the same list and SparseBooleanArray, so earlier checks
     * and typed values reappear. OK rebuilds the label and the three joined strings from the
     * checked rows in ascending position order. Cancel only closes the dialog, so toggles already
     * made stay in the array and the strings keep their last accepted values.
     */
    private void openMultiSelectionDialogLandDetails(final TextView tvCrop) {
        try {
            recyclerViewAdapterLand = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand, arrayListIrrigationDetails);
            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);

            RecyclerView rv_crop = dialogStateList.findViewById(R.id.rv_crop);

            TextView tv_ok = dialogStateList.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialogStateList.findViewById(R.id.tv_cancel);

            // Set dialog title
            TextView alertTextView = dialogStateList.findViewById(R.id.tv_popupTitle);
            alertTextView.setText("SELECT CROP");

            tv_cancel.setOnClickListener(view -> dialogStateList.dismiss());

            tv_ok.setOnClickListener(view -> {
                try {
                    String selectedpnj = "";
                    // For each checked row, a blank acre or an irrigation id of "0" stops OK with
                    // a toast and keeps the dialog open. For example, crop A at row 0 with "2"
                    // acres and irrigation "3", and crop C at row 2 with "5" and "1", give the
                    // label "A (2), C (5)", acres "2,5" and irrigation "3,1", with the two crop
                    // ids joined the same way.
                    sparseBooleanArrayLand = recyclerViewAdapterLand.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayLand.size(); i++) {
                        int position = sparseBooleanArrayLand.keyAt(i);
                        if (position < 0) {
                            sparseBooleanArrayLand.delete(position);
                        } else {
                            String production_name = arrayListCropDetailsLand.get(position).getFld_crop_name();
                            String strCropId = arrayListCropDetailsLand.get(position).getFld_crop_id();
                            String strAcer = arrayListCropDetailsLand.get(position).getAcer();
                            String strIrrigationId = arrayListCropDetailsLand.get(position).getFld_irrigation_id();
                            strIrrigationId = strIrrigationId != null ? strIrrigationId : "0";

                            strAcer = strAcer != null ? strAcer.trim() : "";
                            if (strAcer.isEmpty()) {
                                Toast.makeText(getActivity(), "Please Enter Valid Acer Count ..!", Toast.LENGTH_LONG).show();
                                return;
                            } else if (strIrrigationId.equalsIgnoreCase("0")) {
                                Toast.makeText(getActivity(), "Please Enter Irrigation Type ..!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The first checked row, where i is 0, starts every string afresh, so
                            // values from an earlier OK never carry over.
                            if (i == 0) {
                                selectedpnj = production_name + " (" + strAcer + ")";
                                selectedCropId = strCropId;
                                selectedAcers = strAcer;
                                selectedIrrigationId = strIrrigationId;
                            } else {
                                selectedpnj = selectedpnj + ", " + production_name + " (" + strAcer + ")";
                                selectedCropId = selectedCropId + "," + strCropId;
                                selectedAcers = selectedAcers + "," + strAcer;
                                selectedIrrigationId = selectedIrrigationId + "," + strIrrigationId;
                            }
                        }
                    }
                    // With nothing checked the label returns to its prompt. The joined strings
                    // keep their old values, but the empty array alone fails the crop check at
                    // submit.
                    try {
                        if (sparseBooleanArrayLand.size() > 0) {
                            tvCrop.setText(selectedpnj);
                        } else {
                            sparseBooleanArrayLand.clear();
                            tvCrop.setText("Select Crop *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogStateList.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogStateList.dismiss();
                }
            });

            if (arrayListCropDetailsLand.size() > 0) {

                try {
                    rv_crop.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_crop.setItemAnimator(new DefaultItemAnimator());
                    rv_crop.setAdapter(recyclerViewAdapterLand);
                    recyclerViewAdapterLand.notifyDataSetChanged();
                    if (isUpdate) {
                        setCropSelected(fld_crop_id, fld_acre, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The dialog window's attributes are copied, set to full width with content height,
            // and applied after show.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the crop dialog, for cattle. OK requires a count for every checked row and builds
     * selectedCattleId and selectedCattleCount in position order. Both are sent with the record
     * but not checked at submit.
     */
    private void openMultiSelectionDialogCattle(final TextView tvCattle) {
        try {
            recyclerViewAdapterCattle = new RecyclerViewAdapterCattle(getActivity(), arrayListCropDetailsCattle, sparseBooleanArrayCattle);
            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);

            RecyclerView rv_crop = dialogStateList.findViewById(R.id.rv_crop);

            TextView tv_ok = dialogStateList.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialogStateList.findViewById(R.id.tv_cancel);

            // Set dialog title
            TextView alertTextView = dialogStateList.findViewById(R.id.tv_popupTitle);
            alertTextView.setText("SELECT CATTLE");

            tv_cancel.setOnClickListener(view -> dialogStateList.dismiss());

            tv_ok.setOnClickListener(view -> {
                try {
                    String selectedpnj = "";
                    sparseBooleanArrayCattle = recyclerViewAdapterCattle.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayCattle.size(); i++) {
                        int position = sparseBooleanArrayCattle.keyAt(i);
                        if (position < 0) {
                            sparseBooleanArrayCattle.delete(position);
                        } else {
                            String production_name = arrayListCropDetailsCattle.get(position).getFld_crop_name();
                            String strCropId = arrayListCropDetailsCattle.get(position).getFld_crop_id();
                            String strAcer = arrayListCropDetailsCattle.get(position).getAcer();
                            strAcer = strAcer != null ? strAcer.trim() : "";
                            if (strAcer.isEmpty()) {
                                Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (i == 0) {
                                selectedpnj = production_name + " (" + strAcer + ")";
                                selectedCattleId = strCropId;
                                selectedCattleCount = strAcer;
                            } else {
                                selectedpnj = selectedpnj + ", " + production_name + " (" + strAcer + ")";
                                selectedCattleId = selectedCattleId + "," + strCropId;
                                selectedCattleCount = selectedCattleCount + "," + strAcer;
                            }
                        }
                    }
                    try {
                        if (sparseBooleanArrayCattle.size() > 0) {
                            tvCattle.setText(selectedpnj);
                        } else {
                            sparseBooleanArrayCattle.clear();
                            tvCattle.setText("Select Cattle *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogStateList.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogStateList.dismiss();
                }
            });

            if (arrayListCropDetailsCattle.size() > 0) {

                try {
                    rv_crop.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_crop.setItemAnimator(new DefaultItemAnimator());
                    rv_crop.setAdapter(recyclerViewAdapterCattle);
                    recyclerViewAdapterCattle.notifyDataSetChanged();
                    if (isUpdate) {
                        setCattleSelected(fld_crop_id, fld_acre);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the crop dialog, for products, with no input per row. OK joins the checked
     * products' names for the label and their ids into selectedProductId, which submit requires to
     * be non-empty.
     */
    private void openMultiSelectionDialogProduct(final TextView tvProduct) {
        try {
            recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListProductDetails, sparseBooleanArrayProduct);
            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);

            RecyclerView rv_crop = dialogStateList.findViewById(R.id.rv_crop);

            TextView tv_ok = dialogStateList.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialogStateList.findViewById(R.id.tv_cancel);

            // Set dialog title
            TextView alertTextView = dialogStateList.findViewById(R.id.tv_popupTitle);
            alertTextView.setText("SELECT PRODUCT (उत्पादने)");

            tv_cancel.setOnClickListener(view -> dialogStateList.dismiss());

            tv_ok.setOnClickListener(view -> {
                try {
                    String selectedpnj = "";
                    sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                        int position = sparseBooleanArrayProduct.keyAt(i);
                        if (position < 0) {
                            sparseBooleanArrayProduct.delete(position);
                        } else {
                            String production_name = arrayListProductDetails.get(position).getFld_product_name();
                            String strProductId = arrayListProductDetails.get(position).getFld_product_id();
                            if (i == 0) {
                                selectedpnj = production_name;
                                selectedProductId = strProductId;
                            } else {
                                selectedpnj = selectedpnj + ", " + production_name;
                                selectedProductId = selectedProductId + "," + strProductId;
                            }
                        }
                    }
                    try {
                        if (sparseBooleanArrayProduct.size() > 0) {
                            tvProduct.setText(selectedpnj);
                        } else {
                            sparseBooleanArrayProduct.clear();
                            tvProduct.setText("Select Suggested Product (उत्पादने) *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogStateList.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogStateList.dismiss();
                }
            });

            if (arrayListProductDetails.size() > 0) {

                try {
                    rv_crop.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_crop.setItemAnimator(new DefaultItemAnimator());
                    rv_crop.setAdapter(recyclerViewAdapterProduct);
                    recyclerViewAdapterProduct.notifyDataSetChanged();
                    // In edit mode the record's stored products are marked again each time the
                    // dialog opens, and the label and selectedProductId are rebuilt from the
                    // array.
                    if (isUpdate) {
                        setProductSelected(fld_product_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the location helper with the field listener locationUpdateListener, not with this
     * fragment's own empty callbacks.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    /**
     * Hands CommonUtil.saveLocationInDb to App's executor service instead of running it on the
     * calling thread.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(runnable);
    }

    /**
     * Listener handed to MyLocationHelper. Only onUpdateLoc acts, and only while submitForm is
     * set; failures go to CommonUtil.handleOnLocationFailure with the activity.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(@NonNull Location location) {
            if (submitForm) {
                // Cleared before anything else, so a later update arriving while the request is
                // pending cannot send the record a second time.
                submitForm = false;
                saveLocation(location);
                if (isUpdate) {
                    update_farmer_details(location.getLatitude(), location.getLongitude());
                } else {
                    submit_farmer_details(location.getLatitude(), location.getLongitude());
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

    /**
     * Receives the location broadcast registered at submit. It first cancels the pending dialog
     * timeout. Then, only while callSubmitFunction is set, it closes the location dialog and sends
     * the record with the broadcast's latitude and longitude. Missing extras default to 0.0, which
     * the send methods turn into the no-location alert.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    double lat = intent.getDoubleExtra("latitude", 0.00);
                    double lng = intent.getDoubleExtra("longitude", 0.00);

                    if (isUpdate) {
                        update_farmer_details(lat, lng);
                    } else {
                        submit_farmer_details(lat, lng);
                    }
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the non-cancelable "Getting your current location" dialog and stores it in the field
     * dialog so the receiver can close it. It then schedules progressRunnable for
     * locationTryTimeout × 10 ms, 300 ms with the default 30. If the dialog is still up by then,
     * the runnable closes it, refreshes the fields through getLocation and passes them to
     * utilities.broadcastLocation.
     */
    private void showDialog() {
        ProgressDialog mProgressDialog;
        final Context mContext = getActivity();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(R.string.app_name);
        mProgressDialog.setMessage("Getting your current location..!");
        mProgressDialog.setCancelable(false);
        dialog = mProgressDialog;
        dialog.show();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // new Handler() binds to the calling thread's looper, here the main thread, so the timeout
        // runs there alongside the receiver.
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 10);
    }

    /**
     * Marks each product whose id appears in the comma-separated list, then rebuilds the label and
     * selectedProductId from all checked rows, as the dialog's OK does. For example, "4,9" with
     * product 9 at row 1 and product 4 at row 3 gives selectedProductId "9,4", because the rebuild
     * follows row order. A null list changes nothing, and reading back needs
     * recyclerViewAdapterProduct built over the same array.
     */
    public void setProductSelected(String strProductId) {
        if (strProductId != null) {
            String[] productIdSelected = strProductId.split(",");
            for (int i = 0; i < productIdSelected.length; i++) {
                for (int j = 0; j < arrayListProductDetails.size(); j++) {
                    if (arrayListProductDetails.get(j).getFld_product_id().equals(productIdSelected[i])) {
                        sparseBooleanArrayProduct.put(j, true);
                    }
                }
            }

            try {
                String selectedpnj = "";
                sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                    int position = sparseBooleanArrayProduct.keyAt(i);
                    if (position < 0) {
                        sparseBooleanArrayProduct.delete(position);
                    } else {
                        String production_name = arrayListProductDetails.get(position).getFld_product_name();
                        String strProductId2 = arrayListProductDetails.get(position).getFld_product_id();
                        if (i == 0) {
                            selectedpnj = production_name;
                            selectedProductId = strProductId2;
                        } else {
                            selectedpnj = selectedpnj + ", " + production_name;
                            selectedProductId = selectedProductId + "," + strProductId2;
                        }
                    }
                }
                try {
                    if (sparseBooleanArrayProduct.size() > 0) {
                        tvProduct.setText(selectedpnj);
                    } else {
                        sparseBooleanArrayProduct.clear();
                        tvProduct.setText("Select Suggested Product (उत्पादने) *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the stored crop ids, acres and irrigation ids on ", ". For each id found in the land
     * list, it checks the row and copies in the acre and irrigation id at the same index. For
     * example, "5, 7" with "2, 3" and "1, 4" gives crop 5 two acres and irrigation 1, and crop 7
     * three acres and irrigation 4. It then rebuilds the label and joined strings as OK does,
     * stopping with a toast if a checked row has no acre. Any exception ends it with only a logged
     * trace.
     */
    public void setCropSelected(String cropId, String acre, String irrigationId) {
        if (cropId != null) {
            try {
                String[] cropIdSelected = cropId.split(", ");
                String[] acreSelected = acre.split(", ");
                String[] irrigationIdSelected = irrigationId.split(", ");
                for (int i = 0; i < cropIdSelected.length; i++) {
                    for (int j = 0; j < arrayListCropDetailsLand.size(); j++) {
                        if (arrayListCropDetailsLand.get(j).getFld_crop_id().equals(cropIdSelected[i])) {
                            sparseBooleanArrayLand.put(j, true);
                            arrayListCropDetailsLand.get(j).setAcer(acreSelected[i]);
                            arrayListCropDetailsLand.get(j).setFld_irrigation_id(irrigationIdSelected[i]);
                        }
                    }
                }

                try {
                    String selectedpnj = "";
                    sparseBooleanArrayLand = recyclerViewAdapterLand.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayLand.size(); i++) {
                        int position = sparseBooleanArrayLand.keyAt(i);
                        if (position < 0) {
                            sparseBooleanArrayLand.delete(position);
                        } else {
                            String production_name = arrayListCropDetailsLand.get(position).getFld_crop_name();
                            String strCropId = arrayListCropDetailsLand.get(position).getFld_crop_id();
                            String strAcer = arrayListCropDetailsLand.get(position).getAcer();
                            String strIrrigationId = arrayListCropDetailsLand.get(position).getFld_irrigation_id();
                            strAcer = strAcer != null ? strAcer.trim() : "";
                            if (strAcer.isEmpty()) {
                                Toast.makeText(getActivity(), "Please Enter Valid Acer Count ..!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (i == 0) {
                                selectedpnj = production_name + " (" + strAcer + ")";
                                selectedCropId = strCropId;
                                selectedAcers = strAcer;
                                selectedIrrigationId = strIrrigationId;
                            } else {
                                selectedpnj = selectedpnj + ", " + production_name + " (" + strAcer + ")";
                                selectedCropId = selectedCropId + "," + strCropId;
                                selectedAcers = selectedAcers + "," + strAcer;
                                selectedIrrigationId = selectedIrrigationId + "," + strIrrigationId;
                            }
                        }
                    }
                    try {
                        if (sparseBooleanArrayLand.size() > 0) {
                            tvCrop.setText(selectedpnj);
                        } else {
                            sparseBooleanArrayLand.clear();
                            tvCrop.setText("Select Crop *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like setCropSelected, for cattle. Ids and counts split on ", " are paired by index,
     * matching rows are checked with their count, and selectedCattleId and selectedCattleCount are
     * rebuilt in row order.
     */
    public void setCattleSelected(String cattleId, String count) {
        if (cattleId != null) {
            try {
                String[] cattleIdSelected = cattleId.split(", ");
                String[] countSelected = count.split(", ");
                for (int i = 0; i < cattleIdSelected.length; i++) {
                    for (int j = 0; j < arrayListCropDetailsCattle.size(); j++) {
                        if (arrayListCropDetailsCattle.get(j).getFld_crop_id().equals(cattleIdSelected[i])) {
                            sparseBooleanArrayCattle.put(j, true);
                            arrayListCropDetailsCattle.get(j).setAcer(countSelected[i]);
                        }
                    }
                }
                try {
                    String selectedpnj = "";
                    sparseBooleanArrayCattle = recyclerViewAdapterCattle.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayCattle.size(); i++) {
                        int position = sparseBooleanArrayCattle.keyAt(i);
                        if (position < 0) {
                            sparseBooleanArrayCattle.delete(position);
                        } else {
                            String production_name = arrayListCropDetailsCattle.get(position).getFld_crop_name();
                            String strCropId = arrayListCropDetailsCattle.get(position).getFld_crop_id();
                            String strAcer = arrayListCropDetailsCattle.get(position).getAcer();
                            strAcer = strAcer != null ? strAcer.trim() : "";
                            if (strAcer.isEmpty()) {
                                Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (i == 0) {
                                selectedpnj = production_name + " (" + strAcer + ")";
                                selectedCattleId = strCropId;
                                selectedCattleCount = strAcer;
                            } else {
                                selectedpnj = selectedpnj + ", " + production_name + " (" + strAcer + ")";
                                selectedCattleId = selectedCattleId + "," + strCropId;
                                selectedCattleCount = selectedCattleCount + "," + strAcer;
                            }
                        }
                    }
                    try {
                        if (sparseBooleanArrayCattle.size() > 0) {
                            tvCattle.setText(selectedpnj);
                        } else {
                            sparseBooleanArrayCattle.clear();
                            tvCattle.setText("Select Cattle Details *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The fragment's own LocationUpdateListener methods do nothing; locationHelp registers
     * locationUpdateListener, so location events are handled there.
     */
    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(@NonNull Location location) {

    }

    @Override
    public void onCompleteLoc() {

    }

    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Selects the first category with the given id, without animation, as long as the attached
     * adapter has that many entries. With no match the selection is left alone. The id must not be
     * null, because equals is called on it.
     */
    public void setSpecialCategorySelected(String str_spicial_personcate) {
        for (int i = 0; i < categoryArrayList.size(); i++) {
            if (str_spicial_personcate.equals(categoryArrayList.get(i).getFld_category_id())
                    && spinnerSpecialPersonCategory.getAdapter().getCount() > i) {
                spinnerSpecialPersonCategory.setSelection(i, false);
                break;
            }
        }
    }

    /**
     * Last position found by setStateSelected. When an id is not found, this earlier position,
     * initially 0, is selected again.
     */
    private int selectedStatePosition = 0;

    public void setStateSelected(String str_state) {
        for (int j = 0; j < spinner_state_name.getAdapter().getCount(); j++) {
            ModelSpinnerState model_spinner_state = (ModelSpinnerState) spinner_state_name.getAdapter().getItem(j);
            if (model_spinner_state.getState_id().equals(str_state)) {
                selectedStatePosition = j;
                break;
            }
        }
        spinner_state_name.setSelection(selectedStatePosition, false);
    }

    /**
     * Selects the first district with the given id, searching districtList and staying within the
     * adapter's count; with no match the selection is unchanged. A change of selection runs the
     * district listener, which refills the talukas and, in edit mode, selects the stored taluka.
     */
    public void setDistrictSelected(String str_district) {
        for (int i = 0; i < districtList.size(); i++) {
            String district_id = districtList.get(i).getDistrict_id();
            if (str_district.equals(district_id) && spinner_dist_name.getAdapter().getCount() > i) {
                spinner_dist_name.setSelection(i, false);
                break;
            }
        }
    }

    /**
     * Last position found by setTalukaSelected, reused when the next id is not found in the
     * current taluka list.
     */
    private int selectedTalukaPosition = 0;

    public void setTalukaSelected(String str_taluka) {
        for (int k = 0; k < spinner_taluka_name.getAdapter().getCount(); k++) {
            ModelSpinnerTaluka model_spinner_taluka = (ModelSpinnerTaluka) spinner_taluka_name.getAdapter().getItem(k);
            if (model_spinner_taluka.getTaluka_id().equals(str_taluka)) {
                selectedTalukaPosition = k;
                break;
            }
        }
        spinner_taluka_name.setSelection(selectedTalukaPosition, false);
    }

    /**
     * Returns the index of the irrigation type with the given id in the shared adapter, or 0, the
     * "Select Type" placeholder, when none matches. For example, with the placeholder, "3" and
     * "1", id "1" gives 2 and id "8" gives 0.
     */
    public int getIrrigationSelectionPosition(String strIrrigationId) {
        int selectionPostion = 0;
        for (int i = 0; i < arrayAdapterIrrigationDetails.getCount(); i++) {
            if (arrayAdapterIrrigationDetails.getItem(i).getFld_id().equals(strIrrigationId)) {
                selectionPostion = i;
                break;
            }
        }
        return selectionPostion;
    }

    /**
     * After a camera round trip, Flag is 1 and the saved spinner positions are put back. Flag is
     * then reset, so later resumes leave the spinners as they are.
     */
    @Override
    public void onResume() {
        if (Flag == 1) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
            selectedSpinnerstatePosition = sharedPreferences.getInt("spinner_state", 0);
            selectedSpinnerdistrictPosition = sharedPreferences.getInt("spinner_district", 0);
            selectedSpinnertalukaPosition = sharedPreferences.getInt("spinner_taluka", 0);
            selectedSpinnerremarPosition = sharedPreferences.getInt("spinner_remark", 0);
            selectedSpinner_person_catePosition = sharedPreferences.getInt("spinner_person_cate", 0);

            // The restored values are indexes, not ids, so they point at the same entries only if
            // the lists have not changed since the camera was opened.
            spinner_state_name.setSelection(selectedSpinnerstatePosition);
            spinner_dist_name.setSelection(selectedSpinnerdistrictPosition);
            spinner_taluka_name.setSelection(selectedSpinnertalukaPosition);
            spinnerRemark.setSelection(selectedSpinnerremarPosition);
            spinnerSpecialPersonCategory.setSelection(selectedSpinner_person_catePosition);
            Flag = 0;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
