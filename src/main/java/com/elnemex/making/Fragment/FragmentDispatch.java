/*
 * Shows a filterable list of dispatch records fetched from a server for the user id kept in shared
 * preferences, with a button on each row that opens a details screen. The view is built in
 * onCreateView, and init then wires the header drawer toggle, the collapsible filter panel, the
 * date pickers, the status dropdown and the reset and search buttons, and loads the first list
 * when a connection is available. Each search or reset calls getDispatchList. That method reads
 * the status tag and date fields straight from the views, sends only the non-empty filters, and
 * rebuilds the adapter from the response. The inner adapter formats each row and computes a
 * pending quantity from two quantity fields.
 */
package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.DispatchList;
import com.elnemex.model.OrderListStatus;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.MyRetrofit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDispatch extends Fragment implements View.OnClickListener {

    View rootview;
    Context mContext;
    ClassConnectionDetector cd;
    ImageView ivFragmentHeader;
    TextView tvHeaderText,  tvNoRecords;
    TextInputEditText etFromDate, etToDate, etSearch;
    AutoCompleteTextView atvStatus;
    Button btnReset, btnSearch;
    TextInputLayout textInputLayout;
    RecyclerView dispatchRecyclerview;
    /**
     * Holds the rows on screen. A response with a true status replaces this reference with the
     * list it carries, and the adapter keeps whichever list it was handed.
     */
    ArrayList<DispatchList> dispatchList = new ArrayList<>();
    DispatchAdapter dispatchAdapter;
    /**
     * Read only by getDispatchList: the progress dialog is shown only while this is false.
     */
    boolean refreshList = false;
    String strUserId;
    ImageView ivNoData;
    /**
     * Records which field opened the date picker, 1 for the from date and 2 for the to date, so
     * the single dateSetListener callback knows which field to fill.
     */
    private int dateSelectionType = 1;
    private DateTimeUtils dateTimeUtils;
    View llSearchFilterHeader,llSearchFilter;
    ImageView ivExpandStateArrow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.xml_dispatch, container, false);
        mContext = inflater.getContext();
        cd = new ClassConnectionDetector(mContext);

        init();
        return rootview;
    }

    private void init() {

        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        String headerText = "Dispatch Details";
        tvHeaderText.setText(headerText);
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer that ActHome exposes statically, so the header icon opens it
                // when closed and closes it when open.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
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
        tvNoRecords = rootview.findViewById(R.id.tvNoRecordsDispatch);
        // Both empty-state views start visible and are hidden only by a response whose status is
        // true, so they stay up when there is no connection or the first request fails.
        tvNoRecords.setVisibility(View.VISIBLE);

        ivNoData = rootview.findViewById(R.id.imgNotificationForDispatch);
        ivNoData.setVisibility(View.VISIBLE);

        SharedPreferences sharedpreferences = mContext.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        // With no stored user id the request is sent with "0" as userId.
        strUserId = sharedpreferences.getString("user_id", "0");

        dispatchRecyclerview = rootview.findViewById(R.id.recyclerView);


        // The first load runs only when a connection is detected. Otherwise the list stays empty
        // until reset or search is pressed.
        if (cd.isConnectingToInternet()) {
            getDispatchList("");
        }

        llSearchFilterHeader.setOnClickListener(v -> {
            // The filter panel's current visibility decides the new state, so each tap on the
            // header flips it.
            boolean isVisible = llSearchFilter.getVisibility() == View.VISIBLE;
            expandSortFilter(!isVisible);
        });

        // dateSetListener is a field initializer, so it has already been assigned when
        // onCreateView reaches this line and can be handed to DateTimeUtils here.
        dateTimeUtils = new DateTimeUtils(getActivity(), dateSetListener);
        initStatusDropdown();

        etFromDate.setOnClickListener(dateClickListener);
        etToDate.setOnClickListener(dateClickListener);

        btnReset.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer;
            private final long DELAY = 500; // milliseconds

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    final String search = etSearch.getText().toString().trim();

                    // Each keystroke cancels the pending timer and schedules a new one, so only
                    // the last change within 500 ms reaches run().
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask runs on a background thread, so view work must
                                        // be posted back to the UI thread. If the fragment is
                                        // detached, getActivity() returns null, and the exception
                                        // is caught and printed.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Typing does not start a search; the search button does
                                                search.length();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Cancelling the timer after its single run stops its
                                    // background thread.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text does not reload the list. Only the search or reset button does
                // that.
                etSearch.setText("");
            }
        });
    }

    private void getDispatchList(String searchText) {
        // The dialog is created on every call but shown only when refreshList is false. Every
        // callback path and the outer catch dismiss it.
        ProgressDialog loading = new ProgressDialog(getActivity());
        if (!refreshList) {
            loading.setTitle(R.string.app_name);
            loading.setMessage("Wait while loading..!!");
            loading.setCancelable(false);
            loading.show();
        }
        try {
            // Only userId is always sent, so a call with every filter empty asks for the
            // unfiltered list.
            Map<String, String> data = new HashMap<>();
            data.put("userId", strUserId);

            // Reads the status id that the dropdown stores as the view tag. A null tag or a
            // negative one (reset stores -1) yields an empty string, and then no status is sent.
            String orderStatus = atvStatus.getTag() != null && (int) atvStatus.getTag() >= 0 ? String.valueOf(atvStatus.getTag()) : "";
            // The dates are read from the fields at call time, so reset must clear them before it
            // calls this method.
            String fromDate = etFromDate.getText().toString();
            String toDate = etToDate.getText().toString();

            // Optional filters are added only when non-empty, so an empty search, status, from date
            // or to date leaves that key out of the request. Dates go out in the text fields'
            // dd-MM-yyyy form.
            if (!searchText.isEmpty()) data.put("searchText", searchText);
            if (!orderStatus.isEmpty()) data.put("status", orderStatus);
            if (!fromDate.isEmpty()) data.put("fromDate", fromDate);
            if (!toDate.isEmpty()) data.put("toDate", toDate);

            // enqueue runs the request asynchronously, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch the views directly.
            MyRetrofit.getRetrofitAPI().getDispatchDetails(data)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DispatchList>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DispatchList>>> call, Response<BaseRetroResponse<ArrayList<DispatchList>>> response) {
                            loading.dismiss();
                            try {
                                // This clears the current list before the branch is chosen. When
                                // the response fails, the new adapter built below wraps this
                                // emptied list and the screen shows no rows.
                                dispatchList.clear();
                                if (response.body() != null && response.body().getStatus()) {

                                    tvNoRecords.setVisibility(View.GONE);
                                    ivNoData.setVisibility(View.GONE);
                                    // Replaces the field with the list from the response, so the
                                    // adapter built below holds that list rather than the one
                                    // cleared above. A null result is replaced by an empty list,
                                    // so the empty branch below handles it.
                                    dispatchList = response.body().getResult() != null ? response.body().getResult() : new ArrayList<>();
                                    if (dispatchList.size() > 0) {
                                        dispatchAdapter = new DispatchAdapter(dispatchList, mContext);
                                        // A new layout manager and adapter are attached on every
                                        // response that has rows, rather than updating the
                                        // existing adapter.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(FragmentDispatch.this.getActivity());
                                        dispatchRecyclerview.setLayoutManager(layoutManager);
                                        dispatchRecyclerview.setAdapter(dispatchAdapter);
                                        dispatchAdapter.notifyDataSetChanged();

                                    } else {
                                        dispatchAdapter = new DispatchAdapter(dispatchList, mContext);
                                        dispatchRecyclerview.setAdapter(dispatchAdapter);
                                        dispatchAdapter.notifyDataSetChanged();
                                        // The warning dialog is shown once on this branch. The
                                        // message read here is assigned to a local and never
                                        // displayed.
                                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                            String strErrorMsg = response.body().getMessage();
                                        }

                                        // Shows a fixed message whenever the status is true but no
                                        // rows came back.
                                        ClassGlobal.showWarningDialog(FragmentDispatch.this.getActivity(), "No Orders found.!", null);
                                    }

                                } else {
                                    dispatchAdapter = new DispatchAdapter(dispatchList, mContext);
                                    dispatchRecyclerview.setAdapter(dispatchAdapter);
                                    dispatchAdapter.notifyDataSetChanged();
                                    String strErrorMsg = "No Orders found.!";

                                    // On this branch response.body() may be null, since the status
                                    // check above also fails for a missing body, so the server's
                                    // message is shown only when a body carries one.
                                    if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                        strErrorMsg = response.body().getMessage();
                                    }

                                    ClassGlobal.showWarningDialog(FragmentDispatch.this.getActivity(), strErrorMsg, null);
                                }
                            } catch (Exception e) {
                                // Any exception while handling the body falls here and shows the
                                // generic error dialog in place of a warning.
                                loading.dismiss();
                                ClassGlobal.showErrorDialog(FragmentDispatch.this.getActivity(), getString(R.string.error_message), null);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DispatchList>>> call, Throwable t) {
                            loading.dismiss();
                            // Transport or parsing failures arrive here rather than in onResponse,
                            // and ClassGlobal turns the throwable into a dialog.
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    });
        } catch (Exception e) {
            loading.dismiss();
            e.printStackTrace();
            // Covers exceptions thrown while the request is being built or queued, before any
            // callback runs.
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReset:
                // Every filter is cleared before the reload, because getDispatchList reads status
                // and dates straight from the views.
                etSearch.getText().clear();
                atvStatus.clearListSelection();
                atvStatus.getText().clear();
                // -1 is the negative tag that getDispatchList treats as no status selected.
                atvStatus.setTag(-1);
                etFromDate.getText().clear();
                etToDate.getText().clear();
                ClassGlobal.hideKeyboard(getActivity());
                expandSortFilter(false);
                getDispatchList("");
                break;

            case R.id.btnSearch:
                ClassGlobal.hideKeyboard(getActivity());
                // Only the search text is passed as an argument. Status and dates come from the
                // views inside getDispatchList.
                String strSearch = etSearch.getText().toString().trim();
                if (strSearch != null) {
                    getDispatchList(strSearch);
                }
                // The panel is collapsed after the request is queued, so the results are not
                // hidden behind the filters.
                expandSortFilter(false);

                break;
        }
    }
    private void expandSortFilter(boolean isViewExpanded) {
        llSearchFilter.setVisibility(isViewExpanded ? View.VISIBLE : View.GONE);
        // The arrow is chosen from the visibility just set: up when the panel is open, down when
        // it is closed.
        ivExpandStateArrow.setImageResource(llSearchFilter.getVisibility() == View.VISIBLE ? R.drawable.ic_round_keyboard_arrow_up_24 : R.drawable.ic_round_keyboard_arrow_down_24);
    }


    private final View.OnClickListener dateClickListener = view -> {
        String strOpeningDate = etFromDate.getText().toString().isEmpty() ? DateTimeUtils.getCurrentDate("dd-MM-yyyy") : DateTimeUtils.getCurrentDate("dd-MM-yyyy");
        if (view.getId() == R.id.etFromDate) {
            dateSelectionType = 1;
            // The from-date picker gets null as its second argument and today's date as its third.
            dateTimeUtils.openDatePicker("dd-MM-yyyy", null, strOpeningDate);
        } else if (view.getId() == R.id.etToDate) {
            dateSelectionType = 2;
            // The to-date picker gets the current from-date text as its second argument, which is
            // an empty string when no from date has been chosen.
            dateTimeUtils.openDatePicker("dd-MM-yyyy", etFromDate.getText().toString(), DateTimeUtils.getCurrentDate("dd-MM-yyyy"));
        }
    };

    private final DateTimeUtils.SetDateTime dateSetListener = new DateTimeUtils.SetDateTime() {
        @Override
        public void setDate(String date) {
            // Any value other than 1 writes to the to-date field.
            if (dateSelectionType == 1) {
                etFromDate.setText(date);
            } else {
                etToDate.setText(date);
            }
        }
        @Override
        public void setTime(String time) {
        }
    };

    private void initStatusDropdown() {
        // The dropdown lists the OrderListStatus entries from ClassGlobal.getDispatchListStatus,
        // shown through the spinners_dropdowns row layout.
        ArrayAdapter<OrderListStatus> sortingAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinners_dropdowns, ClassGlobal.getDispatchListStatus());
        atvStatus.setAdapter(sortingAdapter);
        atvStatus.setOnItemClickListener((parent, v, position, rowId) -> {
            OrderListStatus objectSortOptions = sortingAdapter.getItem(position);
            // The chosen status id is stored as the view tag, and getDispatchList later casts the
            // tag to int. Typing into the field without picking an item leaves the earlier tag in
            // place.
            atvStatus.setTag(objectSortOptions.getStatusId());
        });
    }



    @Override
    public void onResume() {
        // Calls the ClassGlobal resume hook before super.onResume, paired with the pause hook in
        // onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }
    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Inner, not static, because rows use the fragment's getResources, getFragmentManager and
     * calculateDispatchPendingQty.
     */
    public class DispatchAdapter extends RecyclerView.Adapter<DispatchAdapter.DispatchClass> {

        ArrayList<DispatchList> dispatchLists;
        Context context;

        private DispatchAdapter(ArrayList<DispatchList> dispatchLists, Context context) {
            // Keeps the caller's list by reference, so changes to that list appear after
            // notifyDataSetChanged.
            this.dispatchLists = dispatchLists;
            this.context = context;
        }

        @Override
        public DispatchAdapter.DispatchClass onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_dispatch_list, parent, false);
            DispatchClass dispatchClass = new DispatchClass(view);
            return dispatchClass;
        }

        @Override
        public void onBindViewHolder(final DispatchAdapter.DispatchClass holder, int position) {
            final DispatchList dispatchList = dispatchLists.get(position);

            try {
                // Turns the server's dd-MM-yyyy date into day, short month name and year. If
                // parsing fails, only the stack trace is printed and the date view is not set.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date = inputFormat.parse(dispatchList.getFld_order_date());

                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
                String formattedDate = outputFormat.format(date);

                holder.tvOrderDate.setText(formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvOrderBy.setText(dispatchList.getFld_outlet_name());
            holder.tvOrderNo.setText(dispatchList.getFld_order_no());

            // Only the codes 0, 1, 2, 3 and 5 are labelled. Any other code, or a null status,
            // clears the status text and colour so a recycled holder shows nothing stale.
            switch (String.valueOf(dispatchList.getFld_status())) {
                case "0":
                    holder.tvOrderStatus.setText("Pending");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.yellow));
                    break;
                case "1":
                    holder.tvOrderStatus.setText("Approved");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.blue));
                    break;
                case "2":
                    // This label begins with a space, unlike the others.
                    holder.tvOrderStatus.setText(" Partial Dispatched");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                    break;
                case "3":
                    holder.tvOrderStatus.setText("Cancelled");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.red));
                    break;
                case "5":
                    holder.tvOrderStatus.setText("Dispatch");
                    holder.ivStatus.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                    break;
                default:
                    holder.tvOrderStatus.setText("");
                    holder.ivStatus.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }

            holder.tvProductQty.setText(String.valueOf(dispatchList.getFld_total_qty()));
            holder.tvDispatchQty.setText(String.valueOf(dispatchList.getFld_total_dispatch_qty()));
            // The pending figure is remaining minus dispatched. For example, remaining 10 and
            // dispatched 4 gives 6, and remaining 3 with dispatched 5 gives -2.
            int dispatchPendingQty = calculateDispatchPendingQty(dispatchList.getFld_remaining_dispatch_qty(), dispatchList.getFld_total_dispatch_qty());
            holder.tvPendingCaseQty.setText(String.valueOf(dispatchPendingQty));
            holder.tvRemainingDispatchQty.setText(String.valueOf(dispatchList.getFld_remaining_dispatch_qty()));


            holder.btnDispatchDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener captures that row's DispatchList, so the details screen
                    // receives the record that was tapped.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    FragmentDispatchDetails fragmentDispatchDetails = new FragmentDispatchDetails();
                   // The details are handed over by calling a method on the new fragment before
                   // the transaction is committed.
                   fragmentDispatchDetails.getDispatchDetails(dispatchList.getDispatchDetails());
                    // add, not replace, puts the details fragment over the list inside
                    // content_frame. With addToBackStack, Back removes it and shows the list
                    // again.
                    fragmentTransaction.add(R.id.content_frame, fragmentDispatchDetails, "NewFragmentTag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dispatchLists != null ? dispatchLists.size() : 0;
        }

        private class DispatchClass extends RecyclerView.ViewHolder {
            TextView btnDispatchDetails, tvOrderDate, tvOrderNo, tvProductQty, tvTotalAmount, tvOrderBy, tvDispatchQty, tvPendingCaseQty, tvOrderStatus,tvRemainingDispatchQty;
            View ivStatus;
            private DispatchClass(View itemView) {
                super(itemView);

                btnDispatchDetails = itemView.findViewById(R.id.btnDispatchDetails);
                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                // tvTotalAmount is looked up here, but onBindViewHolder never writes to it.
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvOrderBy = itemView.findViewById(R.id.tvOrderBy);
                tvDispatchQty = itemView.findViewById(R.id.tvDispatchQty);
                tvPendingCaseQty = itemView.findViewById(R.id.tvPendingCaseQty);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.viewStatus);
                tvRemainingDispatchQty=itemView.findViewById(R.id.tvRemainingDispatchQty);
            }
        }
    }
    private int calculateDispatchPendingQty(int fld_remaining_dispatch_qty, int fld_total_dispatch_qty) {
        // Plain int subtraction, with no lower bound at zero.
        return fld_remaining_dispatch_qty - fld_total_dispatch_qty;

    }
}
