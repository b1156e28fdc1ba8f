/*
 * Shows the nearby outlets for the logged-in user as a paged, searchable list, with per-outlet
 * actions to set a location, edit, add a remark or report a pin problem, plus a new registration.
 * getLocation copies a fix from the shared helper on ActHome into latitude and longitude.
 * get_outlet_details then sends that fix, with startLimit and a search text, to getNearByOutlets
 * and fills outletList for Outlet_Details_Adapter. The search watcher, the scroll listener, the
 * refresh icon and the location receiver all drive get_outlet_details, and startLimit 0 means a
 * fresh first page. The receiver ends the GPS waiting dialogs and either reloads the list or, when
 * a row has set dealerId, saves the received fix through addExistingDealerLocation. Registration,
 * set-location, edit and remark require ActHome.strStatus to be "1", and otherwise offer
 * Inpunchfragment.
 */
package com.elnemex.making.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.OutletDetails;
import com.elnemex.utils.BatteryUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.GetLocationUsingGoogleApi;
import com.elnemex.utils.MyAutoCompleteTextView;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.NetworkUtils;
import com.elnemex.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Depends on ActHome as its host: it casts getActivity() to ActHome and reads ActHome's static
 * drawer, strStatus, gpsTracker and getLocationUsingGoogleApi.
 */
public class FragmentPinLocation extends Fragment {
    View myview;
    FrameLayout xml_pin_location;
    TextView tv_pin_location;
    RecyclerView.LayoutManager layoutManager;

    AppCompatTextView tv_currentLatlong;
    ClassConnectionDetector cd;
    Utilities utilities;

    TextView tvHeaderText, txtLocation;
    ImageView ivFragmentHeader;
    boolean is_login;
    SharedPreferences prefs;

    String user_id, user_name;

    /**
     * Rows shown by mAdapter, which holds this same list rather than a copy. A first-page reply
     * clears it, and each non-empty page is appended to it.
     */
    private List<OutletDetails> outletList;
    /**
     * Offset of the next page, sent as startLimit. A value of 0 marks a fresh first page: that
     * page shows the progress dialog, needs a location fix and replaces the list on reply. Each
     * scroll to the end adds 25, so the third page asks for 50.
     */
    private long startLimit = 0;
    /**
     * True while a list request is in flight. The scroll listener does not page while it is set,
     * and both the response and the failure callbacks reset it.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty. It stops further paging until the next first-page request
     * clears it.
     */
    private boolean isLastPage = false;
    /**
     * Search text of the latest first-page request. Paging reuses it, so later pages keep the same
     * filter.
     */
    private String lastSearchText = "";

    /**
     * Shared by the two GPS waiting dialogs and the dealer save dialog. The timeout runnables and
     * the receiver act only while it is still showing, which keeps the first of them from being
     * followed by a second load.
     */
    ProgressDialog dialog;
    private Runnable progressRunnable;
    private Handler pdCanceller;
    /**
     * Seconds to wait for a location broadcast before giving up. It is read from prefs with a
     * default of 30 and multiplied by 1000 for postDelayed.
     */
    int locationTryTimeout;
    /**
     * Last fix copied in by getLocation. Exactly 0 in either coordinate is treated throughout as
     * having no fix.
     */
    double latitude;
    double longitude;

    ActHome actHome;
    RecyclerView rv_pin_location;
    MyAutoCompleteTextView atv_dealer_name;
    private Outlet_Details_Adapter mAdapter;
    ImageView imgRefresh;
    /**
     * Passed to enableGps when registration is opened while GPS is off.
     */
    public static final int REQUEST_ID = 222;
    boolean callAddInOutFunction = false;
    /**
     * Outlet id waiting for a location save. While it is non-empty, each location broadcast goes
     * to addExistingDealerLocation instead of only reloading. Only a successful save clears it.
     */
    private String dealerId = "";
    /**
     * Becomes true once a search request has been scheduled. After that the watcher also reacts to
     * short or empty text, so clearing the box brings back the full list.
     */
    boolean isAutoCompleteTextSearched = false;

