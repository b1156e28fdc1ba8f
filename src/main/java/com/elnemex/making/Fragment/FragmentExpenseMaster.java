/*
 * Collects one day's travel and expense figures on a form, keeps derived totals current as fields
 * change, and uploads everything with attached images as one multipart request. On creation it
 * reads the user id from shared preferences and wires the views in init, which loads the user's
 * vehicle list when online. It also asks for missing runtime permissions. The selected vehicle
 * decides whether the odometer rows are shown and supplies the per-kilometre rate that
 * calculate_total_kilometer multiplies. Picked images come back from a gallery activity through a
 * static list and are compressed into mCropResults. onClick validates a snapshot of the form
 * before add_details_expenses_master sends it.
 */
package com.elnemex.making.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.adapters.GalleryCategorynewAdapter;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.making.Activity.GallerynewActivity;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Vehicle;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentExpenseMaster extends Fragment implements View.OnClickListener {
    private View myview;
    private ProgressDialog dialog;
    private ClassConnectionDetector cd;
    private Calendar myCalendar;
    /**
     * Date sent to the server as expenses_date, in year-month-day form; init sets it to today and
     * the date-picker listener replaces it, while the label keeps a separate display format.
     */
    private String strExpenseDate;
    /**
     * Elapsed-realtime value of the last submit tap that got past the debounce; the starting 0
     * lets the first tap through.
     */
    private long mLastClickTime = 0;
    private int PICK__REQUEST = 1;
    /**
     * True when the selected vehicle's opening/closing-km flag is the string "0"; set only by the
     * traveling-mode item listener.
     */
    private boolean isPublicTransport;
    private String user_id, user_name;
    /**
     * Request code passed with every permission request made by allowPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    TextView tv_expenses_date, tvVehicleType, tvVehicleNumber, tvAttachment;
    View viewOpeningKM, viewClosingKM, viewTotalKM, viewFuelType, viewFuelRate;
    EditText et_total_kilometer, et_journy_from, et_journy_to, et_starting_kilometer, et_closing_kilometer, et_traveling_amount, et_fuel_expenses;
    EditText et_da_amount, et_haltda_amount, et_toll_naka, et_mobile_expense, et_miscellaneous_expense, et_lodge_expense;
    TableRow tbFuelType, tbFuelRate, tbOpeningKM, tbClosingKM, tbTotalKM;
    Spinner spinnerFuleType, spinnerLodgingType;
    ArrayAdapter<Vehicle> vehicleArrayAdapter;
    /**
     * Snapshots of the form taken in onClick and read later by add_details_expenses_master, so an
     * upload sends the values as they were at the accepted tap.
     */
    String str_journy_from = "", str_journy_to = "", str_starting_kilometer = "", str_closing_kilometer = "", str_traveling_mode = "", str_traveling_amount = "", str_fuel_expenses = "", str_toll_naka = "";
    String str_daily_exp = "", str_halt_exp = "", str_mobile_expense = "", str_miscellaneous_expense = "", str_lodge_expense = "", str_total_kilometer = "";
    String str_expenses_date = "", str_total_amount = "", strFuelType = "", strFuelRate = "", strLodgingType = "", strExpenseRate = "";
    /**
     * Filled by the first loop in getVehicleType; after that loop they hold the ids of the vehicle
     * it stopped on, and the second loop matches vehicleTypeId against the list.
     */
    String adminVehicleTypeId = "", vehicleTypeId = "";
    ArrayAdapter<String> arrayAdapterFuelType;
    ArrayAdapter<String> arrayAdapterLodgingType;
    TextView tv_total_amount, tvHeaderText;
    EditText etFuelRate;
    ImageView ivEdit, ivFragmentHeader;
    private String attachment_path_OpeningKm = "", attachment_path_ClosingKm = "", attachment_path = "";
    private String str_da_amount, str_halt_da_amount;
    int int_daily_expense;
    /**
     * Parsed in onClick from the DA and halt-DA fields, with 0 used for blank or non-numeric text.
     */
    double double_da_amount, double_halt_da_amount, dbl_halt_daily_exp, dbl_daily_exp;
    Button bt_submit;
    File file, compressedImageFile;
    /**
     * Absolute paths of the compressed images from the latest gallery result; each path becomes
     * one pictures[] part in the upload.
     */
    private ArrayList<String> mCropResults = new ArrayList<>();
    private ArrayList<String> mResults = new ArrayList<>();
    TableRow trAddPhoto;
    ArrayAdapter<String> arrayAdapterTravelingMode;
    Spinner spinner_traveling_mode;


    /**
     * Runs when the user confirms a date. myCalendar must already exist, which the date label's
     * click handler ensures by creating it before the dialog opens.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Display form is day-month-year followed by the weekday name; with no Locale given,
            // the weekday comes out in the device's default language.
            String myFormat = "dd-MM-yyyy EEEE";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            tv_expenses_date.setText(sdf.format(myCalendar.getTime()));
            // The second format produces the year-month-day string the upload sends, so label and
            // request are derived from the same Calendar value.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            strExpenseDate = simpleDateFormat
                    .format(myCalendar
                            .getTime());
        }
    };


    /**
     * user_id is read before init because init may call getVehicleType, which puts the id into its
     * request parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_expense_master, container, false);
        cd = new ClassConnectionDetector(getActivity());

        SharedPreferences shared = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        this.user_id = shared.getString("user_id", "");
        this.user_name = shared.getString("user_name", "");

        init();
        allowPermissions();
        // Replaces the thread policy of the calling thread, the main thread here, with one that
        // permits everything, so disk and network calls made on it are no longer flagged. The
        // policy stays in force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        return myview;
    }

    /**
     * Binds every view, builds the fixed spinner adapters, attaches the text watchers and click
     * listeners, shows today's date and, when online, starts the vehicle request. Listeners are
     * attached before any programmatic text change in this fragment, so those changes also drive
     * the calculations.
     */
    public void init() {

        ivFragmentHeader = (ImageView)myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView)myview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Expense Entry");
        // The header image toggles the navigation drawer held in ActHome's static field, closing
        // it if open and opening it otherwise.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                }
                else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Fixed choices: two fuel types here and three lodging plans below; both adapters are set
        // on their spinners at the end of init.
        arrayAdapterFuelType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterFuelType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterFuelType.addAll(new String[]{"Petrol",});
        arrayAdapterFuelType.addAll(new String[]{"Diesel",});

        arrayAdapterLodgingType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterLodgingType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterLodgingType.addAll(new String[]{"Plan 1",});
        arrayAdapterLodgingType.addAll(new String[]{"Plan 2",});
        arrayAdapterLodgingType.addAll(new String[]{"Plan 3",});

        tv_expenses_date = (TextView) myview.findViewById(R.id.tv_expenses_date);
        et_total_kilometer = (EditText) myview.findViewById(R.id.et_total_kilometer);
        tv_total_amount = (TextView) myview.findViewById(R.id.tvTotal);
        et_journy_from = (EditText) myview.findViewById(R.id.et_journy_from);
        etFuelRate = (EditText) myview.findViewById(R.id.etFuelRate);
        et_journy_to = (EditText) myview.findViewById(R.id.et_journy_to);
        et_starting_kilometer = (EditText) myview.findViewById(R.id.et_starting_kilometer);
        et_closing_kilometer = (EditText) myview.findViewById(R.id.et_closing_kilometer);
        et_traveling_amount = (EditText) myview.findViewById(R.id.et_traveling_amount);
        et_fuel_expenses = (EditText) myview.findViewById(R.id.et_fuel_expenses);
        et_da_amount = (EditText) myview.findViewById(R.id.et_da_amount);
        et_haltda_amount = (EditText) myview.findViewById(R.id.et_haltda_amount);
        et_toll_naka = (EditText) myview.findViewById(R.id.et_toll_naka);
        et_mobile_expense = (EditText) myview.findViewById(R.id.et_mobile_expense);
        et_miscellaneous_expense = (EditText) myview.findViewById(R.id.et_miscellaneous_expense);
        et_lodge_expense = (EditText) myview.findViewById(R.id.et_lodge_expense);
        spinner_traveling_mode = (Spinner) myview.findViewById(R.id.spinner_traveling_mode);
        spinnerFuleType = (Spinner) myview.findViewById(R.id.spinnerFuleType);
        spinnerLodgingType = (Spinner) myview.findViewById(R.id.spinnerLodgingType);
        tbFuelType = (TableRow) myview.findViewById(R.id.tbFuelType);
        tbFuelRate = (TableRow) myview.findViewById(R.id.tbFuelRate);
        tbOpeningKM = (TableRow) myview.findViewById(R.id.tbOpeningKM);
        tbClosingKM = (TableRow) myview.findViewById(R.id.tbClosingKM);
        tbTotalKM = (TableRow) myview.findViewById(R.id.tbTotalKM);
        viewOpeningKM = (View) myview.findViewById(R.id.viewOpeningKM);
        viewClosingKM = (View) myview.findViewById(R.id.viewClosingKM);
        viewTotalKM = (View) myview.findViewById(R.id.viewTotalKM);
        viewFuelType = (View) myview.findViewById(R.id.viewFuelType);
        viewFuelRate = (View) myview.findViewById(R.id.viewFuelRate);
        tvVehicleType = (TextView) myview.findViewById(R.id.tvVehicleType);
        tvVehicleNumber = (TextView) myview.findViewById(R.id.tvVehicleNumber);
        trAddPhoto = (TableRow) myview.findViewById(R.id.trAddPhoto);
        tvAttachment = (TextView) myview.findViewById(R.id.tvAttachment);

        ivEdit = (ImageView) myview.findViewById(R.id.ivEdit);
        // Lets the user leave the vehicle assigned by getVehicleType. When online, the tap clears
        // the odometer and travel fields, unlocks the mode spinner and hides itself; offline, the
        // tap does nothing.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cd.isConnectingToInternet()) {
                    // Clearing the odometer fields fires the kilometre watcher, which writes a
                    // travel amount for 0 km; clearing et_traveling_amount after that leaves it
                    // empty.
                    et_starting_kilometer.setText("");
                    et_closing_kilometer.setText("");
                    et_traveling_amount.setText("");

                    spinner_traveling_mode.setEnabled(true);
                    ivEdit.setVisibility(View.GONE);

                    if (vehicleArrayAdapter != null) {vehicleArrayAdapter.notifyDataSetChanged();}
                }
            }
        });

        // Both odometer fields recalculate total km and the travel amount on every change,
        // including setText calls made by the code.
        totalKilometerTextChangeListener(et_starting_kilometer);
        totalKilometerTextChangeListener(et_closing_kilometer);

        // The eight amount fields share one array, and each field's watcher sums all eight into
        // tv_total_amount. Because the travel amount is in the array, a kilometre recalculation
        // also updates the grand total.
        EditText[] editTexts = new EditText[]
                {et_traveling_amount, et_fuel_expenses, et_da_amount, et_haltda_amount, et_toll_naka, et_mobile_expense, et_miscellaneous_expense, et_lodge_expense};
        addTexhChangeListeners(editTexts);

        // Today's date is shown and stored until the user picks another; the label and
        // strExpenseDate use the same two formats as the picker listener.
        Calendar c = Calendar.getInstance();
        String myFormat = "dd-MM-yyyy EEEE";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        tv_expenses_date.setText(sdf.format(c.getTime()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        strExpenseDate = simpleDateFormat.format(c.getTime());

        bt_submit = (Button) myview.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        tv_expenses_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A fresh Calendar on each tap makes the dialog open on today rather than on the
                // last picked date.
                myCalendar = Calendar.getInstance();

                final DatePickerDialog checkInDateDlg = new DatePickerDialog(getActivity(),
                        date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                // Expenses may be entered for at most two days back
                Calendar calendarMin = Calendar.getInstance();
                calendarMin.add(Calendar.DAY_OF_YEAR, -2);


                // The picker's lower bound is two days before now; days before it cannot be
                // chosen.
                checkInDateDlg.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
                checkInDateDlg.show();

            }
        });


