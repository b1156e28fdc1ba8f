/*
 * Runs the product-ordering screen: the user settles which dealer the order is for, browses that
 * dealer's products by category, and builds a cart in a local greenDAO table before moving on to
 * the confirm screen. Users who are not dealers must first pick a dealer in a search dialog. The
 * chosen dealer's id and state id then drive getCategories, which builds the category tabs and
 * loads the first category through getProducts. Product rows read the cart table to decide what to
 * show, and every add, change or removal writes back to that table and then calls setGrandTotal.
 * Shared fields carry the current dealer, category, product lists and open dialogs between these
 * callbacks, so they must be set in that order.
 */
package com.elnemex.making.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.greendaodb.TblCartProducts;
import com.elnemex.greendaodb.TblCartProductsDao;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.DealerName;
import com.elnemex.model.PlaceOfWorking;
import com.elnemex.model.ProductCategory;
import com.elnemex.model.ProductDetails;
import com.elnemex.model.ProductMaster;
import com.elnemex.utils.App;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.FragmentCalback;
import com.elnemex.utils.MyRetrofit;
import com.elnemex.utils.SelectionCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentCalback so the confirm screen, which is added on top of this fragment, can
 * call sendMessageToParent when its cart changes. This lets the product rows here redraw from the
 * cart table.
 */
public class FragmentPlaceOrderAddProducts extends Fragment implements FragmentCalback {

    RecyclerView recyclerView, recyclerViewCategories, recyclerViewDealerSearch;
    ProductsRecyclerAdapter recyclerAdapter;
    /**
     * Created eagerly and reads categoryArrayList and selectedCategoryPosition from the fragment
     * directly, so replacing categoryArrayList and then calling notifyDataSetChanged is enough to
     * show new categories.
     */
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();
    View rootView;
    TextView tvHeaderText, tvQty, tvDealerName;
    Context mContext;
    Button btnConfirmOrder;
    DealerSearchAdapter dealerSearchAdapter;
    ArrayList<ProductCategory> categoryArrayList = new ArrayList<>();
    /**
     * Category row clicks and tab selection both store the position here. onBindViewHolder
     * compares this value with each row position to pick the highlighted background.
     */
    int selectedCategoryPosition = 0;
    TabLayout tabLayout;
    Dialog popup_dialog;
    ImageView ivFragmentHeader, ivClose;
    ClassConnectionDetector cd;
    private Spinner spPlaceOfWorking;

    /**
     * Reused by performSearch: it is cleared and refilled on each search, and the adapter built
     * from it keeps a reference to this same list.
     */
    ArrayList<ProductMaster> productFilteredArrayList = new ArrayList<>();
    /**
     * Set from the chosen dealer. A value of "0" makes the dealer click show an alert instead of
     * loading categories, and the value is also sent to the server as dealerStateId.
     */
    String strOutletStateId = "";
    AutoCompleteTextView productAutocomplete;
    String productName = "";
    /**
     * User values come from the "ideal_agri" preferences with "0" as default. strOutletId stays
     * empty until a dealer is chosen, or until init copies the user id for a dealer user, and the
     * confirm button checks that emptiness.
     */
    String strUserId = "", strOutletId = "", strUserType = "", strUserName = "", strCategoryId = "", strOutletName = "";
    /**
     * Replaced by every getProducts response and holds the unfiltered product list for the current
     * category; the product search always filters this list.
     */
    ArrayList<ProductMaster> productMasterArrayList = new ArrayList<>();
    ArrayList<DealerName> dealerFilteredArrayList = new ArrayList<>();
    /**
     * Cart rows keyed by product details id, so each packing of a product has at most one row. All
     * add, remove and edit paths write here, and setGrandTotal and the row binding read from here.
     */
    TblCartProductsDao tblCartProductsDao;
    /**
     * Filled by each dealer fetch in the dialog.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    /**
     * Holds the packing picker that productsDialog opened last. ProductDetailsRecyclerViewAdapter
     * dismisses the picker through this field after a tick or tap, so it always acts on the newest
     * dialog.
     */
    public static Dialog popup_dialog_products;
    /**
     * Holds the case-or-quantity chooser opened last; its radio listeners dismiss it through this
     * field before opening the packing picker.
     */
    AlertDialog alertDialog = null;
    /**
     * Shared scratch reference, reassigned by row binding and by several listeners to the packings
     * of whichever product was handled last. It is not a per-row store, so read it only right
     * after assigning it.
     */
    ArrayList<ProductDetails> productDetailsArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it, then creates the connection detector before
        // init, because init checks connectivity to decide whether to show the dealer dialog.
        rootView = inflater.inflate(R.layout.xml_add_products, container, false);
        cd = new ClassConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // Mode 0 is private mode. strUserType decides further down whether the user picks a dealer
        // or acts as the dealer.
        SharedPreferences sf = getActivity().getSharedPreferences("ideal_agri", 0);
        strUserId = sf.getString("user_id", "0");
        strUserType = sf.getString("user_type", "0");
        strUserName = sf.getString("user_name", "0");
        mContext = rootView.getContext();
        tvDealerName = rootView.findViewById(R.id.tvDealerName);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
        btnConfirmOrder = rootView.findViewById(R.id.btnConfirmOrder);
        productAutocomplete = rootView.findViewById(R.id.productAutocomplete);
        spPlaceOfWorking = rootView.findViewById(R.id.spPlaceOfWorking);
        tvQty = rootView.findViewById(R.id.tvQty);
        // The cast assumes the application object is App, which owns the DAO session shared with
        // the rest of the app.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();
        // Categories scroll horizontally and products vertically. The product list gets its
        // adapter only when products arrive or a search runs.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategories.setLayoutManager(lm);
        recyclerViewCategories.setAdapter(categoryRecyclerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Debounced product search: each change restarts a 500 ms timer, so typing "urea" quickly
        // runs a single search for "urea" instead of four.
        productAutocomplete.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 500; // Milliseconds
            private Timer timer;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes empty, the keyboard is hidden; the delayed task below then
                // restores the full list.
                if (s.length() <= 0) {
                    ClassGlobal.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    productName = productAutocomplete.getText().toString().trim();
                    // Cancelling the old Timer drops its pending task and ends its background
                    // thread. A new Timer is needed because a cancelled Timer cannot take new
                    // tasks.
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask runs on the timer's own thread, so view
                                        // changes are posted to the UI thread. If the fragment is
                                        // detached, getActivity returns null and the catch below
                                        // swallows the exception.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A non-empty term filters productMasterArrayList
                                                // case-insensitively. An empty term rebinds the
                                                // whole unfiltered list with a fresh adapter.
                                                if (productName.length() > 0)
                                                    performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                                                else {
                                                    recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                                                    recyclerView.setAdapter(recyclerAdapter);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newTimer.cancel();
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on only when the cart table has at least one row and a dealer id is set.
                // The cart count comes from the whole table, not only this dealer's products.
                if (tblCartProductsDao.loadAll().size() > 0 && !strOutletId.isEmpty()) {
                    PlaceOfWorking cs = (PlaceOfWorking) spPlaceOfWorking.getSelectedItem();
                    Bundle bundle = new Bundle();
                    bundle.putString("retailerId", strOutletId);
                    bundle.putString("retailerName", strOutletName);
                    // workingId and placeWorking are always sent as "0"; the confirm screen reads
                    // retailerId and retailerName for the chosen dealer.
                    bundle.putString("workingId", "0");
                    bundle.putString("placeWorking", "0");
                    Fragment fragment = new FragmentPlaceOrderConfirmOrder();
                    FragmentManager fragmentManager = getFragmentManager();
                    ((FragmentPlaceOrderConfirmOrder) fragment).setArguments(bundle);
                    ((FragmentPlaceOrderConfirmOrder) fragment).setFragmentCalback(FragmentPlaceOrderAddProducts.this);
                    // Uses add rather than replace, so this fragment stays alive underneath and
                    // can receive sendMessageToParent. The back stack entry lets Back return here
                    // with the cart state intact.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.content_frame, fragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else if (strOutletId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                } else {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    // The message dialog cannot be cancelled by Back or outside touch; only its Ok
                    // button closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setMessage("Yet No Products Added in Cart.!")
                            .setPositiveButton("Ok", listener)
                            .setCancelable(false)
                            .setTitle(getResources().getString(R.string.app_name));
                    Dialog dialog = builder.show();
                }
            }
        });

