/*
 * Lets a user pick a dealer and enter closing stock for that dealer's products, one category at a
 * time, then submit every entered row with a signature, location and reverse-geocoded address.
 * init builds the screen and opens a dealer search dialog that cannot be cancelled. Typing three
 * or more characters queries the server, and picking a dealer loads category tabs through
 * getCategoriesForStock. Each category's products come either from the local greenDAO table or
 * from getProductStock, which writes them into that table through insertProductsToLocalTable.
 * Edits in a row are debounced into setClosingStockTotal, which saves the row straight to the
 * table, and addStock later reads the whole table back and sends the rows marked "1". The screen
 * state lives in strDealerId, strCategoryId, the product lists and the static
 * ClassGlobal.SIGNATURE_IMAGE_NAME, and submission is refused until that name is set.
 */
package com.elnemex.making.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.adapters.PurchaseQtyAdapter;
import com.elnemex.greendaodb.TblStockProducts;
import com.elnemex.greendaodb.TblStockProductsDao;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Category;
import com.elnemex.model.DealerName;
import com.elnemex.model.ModelPurchaseQty;
import com.elnemex.model.Product;
import com.elnemex.utils.App;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.FragmentCalback;
import com.elnemex.utils.GPSTracker;
import com.elnemex.utils.MyRetrofit;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentCalback so that FragmentSignature, opened from the signature image, can call
 * sendMessageToParent on this fragment when it finishes.
 */
public class FragmentStock extends Fragment implements FragmentCalback {
    /**
     * empId is read from the "user_id" preference in init and is sent with the dealer search, the
     * purchase-quantity and the stock submission requests. categoryId is what addStock sends as
     * "categoryId". The category currently shown is tracked separately in strCategoryId.
     */
    String empId = "", categoryId = "";
    Button btnSubmitStock;
    RecyclerView recyclerView, recyclerViewDealerSearch, rvPurchaseCount;
    /**
     * A single adapter instance is created here. It is re-attached and notified whenever a load
     * replaces stockCompareProductsList, which is the list it reads.
     */
    StockRecyclerAdapter recyclerAdapter = new StockRecyclerAdapter();
    /**
     * address is filled by getGeoAddress when the device can give a location. addStock sends both
     * stockDate and address unchanged.
     */
    String stockDate = "", address = "";
    /**
     * strDealerId is set when a dealer row is tapped, and every product and stock request is keyed
     * by it. strCategoryId holds the selected category's id as text; it is used for table queries
     * and is stamped on rows that insertProductsToLocalTable writes.
     */
    String strDealerId = "", strUserType = "", strCategoryId = "";
    SharedPreferences preferences;
    ClassConnectionDetector cd;
    TextView tvHeaderText, tvDealerName, tvClose;
    /**
     * Static, so this reference is shared by every instance of the class. It is set in init, and
     * both init and sendMessageToParent load the signature image into it.
     */
    public static ImageView img_signature;
    ImageView ivFragmentHeader, ivClose;
    View rootView;
    private GPSTracker gpsTracker;
    /**
     * These are boxed Doubles that stay null when GPSTracker reports no location. In that case
     * addStock sends the text "null" for both, because String.valueOf is applied to a null object.
     */
    Double latitude, longitude;
    /**
     * stockProductsList usually holds every row in the local table, or the rows from the last
     * server load. stockCompareProductsList holds only the selected category's rows and is the
     * list the stock adapter displays.
     */
    List<TblStockProducts> stockProductsList, stockCompareProductsList, stockApplyToRecyclerviewProductsList;
    TblStockProductsDao tblStockProductsDao;
    /**
     * Rebuilt by each addStock call from the rows whose isStockInserted is "1". Only those rows
     * are serialised and sent.
     */
    List<TblStockProducts> finalStockProductsList = new ArrayList<TblStockProducts>();
    /**
     * Holds the last server search result. The search box shows this list again when the query is
     * shortened to two characters or fewer.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<DealerName>();
    DealerSearchAdapter dealerSearchAdapter;
    ArrayList<ModelPurchaseQty> modelPurchaseQtyArrayList = new ArrayList<>();
    PurchaseQtyAdapter purchaseQtyAdapter;
    Dialog purchaseQtyDialog;
    /**
     * Static label taken from the purchase-quantity dialog's layout. It is re-pointed each time
     * showPurchaseQtyDialog builds a new dialog.
     */
    public static TextView tvTotalStockQty;

    private Calendar myCalendar;
    private TextInputEditText etStockDate;
    private int stockForMonth = 0;