    /**
     * Reads the session values, registers the location receiver and takes a first fix before
     * building the views. The order matters because init shows those coordinates and, from them,
     * chooses between loading the list and waiting for GPS.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_pin_location, container, false);
        cd = new ClassConnectionDetector(getActivity());
        prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        actHome = (ActHome) getActivity();

        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        is_login = prefs.getBoolean("is_login", false);
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);

        outletList = new ArrayList<>();

        /*Register Broadcast Receiver to receive the location*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With RECEIVER_NOT_EXPORTED the receiver takes no broadcasts from other apps. The
            // flag overload is used from Android O onward and the plain one before it.
            getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
        }

        getLocation();

        init();
        return myview;
    }

    /**
     * Binds the views, wires the search, paging, refresh and registration handlers, and then
     * starts the first load. It must run after getLocation.
     */
    private void init() {
        tv_currentLatlong = myview.findViewById(R.id.tv_currentLatlong);
        ivFragmentHeader = myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = myview.findViewById(R.id.tvHeaderText);
        txtLocation = myview.findViewById(R.id.txtLocation);
        tvHeaderText.setText("Dealer");

        // Written only here, so it shows the fix taken before init even after a refresh. With no
        // fix it reads Lat-0.0 and Long-0.0.
        tv_currentLatlong.setText("Lat-" + latitude + "\nLong-" + longitude);

        /*Side navigation menu*/
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        imgRefresh = myview.findViewById(R.id.imgRefresh);
        rv_pin_location = myview.findViewById(R.id.rv_pin_location);
        xml_pin_location = myview.findViewById(R.id.xml_pin_location);
        atv_dealer_name = myview.findViewById(R.id.atv_dealer_name);
        utilities = new Utilities(getActivity());

        /*Outlet Details*/
        rv_pin_location.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_pin_location.setLayoutManager(layoutManager);
        rv_pin_location.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given outletList itself, so rows change by editing outletList and then
        // calling notifyDataSetChanged.
        mAdapter = new Outlet_Details_Adapter(outletList);
        rv_pin_location.setAdapter(mAdapter);

        /*Search Filter*/
        atv_dealer_name.addTextChangedListener(new TextWatcher() {
            // Each edit cancels the previous timer, so only the last edit within DELAY reaches the
            // UI-thread step below.
            private Timer timer;
            // Holds the pending 2-second search. removeCallbacksAndMessages(null) drops any older
            // pending search, so typing abcde quickly sends a single request for abcde.
            private final Handler searchHandler = new Handler();
            private final long DELAY = 50; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    // Empty text gets through only after an earlier search, which is how clearing
                    // the box restores the full list. An empty box that was never searched does
                    // nothing.
                    if ((s != null && s.length() > 0) || isAutoCompleteTextSearched) {
                        try {
                            // The text is trimmed, so "  abcd " counts as four characters.
                            final String strSearchText = atv_dealer_name.getText().toString().trim();
                            // User is typing
                            //Cancel the timer if user is typing
                            if (timer != null) timer.cancel();
                            // start the new timer
                            final Timer newTimer = new Timer();
                            timer = newTimer;
                            // Set the timer to update the data after some delay
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // Timer tasks run on a background thread, so the length
                                        // check and the view changes are posted to the UI thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                imgRefresh.setVisibility(View.GONE);
                                                // A search needs more than 3 characters and an
                                                // already loaded list, or an earlier search whose
                                                // result may be empty. For example, "abcd" searches,
                                                // while "abc" does nothing. The search restarts from
                                                // the first page.
                                                if (strSearchText.length() > 3 && (outletList.size() != 0 || isAutoCompleteTextSearched)) {
                                                    startLimit = 0;
                                                    isAutoCompleteTextSearched = true;
                                                    // Here give Api call of search dealer using logged in user id
                                                    searchHandler.removeCallbacksAndMessages(null);
                                                    // The request goes out DELAY plus 2000 ms after the
                                                    // last edit.
                                                    searchHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Utilities.dismissProgressDialog();
                                                            get_outlet_details(strSearchText);
                                                        }
                                                    }, 2000);
                                                } else if (strSearchText.length() == 0) {
                                                    // Clearing the box shows the refresh icon again,
                                                    // ends search mode and reloads the unfiltered first
                                                    // page after the same pause. Text of 1 to 3
                                                    // characters matches neither branch and leaves the
                                                    // list as it is.
                                                    imgRefresh.setVisibility(View.VISIBLE);
                                                    startLimit = 0;
                                                    isAutoCompleteTextSearched = false;
                                                    searchHandler.removeCallbacksAndMessages(null);
                                                    searchHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Utilities.dismissProgressDialog();
                                                            get_outlet_details(strSearchText);
                                                        }
                                                    }, 2000);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Ends this one-shot timer's thread once its task has run.
                                    newTimer.cancel();
                                }
                            }, DELAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /*Paging*/
        rv_pin_location.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean isDragging = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts when the last row is on screen. For example, 25 rows with 6
                // visible from position 19 gives 6 + 19 >= 25.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) rv_pin_location.getLayoutManager()).findFirstVisibleItemPosition();

                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // A negative first position means no rows are laid out yet.
                    if (pastVisibleItems >= 0) {
                        int startIndex = Integer.parseInt(String.valueOf(outletList.size()));
                        // At least 20 rows must already be loaded, so a short first page never
                        // pages. startLimit moves by 25 before the request, and lastSearchText
                        // keeps the current filter.
                        if (startIndex >= 20 && !isLoading && !isLastPage) {
                            startLimit += 25;
                            get_outlet_details(lastSearchText);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == 0) {
                    isDragging = false;

                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (2 == newState) { // called "flinging"

                    isDragging = false;
                }
            }

        });

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are zeroed first so a stale fix cannot survive a failed
                // getLocation. If no new fix is found, the request below stops at the no-location
                // alert.
                latitude = 0;
                longitude = 0;
                getLocation();
                if (cd.isConnectingToInternet()) {
                    // Refresh always loads the unfiltered first page, while the text in the search
                    // box is left as it is.
                    startLimit = 0;
                    get_outlet_details("");
                }
            }
        });

        /*Submit new Dealer Registration*/
        tv_pin_location = (TextView) myview.findViewById(R.id.tv_pin_location);
        tv_pin_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of "1" allows registration. Any other value offers the IN punch screen
                // instead, and Later closes the dialog without doing anything else.
                if ("1".equals(ActHome.strStatus)) {
                    callAddInOutFunction = false;
                    openPinLocationFragment(new FragmentDealerRegistration(), REQUEST_ID);
                } else {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                callAddInOutFunction = true;
                                replaceFragment(new Inpunchfragment());
                            }
                        }
                    };
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Currently you don't have done IN Punch, Do it Now?")
                            .setPositiveButton("IN", onClickListener)
                            .setNegativeButton("Later", onClickListener)
                            .setCancelable(true)
                            .show();
                }
            }
        });

        /*Get Outlet Details*/
        if (cd.isConnectingToInternet()) {
            // With a fix the list loads at once. Otherwise a wait dialog gives the GPS time, then
            // retries both the location and the list. Both start from the first page.
            startLimit = 0;
            if (latitude != 0 && longitude != 0) {
                get_outlet_details("");
            } else {
                showDialogPin();
            }
        }
    }

    /**
     * Closes the drawer, empties the whole back stack and then shows the given fragment as a
     * single new back-stack entry.
     */
    private void replaceFragment(Fragment fragment) {
        if (ActHome.drawer != null)
            ActHome.drawer.closeDrawer(Gravity.LEFT);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * ClassGlobal is called before the super call each time the fragment resumes, and again when
     * it pauses.
     */
    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /*Unregister the Broadcast Receiver*/
    @Override
    public void onDestroyView() {
        // The receiver is registered with each view in onCreateView, so it goes with the view.
        unregisterReceiver();
        super.onDestroyView();
    }

    /**
     * Any exception is printed and ignored. A second call on a receiver that is no longer
     * registered therefore only prints a stack trace.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*get outlet details paging, search filter*/
    private void get_outlet_details(String strSearchText) {
        // Sends one page request, where startLimit picks the page and strSearchText the filter.
        // Only the first page shows the progress dialog, records the search text and checks for a
        // fix. Later pages skip all three.
        try {
            if (startLimit == 0) {
                Utilities.showProgressDialog(getActivity());
                lastSearchText = strSearchText;
                // Without a fix, the first page sends no request and the rows already shown stay
                // in place.
                if (latitude == 0 || longitude == 0) {
                    Utilities.dismissProgressDialog();
                    // alert when the current location is unavailable
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Unable to get Current Location.!");
                    alertDialog.setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alertDialog.show();
                    return;
                }
            }
            // Request fields are the user, the current coordinates, the offset and the filter. For
            // example, the second page of abcd sends startLimit 25 and searchText abcd.
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("startLimit", String.valueOf(startLimit));
            map.put("searchText", strSearchText);

            Call<BaseRetroResponse<List<OutletDetails>>> outletDetailsList = MyRetrofit.getRetrofitAPI().getNearByOutlets(map);
            // Set before enqueue so that a scroll arriving while the call runs does not request
            // another page.
            isLoading = true;
            if (startLimit == 0) {
                isLastPage = false;
            }
            // getting list from api call
            outletDetailsList.enqueue(new Callback<BaseRetroResponse<List<OutletDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<OutletDetails>>> call, Response<BaseRetroResponse<List<OutletDetails>>> response) {
                    // startLimit is read here as it stands when the reply arrives, not as it was
                    // when the request was sent.
                    isLoading = false;
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        // A first page replaces the list only now, on reply, and the earlier rows
                        // stay visible until then. The clear also runs for error replies, which
                        // therefore leave the list empty.
                        outletList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                ClassGlobal.hideKeyboard(getActivity());
                                Utilities.dismissProgressDialog();
                                // Later pages add their rows after the ones already shown.
                                outletList.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page ends paging, and on the first page it also leaves
                                // the list empty. The toast shows for any page, so scrolling past
                                // the end shows it once before isLastPage stops further requests.
                                isLastPage = true;
                                if (startLimit == 0) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Server and HTTP errors are reported only for the first page. A
                            // failed later page shows nothing and leaves isLastPage unchanged.
                            if (startLimit == 0) {
                                String errorMessage = response.body() == null || response.body().getMessage() == null || response.body().getMessage().isEmpty() ?
                                        "Something went wrong" : response.body().getMessage();
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (startLimit == 0) {
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<OutletDetails>>> call, Throwable t) {
                    isLoading = false;
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Only a first-page request has a progress dialog to close.
            if (startLimit == 0)
                Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Binds OutletDetails rows and connects each row's set-location, edit, add-remark and
     * troubleshoot actions to the fragment's fields and methods.
     */
    class Outlet_Details_Adapter extends RecyclerView.Adapter<MyViewHolder> {

        List<OutletDetails> outletDetailsList;

        public Outlet_Details_Adapter(List<OutletDetails> outletList) {
            this.outletDetailsList = outletList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pin_location, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final OutletDetails outletDetailsLists = outletDetailsList.get(position);
            final String fldLatitude = outletDetailsLists.getFldLatitude();
            final String fldLongitude = outletDetailsLists.getFldLongitude();
            String definedRadius = outletDetailsLists.getDefinedRadius();
            String outletDistance = outletDetailsLists.getOutletDistance();
            // getOutletDistance is parsed again here. If it does not parse, the text is set from
            // the raw distance string.
            try {
                // As an example of the fallback below, latitude 12.5, longitude 77.1 and distance
                // abc give 12.5-77.1(abcKm).
                holder.tv_latlong.setText(outletDetailsLists.getFldLatitude() + "-" + outletDetailsLists.getFldLongitude() + "(" + ClassGlobal.roundTarget(Double.parseDouble(outletDetailsLists.getOutletDistance()), 2) + "Km)");
            } catch (NumberFormatException nfe) {
                holder.tv_latlong.setText(outletDetailsLists.getFldLatitude() + "-" + outletDetailsLists.getFldLongitude() + "(" + outletDistance + "Km)");
            }
            /*Set Dealer Location*/
            if (fldLatitude.length() != 0 && !fldLatitude.equalsIgnoreCase("0.00000000") && fldLongitude.length() != 0 && !fldLongitude.equalsIgnoreCase("0.00000000")) {
                holder.llSetLocation.setEnabled(false);
                holder.llSetLocation.setClickable(false);
                holder.llSetLocation.setVisibility(View.GONE);
            } else {
                holder.llSetLocation.setVisibility(View.VISIBLE);
                holder.llSetLocation.setEnabled(true);
                holder.llSetLocation.setClickable(true);
            }

            // Both values default to 0.0. If either string fails to parse, the radius is set to
            // NaN, so the comparison below fails.
            double radious = 0.0;
            double dlrDistnc = 0.0;
            try {
                radious = Double.parseDouble(definedRadius);
                dlrDistnc = Double.parseDouble(outletDistance);
            } catch (NumberFormatException nfe) {
                radious = Double.NaN;
                nfe.printStackTrace();
            }
            holder.tv_owner.setText(outletDetailsLists.getFldOutletPerson());
            holder.tv_name.setText(outletDetailsLists.getFldOutletName());

            // set dealer location
            holder.llSetLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(ActHome.strStatus)) {
                        // Storing the id is what makes the receiver save the next fix for this
                        // outlet instead of only reloading the list.
                        dealerId = outletDetailsLists.getFldOutletId();
                        setDealerLocation();
                    } else {
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    callAddInOutFunction = true;
                                    replaceFragment(new Inpunchfragment());
                                }
                            }
                        };

                        new AlertDialog.Builder(getActivity())
                                .setMessage("Currently You don't have done IN Punch, Do it Now?")
                                .setPositiveButton("IN", onClickListener)
                                .setNegativeButton("Later", onClickListener)
                                .setCancelable(false)
                                .show();
                    }
                }
            });

            // edit dealer option
            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check dealer set or not
                    if (fldLatitude.length() != 0 && !fldLatitude.equalsIgnoreCase("0.00000000") && fldLongitude.length() != 0 && !fldLongitude.equalsIgnoreCase("0.00000000")) {
                        if ("1".equals(ActHome.strStatus)) {
                            Bundle bundle = new Bundle();
                            // The row's own OutletDetails is passed whole, with is_update set to
                            // yes.
                            bundle.putParcelable("list", outletDetailsList.get(position));
                            bundle.putString("is_update", "yes");
                            // Clearing the box runs the search watcher. After an active search,
                            // this also schedules an unfiltered first-page reload 2 seconds later.
                            atv_dealer_name.setText("");
                            startLimit = 0;
                            FragmentDealerRegistration fragment = new FragmentDealerRegistration();
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        callAddInOutFunction = true;
                                        replaceFragment(new Inpunchfragment());
                                    }
                                }
                            };
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("Currently You don't have done IN Punch, Do it Now?")
                                    .setPositiveButton("IN", onClickListener)
                                    .setNegativeButton("Later", onClickListener)
                                    .setCancelable(false)
                                    .show();
                        }
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Please set dealer location before editing.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).setTitle("SET LOCATION")
                                .show();
                    }
                }
            });
            // add remark for dealer option
            if (radious >= dlrDistnc) {
                holder.imgPinLocation.setVisibility(View.VISIBLE);
                holder.ll_add_remark.setClickable(true);
                holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(ActHome.strStatus)) {
                            // The remark screen receives the device's current coordinates, so it
                            // needs a fix. With a zero coordinate, only a toast is shown.
                            if (latitude != 0 && longitude != 0) {
                                String dealerId = outletDetailsLists.getFldOutletId();
                                Bundle bundle = new Bundle();
                                bundle.putString("outlet_id", dealerId);
                                bundle.putDouble("latitude", latitude);
                                bundle.putDouble("longitude", longitude);
                                FragmentAddRemarkDealer fragment = new FragmentAddRemarkDealer();
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.content_frame, fragment);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                Toast.makeText(getActivity(), "Please check your GPS connection and try again..!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        callAddInOutFunction = true;
                                        replaceFragment(new Inpunchfragment());
                                    }
                                }
                            };
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("Currently You don't have done IN Punch, Do it Now?")
                                    .setPositiveButton("IN", onClickListener)
                                    .setNegativeButton("Later", onClickListener)
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                });
            } else {
                holder.imgPinLocation.setVisibility(View.GONE);
                holder.ll_add_remark.setClickable(false);
            }
            // named pin trouble shooting option
            holder.llTroubleshoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (cd.isConnectingToInternet()) {
                                    // The report carries the outlet id and the outlet's distance
                                    // and coordinates as received, along with the device fix. With
                                    // no connection, Yes does nothing.
                                    addDealerPinTroubleShootDetails(outletDetailsLists.getFldOutletId(), outletDetailsLists.getOutletDistance(), outletDetailsLists.getFldLatitude(), outletDetailsLists.getFldLongitude());
                                }
                            }
                        }
                    };
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Pin location not visible? press yes to send report.")
                            .setPositiveButton("Yes", onClickListener)
                            .setNegativeButton("No", onClickListener)
                            .setCancelable(false)
                            .setTitle("Pin TroubleShooting")
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return outletDetailsList != null ? outletDetailsList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same position
            // and no holder is shared between positions.
            return position;
        }
    }

    /**
     * Looks up the row's views once for each holder.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_owner;
        AppCompatTextView tv_latlong;
        ImageView imgPinLocation;
        LinearLayout ll_edit, ll_add_remark, llSetLocation, llTroubleshoot;

        MyViewHolder(View view) {
            super(view);
            tv_latlong = (AppCompatTextView) view.findViewById(R.id.tv_latlong);
            imgPinLocation = (ImageView) view.findViewById(R.id.imgPinLocation);
            tv_owner = (TextView) view.findViewById(R.id.tv_owner);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
            ll_add_remark = (LinearLayout) view.findViewById(R.id.ll_add_remark);
            llSetLocation = (LinearLayout) view.findViewById(R.id.llSetLocation);
            llTroubleshoot = (LinearLayout) view.findViewById(R.id.llTroubleshoot);
        }
    }

    /**
     * Opens the given fragment only when GPS is on and at least one location permission is
     * granted. Otherwise it asks to enable GPS or explains the permission, and the user has to tap
     * again. requestCode is passed only to enableGps.
     */
    public void openPinLocationFragment(Fragment fragment, int requestCode) {
        try {
            final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // enableGps gets the first try, and the settings dialog appears only when it
                // returns false.
                if (!ActHome.getLocationUsingGoogleApi.enableGps(getActivity(), requestCode)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {

                // Either fine or coarse permission is enough, and the message shows only when both
                // are missing.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setMessage("Please allow location permission from setting and try again..!");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                } else {
                    // Paging is reset before the list is left.
                    startLimit = 0;
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //show Dialog when Call the Activity
    private void showDialogPin() {
        // Blocks the screen while waiting for the first fix, and whichever comes first ends the
        // wait. Either the receiver cancels this runnable, or the runnable fires after
        // locationTryTimeout seconds (30 by default, so 30000 ms). In both cases the list then
        // loads with whatever fix getLocation finds.
        Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Your " + "GPS is just turned on please be patient for " + 1 + " minute..!");
        dialog.setCancelable(false);
        dialog.show();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check stops a second load if the receiver has already closed
                    // the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();
                        get_outlet_details("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    /**
     * Refreshes latitude and longitude from the shared location helper on ActHome, and replaces
     * ActHome.gpsTracker on each call. When the helper is missing or has no location, it is
     * recreated, and a second pass reads the new one. With no location at all, the fields keep
     * their previous values.
     */
    public void getLocation() {
        // A fresh tracker is made on each call, and addExistingDealerLocation reads its network
        // and GPS coordinates.
        ActHome.gpsTracker = new GPSTracker(getActivity());
        if (ActHome.getLocationUsingGoogleApi != null
                && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null
                    && ActHome.getLocationUsingGoogleApi.canGetLocation()
                    && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }

        }
    }

    /*Get Location*/
    private void showDialog() {
        // Waits for a fix during a dealer save. On timeout it closes the dialog, refreshes the fix
        // and hands it to utilities.broadcastLocation. If the receiver fires first, it cancels
        // this runnable instead.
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
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    /**
     * Starts a dealer location save. It resets the helper's static counters, shows the waiting
     * dialog and asks for location updates. The row has already set dealerId, so the resulting
     * broadcast leads to addExistingDealerLocation.
     */
    private void setDealerLocation() {
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        // The dialog is shown before updates start, so a quick broadcast finds it open and can
        // close it.
        showDialog();
        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
    }

    /**
     * Handles each location broadcast while this view exists. It ends any pending timeout, closes
     * a waiting dialog and then routes the fix.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Cancelling first keeps the timeout runnable from also firing after this
                // broadcast.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                /*Dismis the progress dialog if broadcast receiver get the location*/
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Without a pending dealer save the dialog was the initial GPS wait, so the
                    // list is loaded here in place of the cancelled timeout.
                    if (dealerId.length() == 0) {
                        getLocation();
                        get_outlet_details("");
                    }
                }
                // These locals shadow the fields, so the broadcast fix never updates latitude and
                // longitude and is only used for the dealer save. A missing extra reads as 0.0,
                // which addExistingDealerLocation rejects.
                double latitude = intent.getDoubleExtra("latitude", 0.0);
                double longitude = intent.getDoubleExtra("longitude", 0.0);
                // Every broadcast while dealerId is set tries a save, including repeats after a
                // failed one.
                if (dealerId.length() > 0) {
                    addExistingDealerLocation(latitude, longitude);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Saves the broadcast fix as the location of dealerId, together with tracker, network and
     * battery readings, and reloads the list on success. Both coordinates must be non-zero;
     * otherwise only an alert shows and dealerId stays set.
     */
    private void addExistingDealerLocation(final double lat, final double longitd) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);
        // Refreshes the fields and creates a new ActHome.gpsTracker, whose readings go into the
        // request below.
        getLocation();
        if (lat != 0 && longitd != 0) {
            try {
                String strLocationHistoryString = "";
                String strGeoAddress = "";

                /*Get Difference Between dealer location to last known location*/
                double differenceByAndroid = 0;
                Location endPoint = new Location("");
                Location startPoint = new Location("");
                endPoint.setLatitude(lat);
                endPoint.setLongitude(longitd);
                SharedPreferences prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                startPoint.setLatitude((double) prefs.getFloat("lastLatitude", 0.0f));
                startPoint.setLongitude((double) prefs.getFloat("lastLongitude", 0.0f));
                // With no earlier save, the stored latitude is 0 and the difference stays 0.
                // Otherwise distanceTo gives metres: two points about 0.001 degree of latitude
                // apart give roughly 111.
                if (startPoint.getLatitude() != 0) {
                    differenceByAndroid = startPoint.distanceTo(endPoint);
                }
                strLocationHistoryString = utilities.getLocationRouteHistory();
                strGeoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);
                HashMap<String, String> map = new HashMap<>();
                map.put("dealerId", dealerId);
                map.put("userId", user_id);
                map.put("locationHistoryString", strLocationHistoryString);
                map.put("latitude", String.valueOf(lat));
                map.put("longitude", String.valueOf(longitd));
                map.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                map.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                map.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                map.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                map.put("geoAddress", strGeoAddress);
                map.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                map.put("mobile_info", "");
                map.put("mobile_imei", "");
                map.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                map.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                MyRetrofit.getRetrofitAPI().addExistingDealerLocation(map).enqueue(new Callback<BaseRetroResponse>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                        try {
                            dialog.dismiss();
                            // A null body or a code other than 200 shows the failure toast and
                            // keeps dealerId, so the next broadcast tries again.
                            if (response.body() != null) {
                                if (response.code() == 200) {
                                    BaseRetroResponse configData = response.body();
                                    Toast.makeText(getActivity(), configData.getMessage(), Toast.LENGTH_SHORT).show();
                                    SharedPreferences prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = prefs.edit();
                                    // This fix becomes the start point for the next save's
                                    // differenceByAndroid, stored as floats with about seven
                                    // significant digits. Clearing dealerId below means later
                                    // broadcasts only reload the list.
                                    edit.putFloat("lastLatitude", (float) lat);
                                    edit.putFloat("lastLongitude", (float) longitd);
                                    edit.commit();
                                    /*Refresh adapter*/
                                    dealerId = "";
                                    // This reload starts again from the first page.
                                    startLimit = 0;
                                    get_outlet_details("");
                                } else {
                                    Toast.makeText(getActivity(), "Failed to update dealer location, please try again later", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Failed to update dealer location, please try again later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                        // A failed call only closes the dialog, and dealerId stays set, so the
                        // next broadcast tries again.
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else {
            dialog.dismiss();
            // alert when the current location is unavailable
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Unable to get Current Location.!");
            alertDialog.setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Reports that an outlet's pin is not visible, sending the outlet's distance and stored
     * coordinates along with the device's current fix, and then shows the server message.
     */
    private void addDealerPinTroubleShootDetails(String strDealerId, String strDistance, String dealerLat, String dealerLong) {
        // Show waiting screen
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        // This local dialog shadows the field, so this report neither closes nor is closed by the
        // location waits that use the field.
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("empId", user_id);
            map.put("dealerId", strDealerId);
            map.put("distance", strDistance);
            map.put("currentLat", String.valueOf(latitude));
            map.put("currentLong", String.valueOf(longitude));
            map.put("dealerLat", dealerLat);
            map.put("dealerLong", dealerLong);

            Call<BaseRetroResponse<String>> addRemark = MyRetrofit.getRetrofitAPI().addDealerPinTroubleShootDetails(map);
            addRemark.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // Both branches show the server message, but only "success" also
                            // clears ClassGlobal.SIGNATURE_IMAGE_NAME.
                            if (response.body().getResult().equals("success")) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body makes this line throw, so that case ends in the generic
                            // error toast from the catch.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