        // Offline, neither branch runs, so strOutletId stays empty and the confirm button keeps
        // asking for a dealer. Non-dealer users get the blocking dealer dialog. Dealer users
        // become their own outlet, and their id and type are stored as orderTypeId and orderType
        // for later screens.
        if (cd.isConnectingToInternet()) {
            if (!strUserType.equals("Dealer")) {
                showDealerSearchDialog();
            } else {
                strOutletId = strUserId;
                SharedPreferences sf1 = getActivity().getSharedPreferences("ideal_agri", 0);
                SharedPreferences.Editor ed = sf1.edit();
                ed.putString("orderTypeId", strOutletId);
                ed.putString("orderType", strUserType);
                ed.commit();
                getCategories(strOutletId, strOutletStateId);
            }
        }

        // Shows the cart total at once, counting rows left in the cart table from before this
        // screen opened.
        setGrandTotal();

        spPlaceOfWorking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                PlaceOfWorking placeOfWorking = (PlaceOfWorking) spPlaceOfWorking.getSelectedItem();
                if (placeOfWorking != null) {
                    placeOfWorking.getFldPlaceOfWorkingId();
                    placeOfWorking.getFldPlaceOfWorkingName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the places of working for a dealer id and, when any come back, fills the spinner and
     * then runs the same dealer step as init. An empty list, a false status or a null body shows
     * the warning, and its button pops this fragment off the back stack.
     */
    private void getAssignedPlaceOfWorking() {
        try {
            String dealerId = "470";
            MyRetrofit.getRetrofitAPI().getAssignedPlaceOfWorking(dealerId).enqueue(new Callback<BaseRetroResponse<ArrayList<PlaceOfWorking>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<PlaceOfWorking>>> call, Response<BaseRetroResponse<ArrayList<PlaceOfWorking>>> response) {
                    if (response.body() != null && response.body().getStatus()) {
                        ArrayList<PlaceOfWorking> items = response.body().getResult();
                        if (items != null && !items.isEmpty()) {
                            // Each item is drawn with the spinner_dropdown layout and its text1
                            // view, so the label is whatever PlaceOfWorking.toString returns.
                            ArrayAdapter<PlaceOfWorking> adapter = new ArrayAdapter<PlaceOfWorking>(getActivity(),   R.layout.spinner_dropdown, R.id.text1, items);
                            spPlaceOfWorking.setAdapter(adapter);

                            if (cd.isConnectingToInternet()) {
                                if (!strUserType.equals("Dealer")) {
                                    showDealerSearchDialog();
                                } else {
                                    strOutletId = strUserId;
                                    SharedPreferences sf1 = getActivity().getSharedPreferences("ideal_agri", 0);
                                    SharedPreferences.Editor ed = sf1.edit();
                                    ed.putString("orderTypeId", strOutletId);
                                    ed.putString("orderType", strUserType);
                                    ed.commit();
                                }
                            }
                        } else {
                            ClassGlobal.showWarningDialog(getActivity(), "Depo is not Assign to you kindly contact to admin", view -> requireActivity().getSupportFragmentManager().popBackStack());
                        }
                    } else {
                        ClassGlobal.showWarningDialog(getActivity(), "Depo is not Assign to you kindly contact to admin", view -> requireActivity().getSupportFragmentManager().popBackStack());
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<PlaceOfWorking>>> call, Throwable t) {
                    // requireActivity throws if the fragment is no longer attached when the
                    // failure arrives.
                    ClassGlobal.showResponseError(requireActivity(), t, null);
                }
            });
        } catch (Exception e) {
            // Any exception while building the call is rethrown unchecked, so it is not swallowed
            // as in the other loaders.
            throw new RuntimeException(e);
        }
    }