    TabLayout tabLayout;
    String stockDealerSelected = "";
    /**
     * CategoryRecyclerAdapter highlights the row whose position matches this value. Its click
     * handler stores an adapter position here, while the tab listener in getCategoriesForStock
     * stores the selected category's id.
     */
    private int selectedCategoryPosition = 0;
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();
    /**
     * A reused buffer: performDealerSearch clears it and refills it with the dealers that match a
     * query.
     */
    ArrayList<DealerName> dealerFilteredArrayList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.xml_submit_stock, container, false);

        // init must run after rootView is assigned, because every view lookup inside it goes
        // through rootView.
        init();

        return rootView;
    }

    /**
     * Wires the screen in a fixed order: header, location permission and position, signature
     * image, product list, DAO and preferences, and the submit button. It ends by opening the
     * dealer search dialog, so no product list appears until a dealer has been chosen.
     */
    private void init() {

        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Add Dealer Stock");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header icon toggles the drawer through the static ActHome.drawer. This
                // assumes ActHome has already created that drawer.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }

            }
        });



        stockProductsList = new ArrayList<>();

        // The permission request does not wait for an answer. GPSTracker is created on the next
        // lines whether or not the user has granted access yet.
        checkPermission();

        gpsTracker = new GPSTracker(getActivity());
        // Network-based coordinates are read only when canGetLocation is true. getGeoAddress then
        // turns them into the first line of a street address, which is kept in address.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getNetworkLatitude();
            longitude = gpsTracker.getNetworkLongitude();
            getGeoAddress(getActivity(), longitude, latitude);
        }
        purchaseQtyAdapter = new PurchaseQtyAdapter(getActivity(), modelPurchaseQtyArrayList);

        stockCompareProductsList = new ArrayList<>();

        stockApplyToRecyclerviewProductsList = new ArrayList<>();

        tabLayout = rootView.findViewById(R.id.tabLayout);



        tvDealerName = rootView.findViewById(R.id.tvDealerName);
        img_signature = rootView.findViewById(R.id.img_signature);

        try {
            // When a signature name is set, the bitmap is decoded from a path built on the
            // Environment.DIRECTORY_PICTURES name. decodeFile returns null for a file it cannot
            // read, which leaves the view empty. Any exception falls back to the placeholder
            // image.
            if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.DIRECTORY_PICTURES + "/2131820577/" + ClassGlobal.SIGNATURE_IMAGE_NAME);
                img_signature.setImageBitmap(bitmap);
            } else {
                img_signature.setImageResource(R.mipmap.signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
            img_signature.setImageResource(R.mipmap.signature);
        }

        // Tapping the signature opens FragmentSignature. The callback is registered before commit,
        // so the signature screen can report back to this fragment.
        img_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragmentSign = new FragmentSignature();
                FragmentSignature fragmentSignature = (FragmentSignature) fragmentSign;
                fragmentSignature.setFragmentCalback(FragmentStock.this);
                FragmentTransaction transaction = fm.beginTransaction();
                // add is used rather than replace, so this fragment and its entered rows stay
                // alive underneath. addToBackStack lets the back button return here.
                transaction.add(R.id.content_frame, fragmentSign);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Calling the callback directly with true reloads the signature from the app-specific
        // pictures folder. The image shown after init is therefore whatever that second path
        // yields, not the one loaded above.
        sendMessageToParent(true);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnSubmitStock = rootView.findViewById(R.id.btnSubmitStock);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);


        // The cast requires the application object to be App, because the DAO session comes from
        // it. Every read and write of stock rows in this class goes through this DAO.
        tblStockProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblStockProductsDao();
        cd = new ClassConnectionDetector(getActivity());
        // Mode 0 is MODE_PRIVATE. stockDealerSelected is the dealer remembered from an earlier
        // visit; the dealer row click compares against it to decide whether to wipe the local
        // table.
        preferences = getActivity().getSharedPreferences("ideal_agri", 0);
        empId = preferences.getString("user_id", "");
        stockDealerSelected = preferences.getString("stockDealerSelected", "");
        btnSubmitStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a saved signature name. When the device is offline, the click
                // does nothing and shows no message.
                if (ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    Toast.makeText(getActivity(), "Please Add digital signature..!", Toast.LENGTH_SHORT).show();
                } else {
                    if (cd.isConnectingToInternet()) {
                        addStock();
                    }
                }
            }
        });

        showDealerSearchDialog();
    }

    /**
     * The dialog is stored in the static FragmentCollectionDetails.popup_dialog, so that class and
     * this one share a single reference. It can be neither cancelled nor dismissed by touching
     * outside it, so the dealer list or the close icon is the only way out.
     */
    private void showDealerSearchDialog() {

        FragmentCollectionDetails.popup_dialog = new Dialog(getActivity());
        FragmentCollectionDetails.popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentCollectionDetails.popup_dialog.setContentView(R.layout.dialog_search_dealer);
        FragmentCollectionDetails.popup_dialog.setCanceledOnTouchOutside(false);
        FragmentCollectionDetails.popup_dialog.setCancelable(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // InsetDrawable measures its inset in pixels, so the dialog keeps a 40-pixel transparent
        // margin on each side while its window fills the screen width.
        int inset = 40;
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, inset);
        FragmentCollectionDetails.popup_dialog.getWindow().setBackgroundDrawable(insetDrawable);
        FragmentCollectionDetails.popup_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        recyclerViewDealerSearch = FragmentCollectionDetails.popup_dialog.findViewById(R.id.mRecyclerView);
        final EditText mSearchBox = FragmentCollectionDetails.popup_dialog.findViewById(R.id.mSearchBox);
        ivClose = FragmentCollectionDetails.popup_dialog.findViewById(R.id.ivClose);
        // Closing the dialog also pops the back stack. Because a dealer is required, closing
        // without one leaves this screen altogether.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentCollectionDetails.popup_dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // A 50 ms debounce: each edit cancels the pending timer and schedules a new one. A trimmed
        // query of three or more characters goes to the server, and a shorter one restores
        // dealerArrayList. For example, "ab" shows the last result list, while "abc" sends a
        // request.
        mSearchBox.addTextChangedListener(new TextWatcher() {
            private Timer timer;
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
                    // The text is read on the UI thread before scheduling, so the timer task works
                    // on a snapshot of the box's contents.
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // TimerTask runs on the timer's own thread, so view changes and
                                // the network call are posted back to the UI thread. If the
                                // fragment is detached, getActivity() is null and the resulting
                                // exception is caught and logged.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (strSearchText.length() > 2) {
                                            getDealerDetails(strSearchText);
                                        } else {
                                            dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cancelling the one-shot timer after its task runs lets its
                            // background thread end instead of waiting for more tasks.
                            newTimer.cancel();
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

        FragmentCollectionDetails.popup_dialog.show();
    }

    /**
     * Builds the purchase-quantity dialog but does not show it. getDispatchPurchaseQty shows it
     * only after a non-empty answer arrives, so when the device is offline or the answer is empty,
     * nothing appears. The title label doubles as the close control.
     */
    private void showPurchaseQtyDialog(String fromDate, String productDetailsId, String productName) {
        purchaseQtyDialog = new Dialog(getActivity());
        purchaseQtyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseQtyDialog.setContentView(R.layout.custom_dialog_purchase_qty);
        purchaseQtyDialog.setCanceledOnTouchOutside(false);
        purchaseQtyDialog.setCancelable(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        int inset = 40;
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, inset);
        purchaseQtyDialog.getWindow().setBackgroundDrawable(insetDrawable);
        purchaseQtyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        rvPurchaseCount = purchaseQtyDialog.findViewById(R.id.rvPurchaseCount);
        tvClose = purchaseQtyDialog.findViewById(R.id.tvCloseDialog);
        tvTotalStockQty = purchaseQtyDialog.findViewById(R.id.tvTotalStockQty);
        tvClose.setText(productName);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseQtyDialog.dismiss();
            }
        });
        if (cd.isConnectingToInternet()) {
            getDispatchPurchaseQty(fromDate, productDetailsId);
        }

    }

    /**
     * Blocks the UI with a non-cancellable progress dialog while it searches dealers on the
     * server. The user type is always sent as "Admin". A successful body goes to
     * parseResponseFormData; otherwise a toast shows the server's message or the generic error
     * string.
     */
    public void getDealerDetails(String strSearchText) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {


            HashMap<String, String> params = new HashMap<>();
            params.put("userId", empId);
            params.put("searchText", strSearchText);
            params.put("userType", "Admin");
            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(params)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                            dialog.dismiss();

                            if (response.body() != null && response.body().getStatus()) {
                                parseResponseFormData(response.body());
                            } else {
                                Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                            dialog.dismiss();
                            ClassGlobal.showResponseError(getActivity(), t, null);

                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }

    }

    /**
     * Asks the server for this product's dispatch quantities for the chosen dealer. The range runs
     * from the stock row's date, converted to the database format, up to today in yyyy-MM-dd. Its
     * result fills the dialog that showPurchaseQtyDialog built.
     */
    public void getDispatchPurchaseQty(String fromDate, String productDetailsId) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {


            HashMap<String, String> params = new HashMap<>();
            params.put("empId", empId);
            params.put("dealerId", strDealerId);
            params.put("fromDate", DateTimeUtils.getDatabaseDateFormatFromDateTimeFormat(fromDate));
            params.put("toDate", DateTimeUtils.getCurrentDate("yyyy-MM-dd"));
            params.put("productDetailsId", productDetailsId);

            MyRetrofit.getRetrofitAPI().getDispatchPurchaseQty(params)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<ModelPurchaseQty>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<ModelPurchaseQty>>> call, Response<BaseRetroResponse<ArrayList<ModelPurchaseQty>>> response) {
                            dialog.dismiss();

                            if (response.body() != null && response.body().getStatus()) {
                                // The field is replaced by the response's list rather than filled
                                // in place. The new adapter created below is bound to that new
                                // list.
                                modelPurchaseQtyArrayList = response.body().getResult();
                                if (modelPurchaseQtyArrayList != null && modelPurchaseQtyArrayList.size() > 0) {
                                    purchaseQtyAdapter = new PurchaseQtyAdapter(getActivity(), modelPurchaseQtyArrayList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                    rvPurchaseCount.setLayoutManager(layoutManager);
                                    rvPurchaseCount.setAdapter(purchaseQtyAdapter);

                                    purchaseQtyDialog.show();
                                }


                            } else {
                                // A body with a false status, or no body at all, shows a warning
                                // dialog, and the purchase dialog stays hidden.
                                ClassGlobal.showWarningDialog(getActivity(), response.body() != null ? response.body().getMessage() : getString(R.string.error_message), null);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<ModelPurchaseQty>>> call, Throwable t) {
                            dialog.dismiss();
                            ClassGlobal.showResponseError(getActivity(), t, null);

                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }

    }

    /**
     * Installs a new DealerSearchAdapter on the result list, and also saves that list in
     * dealerArrayList for short queries to restore. A null result list gives an adapter that
     * reports zero rows.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body) {

        // The list is replaced whenever a response body is present, whatever its message.
        if (body != null) {
            try {
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(layoutManager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters dealers locally by substring over the outlet name, person, address, code and mobile.
     * Each field is trimmed and lowercased before the check, but the query is used as given, so a
     * query must already be lowercase to match letters. For example, "ram" matches "Ram Traders".
     */
    private void performDealerSearch(String strSearchText, ArrayList<DealerName> dealerArrayList) {
        // When the source list is null, the filtered buffer is not cleared, so the previous filter
        // result is shown again.
        if(dealerArrayList != null) {
            dealerFilteredArrayList.clear();
            for (int i = 0; i < dealerArrayList.size(); i++) {
                String dealer_name = "", person = "", address = "", code = "", mobile = "";
                if (dealerArrayList.get(i).getFld_outlet_name() != null) {
                    dealer_name = dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase();
                } else {
                    dealer_name = "";
                }
                if (dealerArrayList.get(i).getFld_outlet_person() != null) {
                    person = dealerArrayList.get(i).getFld_outlet_person().trim().toLowerCase();
                } else {
                    person = "";
                }
                if (dealerArrayList.get(i).getFld_outlet_address() != null) {
                    address = dealerArrayList.get(i).getFld_outlet_address().trim().toLowerCase();
                } else {
                    address = "";
                }
                if (dealerArrayList.get(i).getFld_code() != null) {
                    code = dealerArrayList.get(i).getFld_code().trim().toLowerCase();
                } else {
                    code = "";
                }
                if (dealerArrayList.get(i).getFld_outletper_mobile() != null) {
                    mobile = dealerArrayList.get(i).getFld_outletper_mobile().trim().toLowerCase();
                } else {
                    mobile = "";
                }
                if (dealer_name.contains(strSearchText) || person.contains(strSearchText) || address.contains(strSearchText) || code.contains(strSearchText) || mobile.contains(strSearchText)) {
                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                }
            }
        }

        // Both branches install a fresh adapter on the filtered list; the empty case also shows a
        // "No Dealer Found" toast.
        if(dealerFilteredArrayList.size()==0){

            Toast.makeText(getActivity(),"No Dealer Found..!",Toast.LENGTH_SHORT).show();

            dealerSearchAdapter = new DealerSearchAdapter(dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        }else
        {
            dealerSearchAdapter = new DealerSearchAdapter(dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverse-geocodes one result and keeps its first address line. Note the argument order:
     * latitude is passed first to getFromLocation. An IOException leaves address at its previous
     * value.
     */
    private void getGeoAddress(Context context, double longi, double lati) {
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());
            addresses = geocoder.getFromLocation(lati, longi, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests both location permissions when either one is missing. ActivityCompat sends the
     * answer to the activity's permission callback under request code 123, not to this fragment.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 123);

        }
    }

    /**
     * Holds one product row: name, opening stock, a purchase-quantity link, and cases, units and
     * total fields for closing stock.
     */
    private static class StockViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvOpeningStock, tvPurchaseQty;
        EditText etClosingStockCases, etClosingStockUnits, etClosingStockTotal;

        public StockViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvOpeningStock = itemView.findViewById(R.id.tvOpeningStock);
            etClosingStockCases = itemView.findViewById(R.id.etClosingStockCases);
            etClosingStockUnits = itemView.findViewById(R.id.etClosingStockUnits);
            etClosingStockTotal = itemView.findViewById(R.id.etClosingStockTotal);
            tvPurchaseQty = itemView.findViewById(R.id.tvPurchaseQty);
        }
    }

    /**
     * Runs once from init, and again whenever FragmentSignature reports back. A false argument
     * does nothing. The image is read from the app-specific pictures folder under "ideal_agri",
     * and an empty name or any failure shows the placeholder image.
     */
    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {
        if (isFromChildFragment) {
            try {
                if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(getActivity()
                            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            + "/ideal_agri/" + ClassGlobal.SIGNATURE_IMAGE_NAME);
                    img_signature.setImageBitmap(bitmap);
                    Log.e("TAG", "this Path: " + getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + ClassGlobal.SIGNATURE_IMAGE_NAME);
                } else {
                    img_signature.setImageResource(R.mipmap.signature);
                }
            } catch (Exception e) {
                e.printStackTrace();
                img_signature.setImageResource(R.mipmap.signature);
            }
        }
    }

    /**
     * Displays stockCompareProductsList. Returning the position as the view type gives every row
     * its own type, so a holder is only ever rebound to the position it was created for. The text
     * watchers added in onBindViewHolder therefore stay tied to that row's product.
     */
    private class StockRecyclerAdapter extends RecyclerView.Adapter<StockViewHolder> {

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_stock, parent, false);
            return new StockViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final StockViewHolder holder, final int position) {
            // The row object is captured as final, and the watchers and click handler below update
            // that same object.
            final TblStockProducts stock = stockCompareProductsList.get(position);
            holder.tvProductName.setText(stock.getProductName());

            // The purchase link appears only when the dispatch quantity is present, non-empty and
            // not exactly "0". Text such as "0.0" still shows it.
            if (stock.getTotalDispatchQty() != null && !stock.getTotalDispatchQty().isEmpty() && !stock.getTotalDispatchQty().equals("0")) {
                holder.tvPurchaseQty.setVisibility(View.VISIBLE);
                holder.tvPurchaseQty.setText("Purchase Qty : " + stock.getTotalDispatchQty());
            } else {
                holder.tvPurchaseQty.setVisibility(View.GONE);
            }
            // OR-ing the underline flag is idempotent, so repeated binds leave the paint flags
            // unchanged.
            holder.tvPurchaseQty.setPaintFlags(holder.tvPurchaseQty.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.tvPurchaseQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's stock date becomes the start of the purchase-quantity range. A
                    // missing date is passed as an empty string.
                    if (stock.getStockDate() != null && !stock.getStockDate().isEmpty()) {
                        showPurchaseQtyDialog(stock.getStockDate(), String.valueOf(stock.getProductDetailsId()), stock.getProductName());

                    } else {
                        showPurchaseQtyDialog("", String.valueOf(stock.getProductDetailsId()), stock.getProductName());

                    }

                }
            });

            // A null isStockInserted marks a row no one has edited. Its opening label shows the
            // stored closing stock, which insertProductsToLocalTable set equal to the opening
            // stock from the server, and the edit fields are left as laid out. Edited rows restore
            // their saved cases, units, total and opening values instead.
            if (stock.getIsStockInserted() == null) {
                holder.tvOpeningStock.setText(String.valueOf(stock.getClosingStock()));
            } else {
                if (stock.getClosingStockCases() != null) {
                    holder.etClosingStockCases.setText(String.valueOf(stock.getClosingStockCases()));
                }
                if (stock.getOpeningStock() != null) {
                    holder.tvOpeningStock.setText(String.valueOf(stock.getOpeningStock()));
                }
                if (stock.getClosingStockUnits() != null) {
                    holder.etClosingStockUnits.setText(String.valueOf(stock.getClosingStockUnits()));
                }
                if (stock.getClosingStock() != null) {
                    holder.etClosingStockTotal.setText(String.valueOf(stock.getClosingStock()));
                } else {
                    holder.etClosingStockTotal.setText("");
                }
            }

            try {
                // The saved values are written above before this watcher is attached, so a first
                // bind does not trigger a save. After 500 ms without further typing,
                // setClosingStockTotal recomputes the total and saves the row on the UI thread.
                holder.etClosingStockCases.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    private final long DELAY = 500; // milliseconds

                    @Override
                    public void onTextChanged(CharSequence textChanged, int start, int before, int count) {

                        if (timer != null) {
                            timer.cancel();
                        }
                        final Timer newTimer = new Timer();
                        timer = newTimer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setClosingStockTotal(stock, stockProductsList, holder.etClosingStockTotal, holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                newTimer.cancel();
                            }
                        }, DELAY);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The same 500 ms debounce applies to the units field, ending in the same
                // recompute-and-save call, so an edit to either field updates the total.
                holder.etClosingStockUnits.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    private final long DELAY = 500; // milliseconds

                    @Override
                    public void onTextChanged(CharSequence textChanged, int start, int before, int count) {

                        if (timer != null) {
                            timer.cancel();
                        }
                        final Timer newTimer = new Timer();
                        timer = newTimer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setClosingStockTotal(stock, stockProductsList, holder.etClosingStockTotal, holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                newTimer.cancel();
                            }
                        }, DELAY);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows stockCompareProductsList, so swapping that list and calling
            // notifyDataSetChanged changes what the list shows.
            return stockCompareProductsList != null ? stockCompareProductsList.size() : 0;
        }
    }

    /**
     * Shows category names as rounded chips, with the selected position highlighted. A click
     * records only the position and the category id; nothing here reloads products or redraws
     * rows.
     */
    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {
        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addproducts_category, parent, false);
            return new CategoryRecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CategoryRecyclerViewHolder holder, int position) {

            ViewGroup.LayoutParams params = holder.tvCategoryName.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvCategoryName.setLayoutParams(params);

            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());

            if (position == selectedCategoryPosition) {
                holder.ll_category.setBackground(getResources().getDrawable(R.drawable.selected_rounded_tab));
            } else {
                holder.ll_category.setBackground(getResources().getDrawable(R.drawable.deselected_rounded_tab));
            }
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than from the bound
                    // position, because rows may have moved since binding.
                    selectedCategoryPosition = holder.getAdapterPosition();
                    strCategoryId = String.valueOf(categoryArrayList.get(selectedCategoryPosition).getFld_category_id());
                }
            });

        }

        @Override
        public int getItemCount() {
            return categoryArrayList != null ? categoryArrayList.size() : 0;
        }
    }

    private static class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        LinearLayout ll_category;
        View view;

        public CategoryRecyclerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ll_category = itemView.findViewById(R.id.ll_category);
        }
    }

    /**
     * Fetches the category list, using getProductsForStock with no parameters, and adds one tab
     * per category. It then loads the first category's products. Every step runs inside the
     * response callback, so nothing below executes when the request fails.
     */
    private void getCategoriesForStock() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> params = new HashMap<>();
            MyRetrofit.getRetrofitAPI().getProductsForStock(params)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<Category>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<Category>>> call, final Response<BaseRetroResponse<ArrayList<Category>>> response) {
                            dialog.dismiss();
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    categoryArrayList = response.body().getResult();
                                    for (int i = 0; i < categoryArrayList.size(); i++) {
                                        // TabLayout selects the first tab added. Because that
                                        // happens before any listener is set, the first category
                                        // is loaded by the explicit block further down, not by
                                        // onTabSelected.
                                        tabLayout.addTab(tabLayout.newTab().setText(categoryArrayList.get(i).getFld_category_name()));
                                        // setOnTabSelectedListener replaces any earlier listener.
                                        // Setting it inside the loop therefore leaves one
                                        // listener, identical on every pass.
                                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(TabLayout.Tab tab) {
                                                // The selected tab's category id is parsed and
                                                // becomes strCategoryId. Any stored row for that
                                                // category, edited or not, is loaded from the local
                                                // table; only a category with no stored rows is
                                                // fetched from the server.
                                                selectedCategoryPosition = Integer.parseInt(String.valueOf(categoryArrayList.get(tab.getPosition()).getFld_category_id()));
                                                strCategoryId = String.valueOf(selectedCategoryPosition);
                                                List<TblStockProducts> stockProducts = tblStockProductsDao.queryBuilder().where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId)).list();
                                                if (stockProducts != null && stockProducts.size() > 0) {
                                                    getLocalDatabaseStockProducts(Long.parseLong(strCategoryId));
                                                } else {

                                                    getProductStock();
                                                }

                                            }

                                            @Override
                                            public void onTabUnselected(TabLayout.Tab tab) {

                                            }

                                            @Override
                                            public void onTabReselected(TabLayout.Tab tab) {

                                            }
                                        });
                                    }

                                    // The first category has a stricter rule than the tabs. Local
                                    // rows are reused only if at least one of them has
                                    // isStockInserted set to something other than "0"; otherwise
                                    // the products are fetched again, which refreshes them with
                                    // server values.
                                    if (categoryArrayList.size() > 0) {
                                        strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                        List<TblStockProducts> stockProducts = tblStockProductsDao.queryBuilder().where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId)).list();
                                        if (stockProducts != null && stockProducts.size() > 0) {
                                            boolean isInserted = false;
                                            for (TblStockProducts temp: stockProducts) {

                                                // For example, three stored rows whose flags are
                                                // null, "0" and "0" give false, so getProductStock
                                                // runs. One row flagged "1" keeps the local data.
                                                if (temp.getIsStockInserted()!=null && !temp.getIsStockInserted().equals("0")){

                                                    isInserted = true;
                                                }
                                            }
                                            if(isInserted) {
                                                getLocalDatabaseStockProducts(Long.parseLong(strCategoryId));
                                            }else{
                                                getProductStock();
                                            }
                                        } else {

                                            getProductStock();
                                        }
                                    }
                                } else {
                                    // The warning uses the server's message when it is non-empty,
                                    // and the app's generic error string otherwise.
                                    String strMessage = "";
                                    if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                        strMessage = response.body().getMessage();
                                    } else {
                                        strMessage = getResources().getString(R.string.error_message);
                                    }
                                    ClassGlobal.showWarningDialog(getActivity(), strMessage, null);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                                // Any exception while handling the response shows the same message
                                // choice as the status-false branch.
                                String strMessage = "";
                                if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    strMessage = response.body().getMessage();
                                } else {
                                    strMessage = getResources().getString(R.string.error_message);
                                }
                                ClassGlobal.showWarningDialog(getActivity(), strMessage, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<Category>>> call, Throwable t) {
                            dialog.dismiss();

                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();

            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }

    }

    /**
     * Fetches products with their stock for the selected dealer and category. stockProductsList is
     * emptied here first, and insertProductsToLocalTable then refills it with the category's rows.
     * This progress dialog can be cancelled, unlike the others.
     */
    private void getProductStock() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");
        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("dealerId", strDealerId);
        map.put("categoryId", strCategoryId);

        MyRetrofit.getRetrofitAPI().getProductStock(map).enqueue(new Callback<BaseRetroResponse<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Product>>> call, Response<BaseRetroResponse<ArrayList<Product>>> response) {
                progressDialog.dismiss();
                ClassGlobal.hideKeyboard(getActivity());

                stockProductsList.clear();
                try {
                    if (response.body() != null && response.body().getStatus()) {

                        ArrayList<Product> productList = new ArrayList<>();
                        productList = response.body().getResult();

                        insertProductsToLocalTable(productList);

                    } else {
                        // A null body makes this line throw. The catch below handles it by showing
                        // the generic error dialog.
                        ClassGlobal.showWarningDialog(getActivity(), response.body().getMessage(), null);
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();

                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Product>>> call, Throwable t) {
                progressDialog.dismiss();

                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /**
     * Deletes every row in the table, across all categories and dealers.
     */
    private void deletePreviousCategoryProducts() {
        tblStockProductsDao.deleteAll();
    }

    /**
     * Upserts each server product into the local table by productDetailsId, then reloads the
     * selected category's rows into the adapter. An existing row's quantities are overwritten with
     * server values, but its isStockInserted flag is left as it was.
     */
    private void insertProductsToLocalTable(ArrayList<Product> productList) {
        try {
            for (int i = 0; i < productList.size(); i++) {
                Product productModel = productList.get(i);
                List<TblStockProducts> stockProducts = new ArrayList<>();

                // The lookup spans all categories. Only the first match is updated, and its
                // category is reset to the one currently selected.
                stockProducts = tblStockProductsDao.queryBuilder().where(TblStockProductsDao.Properties.ProductDetailsId.eq(productModel.getFld_product_details_id())).list();

                if (stockProducts.size() == 0) {
                    TblStockProducts stock = new TblStockProducts();
                    stock.setProductId((int) productModel.getFld_product_id());
                    stock.setProductDetailsId(productModel.getFld_product_details_id());
                    stock.setCategoryId(Integer.parseInt(strCategoryId));
                    // The display name joins name, packing and unit with spaces. For example,
                    // "Urea", "50" and "kg" give "Urea 50 kg".
                    stock.setProductName(productModel.getFld_product_name() + " " + productModel.getFld_packing() + " " + productModel.getFld_unit());
                    // Opening and closing stock both start as the server's closing stock, so the
                    // opening label shows the last recorded closing figure.
                    stock.setOpeningStock(productModel.getFld_closing_stock());
                    stock.setClosingStock(productModel.getFld_closing_stock());
                    stock.setClosingStockUnits(productModel.getFld_closing_stock_units());
                    stock.setClosingStockCases(productModel.getFld_closing_stock_cases());
                    stock.setUnitsPerCase(productModel.getFld_units_per_case());
                    stock.setTotalDispatchQty(productModel.getFld_total_dispatch_qty());
                    stock.setStockDate(productModel.getFld_stock_date());
                    tblStockProductsDao.insert(stock);
                } else {
                    TblStockProducts stock = stockProducts.get(0);
                    stock.setOpeningStock(productModel.getFld_closing_stock());
                    stock.setClosingStock(productModel.getFld_closing_stock());
                    stock.setClosingStockUnits(productModel.getFld_closing_stock_units());
                    stock.setClosingStockCases(productModel.getFld_closing_stock_cases());
                    stock.setUnitsPerCase(productModel.getFld_units_per_case());
                    stock.setCategoryId(Integer.parseInt(strCategoryId));
                    stock.setTotalDispatchQty(productModel.getFld_total_dispatch_qty());
                    stock.setStockDate(productModel.getFld_stock_date());
                    tblStockProductsDao.update(stock);
                }

                Log.d("Int", String.valueOf(productModel.getFld_product_name()));

            }

            // The old list is emptied and then replaced by the query's result list, which becomes
            // the adapter's new data.
            stockCompareProductsList.clear();
            List<TblStockProducts> tblStockProductsList = new ArrayList<>();

            tblStockProductsList = tblStockProductsDao.queryBuilder().where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId)).list();
            stockCompareProductsList = tblStockProductsList;

            // The rows are appended to stockProductsList, which getProductStock emptied before
            // calling this method. The adapter is re-set and notified only when the category has
            // rows.
            if (tblStockProductsList != null && tblStockProductsList.size() > 0) {
                stockProductsList.addAll(tblStockProductsList);
                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the selected category's stored rows without a network call. stockProductsList becomes
     * the whole table, and stockCompareProductsList gets the rows whose category id matches. When
     * the category has no rows, the compare list stays empty after the clear, and the list shows
     * nothing.
     */
    private void getLocalDatabaseStockProducts(Long selectedCategoryId) {
        try {
            stockProductsList.clear();
            stockCompareProductsList.clear();
            List<TblStockProducts> stockProducts = tblStockProductsDao.queryBuilder().where(TblStockProductsDao.Properties.CategoryId.eq(selectedCategoryId)).list();

            if (stockProducts != null && stockProducts.size() > 0) {

                stockProductsList = tblStockProductsDao.loadAll();

                for (int i = 0; i < stockProductsList.size(); i++) {

                    // The Long id reaches an int through its text form, so 12L becomes "12" and
                    // then 12. An id outside the int range would throw, and the catch below would
                    // end the load.
                    if (stockProductsList.get(i).getCategoryId() == Integer.parseInt(String.valueOf(selectedCategoryId))) {
                        stockCompareProductsList.add(stockProductsList.get(i));
                    }
                }

                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            } else {

                stockProductsList = tblStockProductsDao.loadAll();
                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes total units as unitsPerCase × cases + units, saves the row to the local table, and
     * records IsApiCalled as false in preferences. For example, 12 per case with 3 cases and 5
     * units gives 41.0, shown as "41.0". Blank fields count as 0.
     */
    private void setClosingStockTotal(TblStockProducts stock, List<TblStockProducts> stockProductsList, EditText etClosingStockTotal, EditText etClosingStockCases,
                                      EditText etClosingStockUnits, int position) {
        try {
            float unitsPerCase = stock.getUnitsPerCase();
            // Text that is not a number makes parseFloat throw. The catch then skips the save
            // entirely, so the stored row keeps its previous values.
            float closingStockCase = TextUtils.isEmpty(etClosingStockCases.getText()) ? 0 : Float.parseFloat(etClosingStockCases.getText().toString());
            float closingStockUnit = TextUtils.isEmpty(etClosingStockUnits.getText()) ? 0 : Float.parseFloat(etClosingStockUnits.getText().toString());
            float closingStockTotal = (unitsPerCase * closingStockCase) + closingStockUnit;

            // When both fields are blank, the row is flagged "0" and the total field is cleared;
            // any other input flags it "1". addStock sends only rows flagged "1", so clearing both
            // fields removes a product from the submission.
            if (etClosingStockCases.getText().toString().trim().length() == 0 && etClosingStockUnits.getText().toString().trim().length() == 0) {
                stock.setIsStockInserted("0");
                etClosingStockTotal.setText("");
            } else {
                stock.setIsStockInserted("1");
                etClosingStockTotal.setText(String.valueOf(closingStockTotal));
            }

            stock.setClosingStock(closingStockTotal);
            stock.setClosingStockUnits(closingStockUnit);
            stock.setClosingStockCases(closingStockCase);
            tblStockProductsDao.update(stock);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IsApiCalled",false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends every locally stored row flagged "1", across all categories, as one JSON array.
     * Employee, dealer, location, address and signature name are sent alongside it. If no row
     * qualifies, an error dialog appears and no request is made.
     */
    private void addStock() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");

        Gson gson = new Gson();
        stockProductsList.clear();
        stockProductsList = tblStockProductsDao.loadAll();
        finalStockProductsList.clear();
        for (int i = 0; i < stockProductsList.size(); i++) {
            if (stockProductsList.get(i).getIsStockInserted() != null && !stockProductsList.get(i).getIsStockInserted().isEmpty() && stockProductsList.get(i).getIsStockInserted().equalsIgnoreCase("1")) {
                finalStockProductsList.add(stockProductsList.get(i));
            }
        }

        JsonArray gsonArray = new JsonArray();
        if (finalStockProductsList != null && !finalStockProductsList.isEmpty()) {
            progressDialog.show();
            // The TypeToken carries the list's element type, so Gson serialises each element as a
            // TblStockProducts.
            Type type = new TypeToken<List<TblStockProducts>>() {
            }.getType();
            gsonArray = gson.toJsonTree(finalStockProductsList, type).getAsJsonArray();


            Map<String, String> map = new HashMap<>();
            map.put("empId", empId);
            map.put("dealerId", strDealerId);
            map.put("categoryId", categoryId);
            map.put("productsJson", gsonArray.toString());
            Log.e("productsJson",gsonArray.toString());
            map.put("stockDate", stockDate);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("geoAddress", address);
            map.put("digitalSignature", ClassGlobal.SIGNATURE_IMAGE_NAME);

            MyRetrofit.getRetrofitAPI().addStock(map).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    progressDialog.dismiss();

                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // The success dialog's button restarts ActHome. The cleanup below runs
                            // right away, not when that button is tapped.
                            ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    startActivity(new Intent(getActivity(), ActHome.class));
                                }
                            });

                            // After a successful submit, the signature name is cleared and every
                            // local row is deleted, so the next visit starts empty and submission
                            // needs a new signature.
                            ClassGlobal.SIGNATURE_IMAGE_NAME="";
                            tblStockProductsDao.deleteAll();
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("IsApiCalled",false);
                            editor.commit();
                        } else if (response.body() != null && !response.body().getStatus()) {

                            ClassGlobal.showWarningDialog(getActivity(), response.body().getMessage(), null);

                        } else {

                            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    progressDialog.dismiss();

                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });

        } else {
            ClassGlobal.showErrorDialog(getActivity(), "Please Add Stock For AtLeast One Item", null);
        }
    }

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

    /**
     * Keeps a reference to the list it is given rather than a copy. Each row reads
     * "code-->name-->mobile-->address", and the code part is omitted when it is null or empty.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {
        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dealer_search, parent, false);
            DealerRecyclerViewHolder holder = new DealerRecyclerViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);


            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());

            } else {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }


            // Choosing a dealer shows its name with today's date in dd-MM-yyyy and stores its
            // outlet id. It then remembers that id in preferences, closes the dialog, and loads
            // categories when online.
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvDealerName.setVisibility(View.VISIBLE);
                    Calendar c = Calendar.getInstance();
                    // No locale is given, so the formatter uses the device's default locale.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    String formattedDate = df.format(c.getTime());
                    tvDealerName.setText(dealerName.getFld_outlet_name() + " (" + formattedDate + ")");
                    strDealerId = dealerName.getOutlet_id();

                    //clear local db if dealer selected from search is different
                    if(stockDealerSelected!=null&&!stockDealerSelected.isEmpty()) {
                        if (!stockDealerSelected.equals(strDealerId)) {

                            tblStockProductsDao.deleteAll();
                        }
                    }

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("stockDealerSelected", strDealerId);
                    editor.commit();

                    FragmentCollectionDetails.popup_dialog.dismiss();

                    if (cd.isConnectingToInternet()) {
                        getCategoriesForStock();
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            return dealerNameArrayList != null ? dealerNameArrayList.size() : 0;
        }
    }

    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);
        }
    }
}
