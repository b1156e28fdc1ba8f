/*
 * Runs the home screen of a field-sales app and owns the punch-in/punch-out attendance flow. A
 * navigation drawer and a bottom bar swap fragments into content_frame, and a WebView shows cached
 * or freshly fetched organization HTML. The static strStatus comes from the server's last
 * transaction ("1" is punched in, "0" or "2" is out, "3" follows a pin). It decides menu labels,
 * the pin button's visibility and what each action does. A punch is submitted from the public
 * showCustomSelfieDialog or from showCustomPinRemarkDialog: either one sets submitForm and asks
 * locationHelper for a fix, then locationUpdateListener calls add_in_out_details, which advances
 * strStatus and posts a multipart request. Background tracking runs through MyLocationService,
 * bound via mServiceConnection, and most request failures are reported through saveException.
 */
package com.elnemex.making.Activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.database.location.LocationRepository;
import com.elnemex.database.location.MyLocation;
import com.elnemex.location.MyLocationService;
import com.elnemex.location.SendLocationToActivity;
import com.elnemex.location.UpdateBackgroundLocation;
import com.elnemex.location.UpdateGPSStatus;
import com.elnemex.making.Fragment.FragmentAboutUS;
import com.elnemex.making.Fragment.FragmentCategoryProduct;
import com.elnemex.making.Fragment.FragmentCollectionDetails;
import com.elnemex.making.Fragment.FragmentCollectionTargetAchievement;
import com.elnemex.making.Fragment.FragmentCollectionWiseForm;
import com.elnemex.making.Fragment.FragmentContactUs;
import com.elnemex.making.Fragment.FragmentDealerRegistration;
import com.elnemex.making.Fragment.FragmentDispatch;
import com.elnemex.making.Fragment.FragmentEditFarmer;
import com.elnemex.making.Fragment.FragmentEnquiry;
import com.elnemex.making.Fragment.FragmentExpenseList;
import com.elnemex.making.Fragment.FragmentExpenseMaster;
import com.elnemex.making.Fragment.FragmentGallery;
import com.elnemex.making.Fragment.FragmentLeave;
import com.elnemex.making.Fragment.FragmentLeaveList;
import com.elnemex.making.Fragment.FragmentLogin;
import com.elnemex.making.Fragment.FragmentMockLocationAlert;
import com.elnemex.making.Fragment.FragmentNotifications;
import com.elnemex.making.Fragment.FragmentOrderHistory;
import com.elnemex.making.Fragment.FragmentPinLocation;
import com.elnemex.making.Fragment.FragmentPlaceOrderAddProducts;
import com.elnemex.making.Fragment.FragmentScheme;
import com.elnemex.making.Fragment.FragmentStock;
import com.elnemex.making.Fragment.FragmentTargetAchievement;
import com.elnemex.making.Fragment.FragmentTestimonial;
import com.elnemex.making.Fragment.Inpunchfragment;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.ModelDailyTrans;
import com.elnemex.model.ObservationAttachmentPath;
import com.elnemex.model.RefreshAllowData;
import com.elnemex.model.Vehicle;
import com.elnemex.utils.App;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.CameraUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.CommonUtil;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.GpsEnabledReceiver;
import com.elnemex.utils.MyLocationHelper;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.SharedPref;
import com.elnemex.utils.SharedPreferencesGlobal;
import com.elnemex.utils.UpdateMobileInfo;
import com.elnemex.utils.Utilities;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that hosts every screen in content_frame. It implements LocationRepository.SetLocations
 * so stored locations reach setLocations. It also implements
 * MyLocationHelper.LocationUpdateListener, but punch fixes arrive through the
 * locationUpdateListener field instead. Much of its state is public static and outlives an
 * instance, notably strStatus, Flag and the dialog references.
 */
