/*
 * Shows a paged, filterable list of orders for the user id stored in shared preferences, and lets
 * the user approve or cancel pending orders. init wires the header, the filter panel, the swipe
 * refresh, scroll-based paging and a debounced search box, then loads the first page. Every load
 * goes through getOrderList, which sends the filter fields and the offset startLimit; callers set
 * startLimit first, and 0 means the list is cleared before new rows are added. The fragment and
 * each OrderAdapter it creates share one orderLists object, so rows added to the list appear once
 * the adapter is notified. Approve and cancel actions go through updateOrderStatus, which reloads
 * the first page on success.
 */
package com.elnemex.making.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.OrderList;
import com.elnemex.model.OrderListStatus;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the Reset and Search buttons through onClick. The date fields, the header and
 * the rows use their own listeners.
 */
public class FragmentOrderHistory extends Fragment implements View.OnClickListener {

    View rootview;
    ImageView ivFragmentHeader;
    ImageView ivExpandStateArrow;
    TextView tvHeaderText, tvNoRecords;
    ImageView ivNoData;
    Context mContext;
    /**
     * The same list object is passed to every OrderAdapter created below, so clearing or appending
     * here changes what the adapter shows once it is notified.
     */
    ArrayList<OrderList> orderLists = new ArrayList<>();
    /**
     * Read in init from the "ideal_agri" preferences with "0" as the default. It is sent as empId
     * and compared with each row's reporting-to id to decide which rows show the employee name and
     * the approve and cancel actions.
     */
    String strUserId;
    RecyclerView orderRecyclerview;
    RecyclerView.LayoutManager layoutManager;
    OrderAdapter orderAdapter;
    ClassConnectionDetector cd;
    SwipeRefreshLayout srlOrderList;
    View llSearchFilterHeader, llSearchFilter;
    TextInputEditText etFromDate, etToDate, etSearch;
    AutoCompleteTextView atvStatus;
    Button btnReset, btnSearch;
    TextInputLayout textInputLayout;
    /**
     * Only getOrderList reads this. While it is false, every request shows a non-cancelable
     * progress dialog.
     */
    boolean refreshList = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootview = inflater.inflate(R.layout.xml_order_history, container, false);
        // This context is used for the preferences, the connection detector and every adapter's
        // row inflation.
        mContext = inflater.getContext();
        cd = new ClassConnectionDetector(mContext);
        // init looks up views inside rootview, so it must run after the inflate above.
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Order History");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header icon opens the shared drawer held statically by ActHome, or closes it
                // if it is already open on the left.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                else
                    ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        llSearchFilterHeader = rootview.findViewById(R.id.llSearchFilterHeader);
        ivExpandStateArrow = rootview.findViewById(R.id.ivExpandStateArrow);
        llSearchFilter = rootview.findViewById(R.id.llSearchFilter);
        etFromDate = rootview.findViewById(R.id.etFromDate);
        etToDate = rootview.findViewById(R.id.etToDate);
        etSearch = rootview.findViewById(R.id.etSearch);
        atvStatus = rootview.findViewById(R.id.atvStatus);
        btnReset = rootview.findViewById(R.id.btnReset);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        textInputLayout = rootview.findViewById(R.id.textInputLayout);

        tvNoRecords = rootview.findViewById(R.id.tvNoRecordsOrderHistory);
        // The empty-state views start visible and are hidden only after a response whose body
        // reports a true status.
        tvNoRecords.setVisibility(View.VISIBLE);
        ivNoData = rootview.findViewById(R.id.imgNotificationForOrderHistory);
        ivNoData.setVisibility(View.VISIBLE);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences s = mContext.getSharedPreferences("ideal_agri", 0);
        strUserId = s.getString("user_id", "0");

        orderRecyclerview = rootview.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        orderRecyclerview.setLayoutManager(layoutManager);