// Offline, the vehicle spinner gets no adapter, so its selected item stays null and onClick sends
// an empty traveling mode.
if (cd.isConnectingToInternet())
{
    getVehicleType();
}

        tv_expenses_date.setFocusable(false);

        // Fires for user picks and for the setSelection calls in getVehicleType, reconfiguring the
        // form from the selected vehicle each time.
        spinner_traveling_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Vehicle vehicle = (Vehicle) spinner_traveling_mode.getSelectedItem();

                if (vehicle != null) {
                    isPublicTransport = vehicle.getFld_opening_closing_km().equals("0");
                    // strExpenseRate is the per-km rate that calculate_total_kilometer multiplies
                    // by the rounded distance.
                    strExpenseRate = vehicle.getFld_vehicle_rate_admin();

                    // Clearing both odometer fields first sends a zero-distance recalculation
                    // through the watchers before the vehicle's own values are written.
                    et_starting_kilometer.getText().clear();
                    et_closing_kilometer.getText().clear();

                    // Public transport: both odometer fields get the same starting value, so the
                    // difference is 0 and the travel amount is not derived from distance. The
                    // travel amount and total-km fields stay editable for manual entry.
                    // calculate_total_kilometer runs last, so the travel field ends with the
                    // rounded product for 0 km and total km with 0.
                    if (isPublicTransport) {
                        et_starting_kilometer.setText(vehicle.getFld_starting_km());
                        et_closing_kilometer.setText(vehicle.getFld_starting_km());
                        et_traveling_amount.setText("");

                        tbOpeningKM.setVisibility(View.GONE);
                        tbClosingKM.setVisibility(View.GONE);
                        tbFuelType.setVisibility(View.GONE);
                        tbFuelRate.setVisibility(View.GONE);
                        tbTotalKM.setVisibility(View.GONE);
                        viewOpeningKM.setVisibility(View.GONE);
                        viewClosingKM.setVisibility(View.GONE);
                        viewFuelType.setVisibility(View.GONE);
                        viewFuelRate.setVisibility(View.GONE);

                        et_traveling_amount.setEnabled(true);
                        et_total_kilometer.setEnabled(true);

                        calculate_total_kilometer();
                    } else {
                        et_starting_kilometer.setFocusable(false);
                        et_closing_kilometer.setFocusable(false);

                        et_starting_kilometer.setText(vehicle.getFld_starting_km());
                        et_closing_kilometer.setText(vehicle.getFld_closing_km());
                        et_traveling_amount.setText("");

                        tbOpeningKM.setVisibility(View.VISIBLE);
                        tbClosingKM.setVisibility(View.VISIBLE);
                        viewOpeningKM.setVisibility(View.VISIBLE);
                        viewClosingKM.setVisibility(View.VISIBLE);
                        tbTotalKM.setVisibility(View.VISIBLE);

                        et_traveling_amount.setEnabled(false);
                        et_total_kilometer.setEnabled(false);

                        calculate_total_kilometer();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        trAddPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Earlier picks are dropped when the gallery returns a pick, so only the images
                // returned by this launch are uploaded.
                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                intent.putExtra("IMG_COUNT", 21); // Set No. of images
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Request code 101 is the one onActivityResult checks before reading the gallery
                // selection.
                startActivityForResult(intent, 101);
            }
        });

        spinnerFuleType.setAdapter(arrayAdapterFuelType);
        spinnerLodgingType.setAdapter(arrayAdapterLodgingType);

        tv_expenses_date.setFocusable(false);
    }

    /**
     * Checks seven permissions and requests every one not yet granted in a single batch with code
     * 1. Background location is added only on a call where that batch comes out empty, meaning the
     * other seven are already granted. It is also requested only on Android 10 (API 29) or later,
     * where that permission exists.
     */
    private void allowPermissions() {
        int ext_storage_state = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        int READ_STORAGE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int READ_CAMERA = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int READ_STORAGE_WRITE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_FINE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int READ_COARSE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int READ_PHONE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        int DEVICEBACKGROUND_LOCATION = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        List<String> PERMISSIONS_STORAGE = new ArrayList<>();
        if (READ_STORAGE != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (READ_STORAGE_WRITE != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ext_storage_state != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.CALL_PHONE);
        }
        if (READ_FINE != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (READ_COARSE != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (READ_PHONE != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (READ_CAMERA != PackageManager.PERMISSION_GRANTED) {
            PERMISSIONS_STORAGE.add(Manifest.permission.CAMERA);
        }
        // A non-empty list means at least one foreground permission is still missing, so
        // background location waits for a later call.
        if (!PERMISSIONS_STORAGE.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE.toArray(new String[PERMISSIONS_STORAGE.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            if (DEVICEBACKGROUND_LOCATION != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PERMISSIONS_STORAGE.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE.toArray(new String[PERMISSIONS_STORAGE.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {
            if (grantResults.length > 0) {
                int ext_storage_state = grantResults[0];
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a progress dialog the user cannot dismiss, then posts the user id and today's date to
     * fetch the user's vehicles. The reply decides the spinner's adapter, its selection, whether
     * it is locked, and the odometer row layout.
     */
    private void getVehicleType() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            HashMap<String, String> params = new HashMap<>();

            // lastDate is always today in the device's default locale, whatever date the picker
            // holds.
            String stringDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            params.put("userId", user_id);
            params.put("lastDate", stringDate );

            MyRetrofit.getRetrofitAPI().getVehicleType(params)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                            // Dismissing before parsing closes the dialog even when the body
                            // handling below throws.
                            dialog.dismiss();
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    ArrayList<Vehicle> vehicleList = response.body().getResult();
                                    if (vehicleList.size() > 0) {
                                       // Walks the list until a vehicle has a non-null admin type
                                       // id other than "0". That vehicle is selected, the spinner
                                       // is locked, ivEdit is shown and the loop stops. Vehicles
                                       // before it each rebuild the adapter and select their own
                                       // index with the spinner enabled. Example: admin ids
                                       // "0","0","4" end locked on index 2. If all three were "0",
                                       // index 2 is selected and the spinner stays enabled.
                                       for(int count = 0; count<vehicleList.size(); count++){
                                        adminVehicleTypeId = vehicleList.get(count).getFld_vehicle_type_id_admin();
                                        vehicleTypeId = vehicleList.get(count).getVehicle_type_id();
                                        if (adminVehicleTypeId != null && !adminVehicleTypeId.equals("0")) {
                                            // An assigned vehicle flagged "0" gets blank odometer
                                            // fields, and the odometer and fuel rows are hidden.
                                            if (vehicleList.get(count).getFld_opening_closing_km().equals("0")) {
                                                et_starting_kilometer.setText("");
                                                et_closing_kilometer.setText("");

                                                tbOpeningKM.setVisibility(View.GONE);
                                                tbClosingKM.setVisibility(View.GONE);
                                                tbFuelType.setVisibility(View.GONE);
                                                tbFuelRate.setVisibility(View.GONE);

                                                viewOpeningKM.setVisibility(View.GONE);
                                                viewClosingKM.setVisibility(View.GONE);
                                                viewFuelType.setVisibility(View.GONE);
                                                viewFuelRate.setVisibility(View.GONE);
                                            } else {

                                                Log.e("inelse", "inelse");
                                                Log.e("getFld_vehicle_type_id_admin",vehicleList.get(count).getFld_vehicle_type_id_admin());
                                                Log.e("getFld_vehicle_type_id",vehicleList.get(count).getFld_vehicle_type_id());


                                                // Odometer readings are copied only when the admin
                                                // type id equals the vehicle's own type id;
                                                // otherwise the fields keep their text and only the
                                                // rows are made visible.
                                                if(vehicleList.get(count).getFld_vehicle_type_id_admin().equals(vehicleList.get(count).getFld_vehicle_type_id())){
                                                    Log.e("insecondelse", "inelse");
                                                    Log.e("et_starting_kilometer", vehicleList.get(count).getFld_starting_km());

                                                    et_starting_kilometer.setText(vehicleList.get(count).getFld_starting_km());
                                                    et_closing_kilometer.setText(vehicleList.get(count).getFld_closing_km());

                                                }

                                                tbOpeningKM.setVisibility(View.VISIBLE);
                                                tbClosingKM.setVisibility(View.VISIBLE);

                                                viewOpeningKM.setVisibility(View.VISIBLE);
                                                viewClosingKM.setVisibility(View.VISIBLE);

                                            }
                                            ivEdit.setVisibility(View.VISIBLE);
                                            // A new adapter is built over the same list; when the
                                            // spinner reports the selection, the item listener
                                            // applies that vehicle's settings again.
                                            vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdown, vehicleList);
                                            vehicleArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                            spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                            vehicleArrayAdapter.notifyDataSetChanged();
                                            spinner_traveling_mode.setSelection(count);
                                            spinner_traveling_mode.setEnabled(false);
                                            break;

                                        } else {
                                            ivEdit.setVisibility(View.GONE);
                                            vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdown, vehicleList);
                                            vehicleArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                            spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                            vehicleArrayAdapter.notifyDataSetChanged();
                                            spinner_traveling_mode.setEnabled(true);
                                            spinner_traveling_mode.setSelection(count);
                                        }
                                    }
                                       // Uses the vehicleTypeId left by the first loop. Every
                                       // vehicle whose type id matches it is selected in turn, so
                                       // the last match wins, and the spinner and ivEdit are
                                       // locked. An id that is null or "0" skips this step.
                                       for (int i = 0; i < vehicleList.size()  ; i++) {
                                           if ((vehicleTypeId != null && !vehicleTypeId.equals("0")) && vehicleList.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                               spinner_traveling_mode.setSelection(i);
                                               spinner_traveling_mode.setEnabled(false);
                                               ivEdit.setClickable(false);
                                           }
                                       }
                                   }
                                    else {
                                        Toast.makeText(getActivity(), "No Record Found..!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The server's message is shown when present; otherwise a
                                    // fixed fallback text is shown.
                                    String message = (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) ? response.body().getMessage() : "Unable to get vehicle details";
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Wraps one form value as a text/plain part; every field in the expense upload goes through
     * it.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Needs onClick to have filled the str_ snapshots first, because it reads only those fields
     * and strExpenseDate, not the views. Shows a progress dialog held in the field, sends the
     * images as parts, and leaves the screen via popBackStack once the server answers.
     */
    private void add_details_expenses_master() {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        Long tsLong = System.currentTimeMillis() / 1000;
        String timeStamp = tsLong.toString();
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        df.format(c);

        MultipartBody.Part[] reportImagesParts = new MultipartBody.Part[mCropResults.size()];
        for (int index = 0; index < mCropResults.size(); index++) {
            File file = new File(mCropResults.get(index));
            reportImagesParts[index] = MultipartBody.Part.createFormData("pictures[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", toRequestBody(user_id));
        map.put("expenses_date", toRequestBody(strExpenseDate+ ""));
        map.put("starting_kilometer", toRequestBody(str_starting_kilometer));
        // visited_place and journy_from both carry the from-place text, and other_expenses is
        // always sent as an empty string.
        map.put("visited_place", toRequestBody(str_journy_from));
        map.put("closing_kilometer", toRequestBody(str_closing_kilometer));
        map.put("travaling_amount", toRequestBody(str_traveling_amount));
        map.put("travaling_mode", toRequestBody(str_traveling_mode));
        map.put("mobile_expense", toRequestBody(str_mobile_expense));
        map.put("lodge_expense", toRequestBody(str_lodge_expense));
        map.put("miscellaneous_expenses", toRequestBody(str_miscellaneous_expense));
        map.put("other_expenses", toRequestBody(""));
        map.put("petrol_expenses", toRequestBody(str_fuel_expenses));
        map.put("journy_from", toRequestBody(str_journy_from));
        map.put("journy_to", toRequestBody(str_journy_to));
        map.put("toll_naka", toRequestBody(str_toll_naka));
        map.put("total_kilometer", toRequestBody(str_total_kilometer));
        // total_amount is the rounded sum shown in tv_total_amount, which already includes the DA,
        // halt-DA, fuel, toll, mobile, miscellaneous, lodge and travel amounts.
        map.put("total_amount", toRequestBody(str_total_amount));

        MyRetrofit.getRetrofitAPI().add_expense_details(map, reportImagesParts).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {
                    // With a true status the server's message is shown and the back stack is
                    // popped.
                    if (response.body() != null && response.body().getStatus()) {
                        String message = (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) ? response.body().getMessage() : "Something went wrong..!";
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        // With a false status the message is shown, ClassGlobal hides the
                        // keyboard, and UpdateBackgroundLocation is called with "0". The back
                        // stack is popped here as well.
                        String message = (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) ? response.body().getMessage() : "Something went wrong..!";
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), "0");
                        getActivity().getSupportFragmentManager().popBackStack();
                        ClassGlobal.hideKeyboard(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles only the submit button. A tap within 2000 ms of the last accepted one is ignored.
     * Example: accepted at 10000, a tap at 11500 is dropped and one at 12100 passes.
     * elapsedRealtime is used because it does not jump when the wall clock is changed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // All form values are copied into fields here so the upload sends exactly what passed
            // validation.
            str_expenses_date = tv_expenses_date.getText().toString().trim();
            str_total_kilometer = et_total_kilometer.getText().toString().trim();
            str_total_amount = tv_total_amount.getText().toString().trim();

            str_journy_from = et_journy_from.getText().toString().trim();
            str_journy_to = et_journy_to.getText().toString().trim();
            str_starting_kilometer = et_starting_kilometer.getText().toString().trim();
            str_closing_kilometer = et_closing_kilometer.getText().toString().trim();
            // The selected item is null when the vehicle list never loaded; the mode then becomes
            // an empty string. Otherwise it is the item's toString text.
            Object selectedMode = spinner_traveling_mode.getSelectedItem();
            str_traveling_mode = selectedMode != null ? selectedMode.toString() : "";
            str_traveling_amount = et_traveling_amount.getText().toString().trim();
            str_fuel_expenses = et_fuel_expenses.getText().toString().trim();
            str_toll_naka = et_toll_naka.getText().toString().trim();
            str_mobile_expense = et_mobile_expense.getText().toString().trim();
            str_miscellaneous_expense = et_miscellaneous_expense.getText().toString().trim();
            str_lodge_expense = et_lodge_expense.getText().toString().trim();
            // Both spinners always have items from init, so getSelectedItem returns a value here.
            strFuelType = spinnerFuleType.getSelectedItem().toString();
            strFuelRate = etFuelRate.getText().toString().trim();
            strLodgingType = spinnerLodgingType.getSelectedItem().toString();
            str_daily_exp = et_da_amount.getText().toString().trim();
           str_halt_exp = et_haltda_amount.getText().toString().trim();

            try {
                // Blank or non-numeric DA text counts as 0.
                if (str_daily_exp.length() > 0) {dbl_daily_exp = Double.parseDouble(str_daily_exp);
                } else {dbl_daily_exp = 0;}
            } catch (NumberFormatException e) {dbl_daily_exp = 0;}

            try {
                if (str_halt_exp.length() > 0) {dbl_halt_daily_exp = Double.parseDouble(str_halt_exp);
                } else {dbl_halt_daily_exp = 0;}
            } catch (NumberFormatException e) {dbl_halt_daily_exp = 0;}

            double closing = 0, starting = 0, total_amount = 0;

            // Parsing stops at the first failure, leaving the later values at 0. A blank closing
            // km throws before starting is read, so both stay 0 and the closing-below-starting
            // check does not trigger.
            try {
                if (str_total_amount.length() != 0) {
                    total_amount = Double.parseDouble(str_total_amount);
                }
                closing = Double.parseDouble(str_closing_kilometer);
                starting = Double.parseDouble(str_starting_kilometer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opening and closing km must each be non-blank and not the literal "0", unless the
            // mode's text is exactly "Public". Then closing must not be below starting, and the
            // total must be above 0. Example: 1000 then 950 is rejected. A text of "0.0" passes
            // the first check because the comparison is on strings.
            if ((str_starting_kilometer.length() != 0 && !str_starting_kilometer.equals("0")) || (str_traveling_mode.equals("Public"))) {
                if ((str_closing_kilometer.length() != 0 && !str_closing_kilometer.equals("0")) || (str_traveling_mode.equals("Public"))) {
                    if (closing < starting) {Toast.makeText(getActivity(), "Closing KM cannot be less than Starting KM", Toast.LENGTH_SHORT).show();
                    } else if (total_amount <= 0)
                    {Toast.makeText(getActivity(), "Total Amount should be greater than 0  ....!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Offline, a valid submit does nothing and shows no message.
                        if (cd.isConnectingToInternet()) {
                            add_details_expenses_master();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Closing Kilometer Manually..!!", Toast.LENGTH_SHORT).show();
                    et_closing_kilometer.requestFocus();
                }
            } else {
                Toast.makeText(getActivity(), "Please Enter Opening Kilometer Manually..!", Toast.LENGTH_SHORT).show();
                et_starting_kilometer.requestFocus();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection is read from the static list kept by GalleryCategorynewAdapter, not from
        // the returned intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            try{
                // Earlier compressed paths are dropped before the new selection is read.
                mCropResults.clear();
                if (GalleryCategorynewAdapter.finallist.size() > 0) {
                    String M_FullPath = "";
                    for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                        String m_Path = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();
                        String m_OldPath = GalleryCategorynewAdapter.finallist.get(i).getStrImageUri();

                        // Entries with an empty path are skipped and add nothing to the label or
                        // the upload.
                        if (!m_Path.equals("")) {
                            // The label collects the sixth "/"-separated segment of each path, and
                            // each one is prefixed with a comma. Example: "/a/b/c/d/e/f.jpg"
                            // splits into "", a, b, c, d, e, f.jpg, so "e" is taken. A path with
                            // fewer segments throws, and the outer catch shows the
                            // corrupted-images message.
                            String[] separated = m_Path.split("/");
                            M_FullPath = M_FullPath + "," + separated[5];
                            compressedImageFile = new File(m_Path);
                            file = null;

                                    try {
                                // Compressor writes a compressed copy and returns that new file.
                                // If it throws an IOException the image is left out of
                                // mCropResults, though its segment is already in the label.
                                file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (file != null) {
                                // attachment_path ends up holding the last compressed image's
                                // path; the upload itself uses mCropResults.
                                attachment_path = file.getAbsolutePath();
                                long compressedImageSize = file.length();
                                System.out.println("Compressed Image Size: " + compressedImageSize + " bytes");
                                mCropResults.add(attachment_path);
                            }
                        }

                    }

                    tvAttachment.setText(M_FullPath);

                } else {
                    Toast.makeText(getActivity(), "Image is not select", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sums the given fields, counting blank or non-numeric text as 0, and shows the total rounded
     * to a whole number. Example: 382.5 + 150 + blank gives 532.5, which Math.round makes 533.
     */
    public void calculateTotalExpenses(EditText[] editTexts) {
        double total = 0;
        double amount = 0;
        for (int i = 0; i < editTexts.length; i++) {
            String temp = editTexts[i].getText().toString().trim();
            try {
                if (temp.length() != 0) {
                    amount = Double.parseDouble(temp);
                } else {
                    amount = 0;
                }
            } catch (Exception e) {
                amount = 0;
                e.printStackTrace();
            }
            total += amount;
        }
        try{
         long totalNew = Math.round(total);
        tv_total_amount.setText(String.valueOf(totalNew));

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void addTexhChangeListeners(final EditText[] editTexts) {

        for (int i = 0; i < editTexts.length; i++) {
            // Each field's watcher recomputes from the whole array, so editing any one field
            // refreshes the shared total.
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // onTextChanged fires after the field's text has changed, so the sum reads the new
                // value.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTotalExpenses(editTexts);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Attaches a watcher that recomputes distance and travel amount whenever the field's text
     * changes.
     */
    public void totalKilometerTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate_total_kilometer();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Distance is closing minus starting only when both fields are filled, both parse, and
     * starting is below closing; otherwise it is 0. The distance is rounded to whole km before the
     * rate is applied. Example: 1000.4 to 1045.9 is 45.5, which rounds to 46, and 46 × 8.5 = 391.
     * Writing the travel amount then fires the amount watcher, which updates the grand total.
     */
    private void calculate_total_kilometer() {
        String strStartingKM = et_starting_kilometer.getText().toString().trim();
        String strClosingKM = et_closing_kilometer.getText().toString().trim();
        double startingKM, closingKM, totalKM = 0;
        float eachKmRate = 0;
        int totalKMRounded;
        try {
            if ((strStartingKM.length() != 0) && (strClosingKM.length() != 0)) {
                startingKM = Double.parseDouble(strStartingKM);
                closingKM = Double.parseDouble(strClosingKM);
                if (startingKM < closingKM) {
                    totalKM = closingKM - startingKM;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try{
            totalKMRounded = (int) Math.round(totalKM);

            // A null, empty or "0.00" rate leaves the multiplier at 0, so the travel amount comes
            // out as 0. If the rate text does not parse, neither field is written.
            if (strExpenseRate != null && !strExpenseRate.isEmpty() && !strExpenseRate.equals("0.00")) {
                eachKmRate = Float.parseFloat(strExpenseRate);
            }
            float travelingAmount = totalKMRounded * eachKmRate;
            et_traveling_amount.setText(ClassGlobal.roundTarget(travelingAmount, 2));
            et_total_kilometer.setText(String.valueOf(totalKMRounded));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both external-storage read and write permissions are granted.
     */
    public boolean checkPermissions(Context context) {
        int PermissionState1 = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int PermissionState2 = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return PermissionState1 == PackageManager.PERMISSION_GRANTED && PermissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        // Both lifecycle hooks notify ClassGlobal before passing on to the superclass.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