public class ActHome extends AppCompatActivity implements LocationRepository.SetLocations,
        MyLocationHelper.LocationUpdateListener {
    /**
     * Navigation items that only show data set Flag to 0, and items that collect input or start a
     * punch set it to 1. onRestart recreates the activity only when Flag is 0, so coming back
     * while an input screen is open keeps that screen.
     */
    public static int Flag = 0;
    /**
     * Request code passed to startUpdateFlowForResult in onStart.
     */
    private static final int RC_APP_UPDATE = 110;
    ClassConnectionDetector cd;
    /**
     * Request code used by allowPermissions, both for the foreground batch and for the later
     * background-location request.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * onRequestPermissionsResult binds MyLocationService when a request with this code has its
     * first permission granted.
     */
    public static final int REQUEST_ID_LOC_PERMISSIONS = 2;
    /**
     * Passed by the dealer-enquiry item to openPinLocationFragment, which forwards it to enableGps
     * when GPS is off.
     */
    public static final int REQUEST_ID = 111;
    /**
     * CheckPermission asks for media images with this code and for media video with the next one.
     */
    private static final int REQUEST_STORAGE_IMAGES = 3;
    private static final int REQUEST_STORAGE_VIDEO = 4;
    BottomNavigationViewEx bottomNavigationViewEx;
    private String currentPhotoPath;
    /**
     * SystemClock.elapsedRealtime value of the last accepted selfie-dialog submit. A press less
     * than 2000 ms later is ignored.
     */
    private long mLastClickTime = 0;
    Dialog dialogForUserIdCheck;
    Handler handlerimageset;
    /**
     * Daily transaction id, taken from the text after the first hyphen in a successful punch
     * response. It is sent with uploaded locations and handed to UpdateBackgroundLocation.
     */
    String dailyTranId;
    /**
     * Location-wait dialog created by showDialog. localBroadcastReceiver dismisses it when a
     * location broadcast arrives, or the timeout runnable dismisses it after locationTryTimeout
     * seconds.
     */
    private ProgressDialog dialog;
    public static GetLocationUsingGoogleApi getLocationUsingGoogleApi;
    public static GPSTracker gpsTracker;
    private GpsEnabledReceiver gpsEnabledReceiver;
    float fontSize;
    /**
     * Last coordinates read by getLocation. A value of 0 means no fix yet, which makes getLocation
     * try a second time.
     */
    double longitude, latitude;
    EditText etRemark;
    Button btnSubmit, btnCancel;
    Utilities utilities;
    /**
     * Static handles to the pin-remark dialog (also reused for the first-run location page) and to
     * the selfie dialog. Each show call replaces the previous instance.
     */
    public static Dialog popup_dialog;
    public static Dialog popup_dialogSelfi;
    public static FrameLayout pinLayout;
    public static LinearLayout llBottomNavigationItems;
    /**
     * Refresh interval from getRefreshmentData; when several rows come back, the last row's value
     * wins.
     */
    public static int refMinutes;
    /**
     * Handler and runnable shared by showDialog (location timeout) and onPostCreate (delayed
     * mobile-info upload). Whichever runs later overwrites them, so localBroadcastReceiver can
     * only cancel the most recent runnable.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    /**
     * Seconds to wait for a fix in showDialog; 30 when the preference is absent.
     */
    int locationTryTimeout;
    public static DrawerLayout drawer;
    public static TextView tv_in_out;
    public static ImageView ivMenu;
    public static String file_extension;
    public static ImageView ivPinLocation;
    public static ImageView ivSelfieImage;
    AppCompatImageView imgSelfi;
    TableRow tr_home, tr_products, tr_notifications, tr_dealer_enquiry, tr_in_out, tr_expenses_master, tr_expenses_list, tr_login,
            tr_contactus, tr_about_us, tr_gallery, tr_farmer, trEnquiry, trSalesOrder, trAddStock, trOrderHistory, trTestimonial, trLeave;
    TableRow trLeaveList, trTargetAchievement, trDispatchList, trUserGuide, trScheme, trCollectionWiseDetails, trCollectionWiseForm, trCollectionwiseTargetAchievement;
    TableRow trEmployeeOptions;
    LinearLayout llDealerOptions, llEmployeeOptions;
    ImageView ivEmployeeArrow, ivDealerArrow;
    View view_home, view_dealer_enquiry, view_farmer, view_expenses_master, view_contactus, viewSalesOrder, viewAddStock, viewOrderHistory, view_in_out, view_notifications, view_about_us, view_expenses_list, viewLeaveList, viewLeave;
    View viewTargetAchievement, viewDispatchList, viewGuide, viewSchemes, viewCollectionDetails, viewCollectionWiseForm, viewCollectionwiseTargetAchievement;
    TextView okay_text, tv_login;
    WebView wvHome;
    boolean is_login, isFarmer;
    BottomSheetDialog sheetDialog;
    AppCompatTextView tv_dateandTime;
    String attend_date, user_id, user_name, user_type;
    private SharedPreferences prefs1;
    Spinner spTravelingMode;
    EditText etOpeningKm, etClosingKm;
    public static ObservationAttachmentPath observationAttachmentPath = new ObservationAttachmentPath();
    /**
     * Last in/out status: "1" punched in, "0" or "2" out, "3" after a pin is sent. It is public
     * static, so it keeps its value when the activity is recreated.
     */
    public static String strStatus = "";
    private ProgressBar pbOfSpinner;
    TextInputLayout textInputLayoutClosingKm;
    /**
     * Becomes true only after the captured photo has been compressed in onActivityResult. Submit
     * refuses to proceed while it is false, and opening or cancelling the selfie dialog resets it.
     */
    public static boolean isSelfieTaken = false;
    WebView wvUserGuide;
    TextView txtPermission, txtNoThanks;
    File file;
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Path of the latest selfie: the raw capture first, then the compressed file once compression
     * succeeds. add_in_out_details uploads whatever path it holds.
     */
    public static String imageStoragePath = "";
    /**
     * Armed by a valid selfie or pin-remark submit. locationUpdateListener consumes it on the next
     * fix, so each submit sends exactly one punch request.
     */
    boolean submitForm = false;
    TextView textView;
    private MyLocationService myLocationService;
    /**
     * Set to true when MyLocationService connects through mServiceConnection.
     */
    public static boolean mBound = false;
    TextView tvStartingClosingKmTitle;
    /**
     * 1 once a punch-in has been seen; the same value is saved under "msg" in the "ideal_agri"
     * preferences.
     */
    private int msg;
    String isAttendedDate = "";
    String strExpenseStatus = "";
    String strInOutStatus = "";
    String resultString = "";
    /**
     * True while the pin flow is active. A successful request then leaves the stored attend_date
     * unchanged.
     */
    public static boolean doSendCurrentLocation = false;
    String strPostParametergetVehicle = "";
    /**
     * Armed by refreshLocation. localBroadcastReceiver submits the punch only when it is true, and
     * clears it in either case.
     */
    boolean callAddInOutFunction = false;
    /**
     * Vehicle type id of the spinner's current selection, sent as vehicleTypeId.
     */
    String strVehicleTypeId = "";
    String vehicleTypeId = " ";
    /**
     * Opening and closing kilometres copied from the selfie dialog at submit time; both start as a
     * single space until then.
     */
    String openingKms = " ";
    String strClosing = " ";
    /**
     * Selfie part rebuilt on each add_in_out_details call. It stays null when there is no image
     * path, and the request then goes without a file.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;
    /**
     * Today's date as dd-MM-yyyy, sent as lastDate by getVehicleType.
     */
    String currentDate = "";
    /**
     * Remark typed in the pin dialog. It is cleared whenever the dialog opens and sent as
     * pinRemark.
     */
    String pinRemark = "";
    /**
     * Opens the notifications screen when an incoming intent carries fromNotifications=true; any
     * other intent is ignored.
     */
    BroadcastReceiver notificationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            boolean bundle = intent.getExtras().getBoolean("fromNotifications", false);
            if (bundle) {
                Fragment fragment = new FragmentNotifications();
                replaceFragment(fragment);
            }
        }
    };
    /**
     * Receives a location broadcast after refreshLocation. It first removes the timeout runnable
     * so that runnable cannot trigger a second submission, then submits with the broadcast
     * coordinates (0.0 when an extra is missing).
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null)
                    pdCanceller.removeCallbacks(progressRunnable);
                if (callAddInOutFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    double latitude = intent.getDoubleExtra("latitude", 0.0);
                    double longitude = intent.getDoubleExtra("longitude", 0.0);
                    add_in_out_details(latitude, longitude);
                    callAddInOutFunction = false;
                } else {
                    callAddInOutFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Wraps a string as a text/plain part for multipart field maps. readPlainRequestBody relies on
     * this "plain" subtype to log the value back.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Starts the permission prompts and the refresh-interval and punch-status requests, builds the
     * drawer and bottom bar, loads the home HTML and shows the menu for the logged-in state. The
     * requests are asynchronous, so the code below still sees the earlier strStatus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_home);
        CheckPermission();
        getRefreshmentData();
        // Creates locationHelper before any submit can call requestLocationUpdate on it.
        locationHelp();
        requestNotificationPermission();

        handlerimageset = new Handler();
        Flag = 0;
        cd = new ClassConnectionDetector(this);
        locationRepository = new LocationRepository(this);
        // prefs1 and the other lookups all open the same "ideal_agri" file. Clearing it on logout
        // therefore wipes session, status and organization data together.
        prefs1 = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);

        // reset the saved spinner selections
        SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
        editor.putInt("spinner_state", 0);
        editor.putInt("spinner_district", 0);
        editor.putInt("spinner_taluka", 0);
        editor.putInt("spinner_remark", 0);
        editor.putInt("spinner_person_cate", 0);
        editor.putInt("spiner_followtype", 0);
        editor.putInt("spinner_type", 0);
        editor.commit();

        // Runs on every back-stack change and passes the fragment now in content_frame to
        // updateActionBarTitle.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null) {
                    updateActionBarTitle(fragment);
                }
            }
        });


        // GpsEnabledReceiver listens for connectivity, location-provider, user-background and
        // screen on/off broadcasts.
        gpsEnabledReceiver = new GpsEnabledReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // From API 26 the receiver is registered with an explicit exported flag; older versions
        // use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(gpsEnabledReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(gpsEnabledReceiver, intentFilter);
        }

        drawer = findViewById(R.id.drawer_layout);
        SharedPreferences i = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        user_id = i.getString("user_id", "");
        user_name = i.getString("user_name", "");
        is_login = i.getBoolean("is_login", false);
        user_type = i.getString("user_type", "");
        // Stored session values: user_id and user_type default to empty strings and is_login to
        // false.
        locationTryTimeout = i.getInt("locationTryTimeout", 30);

        getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(this, this);
        gpsTracker = new GPSTracker(this);
        utilities = new Utilities(this);
        getLocation();
        ivMenu = findViewById(R.id.ivMenu);
        ivMenu.setVisibility(View.VISIBLE);

        // Asks the server for the last transaction. The answer later updates strStatus, the in/out
        // label and the pin button on the main thread.
        checkgetPunchStatus();

        ContextCompat.registerReceiver(this, localBroadcastReceiver, new IntentFilter(""), ContextCompat.RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, notificationBroadcastReceiver, new IntentFilter(""), ContextCompat.RECEIVER_NOT_EXPORTED);

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        TextView tv_navUserName = navigationView.findViewById(R.id.tv_navUserName);

        TextView tvNavAppVersionNo = navigationView.findViewById(R.id.tvNavAppVersionNo);

        // Shows "V " plus the versionName in the drawer; a missing package is only logged.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tvNavAppVersionNo.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (user_name != null && user_name.trim().length() > 0) {
            tv_navUserName.setText(user_name);
        }

        imgSelfi = findViewById(R.id.imgSelfi);

        tr_home = navigationView.findViewById(R.id.tr_home);
        tr_products = navigationView.findViewById(R.id.tr_products);
        tr_dealer_enquiry = navigationView.findViewById(R.id.tr_dealer_enquiry);
        tr_farmer = navigationView.findViewById(R.id.tr_farmer);
        tr_expenses_master = navigationView.findViewById(R.id.tr_expenses_master);
        tr_login = navigationView.findViewById(R.id.tr_login);
        tr_contactus = navigationView.findViewById(R.id.tr_contactus);
        tr_in_out = navigationView.findViewById(R.id.tr_in_out);
        tr_notifications = navigationView.findViewById(R.id.tr_notifications);
        tr_about_us = navigationView.findViewById(R.id.tr_about_us);
        tr_gallery = navigationView.findViewById(R.id.tr_gallery);
        tr_expenses_list = navigationView.findViewById(R.id.tr_expenses_list);
        trEnquiry = navigationView.findViewById(R.id.trEnquiry);
        trSalesOrder = navigationView.findViewById(R.id.trSalesOrder);
        trOrderHistory = navigationView.findViewById(R.id.trOrderHistory);
        trTestimonial = navigationView.findViewById(R.id.trTestimonial);
        trAddStock = navigationView.findViewById(R.id.trAddStock);
        trLeaveList = navigationView.findViewById(R.id.trLeaveList);
        trLeave = navigationView.findViewById(R.id.trLeave);
        trTargetAchievement = navigationView.findViewById(R.id.trTargetAchievement);
        trDispatchList = navigationView.findViewById(R.id.trDispatchList);
        trUserGuide = navigationView.findViewById(R.id.trUserGuide);
        trScheme = navigationView.findViewById(R.id.trSchemes);
        trCollectionWiseForm = navigationView.findViewById(R.id.trCollectionWiseForm);
        trCollectionWiseDetails = navigationView.findViewById(R.id.trCollectionWiseDetails);
        trCollectionwiseTargetAchievement = navigationView.findViewById(R.id.trCollectionwiseTargetAchievement);

        view_home = navigationView.findViewById(R.id.view_home);
        view_dealer_enquiry = navigationView.findViewById(R.id.view_dealer_enquiry);
        view_farmer = navigationView.findViewById(R.id.view_farmer);
        view_expenses_master = navigationView.findViewById(R.id.view_expenses_master);
        viewOrderHistory = navigationView.findViewById(R.id.viewOrderHistory);
        view_contactus = navigationView.findViewById(R.id.view_contact_us);
        view_in_out = navigationView.findViewById(R.id.view_in_out);
        view_notifications = navigationView.findViewById(R.id.view_notification);
        view_about_us = navigationView.findViewById(R.id.view_about_us);
        view_expenses_list = navigationView.findViewById(R.id.view_expenses_list);
        viewAddStock = navigationView.findViewById(R.id.viewAddStock);
        viewLeaveList = navigationView.findViewById(R.id.viewLeaveList);
        viewLeave = navigationView.findViewById(R.id.viewLeave);
        viewTargetAchievement = navigationView.findViewById(R.id.viewTargetAchievement);
        viewDispatchList = navigationView.findViewById(R.id.viewDispatchList);
        viewGuide = navigationView.findViewById(R.id.viewGuide);
        viewSchemes = navigationView.findViewById(R.id.viewSchemes);
        viewCollectionDetails = navigationView.findViewById(R.id.viewCollectionDetails);
        viewCollectionWiseForm = navigationView.findViewById(R.id.viewCollectionWiseForm);
        viewCollectionwiseTargetAchievement = navigationView.findViewById(R.id.viewCollectionwiseTargetAchievement);

        ivEmployeeArrow = navigationView.findViewById(R.id.ivEmployeeArrow);
        trEmployeeOptions = navigationView.findViewById(R.id.trEmployeeOptions);
        llEmployeeOptions = navigationView.findViewById(R.id.llEmployeeOptions);

        tv_login = navigationView.findViewById(R.id.tv_login);
        tv_in_out = navigationView.findViewById(R.id.tv_in_out);
        view_in_out = navigationView.findViewById(R.id.view_in_out);
        viewSalesOrder = navigationView.findViewById(R.id.viewSalesOrder);

        bottomNavigationViewEx = findViewById(R.id.bottom_navigation);
        ivPinLocation = findViewById(R.id.ivPinLocation);
        pinLayout = findViewById(R.id.pinLayout);
        llBottomNavigationItems = findViewById(R.id.llBottomNavigationItems);
        wvHome = findViewById(R.id.wvHome);
        tv_dateandTime = findViewById(R.id.tv_dateandTime);
        Calendar c = Calendar.getInstance();
        // Logged in, the header reads "User:-<name> (<id>), Date:- <dd-MM-yyyy hh:mm a>";
        // otherwise it shows only the 12-hour timestamp with AM/PM.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        if (!user_id.equals("")) {
            tv_dateandTime.setText("User:-" + user_name + " (" + user_id + ")" + ", Date:- " + formattedDate);
        } else {
            tv_dateandTime.setText(formattedDate);
        }

        WebSettings settings = wvHome.getSettings();
        // JavaScript is enabled for the home HTML, and MyWebViewClient keeps link clicks inside
        // this WebView.
        settings.setJavaScriptEnabled(true);
        wvHome.setWebViewClient(new MyWebViewClient());
        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        settings.setDefaultFontSize((int) fontSize);

        // Cached home HTML is shown at once; without a cache, getOrganizationDetails fetches it
        // and also stores it for the next start. Encoding as Base64 and passing "base64" makes
        // loadData take the markup as is, with no percent-escaping of characters such as '#'.
        String getHomeData = SharedPreferencesGlobal.getInstance(getApplicationContext()).getHomeData();
        if (getHomeData != null && !getHomeData.isEmpty()) {
            String data = Base64.encodeToString(getHomeData.getBytes(), Base64.NO_PADDING);
            if (data != null && !data.isEmpty()) {
                wvHome.loadData(data, "text/html", "base64");
            } else if (cd.isConnectingToInternet()) {
                getOrganizationDetails();
            }
        } else {
            getOrganizationDetails();
        }

        try {
            // Starts MyLocationService only when no running instance of that class is found, so
            // recreating the activity does not send a second start.
            if (isServiceRunning(getApplicationContext(), MyLocationService.class)) {
                Log.i("isServiceRunning", String.valueOf(isServiceRunning(getApplicationContext(), MyLocationService.class)));
            } else {
                Intent startMyLocationService = new Intent(this, MyLocationService.class);
                startService(startMyLocationService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bottom bar shows icons only, with no shifting or animation, so items stay in fixed
        // places.
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        bottomNavigationViewEx.setTextVisibility(false);
        bottomNavigationViewEx.setIconSize(32);

        Calendar mc = Calendar.getInstance();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        currentDate = mSimpleDateFormat.format(mc.getTime());

        // strStatus here is the static value from an earlier instance (empty on a fresh process),
        // because checkgetPunchStatus has not answered yet.
        if (strStatus.equals("1")) {
            pinLayout.setVisibility(View.VISIBLE);
            tv_in_out.setText("OUT PUNCH");
            msg = 1;
            try {
                // myLocationService is set only after binding, so on a fresh instance
                // getBackgroundLocation binds the service and starts updates.
                if (myLocationService != null) {
                    myLocationService.requestLocationUpdates();
                } else {
                    try {
                        getBackgroundLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pinLayout.setVisibility(View.GONE);
            tv_in_out.setText("IN PUNCH");
            // When not punched in, msg comes from prefs (0 if absent) and isAttend is reset to
            // false.
            msg = i.getInt("msg", 0);
            SharedPreferences.Editor editor1 = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
            editor1.putBoolean("isAttend", false);
            editor1.commit();
        }

        // A logged-in flag with an empty user_id leads to checkUserIdDialogue, which sends the
        // user back to login.
        if (is_login) {
            if (!user_id.equals("")) {
                if (user_id == null || user_id.isEmpty()) {
                    checkUserIdDialogue();
                }
            } else {
                checkUserIdDialogue();
            }
        }

        // In the listeners below, Flag 0 marks screens that only show data and Flag 1 marks
        // screens with input or location work. replaceFragment also closes the drawer.
        trUserGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                if (drawer != null) {
                    drawer.closeDrawer(Gravity.LEFT);
                }
                showUserGuideDialog();
            }
        });

        trCollectionwiseTargetAchievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentCollectionTargetAchievement());
            }
        });

        trLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                replaceFragment(new FragmentLeave());
            }
        });

        trDispatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentDispatch());
            }
        });

        trTargetAchievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentTargetAchievement());
            }
        });

        trLeaveList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentLeaveList());
            }
        });

        trTestimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentTestimonial();
                replaceFragment(frag);
            }
        });

        trAddStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                Fragment frag = new FragmentStock();
                replaceFragment(frag);
            }
        });

        trSalesOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                // Blanks the shared signature image name before the order screen opens.
                ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                replaceFragment(new FragmentPlaceOrderAddProducts());
            }
        });

        trScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentScheme());
            }
        });

        trEmployeeOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                // Toggles the employee sub-menu and flips the arrow icon to match.
                boolean isVisible = llEmployeeOptions.getVisibility() == View.VISIBLE;
                llEmployeeOptions.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                ivEmployeeArrow.setImageResource(isVisible ? R.drawable.ic_round_keyboard_arrow_down_24 : R.drawable.ic_baseline_keyboard_arrow_up_24);
            }
        });

        tr_expenses_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentExpenseList();
                replaceFragment(frag);
            }
        });

        trEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                replaceFragment(new FragmentEnquiry());
            }
        });

        tr_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentCategoryProduct());
            }
        });

        trOrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentOrderHistory());
            }
        });

        trCollectionWiseForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                replaceFragment(new FragmentCollectionWiseForm());
            }
        });

        trCollectionWiseDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 0;
                replaceFragment(new FragmentCollectionDetails());
            }
        });

        tr_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home toggles the drawer, then starts a new ActHome and finishes this one. That
                // rebuilds the screen and fetches the punch status again.
                ActHome.Flag = 0;
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
                ivMenu.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ActHome.this, ActHome.class);
                startActivity(intent);
                finish();
            }
        });
        tr_dealer_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                drawer.closeDrawer(Gravity.LEFT);
                Bundle bundle = new Bundle();
                bundle.putString("type", "Dealer");
                // Without a user_type, the registration form opens directly. Otherwise the
                // pin-location screen opens through openPinLocationFragment, which checks GPS and
                // permissions first; both fragments receive type "Dealer".
                if (user_type.equals("")) {
                    FragmentDealerRegistration fragment = new FragmentDealerRegistration();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    FragmentPinLocation fragment = new FragmentPinLocation();
                    fragment.setArguments(bundle);
                    openPinLocationFragment(fragment, REQUEST_ID);
                }
            }
        });

        tr_farmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                drawer.closeDrawer(Gravity.LEFT);
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    // Same pattern as the in/out, bottom-bar farmer and pin actions: GPS must be
                    // on, then location permission is checked. The blocking dialog appears only
                    // when fine, coarse and background location are all denied, so any one of them
                    // granted lets the flow continue.
                    if (isGPSEnabled) {
                        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Please allow location permission from setting and try again..!")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .show();
                        } else if (strStatus.equals("1")) {
                            // Punched in ("1"), the farmer editor opens. Otherwise the user is
                            // asked to punch in first, and "IN" opens Inpunchfragment with
                            // isFarmer true and doSendCurrentLocation false.
                            ActHome.Flag = 1;
                            Fragment frag = new FragmentEditFarmer();
                            replaceFragment(frag);
                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            isFarmer = true;
                                            doSendCurrentLocation = false;
                                            Fragment frag = new Inpunchfragment();
                                            replaceFragment(frag);
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            builder.setMessage("Currently you don't have done IN Punch, Do it Now?").setPositiveButton("IN", dialogClickListener)
                                    .setNegativeButton("Close", dialogClickListener).setCancelable(true).show();
                        }
                    } else {
                        // With GPS off, enableGps gets request code 999. If it returns false, a
                        // dialog offers to open the system location settings instead.
                        boolean disableGps = getLocationUsingGoogleApi.enableGps(ActHome.this, 999);
                        if (!disableGps) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                            final String message = "Your GPS seems to be disabled, do you want to enable it?";
                            builder.setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            startActivity(new Intent(action));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tr_expenses_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                // Expenses need status "0" plus a server expense flag of "Yes". While punched in,
                // a toast asks for an out punch; status "0" or "2" without the flag leads to an
                // in-punch prompt.
                if (strStatus.equals("0") && strExpenseStatus.equals("Yes")) {
                    Fragment frag = new FragmentExpenseMaster();
                    replaceFragment(frag);
                } else if (strStatus.equals("1")) {
                    Toast.makeText(ActHome.this, "Please Out-Punch ,after you can filled the expense ", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(strStatus) || "2".equals(strStatus)) {
                    tv_in_out.setText("IN PUNCH");
                    tv_in_out.setText("In Punch");
                    strInOutStatus = "In Punch";
                    showDialogInpunchOutpunch("In");
                }
            }
        });
        tr_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                // Logout clears the whole "ideal_agri" preference file, then restarts ActHome,
                // which comes up in the logged-out layout.
                if (is_login) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                                    editor.clear();
                                    editor.commit();
                                    Intent intent = new Intent(ActHome.this, ActHome.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // No button clicked
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                    builder.setMessage("Are you sure to logout?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
                } else {
                    replaceFragment(new FragmentLogin());
                }
            }
        });
        tr_contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentContactUs();
                replaceFragment(frag);
            }
        });
        tr_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentAboutUS();
                replaceFragment(frag);
            }
        });

        tr_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentNotifications();
                replaceFragment(frag);
            }
        });
        tr_in_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
                drawer.closeDrawer(Gravity.LEFT);
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    if (isGPSEnabled) {
                        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Please allow location permission from setting and try again..!")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .show();
                        } else {
                            // Instead of trusting the cached strStatus, this item asks the server
                            // again. checkgetPunchStatus1 then offers an in or out punch based on
                            // the fresh value.
                            checkgetPunchStatus1();
                        }
                    } else {
                        boolean disableGps = getLocationUsingGoogleApi.enableGps(ActHome.this, 999);
                        if (!disableGps) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                            final String message = "Your GPS seems to be disabled, do you want to enable it?";
                            builder.setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            startActivity(new Intent(action));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 0;
                Fragment frag = new FragmentGallery();
                replaceFragment(frag);
            }
        });

        // Logged in: the first-run user guide shows if not yet seen, the bottom bar and field-work
        // items are shown, and the expense list and schemes stay hidden. Logged out: the bottom
        // bar and all employee items are hidden.
        if (is_login) {
            if (!SharedPreferencesGlobal.getInstance(getApplicationContext()).getIsUserguidelinedataShown()) {
                showUserGuideDialogFirstTime();
            }
            llBottomNavigationItems.setVisibility(View.VISIBLE);
            tv_login.setText("LOGOUT");
            tr_farmer.setVisibility(View.VISIBLE);
            view_farmer.setVisibility(View.VISIBLE);
            tr_dealer_enquiry.setVisibility(View.VISIBLE);
            view_dealer_enquiry.setVisibility(View.VISIBLE);
            tr_in_out.setVisibility(View.VISIBLE);
            view_in_out.setVisibility(View.VISIBLE);
            tr_expenses_master.setVisibility(View.VISIBLE);
            view_expenses_master.setVisibility(View.VISIBLE);
            tr_expenses_list.setVisibility(View.GONE);
            view_expenses_list.setVisibility(View.GONE);
            viewLeave.setVisibility(View.VISIBLE);
            viewLeaveList.setVisibility(View.VISIBLE);
            trLeave.setVisibility(View.VISIBLE);
            trLeaveList.setVisibility(View.VISIBLE);
            trUserGuide.setVisibility(View.VISIBLE);
            viewGuide.setVisibility(View.VISIBLE);
            trScheme.setVisibility(View.GONE);
            viewSchemes.setVisibility(View.GONE);
            // The location explainer page keeps appearing until its Allow button stores true; "No
            // thanks" stores false, so it returns on the next launch. Once Allow has been chosen,
            // allowPermissions runs directly.
            if (!SharedPreferencesGlobal.getInstance(getApplicationContext()).getIsUserglocationPermission()) {
                showLocationDialogFirstTime();
            } else {
                allowPermissions();
            }
        } else {
            llBottomNavigationItems.setVisibility(View.GONE);
            tv_login.setText("LOGIN");
            trEmployeeOptions.setVisibility(View.GONE);
            tr_farmer.setVisibility(View.GONE);
            view_farmer.setVisibility(View.GONE);
            tr_expenses_master.setVisibility(View.GONE);
            view_expenses_master.setVisibility(View.GONE);
            tr_in_out.setVisibility(View.GONE);
            view_in_out.setVisibility(View.GONE);
            tr_dealer_enquiry.setVisibility(View.GONE);
            view_dealer_enquiry.setVisibility(View.GONE);
            tr_expenses_list.setVisibility(View.GONE);
            view_expenses_list.setVisibility(View.GONE);
            trSalesOrder.setVisibility(View.GONE);
            viewSalesOrder.setVisibility(View.GONE);
            trOrderHistory.setVisibility(View.GONE);
            viewOrderHistory.setVisibility(View.GONE);
            trAddStock.setVisibility(View.GONE);
            viewAddStock.setVisibility(View.GONE);
            viewLeave.setVisibility(View.GONE);
            viewLeaveList.setVisibility(View.GONE);
            trCollectionwiseTargetAchievement.setVisibility(View.GONE);
            viewCollectionwiseTargetAchievement.setVisibility(View.GONE);
            trLeave.setVisibility(View.GONE);
            trLeaveList.setVisibility(View.GONE);
            trTargetAchievement.setVisibility(View.GONE);
            viewTargetAchievement.setVisibility(View.GONE);
            trDispatchList.setVisibility(View.GONE);
            viewDispatchList.setVisibility(View.GONE);
            trUserGuide.setVisibility(View.GONE);
            viewGuide.setVisibility(View.GONE);
            trScheme.setVisibility(View.GONE);
            viewSchemes.setVisibility(View.GONE);
        }

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras().getBundle("fromNotifications");
        }

        bottomNavigationViewEx.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Bottom Home restarts the activity like the drawer item, and Products swaps in
                // the catalogue. Farmer repeats the drawer farmer checks but does not touch
                // doSendCurrentLocation. Every item returns true so the selection is shown.
                switch (item.getItemId()) {
                    case R.id.navBottomHome:
                        ActHome.Flag = 0;
                        Intent homeIntent = new Intent(ActHome.this, ActHome.class);
                        startActivity(homeIntent);
                        finish();
                        break;
                    case R.id.navBottomProducts:
                        ActHome.Flag = 0;
                        Fragment fragment = new FragmentCategoryProduct();
                        replaceFragment(fragment);
                        break;
                    case R.id.navBottomFarmer:
                        ActHome.Flag = 1;
                        drawer.closeDrawer(Gravity.LEFT);
                        try {
                            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                            if (isGPSEnabled) {
                                if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    new AlertDialog.Builder(ActHome.this)
                                            .setMessage("Please allow location permission from setting and try again..!")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            })
                                            .show();
                                } else if (strStatus.equals("1")) {
                                    ActHome.Flag = 1;
                                    Fragment frag = new FragmentEditFarmer();
                                    replaceFragment(frag);
                                } else {
                                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    isFarmer = true;
                                                    Fragment frag = new Inpunchfragment();
                                                    replaceFragment(frag);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                                    builder.setMessage("Currently you don't have done IN Punch, Do it Now?").setPositiveButton("IN", dialogClickListener)
                                            .setNegativeButton("Close", dialogClickListener).setCancelable(true).show();
                                }
                            } else {
                                boolean disableGps = getLocationUsingGoogleApi.enableGps(ActHome.this, 999);
                                if (!disableGps) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                                    final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                                    final String message = "Your GPS seems to be disabled, do you want to enable it?";
                                    builder.setMessage(message)
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                                    startActivity(new Intent(action));
                                                }
                                            })
                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return true;
            }
        });

        ivPinLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    // The pin button needs GPS and permission as above. Punched in, it sets
                    // doSendCurrentLocation and, after a yes, opens the remark dialog, whose
                    // submit posts a status-"3" pin. Not punched in, it offers an in punch
                    // instead.
                    if (isGPSEnabled) {
                        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Please allow location permission from setting and try again..!")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .show();
                        } else if (strStatus.equals("1")) {
                            doSendCurrentLocation = true;
                            new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Do you want to send your current location?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            showCustomPinRemarkDialog();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            doSendCurrentLocation = false;
                                            Fragment frag = new Inpunchfragment();
                                            replaceFragment(frag);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            builder.setMessage("Currently you don't have done IN Punch, Do it Now?").setPositiveButton("IN", dialogClickListener)
                                    .setNegativeButton("Close", dialogClickListener).setCancelable(true).show();
                        }
                    } else {
                        boolean disableGps = getLocationUsingGoogleApi.enableGps(ActHome.this, 999);
                        if (!disableGps) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
                            final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                            final String message = "Your GPS seems to be disabled, do you want to enable it?";
                            builder.setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            startActivity(new Intent(action));
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers mockLocationAlertReceiver only when isMockReceiverRegistered is false; onStop
     * clears that flag when it unregisters.
     */
    @Override
    protected void onResume() {
        ClassGlobal.getOnResumeBackground(this);
        super.onResume();

        // UpdateBackgroundLocation.getSaveLoc runs on every resume.
        UpdateBackgroundLocation.getSaveLoc(this);

        try {
            if (!isMockReceiverRegistered) {
                IntentFilter intentFilter = new IntentFilter("location_update");
                ContextCompat.registerReceiver(this, mockLocationAlertReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                isMockReceiverRegistered = true;
            }
        } catch (Exception e) {
        }
        new MyLocationHelper(this, null);
    }

    private void getBackgroundLocation() {
        // Binding needs fine and coarse location, and onServiceConnected then starts updates. The
        // second block binds when background permission is held on API 29 and below.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent bintent = new Intent(this, MyLocationService.class);
            bindService(bintent, mServiceConnection, BIND_AUTO_CREATE);
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Intent bintent = new Intent(this, MyLocationService.class);
                bindService(bintent, mServiceConnection, BIND_AUTO_CREATE);
            }
        }

    }

    /**
     * Reads the last transaction for user_id. A true status sets strStatus, isAttendedDate and
     * strExpenseStatus. "1" stores msg=1 and shows "Out Punch" with the pin button; "0" shows "In
     * Punch"; other values change only the fields. HTTP failures toast and go to saveException
     * with resultString.
     */
    private void checkgetPunchStatus() {
        final ProgressDialog progressDialog = ClassGlobal.showProgressDialog(this, "Please wait while loading...");
        Map<String, String> field = new HashMap<>();
        field.put("userId", user_id);
        // resultString holds the request fields as "Key :userId : <id>" lines for saveException.
        resultString = "";
        StringBuilder resultStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : field.entrySet()) {
            resultStringBuilder.append("Key :").append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
        }
        resultString = resultStringBuilder.toString();

        Call<BaseRetroResponse<ModelDailyTrans>> call = MyRetrofit.getRetrofitAPI().getLastTransactionForStatus(field);
        call.enqueue(new Callback<BaseRetroResponse<ModelDailyTrans>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ModelDailyTrans>> call, Response<BaseRetroResponse<ModelDailyTrans>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        strStatus = String.valueOf(response.body().getResult().getFldInOutStatus());
                        isAttendedDate = String.valueOf(response.body().getResult().getFldDate());
                        strExpenseStatus = String.valueOf(response.body().getResult().getFld_expense_status());

                        if ("1".equals(strStatus)) {
                            prefs1.edit().putInt("msg", 1).apply();
                            tv_in_out.setText("OUT PUNCH");
                            tv_in_out.setText("Out Punch");
                            strInOutStatus = "Out Punch";
                            pinLayout.setVisibility(View.VISIBLE);
                        } else if ("0".equals(strStatus)) {
                            tv_in_out.setText("IN PUNCH");
                            tv_in_out.setText("In Punch");
                            strInOutStatus = "In Punch";
                        }
                    }
                } else {
                    saveException("getLastTransactionInOutStatus", response.message(), resultString);
                    Toast.makeText(getApplicationContext(), "Request fail: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ModelDailyTrans>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                saveException("getLastTransactionInOutStatus", t.getMessage(), resultString);
            }
        });
    }

    /**
     * Same request as checkgetPunchStatus, started from the in/out item. A true status opens
     * showDialogInpunchOutpunch with "Out" for status "1", or "In" for "0" or "2"; status "3" gets
     * no dialog. A false status is treated like a failed request.
     */
    private void checkgetPunchStatus1() {
        final ProgressDialog progressDialog = ClassGlobal.showProgressDialog(this, "Please wait while loading...");
        Map<String, String> field = new HashMap<>();
        field.put("userId", user_id);
        resultString = "";
        StringBuilder resultStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : field.entrySet()) {
            resultStringBuilder.append("Key :").append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
        }
        resultString = resultStringBuilder.toString();

        Call<BaseRetroResponse<ModelDailyTrans>> call = MyRetrofit.getRetrofitAPI().getLastTransactionForStatus(field);
        call.enqueue(new Callback<BaseRetroResponse<ModelDailyTrans>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ModelDailyTrans>> call, Response<BaseRetroResponse<ModelDailyTrans>> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getStatus()) {
                        strStatus = String.valueOf(response.body().getResult().getFldInOutStatus());
                        isAttendedDate = String.valueOf(response.body().getResult().getFldDate());
                        strExpenseStatus = String.valueOf(response.body().getResult().getFld_expense_status());

                        if ("1".equals(strStatus)) {
                            prefs1.edit().putInt("msg", 1).apply();
                            tv_in_out.setText("OUT PUNCH");
                            tv_in_out.setText("Out Punch");
                            strInOutStatus = "Out Punch";
                            showDialogInpunchOutpunch("Out");

                        } else if ("0".equals(strStatus) || "2".equals(strStatus)) {
                            tv_in_out.setText("IN PUNCH");
                            tv_in_out.setText("In Punch");
                            strInOutStatus = "In Punch";
                            showDialogInpunchOutpunch("In");
                        }
                    }
                } else {
                    saveException("getLastTransactionInOutStatus", response.message(), resultString);
                    Toast.makeText(getApplicationContext(), "Request fail: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ModelDailyTrans>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                saveException("getLastTransactionInOutStatus", t.getMessage(), resultString);
            }
        });
    }

    /**
     * Asks "Are you sure you want to In?" or "...Out?", inserting temp as is. Yes opens
     * Inpunchfragment with isFarmer and doSendCurrentLocation false, which marks a plain
     * attendance punch.
     */
    private void showDialogInpunchOutpunch(String temp) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        isFarmer = false;
                        doSendCurrentLocation = false;
                        Fragment frag = new Inpunchfragment();
                        replaceFragment(frag);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
        builder.setMessage("Are you sure you want to " + temp + "?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).setCancelable(false).show();
    }

    /**
     * Non-cancelable dialog whose okay button clears the session and opens the login screen. With
     * an empty user_id this goes through logoutUser, which also shows a toast.
     */
    private void checkUserIdDialogue() {
        dialogForUserIdCheck = new Dialog(this);
        dialogForUserIdCheck.setContentView(R.layout.dialog_layout);
        dialogForUserIdCheck.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogForUserIdCheck.setCancelable(false);
        dialogForUserIdCheck.getWindow().getAttributes().windowAnimations = R.style.animation;
        okay_text = dialogForUserIdCheck.findViewById(R.id.okay_text);
        textView = dialogForUserIdCheck.findViewById(R.id.textview);
        textView.setSelected(true);
        okay_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user_id.isEmpty()) {
                    logoutUser();
                } else {
                    dialogForUserIdCheck.dismiss();
                    SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                    replaceFragment(new FragmentLogin());
                }
            }
        });
        dialogForUserIdCheck.show();
    }

    /**
     * Clears prefs with apply (an asynchronous write), opens login, then closes
     * dialogForUserIdCheck, which must already exist.
     */
    private void logoutUser() {
        SharedPreferences.Editor editor = prefs1.edit();
        editor.clear();
        editor.apply();
        replaceFragment(new FragmentLogin());

        Toast.makeText(this, "Logged out due to empty user ID", Toast.LENGTH_SHORT).show();

        dialogForUserIdCheck.dismiss();
    }

    /**
     * Created in onCreate; setLocations uses it to clear rows once they are uploaded.
     */
    private LocationRepository locationRepository;

    /**
     * Serializes all stored MyLocation rows to a JSON array and posts them with user_id and
     * dailyTranId. Local rows are deleted only on HTTP 200 with a true status, so after a failed
     * upload they remain stored.
     */
    @Override
    public void setLocations(List<MyLocation> listLocations) {
        Gson gson = new Gson();
        String jsonUser = gson.toJsonTree(listLocations,
                new TypeToken<List<MyLocation>>() {
                }.getType()).getAsJsonArray().toString();
        Log.d("AllLocations", jsonUser);
        try {
            Map<String, String> field = new HashMap<>();
            field.put("userId", user_id);
            field.put("strAllLocations", jsonUser);
            field.put("dailyTranId", dailyTranId);
            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addLocation(field);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        if (response.body() != null && response.code() == 200) {
                            if (response.body().getStatus()) {
                                locationRepository.removeALl();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Links whose URL contains "read_more" open the About Us fragment, and any other URL loads in
     * the same WebView. Returning true means the system browser is never launched.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("read_more")) {
                Fragment frag = new FragmentAboutUS();
                replaceFragment(frag);
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Scans the running services for one whose class name equals serviceClass. From API 26,
     * getRunningServices lists only the caller's own services, and that is all this check looks
     * for.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    // bind service and stop service
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connect, the LocalBinder supplies the MyLocationService instance, which starts
            // location updates at once. On disconnect, updates are removed and the reference is
            // dropped.
            MyLocationService.LocalBinder binder = (MyLocationService.LocalBinder) service;
            myLocationService = binder.getService();
            myLocationService.requestLocationUpdates();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (myLocationService != null)
                myLocationService.removeLocationUpdates();
            myLocationService = null;
            mBound = false;
        }
    };

    /**
     * Unbinds mServiceConnection; unbindService throws IllegalArgumentException if the connection
     * is not bound.
     */
    private void stopBackgroundLocation() {
        unbindService(mServiceConnection);
    }

    /**
     * Same as showUserGuideDialog, except it marks the guide as shown before display, so it
     * appears only on the first login. Cached guide HTML is used; with no cache,
     * getOrganizationDetails is requested.
     */
    private void showUserGuideDialogFirstTime() {
        LayoutInflater factory = LayoutInflater.from(getApplicationContext());
        final View deleteDialogView = factory.inflate(R.layout.custom_userguide_view, null, false);
        wvUserGuide = deleteDialogView.findViewById(R.id.wvUserGuide);
        ImageView ivClose = deleteDialogView.findViewById(R.id.ivClose);
        WebSettings mWebSettings = wvUserGuide.getSettings();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptEnabled(true);
        wvUserGuide.setWebChromeClient(new WebChromeClient());
        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        mWebSettings.setDefaultFontSize((int) fontSize);

        String userGuidelinedata = SharedPreferencesGlobal.getInstance(this).getUserGuidelineData();
        if (userGuidelinedata != null && !userGuidelinedata.isEmpty()) {
            String data = Base64.encodeToString(userGuidelinedata.getBytes(), Base64.NO_PADDING);
            if (data != null && !data.isEmpty()) {
                wvUserGuide.loadData(data, "text/html", "base64");
            } else if (cd.isConnectingToInternet()) {
                getOrganizationDetails();
            }
        } else {
            getOrganizationDetails();
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(deleteDialogView);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserguidelinedataShown(true);
        dialog.show();
    }

    /**
     * Builds the user-guide dialog from custom_userguide_view with file access, zoom and
     * JavaScript enabled; WebChromeClient serves the page's UI requests. Only the close icon
     * dismisses this non-cancelable dialog.
     */
    private void showUserGuideDialog() {
        LayoutInflater factory = LayoutInflater.from(getApplicationContext());
        final View deleteDialogView = factory.inflate(R.layout.custom_userguide_view, null, false);
        wvUserGuide = deleteDialogView.findViewById(R.id.wvUserGuide);
        ImageView ivClose = deleteDialogView.findViewById(R.id.ivClose);
        WebSettings mWebSettings = wvUserGuide.getSettings();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptEnabled(true);
        wvUserGuide.setWebChromeClient(new WebChromeClient());
        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        mWebSettings.setDefaultFontSize((int) fontSize);

        String userGuidelinedata = SharedPreferencesGlobal.getInstance(this).getUserGuidelineData();
        if (userGuidelinedata != null && !userGuidelinedata.isEmpty()) {
            String data = Base64.encodeToString(userGuidelinedata.getBytes(), Base64.NO_PADDING);
            if (data != null && !data.isEmpty()) {
                wvUserGuide.loadData(data, "text/html", "base64");
            } else if (cd.isConnectingToInternet()) {
                getOrganizationDetails();
            }
        } else {
            getOrganizationDetails();
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(deleteDialogView);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends one punch. It first advances strStatus ("0" or "2"→"1" in, "1"→"2" out, "3" stays a pin,
     * others unchanged) and attaches the selfie if there is one. It then posts text/plain parts
     * with the chosen, network and GPS coordinates, distance from the last punch, route history,
     * address, battery, network, remark, vehicle and kilometres.
     */
    private void add_in_out_details(final double latitude, final double longitude) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
        Calendar calendar = Calendar.getInstance();
        // Seconds since the epoch and a ddMMyyyy stamp, both used in the upload file name.
        String epoch = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        Date d = calendar.getTime();
        String dateStamp = new SimpleDateFormat("ddMMyyyy").format(d);

        if (strStatus.equals("0") || strStatus.equals("2")) {
            strStatus = "1";
        } else if (strStatus.equals("1")) {
            strStatus = "2";
        } else if (strStatus.equals("3")) {
            strStatus = "3";
        }
        cameraSelfieImageUpload = null;
        if (imageStoragePath != null && !imageStoragePath.isEmpty()) {
            File imagePath = new File(imageStoragePath);
            System.out.println("StrStatus:" + strStatus);
            // File name is user_name without whitespace, status, date stamp, epoch seconds and the
            // extension, joined by "_". For a path ending "IMG_7.jpg", user "A B" and status "1"
            // this gives "AB_1_<ddMMyyyy>_<seconds>_.jpg". A path without a dot makes lastIndexOf
            // return -1, and substring then throws.
            file_extension = imageStoragePath.substring(imageStoragePath.lastIndexOf("."));
            file_extension = user_name.replaceAll("\\s+", "") + "_" + strStatus + "_" + dateStamp + "_" + epoch + "_" + file_extension;
            // Status "1" (in) sends the photo as startingKmImage and "2" (out) as closingKmImage;
            // with "3" no image part is added.
            if (strStatus.equals("1")) {
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("startingKmImage", file_extension, RequestBody.create(MediaType.parse("image/*"), imagePath));
            } else if (strStatus.equals("2")){
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("closingKmImage", file_extension, RequestBody.create(MediaType.parse("image/*"), imagePath));
            }
        }

        Location previous_position = new Location("");
        Location current_position = new Location("");
        current_position.setLatitude(latitude);
        current_position.setLongitude(longitude);

        SharedPreferences i = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        // The coordinates of the last successful punch come from prefs. A stored latitude of 0
        // means there was none, and the distance stays 0.0; otherwise distanceTo gives the metres
        // between the two points.
        float lastLatitude = i.getFloat("lastLatitude", 0);
        float lastLongitude = i.getFloat("lastLongitude", 0);
        previous_position.setLatitude(lastLatitude);
        previous_position.setLongitude(lastLongitude);
        double distanceBetween = 0.0;
        if (previous_position.getLatitude() != 0.0) {
            distanceBetween = previous_position.distanceTo(current_position);
        }
        String strLocationHistory = utilities.getLocationRouteHistory();

        String geoAddress = ClassGlobal.getGeoAddress(ActHome.this, latitude, longitude);
        Map<String, RequestBody> field = new HashMap<>();

        field.put("user_id", toRequestBody(user_id));
        field.put("in_out_status", toRequestBody(strStatus));

        field.put("latitude", toRequestBody(String.valueOf(latitude)));
        field.put("longitude", toRequestBody(String.valueOf(longitude)));

        // Network and GPS readings are sent separately from the chosen fix, so the server gets
        // each provider's own coordinates.
        field.put("networkLatitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLatitude())));
        field.put("networkLongitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLongitude())));

        field.put("gpsLatitude", toRequestBody(String.valueOf(gpsTracker.getGPSLatitude())));
        field.put("gpsLongitude", toRequestBody(String.valueOf(gpsTracker.getGPSLongitude())));

        field.put("differenceByAndroid", toRequestBody(String.valueOf(distanceBetween)));
        field.put("locationHistoryString", toRequestBody(strLocationHistory));
        field.put("geoAddress", toRequestBody(geoAddress));
        field.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(this))));
        field.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(this)));
        field.put("pinRemark", toRequestBody(pinRemark));
        field.put("vehicleTypeId", toRequestBody(strVehicleTypeId));
        field.put("closing_kilometer", toRequestBody(strClosing));
        field.put("starting_kilometer", toRequestBody(openingKms));

        // Builds a log string of every field for saveException, like ",Key: user_id: 12,Key:
        // in_out_status: 1". HashMap order is not fixed, and only text/plain bodies are read back.
        strPostParametergetVehicle = "";
        for (Map.Entry<String, RequestBody> entry : field.entrySet()) {
            String key = entry.getKey();
            RequestBody requestBody = entry.getValue();
            String value;
            if (requestBody.contentType() != null && requestBody.contentType().subtype().equals("plain")) {
                value = readPlainRequestBody(requestBody);
            } else {
                value = "Unsupported RequestBody type";
            }

            strPostParametergetVehicle = strPostParametergetVehicle + ",Key: " + key + ": " + value;
        }
        System.out.println("Value is :" + strPostParametergetVehicle);
        try {
            Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().addInoutDetails(field, cameraSelfieImageUpload);
            call.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    pDialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {

                            // A true status clears the local location store through
                            // utilities.truncateDatabase. It then saves attend_date (skipped for a
                            // pin) and stores this fix as lastLatitude/lastLongitude for the next
                            // distance.
                            utilities.truncateDatabase();
                            try {
                                Calendar ca1 = Calendar.getInstance();
                                SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                                String currentDate1 = mSimpleDateFormat1.format(ca1.getTime());

                                SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                                if (!doSendCurrentLocation)
                                    editor.putString("attend_date", currentDate1);
                                editor.putFloat("lastLatitude", (float) latitude);
                                editor.putFloat("lastLongitude", (float) longitude);
                                editor.commit();

                                String status = "";
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    status = response.body().getMessage();
                                }
                                // The result text is split on "-", so "xyz-57" gives a dailyTranId
                                // of "57". Without a hyphen, the previous dailyTranId is kept.
                                String[] parts = response.body().getResult().split("-");
                                if (parts.length > 1) {
                                    dailyTranId = parts[1];
                                }

                                // In punch: toast, "OUT PUNCH" label and pin button shown.
                                // Background tracking is bound if not yet bound, background
                                // location and GPS status are updated, and a new ActHome is
                                // started.
                                if (strStatus.equals("1")) {

                                    Toast.makeText(ActHome.this, "Punched In Successfully", Toast.LENGTH_LONG).show();
                                    tv_in_out.setText("OUT PUNCH");
                                    pinLayout.setVisibility(View.VISIBLE);

                                    if (myLocationService != null) {
                                        myLocationService.requestLocationUpdates();
                                    } else {
                                        try {
                                            getBackgroundLocation();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                    Intent intent = new Intent(ActHome.this, ActHome.class);
                                    startActivity(intent);
                                    finish();

                                } else if (strStatus.equals("2")) {
                                    // Out punch: opens the expense form, resets the label and
                                    // isAttend, hides the pin button, removes updates on the
                                    // bound service and unbinds it.
                                    Toast.makeText(ActHome.this, "Punched Out Successfully", Toast.LENGTH_LONG).show();
                                    Fragment fragment = new FragmentExpenseMaster();
                                    replaceFragment(fragment);
                                    tv_in_out.setText("IN PUNCH");
                                    editor.putBoolean("isAttend", false);
                                    editor.commit();
                                    pinLayout.setVisibility(View.GONE);
                                    if (myLocationService != null) {
                                        myLocationService.removeLocationUpdates();
                                        stopBackgroundLocation();
                                    }
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                } else if (strStatus.equals("3")) {
                                    // Pin: keeps the pin button visible, updates background
                                    // location and GPS status, then starts a new ActHome.
                                    pinLayout.setVisibility(View.VISIBLE);
                                    Toast.makeText(ActHome.this, "Pin  Successfully", Toast.LENGTH_LONG).show();
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                    Intent intent = new Intent(ActHome.this, ActHome.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } catch (Exception e) {
                                ClassGlobal.showTryCatchResponse(ActHome.this, e);
                                ClassGlobal.showWarningDialog(ActHome.this, "API Name:- add_in_out_details \n" + e.getMessage(), null);
                                saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
                            }

                        } else {
                            // A false or missing body shows the server's message as a toast, or a
                            // generic text when it has none.
                            String ex = "Something Went Wrong..!";
                            if (response.body() != null && response.body().getMessage() != null) {
                                ex = response.body().getMessage();
                            }
                            Toast.makeText(ActHome.this, ex, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ClassGlobal.showWarningDialog(ActHome.this, "API Name:- add_in_out_details \n" + e.getMessage(), null);
                        saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    pDialog.dismiss();
                    ClassGlobal.showWarningDialog(ActHome.this, "API Name:- add_in_out_details \n" + t.getMessage(), null);
                    saveException("add_in_out_details", t.getMessage(), strPostParametergetVehicle);
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            ClassGlobal.showWarningDialog(ActHome.this, "API Name:- add_in_out_details \n" + e.getMessage(), null);
            saveException("add_in_out_details", e.getMessage(), strPostParametergetVehicle);
        }
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. An IOException returns a
     * fixed error text, so logging never stops the request.
     */
    public static String readPlainRequestBody(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return "Error reading RequestBody";
        }
    }

    /**
     * Shows a non-cancelable wait dialog and schedules a timeout of locationTryTimeout seconds (30
     * → 30000 ms). If the dialog is still up then, it is closed, getLocation re-reads the last fix
     * and utilities.broadcastLocation sends those coordinates. The flow then continues with
     * whatever was last known.
     */
    private void showDialog() {
        dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        ActHome mContext = this;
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
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, (locationTryTimeout * 1000));
    }

    /**
     * Registers localBroadcastReceiver for ClassGlobal.BROADCAST_NAME (API 26+), shows the wait
     * dialog, resets the GetLocationUsingGoogleApi counters and asks for updates. Only then does
     * it arm callAddInOutFunction, so the receiver submits the punch.
     */
    private void refreshLocation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(this, localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        getLocationUsingGoogleApi.mRequestLocationUpdates();
        callAddInOutFunction = true;
    }

    /**
     * Loads today's vehicle types into spTravelingMode, skipping entries whose admin id is null or
     * "0". The first remaining entry with opening_closing_km "0" is selected and ends the loop;
     * otherwise each later match is selected in turn and the last one wins. For entries [admin 0],
     * [admin 2, km 1], [admin 3, km 0] it selects index 1, then index 2, and stops.
     */
    private void getVehicleType() {
        Map<String, String> field = new HashMap<>();
        field.put("userId", user_id);
        field.put("lastDate", currentDate);
        strPostParametergetVehicle = "";
        strPostParametergetVehicle = "userId:" + user_id + "," + "lastDate:" + currentDate;
        try {
            Call<BaseRetroResponse<ArrayList<Vehicle>>> call = MyRetrofit.getRetrofitAPI().getVehicleType(field);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    try {
                        // The spinner's loading bar is hidden on every outcome, failures included.
                        pbOfSpinner.setVisibility(View.GONE);
                        if (response.body() != null && response.body().getStatus()) {
                            ArrayList<Vehicle> temps = response.body().getResult();
                            if (temps.size() > 0) {
                                for (int i = 0; i < temps.size(); i++) {
                                    if (temps.get(i).getFld_vehicle_type_id_admin() != null) {
                                        if (!temps.get(i).getFld_vehicle_type_id_admin().equals("0")) {
                                            if (temps.get(i).getFld_opening_closing_km().equals("0")) {
                                                vehicleAdapter(temps);
                                                spTravelingMode.setSelection(i);
                                                break;
                                            } else {
                                                vehicleAdapter(temps);
                                                spTravelingMode.setSelection(i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ClassGlobal.showWarningDialog(ActHome.this, "No record found for vehicles", null);
                            }

                        } else {
                            String status = "Unable to get vehicle details";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                status = response.body().getMessage();
                            }
                            ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getVehicleType_inout \n" + status, null);
                            saveException("getVehicleType_inout", status, strPostParametergetVehicle);
                        }
                    } catch (Exception e) {
                        pbOfSpinner.setVisibility(View.GONE);
                        e.printStackTrace();
                        ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getVehicleType_inout \n" + e.getMessage(), null);
                        saveException("getVehicleType_inout", e.getMessage(), strPostParametergetVehicle);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                    pbOfSpinner.setVisibility(View.GONE);
                    ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getVehicleType_inout \n" + t.getMessage(), null);
                    saveException("getVehicleType_inout", t.getMessage(), strPostParametergetVehicle);
                }
            });

        } catch (Exception e) {
            pbOfSpinner.setVisibility(View.GONE);
            e.printStackTrace();
            ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getVehicleType_inout \n" + e.getMessage(), null);
            saveException("getVehicleType_inout", e.getMessage(), strPostParametergetVehicle);
        }
    }

    /**
     * For a user already punched in, fetches the vehicle list with lastDate as yyyy-MM-dd. A row
     * whose fld_vehicle_type_id equals its vehicle_type_id is selected and the spinner is locked.
     * A starting km of "0" hides closing km; any other value is written into the opening-km field,
     * which becomes read-only.
     */
    private void checkPunchStatus1(EditText etOpeningKm) {
        final ProgressDialog progressDialog = ClassGlobal.showProgressDialog(this, "Please wait while loading...");
        Map<String, String> field = new HashMap<>();
        field.put("userId", user_id);
        field.put("lastDate", giveDate());
        strPostParametergetVehicle = "";
        strPostParametergetVehicle = "userId:" + user_id + "," + "lastDate:" + giveDate();

        Call<BaseRetroResponse<ArrayList<Vehicle>>> call = MyRetrofit.getRetrofitAPI().getVehicleType(field);
        call.enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        ArrayList<Vehicle> temps = response.body().getResult();
                        if (temps.size() > 0) {
                            for (int i = 0; i < temps.size(); i++) {
                                vehicleTypeId = temps.get(i).getVehicle_type_id();
                                if (temps.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                    spTravelingMode.setSelection(i);
                                    spTravelingMode.setEnabled(false);
                                }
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
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getVehicleType_inout \n" + t.getMessage(), null);
                saveException("getVehicleType_inout", t.getMessage(), strPostParametergetVehicle);
            }
        });
    }

    // report an exception to the server
    private void saveException(String fld_api_name, String fld_exception, String strPostParameter) {
        // Posts the API name, this class's file name, the message, a yyyy-MM-dd date, the request
        // parameters and user_id to the exception endpoint, logging each field first. A false
        // reply shows its message; network failures are ignored and not reported again.
        Map<String, String> field = new HashMap<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String savedAt = fmt.format(new Date());
        field.put("fld_api_name", fld_api_name);
        field.put("fld_frag_name", "ActHome.java");
        field.put("fld_exception", fld_exception);
        field.put("fld_date", savedAt);
        field.put("fld_parameter", strPostParameter);
        field.put("fld_user_id", user_id);

        for (Map.Entry<String, String> entry : field.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.e("TAG", "Key : " + key + " : " + value);
        }

        Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().saveExpeption(field);
        call.enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        boolean isDataUpdation = response.body().getStatus();
                    } else {
                        String status = "Unable to save exception details";
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            status = response.body().getMessage();
                        }
                        ClassGlobal.showWarningDialog(ActHome.this, status, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
            }
        });

        // Cancels the report after 60 000 ms if it is still running; cancelling a finished call
        // has no effect.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    call.cancel();
                }
            }
        }, (60 * 1000));
    }

    /**
     * Today as yyyy-MM-dd in the default locale, used as lastDate by checkPunchStatus1.
     */
    public String giveDate() {
        Calendar myCalendar = Calendar.getInstance();
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        return sdf.format(myCalendar.getTime());
    }

    /**
     * Spinner rows use spinner_dropdown_updated with text1, and ArrayAdapter labels each Vehicle
     * with its toString.
     */
    private void vehicleAdapter(ArrayList<Vehicle> vehicles) {
        ArrayAdapter<Vehicle> aa = new ArrayAdapter<Vehicle>(this, R.layout.spinner_dropdown_updated, R.id.text1, vehicles);
        spTravelingMode.setAdapter(aa);
        aa.notifyDataSetChanged();
    }

    /**
     * POSTs with no parameters to Base_Url + "getOrganizationDetails". It stores the About Us,
     * Contact Us and home HTML in SharedPreferencesGlobal, and the name, address, email, contact
     * and coordinates in "ideal_agri", then loads the home HTML. A missing key makes
     * JSONObject.get throw, which shows the error dialog.
     */
    private void getOrganizationDetails() {
        try {
            String url = ClassGlobal.Base_Url + "getOrganizationDetails";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        final String organizationName = object.get("organizationName").toString();
                        final String organizationAddress = object.get("organizationAddress").toString();
                        final String organizationEmail = object.get("organizationEmail").toString();
                        final String organizationContact = object.get("organizationContact").toString();
                        final String organizationLat = object.get("organizationLat").toString();
                        final String organizationLang = object.get("organizationLang").toString();
                        final String organizationHome = object.get("organizationHome").toString();
                        final String organizationContactUs = object.get("organizationContactUs").toString();
                        final String organizationAboutUs = object.get("organizationAboutUs").toString();

                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveAboutUsData(organizationAboutUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveContactUsData(organizationContactUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveHomeData(organizationHome);

                        SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                        editor.putString("organizationName", organizationName);
                        editor.putString("organizationAddress", organizationAddress);
                        editor.putString("organizationEmail", organizationEmail);
                        editor.putString("organizationContact", organizationContact);
                        editor.putString("organizationLat", organizationLat);
                        editor.putString("organizationLang", organizationLang);
                        editor.commit();

                        String data = Base64.encodeToString(organizationHome.getBytes(), Base64.NO_PADDING);
                        if (data != null && !data.isEmpty()) {
                            wvHome.loadData(data, "text/html", "base64");
                        }

                    } catch (Exception e) {
                        ClassGlobal.showErrorDialog(ActHome.this, "API Name:- getOrganizationDetails \n" + e, null);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ClassGlobal.showErrorDialog(ActHome.this, "API Name:- getOrganizationDetails \n" + error.getMessage(), null);
                    Log.e("VolleyError", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // Waits up to 60 000 ms per attempt, with Volley's default retry count and backoff.
            int MY_SOCKET_TIMEOUT_MS = 60000;
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = App.getSharedRequestQueue(this);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateActionBarTitle(Fragment fragment) {
        String tag = fragment.getClass().getName();
        if (tag.equals(FragmentCategoryProduct.class.getName())) {

        } else if (tag.equals(FragmentEditFarmer.class.getName())) {

        } else if (tag.equals(FragmentPinLocation.class.getName())) {

        }
    }

    /**
     * Closes the drawer, pops the whole back stack, then replaces content_frame and adds one
     * entry. After any menu choice the stack therefore holds exactly one fragment, and onBack uses
     * that count to return home.
     */
    private void replaceFragment(Fragment fragment) {
        if (drawer != null) {
            drawer.closeDrawer(Gravity.LEFT);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Builds the selfie form: vehicle spinner, opening and closing km, and a photo. Submitting
     * stores the values and asks locationHelper for a fix, after which locationUpdateListener
     * calls add_in_out_details. Vehicles load only when user_id is non-empty, and a punched-in
     * user also gets the earlier starting km.
     */
    public void showCustomSelfieDialog() {

        isSelfieTaken = false;
        popup_dialogSelfi = new Dialog(this);
        popup_dialogSelfi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialogSelfi.setContentView(R.layout.custom_dialog_selfie_inout);
        popup_dialogSelfi.setCanceledOnTouchOutside(false);
        popup_dialogSelfi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivSelfieImage = popup_dialogSelfi.findViewById(R.id.ivSelfieImage);
        tvStartingClosingKmTitle = popup_dialogSelfi.findViewById(R.id.tvStartingClosingKmTitle);
        TextInputLayout textInputLayoutOpeningKm = popup_dialogSelfi.findViewById(R.id.textInputLayoutOpeningKm);
        textInputLayoutClosingKm = popup_dialogSelfi.findViewById(R.id.textInputLayoutClosingKm);
        etOpeningKm = popup_dialogSelfi.findViewById(R.id.etOpeningKm);
        etClosingKm = popup_dialogSelfi.findViewById(R.id.etClosingKm);
        btnSubmit = popup_dialogSelfi.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialogSelfi.findViewById(R.id.btnCancel);
        spTravelingMode = popup_dialogSelfi.findViewById(R.id.spTravelingMode);
        pbOfSpinner = popup_dialogSelfi.findViewById(R.id.pbOfSpinner);
        if (!user_id.equals("")) {
            getVehicleType();
            if (strStatus.equals("1")) {
                checkPunchStatus1(etOpeningKm);
            }
        }
        spTravelingMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Vehicle scheme = (Vehicle) spTravelingMode.getSelectedItem();
                if (scheme != null) {
                    strVehicleTypeId = scheme.getFld_vehicle_type_id();
                    // When not punched in, choosing a vehicle clears any opening km typed for the
                    // previous one.
                    if (!strStatus.equals("1")) {
                        etOpeningKm.setText("");
                    }
                    // A vehicle with opening_closing_km "0" needs no readings, so both km inputs
                    // are hidden. Otherwise opening km is shown (blank at status "0", the
                    // vehicle's starting km otherwise), and closing km shows only while punched
                    // in.
                    if (scheme.getFld_opening_closing_km() != null && scheme.getFld_opening_closing_km().equals("0")) {
                        Toast.makeText(ActHome.this, "call1", Toast.LENGTH_SHORT).show();
                        textInputLayoutOpeningKm.setVisibility(View.GONE);
                        textInputLayoutClosingKm.setVisibility(View.GONE);
                    } else {
                        if (strStatus.equals("0")) {
                            etOpeningKm.setText("");
                        } else {
                            etOpeningKm.setText(scheme.getFld_starting_km());
                        }
                        textInputLayoutOpeningKm.setVisibility(View.VISIBLE);
                        textInputLayoutClosingKm.setVisibility(strStatus.equals("1") ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelfieTaken = false;
                popup_dialogSelfi.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The raw texts go to openingKms and strClosing for the request. A blank field
                // counts as 0 in the checks, and a non-numeric text makes parseDouble throw and
                // ends the handler.
                openingKms = etOpeningKm.getText().toString();
                strClosing = etClosingKm.getText().toString();
                double closingKm = Double.parseDouble(etClosingKm.getText().toString().trim().isEmpty() ? "0" : etClosingKm.getText().toString().trim());
                double openingKm = Double.parseDouble(openingKms.isEmpty() ? "0" : openingKms);
                boolean isValid = (openingKm != 0) ? true : false;

                boolean startingKilometer = strStatus.equals("0") ? true : false;
                boolean closingKilometer = (strStatus.equals("1") && isValid) ? true : false;
                System.out.println("StrStatus:" + strStatus);
                // Checks run in this order: vehicle chosen (position 0 counts as none), opening km
                // when visible, closing km when punched in with a non-zero opening, closing above
                // opening when closing km is shown, then selfie. With status "1" and opening 120, a closing of 100 or 120
                // fails the fourth check, while 150 passes.
                if (spTravelingMode.getSelectedItemPosition() == 0) {
                    ClassGlobal.showErrorDialog(ActHome.this, "Please Select Vehicle Type..!", null);
                    etOpeningKm.requestFocus();
                } else if (textInputLayoutOpeningKm.getVisibility() == View.VISIBLE && (etOpeningKm.getText().toString().equals("0") || etOpeningKm.getText().toString().equals(""))) {
                    ClassGlobal.showErrorDialog(ActHome.this, "Please Enter Opening Km..!", null);
                    etOpeningKm.requestFocus();
                } else if (closingKilometer && textInputLayoutClosingKm.getVisibility() == View.VISIBLE && etClosingKm.getText().toString().trim().length() == 0) {
                    ClassGlobal.showErrorDialog(ActHome.this, "Please Enter Closing Km..!", null);
                    etClosingKm.requestFocus();
                } else if (strStatus.equals("1") && textInputLayoutClosingKm.getVisibility() == View.VISIBLE && (closingKm == openingKm || closingKm < openingKm)) {
                    ClassGlobal.showErrorDialog(ActHome.this, "Closing KM cannot be less than opening KM..!", null);
                    etClosingKm.requestFocus();
                } else if (!isSelfieTaken) {
                    Toast.makeText(ActHome.this, "Please take selfie..!", Toast.LENGTH_SHORT).show();
                } else {
                    // On an in punch, the spinner position and opening km are kept in prefs.
                    if (strStatus.equals("0")) {
                        SharedPreferences.Editor editor = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).edit();
                        editor.putInt("travelingMode", spTravelingMode.getSelectedItemPosition());
                        editor.putString("opening_km", etOpeningKm.getText().toString());
                        editor.apply();
                    }
                    // Offline, nothing happens and the dialog stays open. Online, the dialog
                    // closes, a fix is requested, and submitForm makes the listener send the
                    // punch.
                    if (cd.isConnectingToInternet()) {
                        popup_dialogSelfi.dismiss();
                        locationHelper.requestLocationUpdate();
                        submitForm = true;
                    }
                }
            }
        });

        ivSelfieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.Flag = 1;
            }
        });
        popup_dialogSelfi.show();
    }

    /**
     * Pin-remark dialog. Submit stores the remark and, when online, requests a fix and sets
     * strStatus to "3". add_in_out_details keeps "3", so the request posts a pin.
     */
    public void showCustomPinRemarkDialog() {
        pinRemark = "";
        popup_dialog = new Dialog(this);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_pin_remark);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        etRemark = popup_dialog.findViewById(R.id.etRemark);
        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup_dialog.dismiss();
                pinRemark = "";
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup_dialog.dismiss();
                pinRemark = etRemark.getText().toString();
                if (cd.isConnectingToInternet()) {
                    popup_dialog.dismiss();
                    locationHelper.requestLocationUpdate();
                    submitForm = true;
                    strStatus = "3";
                }
            }
        });
        popup_dialog.show();
    }

    /**
     * Creates the output file through CameraUtils and asks the camera app to write there, with a
     * facing hint of 0. The result comes back to onActivityResult under
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    public void captureImage() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(this, 1);
        Uri uri = CameraUtils.getOutputMediaFileUri(this, compressedImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Target file of the last capture, kept so onActivityResult knows where the photo was written.
     */
    File compressedImageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful captures are handled, and imageStoragePath first points at the raw file.
        // Luban compresses it with setMaxSize(500); on success the preview is shown, isSelfieTaken
        // becomes true, the raw path goes to the gallery refresh and imageStoragePath moves to the
        // compressed file. A compression error leaves isSelfieTaken false.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (compressedImageFile != null) {
                    imageStoragePath = compressedImageFile.getAbsolutePath();
                }
                Luban.compress(this, compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR).launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ivSelfieImage.setVisibility(View.VISIBLE);
                        ivSelfieImage.setImageBitmap(myBitmap);

                        isSelfieTaken = true;
                        if (file != null) {
                            CameraUtils.refreshGallery(ActHome.this, imageStoragePath);
                            imageStoragePath = file.getAbsolutePath();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
            }
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (compressedImageFile != null) {
                    imageStoragePath = compressedImageFile.getAbsolutePath();
                }
                Luban.compress(this, compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR).launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ivSelfieImage.setVisibility(View.VISIBLE);
                        ivSelfieImage.setImageBitmap(myBitmap);

                        isSelfieTaken = true;
                        if (file != null) {
                            CameraUtils.refreshGallery(ActHome.this, imageStoragePath);
                            imageStoragePath = file.getAbsolutePath();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes a bitmap as a JPEG at quality 90 into a new temp file in the app's external Pictures
     * folder and returns its path. Try-with-resources closes the stream.
     */
    private String saveBitmap(Bitmap bm) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return imageFile.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_ID_LOC_PERMISSIONS is handled here: if its first permission was granted,
        // the location service is bound.
        if (requestCode == REQUEST_ID_LOC_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent bintent = new Intent(this, MyLocationService.class);
                bindService(bintent, mServiceConnection, BIND_AUTO_CREATE);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Bottom sheet for choosing a camera; only the close icon dismisses it, and touches outside do
     * not.
     */
    public void openCameraSelectionDialog() {
        sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(R.layout.custom_dialog_select_camera_view);
        sheetDialog.setCanceledOnTouchOutside(false);
        ImageView ivClose = sheetDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
        sheetDialog.show();
    }

    /**
     * Handles the front-camera row: starts ActFrontCamera with CLEAR_TOP and CLEAR_TASK, then
     * closes the sheet.
     */
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.llFrontCamera: {
                Intent intent = new Intent(this, ActFrontCamera.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                sheetDialog.dismiss();
                break;
            }
        }
    }

    /**
     * Registration flags that stop onResume and onStart from registering the mock-location and
     * notification receivers more than once.
     */
    private boolean isMockReceiverRegistered = false;
    private boolean isReceiverRegistered = false;
    private boolean isReceiverRegisteredBroadcastReceiver = false;
    private AppUpdateManager mAppUpdateManager;

    /**
     * Registers the install listener, both receivers (once each) and EventBus, then requests
     * update info. When an update is available and immediate updates are allowed, the immediate
     * update flow starts with RC_APP_UPDATE. Any exception is swallowed so onStart still
     * completes.
     */
    @Override
    protected void onStart() {
        try {
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
            mAppUpdateManager.registerListener(installStateUpdatedListener);

            if (!isReceiverRegistered) {
                ContextCompat.registerReceiver(this, mockLocationAlertReceiver, new IntentFilter("location_update"), ContextCompat.RECEIVER_NOT_EXPORTED);

                isReceiverRegistered = true;
            }
            if (!isReceiverRegisteredBroadcastReceiver) {
                ContextCompat.registerReceiver(this, notificationBroadcastReceiver, new IntentFilter("location_update"), ContextCompat.RECEIVER_NOT_EXPORTED);

                isReceiverRegisteredBroadcastReceiver = true;
            }

            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, ActHome.this, RC_APP_UPDATE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        super.onStart();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onListenLocation(SendLocationToActivity event) {
    }

    @Override
    protected void onStop() {
        // Unregisters the mock receiver when it is registered, resets both flags, then leaves
        // EventBus; errors are ignored.
        try {
            if (isMockReceiverRegistered) {
                if (!isMockReceiverRegistered) {
                    IntentFilter intentFilter = new IntentFilter("location_update");
                    ContextCompat.registerReceiver(this, mockLocationAlertReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    isMockReceiverRegistered = true;
                }
                unregisterReceiver(mockLocationAlertReceiver);
                isReceiverRegistered = false;
                isMockReceiverRegistered = false;
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
        super.onStop();
    }

    /**
     * Unregisters itself once the update reports INSTALLED.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (mAppUpdateManager != null) {
                            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                        }
                    }
                }
            };

    /**
     * Builds the helper used for punch fixes, with locationUpdateListener and false.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(this, locationUpdateListener, false);
    }

    /**
     * Created by locationHelp at the start of onCreate; both submit dialogs call
     * requestLocationUpdate on it.
     */
    private MyLocationHelper locationHelper;

    /**
     * Saves the fix to the local database on the App executor, so the write stays off the main
     * thread.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> CommonUtil.saveLocationInDb(this, location);
        App.getExecutorService().execute(runnable);
    }

    /**
     * These interface callbacks do nothing; punch fixes arrive through the locationUpdateListener
     * field instead.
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
    public void onFailure(Exception exception) {

    }

    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // submitForm is cleared before use, so later fixes from the same request do not post a
            // second punch. The fix is stored locally first, then sent.
            if (submitForm) {
                submitForm = false;
                saveLocation(location);
                add_in_out_details(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception exception) {
            // Location errors are passed to CommonUtil.handleOnLocationFailure.
            CommonUtil.handleOnLocationFailure(ActHome.this, exception);
        }
    };

    public BroadcastReceiver mockLocationAlertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a "location_update" broadcast whose location comes from a mock provider, the
            // alert dialog is shown unless is_mock_loc_alert_shown is already true. A missing
            // location extra throws.
            if (intent != null && intent.getAction().equals("location_update") && ((Location) intent.getParcelableExtra("location")).isFromMockProvider()) {
                if (!SharedPref.getInstance(ActHome.this).getBoolean("is_mock_loc_alert_shown"))
                    FragmentMockLocationAlert.showAsDialog(getSupportFragmentManager(), null);
            }
        }
    };

    // get location
    public void getLocation() {
        // Takes coordinates from getLocationUsingGoogleApi when it can, otherwise replaces it with
        // a new instance. If either coordinate is still 0, it tries once more the same way.
        if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && (getLocationUsingGoogleApi.getLocation() != null)) {
            latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(this, this);
        }
        if (latitude == 0 || longitude == 0) {
            if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && (getLocationUsingGoogleApi.getLocation() != null)) {
                latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(this, this);
            }
        }
    }

    // pass user all info
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Re-reads user_id and user_type and refreshes the coordinates. 200 ms later it sends the
        // id, coordinates and type through UpdateMobileInfo.
        super.onPostCreate(savedInstanceState);
        SharedPreferences i = getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        user_id = i.getString("user_id", "");
        user_type = i.getString("user_type", "");
        getLocation();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    new UpdateMobileInfo(ActHome.this, user_id, latitude, longitude, user_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 200);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * An open drawer is closed first. Otherwise back is handled by back-stack count. 0 asks to
     * exit, and finishAffinity closes every activity of the task. 1, the usual count after
     * replaceFragment, restarts ActHome. More pops one entry, first calling onResume on a
     * FragmentPlaceOrderAddProducts found at index count−2 of the fragment list.
     */
    public void onBack() {
        DrawerLayout dl = findViewById(R.id.drawer_layout);
        if (dl.isDrawerOpen(GravityCompat.START)) {
            dl.closeDrawer(GravityCompat.START);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        int fcount = fm.getBackStackEntryCount();

        if (fcount == 0) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            finishAffinity();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // No button clicked
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
            builder.setMessage("Are you sure to exit?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
        } else if (fcount == 1) {
            Intent intent = new Intent(this, ActHome.class);
            startActivity(intent);
            finish();
        } else {
            int id = fm.getBackStackEntryCount() - 2;
            if (id >= 0) {
                try {
                    Fragment fragment = fm.getFragments().get(id);
                    if (fragment instanceof FragmentPlaceOrderAddProducts) {
                        fragment.onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Removes localBroadcastReceiver from LocalBroadcastManager and, with
     * notificationBroadcastReceiver, from this activity; errors are only logged.
     */
    public void unregisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(notificationBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the given fragment like replaceFragment after the GPS and permission checks. With GPS
     * off, it passes reqId to enableGps and falls back to the settings dialog when that returns
     * false.
     */
    public void openPinLocationFragment(Fragment fragment, int reqId) {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isGPSEnabled) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this)
                            .setMessage("Please allow location permission from setting and try again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            } else {
                boolean disableGps = getLocationUsingGoogleApi.enableGps(this, reqId);
                if (!disableGps) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    final String message = "Your GPS seems to be disabled, do you want to enable it?";
                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                    startActivity(new Intent(action));
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart(); // Always call the superclass method first
        // Flag 0 means the user was on a display screen, so the activity restarts fresh and Flag
        // becomes 1, which stops the new instance from restarting again. With Flag 1 the current
        // screen is kept.
        if (Flag == 0) {
            ActHome.Flag = 1;
            startActivity(new Intent(this, ActHome.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the GPS, local and notification receivers, releases the service binding and,
        // when registered, the mock receiver; an IllegalArgumentException from an unregistered
        // receiver or binding is caught.
        super.onDestroy();
        try {
            unregisterReceiver(gpsEnabledReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            stopBackgroundLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (localBroadcastReceiver != null) {
                unregisterReceiver();
            }
            if (isMockReceiverRegistered) {
                try {
                    unregisterReceiver(mockLocationAlertReceiver);
                    isMockReceiverRegistered = false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen explainer whose choice is saved in SharedPreferencesGlobal; Allow goes on to
     * allowPermissions.
     */
    private void showLocationDialogFirstTime() {
        popup_dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_location_page);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtPermission = popup_dialog.findViewById(R.id.txtPermission);
        txtNoThanks = popup_dialog.findViewById(R.id.txtNoThanks);
        txtPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserglocationPermission(true);
                popup_dialog.dismiss();
                allowPermissions();

            }
        });
        txtNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserglocationPermission(false);
                popup_dialog.dismiss();
            }
        });
        popup_dialog.show();
    }

    /**
     * Collects the denied storage, phone, location and camera permissions and requests them
     * together. Background location is requested only once all of those are granted, on API 29+,
     * in a request of its own, since Android expects it after foreground location.
     */
    private void allowPermissions() {
        int callPhonePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int finePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int phoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int backgroundLocationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CALL_PHONE);
        }
        if (finePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarsePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (phoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            if (backgroundLocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    listPermissionsNeeded.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
            }
        }
    }

    /**
     * Requests POST_NOTIFICATIONS with request code 1 when it is not granted.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int isNotificationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (isNotificationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
    }

    /**
     * Requests READ_MEDIA_IMAGES first. READ_MEDIA_VIDEO is requested only when images are already
     * granted, so one launch asks for at most one of them.
     */
    private void CheckPermission() {
        int READ_STORAGE_PERMISSION_IMAGES = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int READ_STORAGE_PERMISSION_VIDEO = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);

        if (READ_STORAGE_PERMISSION_IMAGES != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_STORAGE_IMAGES);
        } else if (READ_STORAGE_PERMISSION_VIDEO != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, REQUEST_STORAGE_VIDEO);
        }
    }

    /**
     * Fetches the refresh settings, and refMinutes takes the last row's value. An empty list shows
     * "No Record Found", and errors go to saveException. The call is cancelled after 60 s if still
     * pending.
     */
    private void getRefreshmentData() {
        Map<String, String> field = new HashMap<>();
        Call<BaseRetroResponse<List<RefreshAllowData>>> call = MyRetrofit.getRetrofitAPI().getRefreshmentData(field);
        call.enqueue(new Callback<BaseRetroResponse<List<RefreshAllowData>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<List<RefreshAllowData>>> call, Response<BaseRetroResponse<List<RefreshAllowData>>> response) {

                try {
                    if (response.body() != null && response.body().getStatus()) {
                        List<RefreshAllowData> temps = response.body().getResult();
                        if (temps.size() > 0) {
                            for (RefreshAllowData refreshData : temps) {
                                refMinutes = refreshData.getFld_screen_refresh_mobile();
                            }
                        } else {
                            ClassGlobal.showWarningDialog(ActHome.this, "No Record Found..!", null);
                        }
                    } else {
                        String status = "Unable to get vehicle details";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            status = response.body().getMessage();
                        }
                        ClassGlobal.showWarningDialog(ActHome.this, status, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ClassGlobal.showWarningDialog(ActHome.this, "API Name:- getSoftwareParameterField \n" + e.getMessage(), null);
                    saveException("getSoftwareParameterField", e.getMessage(), "Not Parameter for Api");
                }

            }

            @Override
            public void onFailure(Call<BaseRetroResponse<List<RefreshAllowData>>> call, Throwable t) {
                ClassGlobal.showErrorDialog(ActHome.this, "API Name:- getSoftwareParameterField \n" + t.getMessage(), null);
                saveException("getSoftwareParameterField", t.getMessage(), "Not Parameter for Api");
            }
        });

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    call.cancel();
                }
            }
        }, (60 * 1000));
    }
}