        srlOrderList = rootview.findViewById(R.id.srlOrderList);
        srlOrderList.setColorSchemeColors(
                Color.GREEN,
                Color.RED,
                Color.BLUE,
                Color.YELLOW);
        // After a 3000 ms delay the spinner stops and the first page reloads with empty search
        // text. Status and date filters are still read from their fields.
        srlOrderList.setOnRefreshListener(() -> {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    srlOrderList.setRefreshing(false);

                    startLimit = 0;
                    getOrderList("");
                }
            }, 3000);

        });
        orderRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isDragging = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging triggers when the last adapter row is on screen. For example, with 5
                // visible rows starting at position 10 and 15 items in total, 5 + 10 >= 15 fires.
                // isLoading blocks a second request while one is in flight, and the size check of
                // at least 10 keeps a short list from paging.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();

                // reached the end of the list: request the next page
                if (!isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && orderLists.size() >= 10) {
                    // The offset moves forward by 15 each time the last row is visible and no page
                    // is loading. Starting from 0, successive scrolls to the end request 15, 30, 45
                    // and so on.
                    startLimit = startLimit + 15;
                    // Passing lastSearchText keeps the next page on the same search as the request
                    // before it.
                    getOrderList(lastSearchText);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }

        });


        // The first page loads only when a connection is detected. Otherwise no request is made
        // and the empty-state views stay visible.
        if (cd.isConnectingToInternet()) {
            startLimit = 0;
            getOrderList("");
        }

        // The header passes true when the panel is hidden and false when it is visible, so each
        // tap flips the panel.
        llSearchFilterHeader.setOnClickListener((v)
                -> expandSortFilter(!(llSearchFilter.getVisibility() == View.VISIBLE)));
        // dateSetListener is a field initializer, so it is already set when this constructor call
        // runs.
        dateTimeUtils = new DateTimeUtils(getActivity(), dateSetListener);


        // The dropdown stores the selected status id as atvStatus's tag, and getOrderList reads
        // that tag.
        initStatusDropdown();

        // Both date fields share one listener, which records which field was tapped before opening
        // the picker.
        etFromDate.setOnClickListener(dateClickListener);
        etToDate.setOnClickListener(dateClickListener);

        btnReset.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 500; // milliseconds
            private Timer timer;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Each edit cancels the pending timer and schedules a new one. Only a 500 ms
                    // pause runs a search, so typing "abcd" quickly sends one request, for "abcd".
                    String search = etSearch.getText().toString().trim();
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // TimerTask runs on the Timer's own thread, so the request is
                                // posted to the UI thread. If the fragment is detached,
                                // getActivity() is null and the catch below handles the exception.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Text of two characters or fewer sends no request. For
                                        // example, "ab" or a cleared box leaves the current list
                                        // as it is.
                                        if (search.length() > 2) {
                                            startLimit = 0;
                                            getOrderList(search);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cancelling after the single run ends this Timer's background thread.
                            newTimer.cancel();
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged with an empty string. That schedules
                // a timer, but no request follows because the length is 0.
                etSearch.setText("");
            }
        });

    }

    /**
     * The paging offset, sent as "startLimit". The scroll listener adds 15 to it, and every other
     * caller resets it to 0 before calling getOrderList.
     */
    private long startLimit = 0L;
    /**
     * Set true when a request starts and false on its response, failure or exception. The scroll
     * listener reads it to avoid overlapping page loads.
     */
    private boolean isLoading = false;
    /**
     * Remembers the search text of the latest request, so later pages keep the same search.
     */
    private String lastSearchText = "";

    /**
     * Builds the request from the current filter fields and startLimit, then handles the result
     * asynchronously. It clears the list for the first page or appends rows for later pages.
     */
    public void getOrderList(String searchText) {

        isLoading = true;
        lastSearchText = searchText;
        ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();
        }

        try {

            Map<String, String> map = new HashMap<>();
            map.put("empId", strUserId);

            // The tag is an Integer from the dropdown, or -1 after Reset. A tag of 2 is sent as
            // "2", while a null or negative tag leaves the status out of the request.
            String status = atvStatus.getTag() != null && (int) atvStatus.getTag() >= 0 ? String.valueOf(atvStatus.getTag()) : "";
            String fromDate = etFromDate.getText().toString();
            String toDate = etToDate.getText().toString();

            // Only filters that are set are added. empId and startLimit are always sent.
            if (!searchText.isEmpty()) {
                map.put("searchText", searchText);
            }

            if (!status.isEmpty()) {
                map.put("status", status);
            }


            if (!fromDate.isEmpty()) {
                map.put("fromDate", fromDate);
            }
            if (!toDate.isEmpty()) {
                map.put("toDate", toDate);
            }

            map.put("startLimit", String.valueOf(startLimit));

            MyRetrofit.getRetrofitAPI().getOrderList(map).enqueue(new Callback<BaseRetroResponse<ArrayList<OrderList>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<OrderList>>> call, Response<BaseRetroResponse<ArrayList<OrderList>>> response) {
                    // The dialog is dismissed and isLoading is cleared before the body is
                    // processed, so a later exception cannot leave paging blocked.
                    dialog.dismiss();
                    isLoading = false;
                    try {

                        // For the first page, the list is emptied and the adapter notified right
                        // away, before the body is checked.
                        if (startLimit == 0) {
                            orderLists.clear();
                            if (orderAdapter != null)
                                orderAdapter.notifyDataSetChanged();
                        }

                        // A non-successful HTTP response falls through with no dialog. A
                        // first-page clear above has already been shown.
                        if (response.isSuccessful()) {
                            // If getResult() returns null, addAll throws a NullPointerException,
                            // and the catch below shows the generic error dialog.
                            if (response.body() != null && response.body().getStatus()) {
                                tvNoRecords.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.GONE);
                                // The page's rows are added to the list, which was emptied above
                                // for the first page, so a next page extends the rows shown.
                                orderLists.addAll(response.body().getResult());

                                // The adapter is recreated only if none exists or another one is
                                // attached. Otherwise notifying the existing adapter is enough,
                                // because it holds this same list.
                                if (orderLists != null && orderLists.size() > 0) {
                                    if (orderAdapter == null || orderRecyclerview.getAdapter() != orderAdapter) {
                                        orderAdapter = new OrderAdapter(orderLists, mContext);
                                        orderRecyclerview.setAdapter(orderAdapter);
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                } else {
                                    orderAdapter = new OrderAdapter(orderLists, mContext);
                                    orderRecyclerview.setAdapter(orderAdapter);
                                    orderAdapter.notifyDataSetChanged();

                                    ClassGlobal.showWarningDialog(getActivity(), "No Orders found.!", null);
                                }
                            } else {
                                // A body that is null or reports a false status rebinds the
                                // current list and shows the warning. On a later page the rows
                                // already loaded stay on screen.
                                orderAdapter = new OrderAdapter(orderLists, mContext);
                                orderRecyclerview.setAdapter(orderAdapter);
                                orderAdapter.notifyDataSetChanged();
                                ClassGlobal.showWarningDialog(getActivity(), "No Orders found.!", null);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response shows the generic error
                        // message from resources.
                        dialog.dismiss();
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<OrderList>>> call, Throwable t) {
                    dialog.dismiss();
                    isLoading = false;
                    // Network or conversion failures are passed to ClassGlobal.showResponseError,
                    // and the list is left as it was.
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });


        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request. For example, a
            // non-Integer tag would fail the int cast.
            dialog.dismiss();
            isLoading = false;
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }


    }

    @Override
    public void onClick(View v) {
        // Both buttons were registered with this listener in init.
        switch (v.getId()) {
            case R.id.btnReset:

                etSearch.getText().clear();
                atvStatus.clearListSelection();
                atvStatus.getText().clear();
                // A tag of -1 makes getOrderList leave status out of the next request.
                atvStatus.setTag(-1);
                etFromDate.getText().clear();
                etToDate.getText().clear();

                ClassGlobal.hideKeyboard(getActivity());
                expandSortFilter(false);
                // Reset reloads the first page, now with no filters.
                startLimit = 0;
                getOrderList("");
                break;

            case R.id.btnSearch:
                ClassGlobal.hideKeyboard(getActivity());
                // Search reloads the first page using the text box and whatever status and dates
                // are currently set.
                startLimit = 0;
                if (etSearch.getText().toString().trim() != null) {
                    getOrderList(etSearch.getText().toString().trim());
                }
                expandSortFilter(false);
                break;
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

    private DateTimeUtils dateTimeUtils;
    /**
     * 1 means the from field and 2 means the to field. dateClickListener sets it before opening
     * the picker, and dateSetListener reads it to choose the field for the picked date.
     */
    private int dateSelectionType = 1;

    private void expandSortFilter(boolean isExpand) {
        llSearchFilter.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        // The arrow icon is chosen from the panel's visibility after the change: up when expanded,
        // down when collapsed.
        ivExpandStateArrow.setImageResource(llSearchFilter.getVisibility() == View.VISIBLE ? R.drawable.ic_round_keyboard_arrow_up_24 : R.drawable.ic_round_keyboard_arrow_down_24);
    }


    /**
     * Binds each OrderList in the list it was given to a row. Row buttons call the enclosing
     * fragment's status methods and read its strUserId.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {

        ArrayList<OrderList> orderList;
        Context context;

        public OrderAdapter(ArrayList<OrderList> orderList, Context context) {
            this.orderList = orderList;
            this.context = context;
        }

        @NonNull
        @Override
        public OrderClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_order_list, viewGroup, false);
            return new OrderClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderClass holder, @SuppressLint("RecyclerView") final int position) {

            // This local shadows the fragment's orderLists field. The details click handler
            // captures this single item.
            final OrderList orderLists = orderList.get(position);

            holder.tvOrderBy.setText(orderLists.getFld_outlet_name());
            holder.tvOrderDate.setText(orderLists.getFld_order_date());
            holder.tvOrderNo.setText(orderLists.getFld_order_no());
            holder.tvProductQty.setText(orderLists.getFld_total_qty());
            holder.tvCaseQty.setText(orderLists.getFld_total_case_qty());
            holder.tvTotalAmount.setText(String.format("₹ %s/-", orderLists.getFld_grand_total()));
            holder.tvOrderEmpName.setText(orderList.get(position).getFld_adm_name());


            // The employee-name row is shown only when the current user is the order's
            // reporting-to id.
            if (!strUserId.equals(orderList.get(position).getFld_reporting_to_id())) {
                holder.llEmpName.setVisibility(View.GONE);
            } else {
                holder.llEmpName.setVisibility(View.VISIBLE);
            }

            // A null status is treated as "0" (Pending). Any value outside the five cases matches
            // nothing, so this call sets none of the status views.
            String status = orderList.get(position).getFld_status() == null ? "0" : orderList.get(position).getFld_status();

            switch (status) {
                case "1":
                    holder.tvOrderStatus.setText("Approved");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.blue));
                    holder.tvOrderApproved.setVisibility(View.GONE);
                    holder.tvOrderCancel.setVisibility(View.GONE);
                    break;
                case "5":
                    holder.tvOrderStatus.setText("Dispatch");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    holder.tvOrderApproved.setVisibility(View.GONE);
                    holder.tvOrderCancel.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.tvOrderStatus.setText("Partial Dispatch");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                    holder.tvOrderApproved.setVisibility(View.GONE);
                    holder.tvOrderCancel.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.tvOrderStatus.setText("Cancelled");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.red));
                    holder.tvOrderApproved.setVisibility(View.GONE);
                    holder.tvOrderCancel.setVisibility(View.GONE);

                    break;
                case "0":
                    holder.tvOrderStatus.setText("Pending");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.yellow));
                    holder.tvOrderApproved.setVisibility(View.VISIBLE);
                    holder.tvOrderCancel.setVisibility(View.VISIBLE);

                    // For pending orders, approve, cancel and the employee name are shown only to
                    // the user the order reports to, overriding the visibility set just above.
                    if (!strUserId.equals(orderList.get(position).getFld_reporting_to_id())) {
                        holder.tvOrderApproved.setVisibility(View.GONE);
                        holder.tvOrderCancel.setVisibility(View.GONE);
                        holder.llEmpName.setVisibility(View.GONE);
                    } else {
                        holder.tvOrderApproved.setVisibility(View.VISIBLE);
                        holder.tvOrderCancel.setVisibility(View.VISIBLE);
                        holder.llEmpName.setVisibility(View.VISIBLE);
                    }

                    break;
            }

            // The details fragment is added on top of content_frame with a back-stack entry, so
            // Back returns to this list. The order goes in as a Serializable argument.
            holder.viewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    FragmentOrderHistoryDetails f = new FragmentOrderHistoryDetails();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderLists", orderLists);
                    f.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.add(R.id.content_frame, f, "FragmentOrderHistoryDetails");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            // Approve sends status "1" right away with an empty remark. Cancel opens the remark
            // dialog first and sends status "3".
            holder.tvOrderApproved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strOrderId = orderList.get(position).getFld_order_id();
                    String strReportTo = orderList.get(position).getFld_reporting_to_id();
                    updateOrderStatus("", strOrderId, "1", strReportTo);
                }
            });

            holder.tvOrderCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strOrderId = orderList.get(position).getFld_order_id();
                    String strReportTo = orderList.get(position).getFld_reporting_to_id();
                    orderStatus(strOrderId, "3", strReportTo);
                }
            });

            // These buttons do the same as the approve and cancel text views above.
            holder.btnApproved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strOrderId = orderList.get(position).getFld_order_id();
                    String strReportTo = orderList.get(position).getFld_reporting_to_id();
                    updateOrderStatus("", strOrderId, "1", strReportTo);
                }
            });

            holder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strOrderId = orderList.get(position).getFld_order_id();
                    String strReportTo = orderList.get(position).getFld_reporting_to_id();
                    orderStatus(strOrderId, "3", strReportTo);
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return orderList != null ? orderList.size() : 0;
        }

        /**
         * Looks up each row's views once per inflated layout, so binding only sets their values.
         */
        public class OrderClass extends RecyclerView.ViewHolder {

            TextView tvOrderDate, tvOrderNo, tvProductQty, tvTotalAmount, viewOrderDetails, tvOrderBy, tvOrderStatus, tvCaseQty,
                    tvOrderApproved, tvOrderCancel, tvOrderEmpName;
            View ivStatus;
            LinearLayout llEmpName, llStatusBtn;
            Button btnApproved, btnReject;

            public OrderClass(@NonNull View itemView) {
                super(itemView);
                viewOrderDetails = itemView.findViewById(R.id.btnOrderDetails);
                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvOrderBy = itemView.findViewById(R.id.tvOrderBy);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.viewStatus);
                tvCaseQty = itemView.findViewById(R.id.tvCaseQty);
                tvOrderApproved = itemView.findViewById(R.id.tvOrderApproved);
                tvOrderCancel = itemView.findViewById(R.id.tvOrderCancel);
                tvOrderEmpName = itemView.findViewById(R.id.tvOrderEmpName);
                llEmpName = itemView.findViewById(R.id.llEmpName);
                btnApproved = itemView.findViewById(R.id.btnApproved);
                btnReject = itemView.findViewById(R.id.btnReject);
            }
        }
    }

    /**
     * currentDate is today's date in dd-MM-yyyy in both branches. The from picker gets null as its
     * second argument, while the to picker gets the current from-date text.
     */
    private final View.OnClickListener dateClickListener = view -> {
        String currentDate;

        if (etFromDate.getText().toString().isEmpty()) {
            currentDate = DateTimeUtils.getCurrentDate("dd-MM-yyyy");
        } else {
            currentDate = DateTimeUtils.getCurrentDate("dd-MM-yyyy");
        }

        if (view.getId() == R.id.etFromDate) {
            dateSelectionType = 1;
            dateTimeUtils.openDatePicker("dd-MM-yyyy", null, currentDate);
        } else if (view.getId() == R.id.etToDate) {
            dateSelectionType = 2;
            dateTimeUtils.openDatePicker("dd-MM-yyyy", etFromDate.getText().toString(), DateTimeUtils.getCurrentDate("dd-MM-yyyy"));
        }


    };

    /**
     * Writes the picked date into the field chosen by dateSelectionType: 1 for from, any other
     * value for to. The time callback does nothing.
     */
    private final DateTimeUtils.SetDateTime dateSetListener = new DateTimeUtils.SetDateTime() {
        @Override
        public void setDate(String date) {
            if (dateSelectionType == 1) {
                etFromDate.setText(date);
            } else {
                etToDate.setText(date);
            }

        }

        @Override
        public void setTime(String date) {

        }
    };

    /**
     * Statuses come from ClassGlobal.getOrderListStatus(). Typing text without choosing an item
     * leaves the tag, and so the status filter, unchanged.
     */
    private void initStatusDropdown() {

        ArrayAdapter adapter = new ArrayAdapter<OrderListStatus>(getActivity(), R.layout.spinners_dropdowns, ClassGlobal.getOrderListStatus());
        atvStatus.setAdapter(adapter);
        atvStatus.setOnItemClickListener((parent, view, position, id) ->
        {
            OrderListStatus item = (OrderListStatus) adapter.getItem(position);
            atvStatus.setTag(item.getStatusId());
        });
    }

    /**
     * Shows a remark dialog for a status change. Submit sends the trimmed remark with the given
     * status and then closes the dialog, while Cancel closes it without a request.
     */
    private void orderStatus(String strOrderId, String status, String strReportoId) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.remark);
        dialog.setCancelable(false);
        final EditText etRemark = dialog.findViewById(R.id.etRemark);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String strRemark = etRemark.getText().toString().trim();

                updateOrderStatus(strRemark, strOrderId, status, strReportoId);
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window's attributes are copied and widened to full width, then applied after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);


    }

    /**
     * Sends one status change. On success the message is shown and the list is reloaded from the
     * first page with the current filters.
     */
    private void updateOrderStatus(String strRemark, String strOrderId, String status, String strReportoId) {

        // The blocking dialog stays up until the callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // The remark is always sent, as an empty string when approving directly from a row.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", strOrderId);
        map.put("reportingToId", strReportoId);
        map.put("strRemark", strRemark);
        map.put("status", status);

        MyRetrofit.getRetrofitAPI().updateOrderStatus(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {
                    // On a true status, the server message is shown and the first page reloads
                    // with empty search text. Filter fields keep their values.
                    if (response.body() != null && response.body().getStatus()) {

                        // This fallback text is used when the server sends no message or an empty
                        // one.
                        String strMsg = "Something went wrong..!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {

                            strMsg = response.body().getMessage();
                        }

                        // The callback can arrive after the fragment is detached. getActivity() is
                        // then null and the dialog is skipped.
                        if (getActivity() != null)
                            ClassGlobal.showWarningDialog(getActivity(), strMsg, null);

                        startLimit = 0;
                        getOrderList("");

                    } else {
                        // If the body is null, the getMessage call below throws, and the catch
                        // shows the generic error message instead.
                        String strMsg = "Something went wrong..!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {

                            strMsg = response.body().getMessage();
                        }

                        if (getActivity() != null)
                            ClassGlobal.showWarningDialog(getActivity(), strMsg, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        ClassGlobal.showWarningDialog(getActivity(), getActivity().getString(R.string.error_message), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                // On failure only a generic message is shown, and the list is not reloaded.
                dialog.dismiss();
                if (getActivity() != null)
                    ClassGlobal.showWarningDialog(getActivity(), getActivity().getString(R.string.error_message), null);
            }
        });

    }


}