    /**
     * Saves typeName as orderType in preferences before the request, then posts userId, userType
     * and searchText. A blocking progress dialog stays up until a callback or the catch dismisses
     * it. A successful body goes to parseResponseFormData, which fills the dealer list.
     */
    public void getDealerDetails(final String strSearchText, final String typeName) {
        SharedPreferences sf1 = getActivity().getSharedPreferences("ideal_agri", 0);
        SharedPreferences.Editor ed = sf1.edit();
        ed.putString("orderType", typeName);
        ed.commit();
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", strUserId);
            map.put("userType", typeName);
            map.put("searchText", strSearchText);
            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(map)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call,
                                               Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                            // Dismissed first in both callbacks so the progress dialog cannot stay
                            // on screen whatever the outcome.
                            dialog.dismiss();
                            if (response.body() != null && response.body().getStatus()) {
                                parseResponseFormData(response.body(), typeName);
                            } else {
                                // The server message is shown when a body exists, and a generic
                                // string when the body is null, for example after an HTTP error.
                                Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : getString(R.string.msg_something_wrong_exclamation), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                            dialog.dismiss();
                            // Any transport failure shows this fixed warning; the dialog and its
                            // list stay as they were.
                            ClassGlobal.showWarningDialog(getActivity(), "No Orders found.!", null);
                        }
                    });
        } catch (Exception e) {
            // Reached only if building or enqueuing the call throws; the exception text is shown
            // in a toast.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the dealer search dialog. It cannot be cancelled by Back or outside touch, so the
     * user must either pick a dealer or press close, which also leaves this screen.
     */
    private void showDealerSearchDialog() {
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        // The 40 px inset around a transparent background gives the dialog a margin from the
        // screen edges while the layout keeps its own look.
        InsetDrawable inset = new InsetDrawable(dialogColor, 40);
        popup_dialog.getWindow().setBackgroundDrawable(inset);
        // Width must be set after setContentView and on the window; otherwise the dialog keeps its
        // default narrow width.
        popup_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = popup_dialog.findViewById(R.id.mRecyclerView);
        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without a dealer pops this fragment, because nothing on this screen
                // works without strOutletId.
                popup_dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        EditText mSearchBox = popup_dialog.findViewById(R.id.mSearchBox);
        mSearchBox.addTextChangedListener(new TextWatcher() {
            // A 50 ms debounce, shorter than the product search.
            private final long DELAY = 50; // Milliseconds
            private Timer timer;

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Fetch from the server after more than two characters
                                                if (strSearchText.length() > 2)
                                                    getDealerDetails(strSearchText, strUserType);
                                                else {
                                                    // With two or fewer characters this binds the
                                                    // last fetched list, or the empty list before
                                                    // any fetch.
                                                    dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                                    recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newTimer.cancel();
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // show is called last, after the listeners are attached, so the first keystroke is always
        // observed.
        popup_dialog.show();
    }

    /**
     * Accepts the result whenever item is non-null, whatever its message. typeName is passed in
     * but not read here.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> item, String typeName) {
        if (item != null) {
            try {
                // Each fetch replaces dealerArrayList with the server list.
                dealerArrayList = item.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                // The layout manager is set on every successful fetch, together with the adapter.
                recyclerViewDealerSearch.setLayoutManager(linearLayoutManager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the confirm screen. true means its cart changed, so the rows redraw and rebind
     * from the cart table, and the cart total is recounted.
     */
    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {
        if (isFromChildFragment) {
            recyclerAdapter.notifyDataSetChanged();
            setGrandTotal();
        }
    }

    /**
     * Case-insensitive substring match on the product name; callers pass the term already trimmed
     * and lowercased. For example "ure" matches "Urea 46%" because that name lowercases to "urea
     * 46%". A null name becomes "", which matches only an empty term.
     */
    private void performSearch(String strSearchText, ArrayList<ProductMaster> productArrayList) {
        if (productArrayList != null) {
            // The filtered list is shared across searches, so it is cleared first; otherwise
            // earlier matches would pile up.
            productFilteredArrayList.clear();
            for (int i = 0; i < productArrayList.size(); i++) {
                final String text1 = productArrayList.get(i).getFld_product_name() != null ? productArrayList.get(i).getFld_product_name().trim().toLowerCase() : "";
                if (text1.contains(strSearchText)) {
                    productFilteredArrayList.add(productArrayList.get(i));
                }
            }
        }
        // A toast reports no matches, but the empty list is still bound so stale rows do not stay
        // visible.
        if (productFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Products Found.!", Toast.LENGTH_SHORT).show();
        }
        // A new adapter each time, bound to the shared filtered list; the category list is
        // refreshed too so its highlight is redrawn.
        recyclerAdapter = new ProductsRecyclerAdapter(productFilteredArrayList);
        recyclerView.setAdapter(recyclerAdapter);
        categoryRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Matches a dealer if the term occurs in any of name, contact person, address, code or mobile,
     * each trimmed and lowercased; null fields count as "". The parameter shadows the
     * dealerArrayList field, so only the passed list is filtered.
     */
    private void performDealerSearch(String strSearchText, ArrayList<DealerName> dealerArrayList) {
        if (dealerArrayList != null) {
            dealerFilteredArrayList.clear();
            for (int i = 0; i < dealerArrayList.size(); i++) {
                final String text1 = dealerArrayList.get(i).getFld_outlet_name() != null ? dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase() : "";
                final String text2 = dealerArrayList.get(i).getFld_outlet_person() != null ? dealerArrayList.get(i).getFld_outlet_person().trim().toLowerCase() : "";
                final String text3 = dealerArrayList.get(i).getFld_outlet_address() != null ? dealerArrayList.get(i).getFld_outlet_address().trim().toLowerCase() : "";
                final String text4 = dealerArrayList.get(i).getFld_code() != null ? dealerArrayList.get(i).getFld_code().trim().toLowerCase() : "";
                final String text5 = dealerArrayList.get(i).getFld_outletper_mobile() != null ? dealerArrayList.get(i).getFld_outletper_mobile().trim().toLowerCase() : "";
                if (text1.contains(strSearchText) || text2.contains(strSearchText) || text3.contains(strSearchText) || text4.contains(strSearchText) || text5.contains(strSearchText)) {
                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                }
            }
        }
        if (dealerFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Dealer Found..!", Toast.LENGTH_SHORT).show();
        }
        dealerSearchAdapter = new DealerSearchAdapter(dealerFilteredArrayList);
        recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
        dealerSearchAdapter.notifyDataSetChanged();
    }

    /**
     * The request map is sent empty, so categories do not depend on the dealer. strOutletId and
     * strStateId are captured only to pass on to getProducts when a tab is selected or the first
     * category loads.
     */
    private void getCategories(final String strOutletId, final String strStateId) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            MyRetrofit.getRetrofitAPI().getProductsForOrder(map)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<ProductCategory>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Response<BaseRetroResponse<ArrayList<ProductCategory>>> response) {
                            dialog.dismiss();
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    // Replaces categoryArrayList, which CategoryRecyclerAdapter
                                    // reads directly, so the notify below is enough to redraw it.
                                    categoryArrayList = response.body().getResult();
                                    for (int i = 0; i < categoryArrayList.size(); i++) {
                                        tabLayout.addTab(tabLayout.newTab().setText(categoryArrayList.get(i).getFld_category_name()));
                                        // setOnTabSelectedListener replaces any earlier listener,
                                        // so after the loop exactly one identical listener is
                                        // active.
                                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(TabLayout.Tab tab) {
                                                // The tab position drives the highlight and the
                                                // category id goes into the request.
                                                selectedCategoryPosition = tab.getPosition();
                                                strCategoryId = String.valueOf(categoryArrayList.get(tab.getPosition()).getFld_category_id());
                                                getProducts(strOutletId, strStateId);
                                            }

                                            @Override
                                            public void onTabUnselected(TabLayout.Tab tab) {

                                            }

                                            @Override
                                            public void onTabReselected(TabLayout.Tab tab) {

                                            }
                                        });
                                    }

                                    // TabLayout selects the first tab when it is added, but the
                                    // listener is attached only after that first addTab, so that
                                    // selection never reaches it. This block therefore loads the
                                    // first category explicitly.
                                    if (categoryArrayList.size() > 0) {
                                        categoryRecyclerAdapter.notifyDataSetChanged();
                                        strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                        getProducts(strOutletId, strStateId);
                                    }

                                } else {
                                    // A false status or a null body shows the generic error; the
                                    // catch below covers exceptions while building tabs.
                                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Throwable t) {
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
     * Posts the category from the strCategoryId field, not from a parameter, so callers must set
     * strCategoryId first. The outlet id and state id go in as dealerId and dealerStateId. A
     * blocking progress dialog covers the call.
     */
    private void getProducts(String strOutletId, String strStateId) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", strCategoryId);
            map.put("dealerId", strOutletId);
            map.put("dealerStateId", strStateId);
            MyRetrofit.getRetrofitAPI().getProductDetailRates(map)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<ProductMaster>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Response<BaseRetroResponse<ArrayList<ProductMaster>>> response) {
                            dialog.dismiss();
                            // Requires an HTTP 2xx and a parsed body; anything else shows the
                            // generic error.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus()) {
                                    productMasterArrayList = response.body().getResult();
                                    productName = productAutocomplete.getText().toString().trim();
                                    // Applies the text still in the search box to the new
                                    // category's products. For example, searching "neem" and then
                                    // switching category shows only that category's products
                                    // containing "neem".
                                    if (productName.length() > 0 && productMasterArrayList.size() > 0) {
                                        performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                                    } else {
                                        recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                                        recyclerView.setAdapter(recyclerAdapter);
                                        categoryRecyclerAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A false status shows the server message, or a generic one
                                    // when the message is null.
                                    ClassGlobal.showWarningDialog(getActivity(), response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.msg_something_wrong_exclamation), null);
                                }
                            } else {
                                ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Throwable t) {
                            dialog.dismiss();
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    });
        } catch (Exception e) {
            dialog.dismiss();
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }

    @Override
    public void onResume() {
        // After returning from the confirm screen, the rows are redrawn so they reflect cart
        // changes made there.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
        if (recyclerAdapter != null)
            recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the horizontal category list. It has no own data and reads categoryArrayList,
     * and selectedCategoryPosition for the highlight.
     */
    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {
        public CategoryRecyclerAdapter() {

        }

        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_addproducts_category, viewGroup, false);
            return new CategoryRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryRecyclerViewHolder holder, final int position) {

            ViewGroup.LayoutParams params = holder.tvCategoryName.getLayoutParams();
            // Width is forced to WRAP_CONTENT so each chip sizes to its uppercased name.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvCategoryName.setLayoutParams(params);
            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());

            // Only the row whose position equals selectedCategoryPosition gets the selected
            // background; all others get the deselected one.
            holder.ll_category.setBackground(position == selectedCategoryPosition ? getResources().getDrawable(R.drawable.selected_rounded_tab) : getResources().getDrawable(R.drawable.deselected_rounded_tab));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time because the bound position can be
                    // out of date by the time the row is tapped.
                    selectedCategoryPosition = holder.getAdapterPosition();
                    strCategoryId = String.valueOf(categoryArrayList.get(selectedCategoryPosition).getFld_category_id());
                    // Reloads products with the dealer id and state id from the dealer selection.
                    getProducts(strOutletId, strOutletStateId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryArrayList != null ? categoryArrayList.size() : 0;
        }

    }

    private class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvCategoryName;
        LinearLayout ll_category;

        public CategoryRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ll_category = itemView.findViewById(R.id.ll_category);
        }
    }

    /**
     * Adapter for the product list. It keeps the list reference it is given, whether the full list
     * or the shared filtered list, rather than a copy.
     */
    private class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerViewHolder> {

        ArrayList<ProductMaster> productArrayList = new ArrayList<>();

        public ProductsRecyclerAdapter(ArrayList<ProductMaster> productArrayListNew) {
            productArrayList = productArrayListNew;
        }

        @Override
        public ProductsRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_add_product, viewGroup, false);
            return new ProductsRecyclerViewHolder(view);
        }

        /**
         * Returning the position makes every row its own view type. A view is then reused only for
         * the same position, so the listeners and timers attached during binding stay with one
         * product.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one product. It first works out from the cart table which packing, if any, is
         * already carted and how to show it, then wires the image, the +/- buttons, the packing
         * chooser, the add button and the typed-quantity field. All of these find the active
         * packing through the product's selectedProductPosition.
         */
        @Override
        public void onBindViewHolder(@NonNull final ProductsRecyclerViewHolder productsRecyclerViewHolder, final int position) {
            final ProductMaster productMaster = productArrayList.get(position);
            // Points the shared scratch list at this product's packings; listeners below reassign
            // it again before use.
            productDetailsArrayList = productArrayList.get(position).getProductDetails();
            productsRecyclerViewHolder.tvProductName.setText(productMaster.getFld_product_name());
            productsRecyclerViewHolder.tvProductDescription.setText(productMaster.getFld_product_short_details());

            // Show the first packing of this product that is already in the cart
            if (productDetailsArrayList.size() > 0) {
                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                    // Cart rows are keyed by the packing's product details id, so a non-null
                    // result means this exact packing is in the cart.
                    TblCartProducts tblCartProducts = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                    if (tblCartProducts != null) {
                        int caseQty = tblCartProducts.getCaseQuantity();
                        int quantity = tblCartProducts.getQuantity();
                        float amount = tblCartProducts.getTotalAmount();
                        ProductDetails productDetails = productDetailsArrayList.get(i);
                        productDetails.setQuantity(caseQty);
                        productDetails.setTotalAmount(amount);
                        productDetails.setTotalQuantity(quantity);
                        // Typed-quantity mode is shown only when the row was saved with the
                        // quantity flag and its packing string equals this packing's weight label.
                        if (tblCartProducts.getIsQuantitySelected() != null && tblCartProducts.getIsQuantitySelected() && tblCartProducts.getPackingSize().equals(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()))) {
                            // In typed-quantity mode, etQuantity and tvQtyWise show the total
                            // units and tvAmount shows the amount rounded to 2 places, while the
                            // +/- controls are hidden.
                            productsRecyclerViewHolder.tvQtyWise.setText(String.valueOf(productDetails.getTotalQuantity()));
                            productsRecyclerViewHolder.etQuantity.setText(String.valueOf(productDetails.getTotalQuantity()));
                            productsRecyclerViewHolder.tvAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                            productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                            productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                            productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);
                            productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.trEditQuantity.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.GONE);
                            productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);
                            productsRecyclerViewHolder.tvAmount.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.tvQtyWise.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.etQuantity.setVisibility(View.VISIBLE);

                        } else {
                            // In case mode, tvQty shows the case count and the +/- row is visible.
                            // The amount goes to tvProductAmount instead of tvAmount.
                            productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                            productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                            productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                            productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                            productsRecyclerViewHolder.trManageQuantity.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.tvProductAmount.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.trEditQuantity.setVisibility(View.GONE);
                            productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                            productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.GONE);
                        }
                        productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));

                        // Records which packing the +/- buttons act on. The break stops at the
                        // first carted packing, so only one packing per product is shown.
                        productArrayList.get(position).setSelectedProductPosition(i);
                        break;
                    } else {
                        productsRecyclerViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
                        productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                        productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);
                        productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);
                        productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.GONE);
                        productsRecyclerViewHolder.etQuantity.setVisibility(View.GONE);
                        productsRecyclerViewHolder.trEditQuantity.setVisibility(View.GONE);
                        productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productMaster.getProductDetails().get(0).getFld_units_per_case()));
                        productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.GONE);
                        // In the add state, the amount label shows the first packing's unit rate,
                        // rounded to 2 places.
                        productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productMaster.getProductDetails().get(0).getFld_rate_with_gst(), 2)));
                        productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productMaster.getProductDetails().get(0).getFld_packing(), productMaster.getProductDetails().get(0).getFld_unit()));
                        productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productMaster.getProductDetails().get(0).getFld_rate_with_gst()));

                    }
                }
            }

            // Tapping the image opens a full-screen viewer on top of this screen; it gets the path
            // relative to the image base, such as "products/" plus the product path.
            productsRecyclerViewHolder.productImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("imagePath", "products/" + productMaster.getFld_product_path());
                    Fragment fragment = new FragmentFullScreenViewImage();
                    fragment.setArguments(bundle);
                    FragmentTransaction f = getActivity().getSupportFragmentManager().beginTransaction();
                    f.add(R.id.content_frame, fragment);
                    f.addToBackStack(null);
                    f.commit();
                }
            });

            final String IMAGE_URL = ClassGlobal.IMAGE_URL;
            String imgPath = productMaster.getFld_product_path();
            // A null or empty path shows the placeholder right away and hides the spinner;
            // otherwise the spinner shows until Picasso reports success or failure.
            if (imgPath != null && !imgPath.equals("")) {
                String image = IMAGE_URL;
                image += "products/" + imgPath;
                try {
                    productsRecyclerViewHolder.progressView.setVisibility(View.VISIBLE);
                    Picasso.get().load(image).into(productsRecyclerViewHolder.productImg, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            productsRecyclerViewHolder.progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On a load failure the spinner is hidden and the placeholder image is
                            // shown.
                            productsRecyclerViewHolder.progressView.setVisibility(View.GONE);
                            productsRecyclerViewHolder.productImg.setImageResource(R.mipmap.noimage);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                productsRecyclerViewHolder.productImg.setImageResource(R.mipmap.noimage);
                productsRecyclerViewHolder.progressView.setVisibility(View.GONE);
            }

            productsRecyclerViewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts on the packing chosen earlier through selectedProductPosition, which
                    // binding or the packing picker sets.
                    ProductDetails productDetails = productArrayList.get(position).getProductDetails().get(productMaster.getSelectedProductPosition());
                    TblCartProducts tblCartProducts = tblCartProductsDao.load(productDetails.getFld_product_details_id());
                    // Starts from the cart row's case count when one exists, so the in-memory
                    // value cannot drift from the stored one.
                    int qty = tblCartProducts != null ? tblCartProducts.getCaseQuantity() : productDetails.getQuantity();
                    qty = qty + 1;
                    // Amount is units per case times rate times cases, and the units total is
                    // units per case times cases. For example 10 per case at 25.5 going from 2 to
                    // 3 cases gives 765.0 and 30 units.
                    float totalAmount = Integer.valueOf(productDetails.getFld_units_per_case()) * productDetails.getFld_rate_with_gst() * qty;
                    float totalQty = Integer.valueOf(productDetails.getFld_units_per_case()) * qty;
                    productDetails.setQuantity(qty);
                    productDetails.setTotalAmount(totalAmount);
                    productDetails.setTotalQuantity((int) totalQty);
                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(productDetails.getTotalAmount(), 2))));
                    productsRecyclerViewHolder.tvQtyWise.setText(String.valueOf(productDetails.getQuantity()));

                    // Writes the new counts back to the loaded cart row and refreshes the total.
                    // With no cart row, the first setter throws and the catch leaves only the
                    // in-memory values and labels changed.
                    try {
                        tblCartProducts.setCaseQuantity(qty);
                        tblCartProducts.setTotalAmount(totalAmount);
                        tblCartProducts.setQuantity((int) totalQty);
                        tblCartProductsDao.update(tblCartProducts);
                        setGrandTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            productsRecyclerViewHolder.imgSubstract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetails productDetails = productArrayList.get(position).getProductDetails().get(productMaster.getSelectedProductPosition());
                    TblCartProducts tblCartProducts = tblCartProductsDao.load(productDetails.getFld_product_details_id());
                    // Case count and units total come from the cart row when present, falling back
                    // to the in-memory packing values.
                    int qty = tblCartProducts != null ? tblCartProducts.getCaseQuantity() : productDetails.getQuantity();
                    int totalQty = tblCartProducts != null ? tblCartProducts.getQuantity() : productDetails.getTotalQuantity();

                    // The branch follows the in-memory case count: at 1, a decrement removes the
                    // packing from the cart instead of going to 0 cases.
                    if (productDetails.getQuantity() == 1) {
                        productDetails.setQuantity(0);
                        productDetails.setTotalQuantity(0);
                        productDetails.setTotalAmount(0);
                        productsRecyclerViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
                        productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);

                        productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);
                        productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.GONE);
                        try {
                            // After deleting this packing's row, the product's other packings are
                            // scanned so the row can show another carted packing if there is one.
                            tblCartProductsDao.deleteByKey(productDetails.getFld_product_details_id());
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            if (productDetailsArrayList.size() > 0) {
                                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                                    TblCartProducts tblCartProducts1 = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                                    if (tblCartProducts1 != null) {
                                        int caseQty = tblCartProducts1.getCaseQuantity();
                                        float amount = tblCartProducts1.getTotalAmount();
                                        // productDetails is reassigned to the other carted
                                        // packing, so the final label updates below show that
                                        // packing.
                                        productDetails = productDetailsArrayList.get(i);
                                        productDetailsArrayList.get(i).setQuantity(caseQty);
                                        productDetailsArrayList.get(i).setTotalAmount(amount);
                                        productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                        productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                                        productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                                        productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                                        productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                                        productsRecyclerViewHolder.trManageQuantity.setVisibility(View.VISIBLE);
                                        productsRecyclerViewHolder.tvProductAmount.setVisibility(View.VISIBLE);

                                        // Points the +/- buttons at the other carted packing. For
                                        // example, with packings A and B carted, removing A's last
                                        // case leaves the row showing B.
                                        productArrayList.get(position).setSelectedProductPosition(i);
                                        break;
                                    } else {
                                        // No other carted packing was found at this index, so the
                                        // row shows the add state with the first packing's weight
                                        // and rate.
                                        productsRecyclerViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
                                        productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);
                                        productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);
                                        productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productMaster.getProductDetails().get(0).getFld_packing(), productMaster.getProductDetails().get(0).getFld_unit()));
                                        productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productMaster.getProductDetails().get(0).getFld_rate_with_gst()));
                                    }
                                }
                            }
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Normal decrement: one case and one case's worth of units are taken off,
                        // and the amount is recomputed. For example 3 cases of 10 at 25.5 become 2
                        // cases, 20 units and 510.0.
                        qty = qty - 1;
                        totalQty = totalQty - Integer.valueOf(productDetails.getFld_units_per_case());
                        float totalAmount = Integer.valueOf(productDetails.getFld_units_per_case()) * qty * productDetails.getFld_rate_with_gst();
                        productDetails.setQuantity(qty);
                        productDetails.setTotalAmount(totalAmount);

                        productDetails.setTotalQuantity(totalQty);
                        try {
                            tblCartProducts.setQuantity(productDetails.getTotalQuantity());
                            tblCartProducts.setCaseQuantity(productDetails.getQuantity());
                            tblCartProducts.setTotalAmount(productDetails.getTotalAmount());
                            tblCartProductsDao.update(tblCartProducts);
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Shared label refresh for both branches; after a removal these values are 0,
                    // or those of the other carted packing found above.
                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));

                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(productDetails.getTotalAmount(), 2))));
                }
            });

            // Tapping the packing row opens the case-or-quantity chooser. Either radio button
            // closes it and opens the packing picker for this product, and picking a packing saves
            // it to the cart.
            productsRecyclerViewHolder.trProductsSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_quantity_selection, null);
                    RadioButton radioButtonCases = dialogView.findViewById(R.id.rvUnitCase);
                    RadioButton radioButtonQuantity = dialogView.findViewById(R.id.rvQuantity);

                    // Case mode: after a packing is picked, the row shows the +/- controls and
                    // starts at 1 case. The cart row is written with the quantity flag false.
                    radioButtonCases.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            alertDialog.dismiss();
                            productDetailsArrayList = new ArrayList<>();
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            String strProductName = productMaster.getFld_product_name();
                            productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                                @Override
                                public void onItemSelected(int i, int selectedProductPosition) {
                                    productsRecyclerViewHolder.trEditQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.etQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.trManageQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvProductAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.tvAmount.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.tvQtyWise.setVisibility(View.GONE);
                                    // Stores the picked packing index so later +/- taps and
                                    // bindings act on it.
                                    productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                                    ProductDetails productDetails = productMaster.getProductDetails().get(selectedProductPosition);
                                    productDetails.setQuantity(1);
                                    productDetails.setTotalQuantity(productDetails.getFld_units_per_case());
                                    // One case is preselected, so the amount is the rate times
                                    // units per case. For example 10 units at 25.5 give 255.0.
                                    productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));

                                    productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                    productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                                    try {
                                        TblCartProducts tblCartProducts = new TblCartProducts();
                                        tblCartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                        tblCartProducts.setProductId(productMaster.getFld_product_id());
                                        tblCartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                        tblCartProducts.setCaseQuantity(1);
                                        tblCartProducts.setUnitsPerCase(productDetails.getFld_units_per_case());
                                        tblCartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                        tblCartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        tblCartProducts.setQuantity(productDetails.getFld_units_per_case());
                                        tblCartProducts.setProductName(productMaster.getFld_product_name());
                                        tblCartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                        tblCartProducts.setProductImage(productMaster.getFld_product_path());
                                        tblCartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                        tblCartProducts.setIsQuantitySelected(false);
                                        // insertOrReplace is keyed by the packing id, so picking a
                                        // packing that is already carted resets it to one case.
                                        tblCartProductsDao.insertOrReplace(tblCartProducts);
                                        setGrandTotal();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Unchecking a packing in the picker has already deleted its cart
                                // row, so the whole list redraws from the cart table.
                                @Override
                                public void onItemDeSelected(int i, int selectedProductPosition) {
                                    ProductsRecyclerAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    });

                    // Typed-quantity mode: same selection and cart write as case mode, but the row
                    // shows the editable quantity field and the row is flagged true. A later
                    // binding uses that flag to show it in this mode.
                    radioButtonQuantity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            alertDialog.dismiss();
                            productDetailsArrayList = new ArrayList<>();
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            String strProductName = productMaster.getFld_product_name();
                            productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                                @Override
                                public void onItemSelected(int i, int selectedProductPosition) {
                                    // Swaps the +/- controls for the editable quantity field and
                                    // the units and amount labels.
                                    productsRecyclerViewHolder.trEditQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);

                                    productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvQtyWise.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.etQuantity.setVisibility(View.VISIBLE);
                                    productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                                    ProductDetails productDetails = productMaster.getProductDetails().get(selectedProductPosition);
                                    productDetails.setQuantity(1);
                                    productDetails.setTotalQuantity(productDetails.getFld_units_per_case());
                                    productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                                    // tvTotalQty starts at one case's units, for example 10 for 10
                                    // per case, while the cart row also starts with that many
                                    // units.
                                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getFld_units_per_case()));

                                    productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                    productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                                    try {
                                        TblCartProducts tblCartProducts = new TblCartProducts();
                                        tblCartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                        tblCartProducts.setProductId(productMaster.getFld_product_id());
                                        tblCartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                        tblCartProducts.setCaseQuantity(1);
                                        tblCartProducts.setUnitsPerCase(productDetails.getFld_units_per_case());
                                        tblCartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                        tblCartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        tblCartProducts.setQuantity(productDetails.getFld_units_per_case());
                                        tblCartProducts.setProductName(productMaster.getFld_product_name());
                                        tblCartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                        tblCartProducts.setProductImage(productMaster.getFld_product_path());
                                        tblCartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                        // The true flag is what makes a later binding show this
                                        // row in typed-quantity mode.
                                        tblCartProducts.setIsQuantitySelected(true);
                                        tblCartProductsDao.insertOrReplace(tblCartProducts);
                                        setGrandTotal();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onItemDeSelected(int i, int selectedProductPosition) {
                                    ProductsRecyclerAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    });

                    // The chooser view is built before the dialog, so its listeners are in place
                    // when it shows. alertDialog is set before show so those listeners can dismiss
                    // it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setView(dialogView);
                    alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Clearing these flags lets the dialog window take focus and work with the
                    // soft keyboard.
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    alertDialog.show();
                }
            });

            // Same chooser as the packing row, started from the add button. The case-mode path
            // here leaves the typed-quantity views as they were, while the packing-row version
            // hides them.
            productsRecyclerViewHolder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_quantity_selection, null);
                    RadioButton radioButtonCases = dialogView.findViewById(R.id.rvUnitCase);
                    RadioButton radioButtonQuantity = dialogView.findViewById(R.id.rvQuantity);

                    // Case mode from the add button: the row switches from the add state to the
                    // +/- controls with 1 case of the picked packing.
                    radioButtonCases.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            alertDialog.dismiss();
                            productDetailsArrayList = new ArrayList<>();
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            String strProductName = productMaster.getFld_product_name();
                            productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                                @Override
                                public void onItemSelected(int i, int selectedProductPosition) {
                                    productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.trManageQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvProductAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.tvAmount.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.tvQtyWise.setVisibility(View.GONE);
                                    productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                                    ProductDetails productDetails = productMaster.getProductDetails().get(selectedProductPosition);
                                    productDetails.setQuantity(1);
                                    productDetails.setTotalQuantity(productDetails.getFld_units_per_case());
                                    productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                                    productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                    productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                                    // Same cart write as the packing-row path: one case, flag
                                    // false, replacing any row for this packing.
                                    try {
                                        TblCartProducts tblCartProducts = new TblCartProducts();
                                        tblCartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                        tblCartProducts.setProductId(productMaster.getFld_product_id());
                                        tblCartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                        tblCartProducts.setCaseQuantity(1);
                                        tblCartProducts.setUnitsPerCase(productDetails.getFld_units_per_case());
                                        tblCartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                        tblCartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        tblCartProducts.setQuantity(productDetails.getFld_units_per_case());
                                        tblCartProducts.setProductName(productMaster.getFld_product_name());
                                        tblCartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                        tblCartProducts.setProductImage(productMaster.getFld_product_path());
                                        tblCartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                        tblCartProducts.setIsQuantitySelected(false);
                                        tblCartProductsDao.insertOrReplace(tblCartProducts);
                                        setGrandTotal();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onItemDeSelected(int i, int selectedProductPosition) {
                                    ProductsRecyclerAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    });

                    // Typed-quantity mode from the add button: the row shows the editable field,
                    // starts at one case's units and is flagged true.
                    radioButtonQuantity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            alertDialog.dismiss();
                            productDetailsArrayList = new ArrayList<>();
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            String strProductName = productMaster.getFld_product_name();
                            productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                                @Override
                                public void onItemSelected(int i, int selectedProductPosition) {
                                    productsRecyclerViewHolder.trEditQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.trManageQuantity.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.btnAddToCart.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.llTotalQuantityAmount.setVisibility(View.GONE);
                                    productsRecyclerViewHolder.llQuantityAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvProductAmount.setVisibility(View.GONE);

                                    productsRecyclerViewHolder.llTotalQuantity.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvAmount.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.tvQtyWise.setVisibility(View.VISIBLE);
                                    productsRecyclerViewHolder.etQuantity.setVisibility(View.VISIBLE);
                                    productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                                    ProductDetails productDetails = productMaster.getProductDetails().get(selectedProductPosition);
                                    productDetails.setQuantity(1);
                                    productDetails.setTotalQuantity(productDetails.getFld_units_per_case());
                                    productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                                    productsRecyclerViewHolder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                    productsRecyclerViewHolder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                                    productsRecyclerViewHolder.tvTotalQty.setText(String.valueOf(productDetails.getFld_units_per_case()));

                                    productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                    productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetails.getFld_rate_with_gst()));
                                    try {
                                        TblCartProducts tblCartProducts = new TblCartProducts();
                                        tblCartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                        tblCartProducts.setProductId(productMaster.getFld_product_id());
                                        tblCartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                        tblCartProducts.setCaseQuantity(1);
                                        tblCartProducts.setUnitsPerCase(productDetails.getFld_units_per_case());
                                        tblCartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                        tblCartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        tblCartProducts.setQuantity(productDetails.getFld_units_per_case());
                                        tblCartProducts.setProductName(productMaster.getFld_product_name());
                                        tblCartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                        tblCartProducts.setProductImage(productMaster.getFld_product_path());
                                        tblCartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                        tblCartProducts.setIsQuantitySelected(true);
                                        tblCartProductsDao.insertOrReplace(tblCartProducts);
                                        setGrandTotal();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onItemDeSelected(int i, int selectedProductPosition) {
                                    ProductsRecyclerAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    });

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setView(dialogView);
                    alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    alertDialog.show();
                }
            });

            // Debounced typed-quantity edits: after 500 ms without changes, the entered number is
            // saved to the cart row of the packing currently shown on this product row.
            if (productsRecyclerViewHolder.quantityWatcher != null)
                productsRecyclerViewHolder.etQuantity.removeTextChangedListener(productsRecyclerViewHolder.quantityWatcher);
            productsRecyclerViewHolder.quantityWatcher = new TextWatcher() {
                private final long DELAY = 500; // Milliseconds
                private Timer timer;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the field is cleared, the keyboard is hidden; the delayed task then
                    // finds no number and leaves the cart as it is.
                    if (s.length() <= 0) {
                        ClassGlobal.hideKeyboard(getActivity());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        productName = productAutocomplete.getText().toString().trim();
                        if (timer != null) timer.cancel();
                        final Timer newTimer = new Timer();
                        timer = newTimer;
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A typed "0" is cleared and the hint shown instead
                                                    // of saving zero. Clearing the text fires this
                                                    // watcher again, which then finds empty text.
                                                    if (productsRecyclerViewHolder.etQuantity.getText().toString().equals("0")) {
                                                        productsRecyclerViewHolder.etQuantity.setText("");
                                                        productsRecyclerViewHolder.etQuantity.setHint("Enter Quantity");
                                                    } else {

                                                        productDetailsArrayList = productArrayList.get(position).getProductDetails();
                                                        if (productDetailsArrayList.size() > 0) {
                                                            for (int i = 0; i < productDetailsArrayList.size(); i++) {
                                                                TblCartProducts tblCartProducts = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                                                                // Only a carted packing whose packing string equals
                                                                // the trimmed weight label is updated, so the edit
                                                                // goes to the packing shown on the row.
                                                                if (tblCartProducts != null && tblCartProducts.getPackingSize().equals(productsRecyclerViewHolder.tvSelectedProductWeight.getText().toString().trim())) {
                                                                    try {
                                                                        // Empty text becomes Integer.parseInt(""), which
                                                                        // throws NumberFormatException; the catch below then
                                                                        // skips the update and the cart keeps its old value.
                                                                        int qty = Integer.parseInt(!productsRecyclerViewHolder.etQuantity.getText().toString().trim().isEmpty() ? productsRecyclerViewHolder.etQuantity.getText().toString().trim() : "");
                                                                        // In this mode the number is in units, not cases:
                                                                        // the amount is rate times units. For example 25 at
                                                                        // 12.0 gives 300.0.
                                                                        float totalAmount = productDetailsArrayList.get(i).getFld_rate_with_gst() * qty;
                                                                        productDetailsArrayList.get(i).setQuantity(qty);
                                                                        productDetailsArrayList.get(i).setTotalAmount(totalAmount);
                                                                        productDetailsArrayList.get(i).setTotalQuantity(qty);
                                                                        productsRecyclerViewHolder.tvQtyWise.setText(String.valueOf(productDetailsArrayList.get(i).getTotalQuantity()));

                                                                        productsRecyclerViewHolder.tvQtyWise.setText(String.valueOf(productDetailsArrayList.get(i).getQuantity()));
                                                                        productsRecyclerViewHolder.tvAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(productDetailsArrayList.get(i).getTotalAmount(), 2))));

                                                                        productsRecyclerViewHolder.tvSelectedProductWeight.setText(String.format("%s %s", productDetailsArrayList.get(i).getFld_packing(), productDetailsArrayList.get(i).getFld_unit()));
                                                                        productsRecyclerViewHolder.tvSelectedProductRate.setText(String.format("(%s)", productDetailsArrayList.get(i).getFld_rate_with_gst()));

                                                                        try {
                                                                            // Units and case count are both stored as the typed
                                                                            // number, because in this mode the row has no
                                                                            // separate case count.
                                                                            tblCartProducts.setQuantity(qty);
                                                                            tblCartProducts.setCaseQuantity(qty);
                                                                            tblCartProducts.setTotalAmount(totalAmount);
                                                                            tblCartProductsDao.update(tblCartProducts);
                                                                            setGrandTotal();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    } catch (NumberFormatException ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        newTimer.cancel();
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            productsRecyclerViewHolder.etQuantity.addTextChangedListener(productsRecyclerViewHolder.quantityWatcher);
        }

        @Override
        public int getItemCount() {
            return productArrayList != null ? productArrayList.size() : 0;
        }
    }

    /**
     * Holds one product row's views. Visibility is switched between three states: the add button,
     * the +/- row (trManageQuantity) and the typed-quantity row (trEditQuantity).
     */
    private class ProductsRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg, imgAdd, imgSubstract;
        TextView tvQty, tvStrength, tvProductAmount, tvUnitCase, tvProductName, tvSelectedProductWeight, tvSelectedProductRate, tvQtyWise, tvProductDescription, tvTotalQty, tvAmount;
        EditText etQuantity;
        LinearLayout llQuantityAmount, llTotalQuantityAmount, llTotalQuantity;
        TableRow trManageQuantity, trProductsSelection, trEditQuantity;
        Button btnAddToCart;
        ProgressBar progressView;
        TextWatcher quantityWatcher;

        public ProductsRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            productImg = itemView.findViewById(R.id.productImg);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvSelectedProductWeight = itemView.findViewById(R.id.tvSelectedProductWeight);
            tvSelectedProductRate = itemView.findViewById(R.id.tvSelectedProductRate);
            tvProductDescription = itemView.findViewById(R.id.tvProductDescription);
            tvStrength = itemView.findViewById(R.id.tvStrength);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            tvQty = itemView.findViewById(R.id.tvQty);
            etQuantity = itemView.findViewById(R.id.etQuantity);
            tvTotalQty = itemView.findViewById(R.id.tvTotalQty);
            imgSubstract = itemView.findViewById(R.id.imgSubstract);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            tvUnitCase = itemView.findViewById(R.id.tvUnitCase);
            btnAddToCart = itemView.findViewById(R.id.btnAddToCart);
            trManageQuantity = itemView.findViewById(R.id.trManageQuantity);
            trEditQuantity = itemView.findViewById(R.id.trEditQuantity);
            trProductsSelection = itemView.findViewById(R.id.trProductsSelection);
            llQuantityAmount = itemView.findViewById(R.id.llQuantityAmount);
            llTotalQuantityAmount = itemView.findViewById(R.id.llTotalQuantityAmount);
            llTotalQuantity = itemView.findViewById(R.id.llTotalQuantity);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvQtyWise = itemView.findViewById(R.id.tvQtyWise);
            progressView = itemView.findViewById(R.id.progressView);
        }
    }

    /**
     * Sums the units quantity over every cart row, not amounts and not cases, and shows it in
     * tvQty. It reads the whole table whatever the dealer or category. The sum is a double, so
     * rows of 20 and 15 units show as "35.0".
     */
    public void setGrandTotal() {
        try {
            List<TblCartProducts> cartProducts = tblCartProductsDao.loadAll();
            double totalQty = 0;
            for (int i = 0; i < cartProducts.size(); i++) {
                totalQty += cartProducts.get(i).getQuantity();
            }
            tvQty.setText(String.valueOf(totalQty));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists dealers in the search dialog. Tapping one sets the fragment's dealer fields, starts
     * the category load and closes the dialog.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {

        ArrayList<DealerName> dealerNameArrayList = new ArrayList<>();

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dealer_search, parent, false);
            return new DealerRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);

            // With a dealer code the label reads code, name, mobile and address joined by "-->";
            // without a code the code part is left out.
            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(String.format("%s-->%s-->%s-->%s", dealerName.getFld_code(), dealerName.getFld_outlet_name(), dealerName.getFld_outletper_mobile(), dealerName.getFld_outlet_address()));
            } else {
                holder.tvDealerName.setText(String.format("%s-->%s-->%s", dealerName.getFld_outlet_name(), dealerName.getFld_outletper_mobile(), dealerName.getFld_outlet_address()));
            }
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name, id and state id are stored in fragment fields, which the confirm
                    // button, category clicks and getProducts read later.
                    strOutletName = dealerName.getFld_outlet_name();
                    tvDealerName.setText(strOutletName);
                    strOutletId = dealerName.getOutlet_id();
                    strOutletStateId = dealerName.getFld_outlet_state();
                    // State "0" means the dealer's details are not complete. The alert's OK leaves
                    // this screen, and categories are not loaded.
                    if (strOutletStateId.equals("0")) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // -1 is DialogInterface.BUTTON_POSITIVE, the OK button.
                                if (which == -1) {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setMessage("This " + strOutletName + " Information is not filled ..!")
                                .setPositiveButton("OK", listener)
                                .setCancelable(false)
                                .setTitle("Alert");
                        Dialog dialog = builder.show();
                    } else {
                        getCategories(strOutletId, strOutletStateId);
                    }
                    // The search dialog closes in both branches, after the alert or the category
                    // load has started.
                    popup_dialog.dismiss();
                }
            });
        }


        @Override
        public int getItemCount() {
            return dealerNameArrayList != null ? dealerNameArrayList.size() : 0;
        }
    }

    /**
     * Static because it uses no fragment fields; it only caches the label and the clickable row.
     */
    private static class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);


        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Opens a dialog listing a product's packings. The dialog cannot be closed by touching
     * outside, only by Back, its close icon or a selection. The given callback reports a pick or
     * an untick back to the product row that opened it.
     */
    private void productsDialog(ArrayList<ProductDetails> productDetailsArrayList, String strProductName, SelectionCallback selectionCallback) {
        popup_dialog_products = new Dialog(getActivity());
        popup_dialog_products.requestWindowFeature(Window.FEATURE_NO_TITLE);//for remove space Activity Name on Top
        popup_dialog_products.setContentView(R.layout.dialog_products);
        popup_dialog_products.setCanceledOnTouchOutside(false);
        popup_dialog_products.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvProducts = popup_dialog_products.findViewById(R.id.rvProducts);
        TextView tvProductName = popup_dialog_products.findViewById(R.id.tvProductName);

        try {
            ImageView imgClose = popup_dialog_products.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_dialog_products.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        tvProductName.setText(strProductName);
        ProductDetailsRecyclerViewAdapter recyclerViewAdapter = new ProductDetailsRecyclerViewAdapter(productDetailsArrayList, selectionCallback);
        // The list is attached only when there are packings. With none, the dialog shows just the
        // product name and close icon.
        if (productDetailsArrayList.size() > 0) {
            rvProducts.setHasFixedSize(true);
            rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setAdapter(recyclerViewAdapter);
        }


        popup_dialog_products.show();
    }

    /**
     * Lists one product's packings with a checkbox that shows whether each one is in the cart.
     * Ticking or tapping a packing reports onItemSelected, and unticking deletes its cart row and
     * reports onItemDeSelected; both then close the picker through popup_dialog_products.
     */
    public class ProductDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerViewHolder> {
        ArrayList<ProductDetails> productList = new ArrayList<>();
        SelectionCallback selectionCallback;

        public ProductDetailsRecyclerViewAdapter(ArrayList<ProductDetails> productList, SelectionCallback selectionCallback) {
            this.productList = productList;
            this.selectionCallback = selectionCallback;
        }

        @Override
        public int getItemCount() {
            if (productList != null)
                return productList.size();
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(ProductDetailsRecyclerViewHolder holder, final int position) {
            holder.tv_weight.setText(String.format("%s %s", productList.get(position).getFld_packing(), productList.get(position).getFld_unit()));
            // Rate and MRP are shown with a rupee sign prefix; the MRP view is then hidden.
            holder.tv_rate.setText(String.format("\u20B9 %s", productList.get(position).getFld_rate_with_gst()));
            holder.tv_mrp.setText(String.format("\u20B9 %s", productList.get(position).getFld_mrp()));
            holder.tv_mrp.setVisibility(View.GONE);
            try {
                TblCartProducts tblCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id());
                // The checkbox state is set once before the new listener is attached. The second
                // setChecked below then passes the same value and fires no change event, so
                // binding never counts as a user selection.
                holder.checkProduct.setChecked(tblCartProducts != null ? true : false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.checkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The callback is given the packing's position in this list, which the
                        // product row stores as its selectedProductPosition.
                        if (isChecked) {
                            selectionCallback.onItemSelected(0, position);
                            popup_dialog_products.dismiss();
                        } else {
                            // The cart row is deleted before the callback, so the product list
                            // that redraws afterwards no longer sees this packing.
                            tblCartProductsDao.deleteByKey(productList.get(position).getFld_product_details_id());
                            selectionCallback.onItemDeSelected(0, position);
                            popup_dialog_products.dismiss();
                        }
                    }
                });

                TblCartProducts tblCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id());
                holder.checkProduct.setChecked(tblCartProducts != null ? true : false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tapping anywhere on the row also selects. For a packing already in the cart, the
            // caller's insertOrReplace resets it to its starting quantity.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionCallback.onItemSelected(0, position);
                    popup_dialog_products.dismiss();
                }
            });
        }

        @Override
        public ProductDetailsRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int pos) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.spinner_custom_dropdown, parent, false);
            return new ProductDetailsRecyclerViewHolder(view);
        }

        /**
         * As in the product list, each position is its own view type, so a holder and its checkbox
         * listener are reused only for the same packing.
         */
        @Override
        public int getItemViewType(int pos) {
            return pos;
        }
    }


    /**
     * Caches one packing row's weight, rate, MRP and checkbox views; view is the whole row, used
     * for tap-to-select.
     */
    public class ProductDetailsRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_weight, tv_mrp;

        TextView tv_rate, tv_product_name;
        CheckBox checkProduct;
        View view;

        public ProductDetailsRecyclerViewHolder(View itemView) {
            super(itemView);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_rate = (TextView) itemView.findViewById(R.id.tv_rate);
            tv_mrp = (TextView) itemView.findViewById(R.id.tv_mrp);
            checkProduct = itemView.findViewById(R.id.checkProduct);
            view = itemView;
        }
    }

}
