/*
 * Shows the user's payment collections for one month of the current year, filtered by status, and
 * opens a full-screen receipt for any row. Choosing a month or a status updates the shared fields
 * monthNo and strStatus. When the device is online, getCollectionList then posts the user id,
 * month number and status through Retrofit. The reply fills the RecyclerView through
 * CollectionAdapter, and its final entry is shown as the grand total rather than as a row. Each
 * row's details button calls showPaymentDetailsDialog, which keeps the dialog in a static field
 * that onDestroyView dismisses.
 */
package com.elnemex.making.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.CollectionList;
import com.elnemex.model.Months;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCollectionDetails extends Fragment {
    View rootview;
    ClassConnectionDetector classConnectionDetector;
    String strUserId;
    TextView tvHeaderText, tvClose;
    ImageView ivFragmentHeader, ivClose;
    Spinner spMonth, spTargetStatus;
    RecyclerView rvCollection;
    CollectionAdapter collectionAdapter;
    /**
     * Guards getCollectionList: while this is true, the method does nothing, showing no dialog and
     * sending no request.
     */
    boolean refreshList = false;
    ArrayList<CollectionList> collectionLists = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterCollectionType;
    /**
     * Static, so a single receipt dialog reference is shared by every instance of this fragment;
     * ivClose and onDestroyView dismiss it through this field.
     */
    public static Dialog popup_dialog;
    Context mcontext;
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    /**
     * Set by the month listener from the selected Months entry. Only monthNo is sent to the
     * server, as a string, and the placeholder entry gives "0".
     */
    String targetForMonth="",monthNo="";
    String targetForYear="";
    LinearLayout llDealer,llPaymentMode,llPaymentAmount,llCheque,llRTGSNo,llNEFTNo;
    TextView tvDealerName,tvPaymentMode,tvPaymentAmount,tvPaymentDate,tvChequeNo,tvChequeDate,tvBankName,tvBranchName,tvDepositBankName,tvRtgsNo,tvNEFTNo;
    TextView tvTotalAmount;
    /**
     * Seeded in init to match the preselected status, then overwritten with the selected item's
     * text by the status listener. An empty value stops requests from either listener.
     */
    String strStatus = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collection_details, container, false);
        classConnectionDetector = new ClassConnectionDetector(getActivity());
        // The user id comes from the "ideal_agri" preferences and falls back to an empty string,
        // which is still sent as userId.
        strUserId = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        // init looks views up through rootview, so it must run after inflation and before the view
        // is returned.
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Details");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ActHome.drawer is a static field read directly; each tap on the header icon
                // closes the drawer if it is open and opens it otherwise.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        spMonth = rootview.findViewById(R.id.spMonth);
        spTargetStatus = rootview.findViewById(R.id.spTargetStatus);
        rvCollection = rootview.findViewById(R.id.rvCollection);
        tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);

        arrayAdapterCollectionType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1);
        arrayAdapterCollectionType.addAll(getResources().getStringArray(R.array.statusArrayUpdated));
        spTargetStatus.setAdapter(arrayAdapterCollectionType);
        // Index 1 is preselected and strStatus is set by hand, so the status is already non-empty
        // whichever spinner callback runs first. This lets the first month request go through.
        spTargetStatus.setSelection(1);
        strStatus = "Pending";

        // The adapter wraps monthsArrayList itself, so generatePreviousMonths can refill that list
        // and only notify. The adapter must therefore exist before that call.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);

        // Fills the month list and selects index 1, the current month, before either listener is
        // attached.
        generatePreviousMonths();

        //month spinner item selected listener
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "SELECT MONTH" placeholder with month number 0, so choosing it
                // leads to the select-month toast below.
                Months MonthSelected = monthsArrayList.get(position);
                if (MonthSelected != null) {
                    targetForMonth = MonthSelected.getMonthName();
                    monthNo = String.valueOf(MonthSelected.getMonthNo());
                    targetForYear = MonthSelected.getYear();

                    // A missing connection is reported separately from a missing month.
                    if (!monthNo.equals("") && !monthNo.equals("0") && classConnectionDetector.isConnectingToInternet() && !strStatus.equals("")) {
                        getCollectionList();
                    } else if (!monthNo.equals("") && !monthNo.equals("0") && !classConnectionDetector.isConnectingToInternet()) {
                        Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTargetStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text is sent unchanged as strStatus, so the entries of
                // statusArrayUpdated are the values the request carries.
                strStatus = spTargetStatus.getSelectedItem().toString();

                // A status change reloads without any feedback: when offline or with an empty
                // month number, nothing happens and no toast is shown.
                if (classConnectionDetector.isConnectingToInternet() && !monthNo.isEmpty() && !strStatus.isEmpty())
                    getCollectionList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Builds the month choices newest first: a placeholder, then every month of the current year
     * from now back to January.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.US); // Format for full month name
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US); // Format for year
        // Clearing first stops a repeated call from appending a second set of months.
        monthsArrayList.clear();

        // Get current month
        int currentMonth = calendar.get(Calendar.MONTH)+1; // January is 0, so we add 1

        // Placeholder at index 0 with a blank year and month number 0, which the month listener
        // treats as no selection.
        Months months1 = new Months();
        months1.setMonthName("SELECT MONTH");
        months1.setYear("");
        months1.setMonthNo(0);
        monthsArrayList.add(months1);

        // Iterate through months
        for (int i = 0; i < currentMonth; i++) {
            // Each pass records the calendar's month name, year and 1-based number, then steps the
            // calendar back one month. In April, currentMonth is 4, so the entries are April,
            // March, February and January; in January only January is added. The year therefore
            // never changes within the list.
            String monthName = monthFormat.format(calendar.getTime());
            String year = yearFormat.format(calendar.getTime());
            int monthNo = calendar.get(Calendar.MONTH) + 1;
            Months months = new Months();
            months.setMonthName(monthName);
            months.setYear(year);
            months.setMonthNo(monthNo);
            monthsArrayList.add(months);
            calendar.add(Calendar.MONTH, -1);
        }

        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 holds the current month, the newest real entry.
        spMonth.setSelection(1);
    }

    /**
     * Sends userId, strMonth and strStatus from the shared fields and rebuilds the rows and the
     * total from the asynchronous reply.
     */
    private void getCollectionList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            // The dialog cannot be cancelled by the user. onResponse, its catch block, onFailure
            // and the outer catch each dismiss it.
            dialog.setCancelable(false);
            dialog.show();
            try {
                Map<String, String> map = new HashMap<>();
                map.put("userId", strUserId);
                map.put("strMonth", monthNo);
                map.put("strStatus", strStatus);
                // enqueue returns at once; Retrofit on Android delivers these callbacks on the
                // main thread, so they may touch views.
                MyRetrofit.getRetrofitAPI().getCollectionList(map).enqueue(new Callback<BaseRetroResponse<ArrayList<CollectionList>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Response<BaseRetroResponse<ArrayList<CollectionList>>> response) {
                        dialog.dismiss();
                        try {
                            if (response.body() != null && response.body().getStatus()) {
                                collectionLists = response.body().getResult();
                                // A list with entries but a true status reaches this branch. A
                                // null or empty result clears the rows and total and shows a
                                // toast.
                                if (collectionLists != null && collectionLists.size() > 0) {
                                    // The adapter keeps a reference to this same list, so removing
                                    // the last entry below also removes it from the rows. For
                                    // example, three entries give two rows plus a total taken from
                                    // the third; a single entry gives a total and no rows.
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);

                                    // the last entry carries the total amount
                                    tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);
                                    tvTotalAmount.setText("₹ "+collectionLists.get(collectionLists.size() - 1).getFld_pc_payment_amount()+"/-");
                                    collectionLists.remove(collectionLists.size() - 1);

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                    rvCollection.setLayoutManager(layoutManager);
                                    rvCollection.setAdapter(collectionAdapter);
                                    collectionAdapter.notifyDataSetChanged();
                                } else {
                                    //show no collection details available
                                    collectionLists = new ArrayList<>();
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                    rvCollection.setAdapter(collectionAdapter);
                                    tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);
                                    tvTotalAmount.setText("");
                                    Toast.makeText(getActivity(), "No Collections.!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //show no collection details available
                                collectionLists = new ArrayList<>();
                                tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);
                                tvTotalAmount.setText("");

                                collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                rvCollection.setAdapter(collectionAdapter);
                                collectionAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "No Collection found.!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Catches errors raised while reading the body or filling views.
                            // Dismissing a dialog that was already dismissed here is harmless.
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Throwable t) {
                        dialog.dismiss();
                        // Network and conversion failures are passed to
                        // ClassGlobal.showResponseError with the throwable.
                        ClassGlobal.showResponseError(getActivity(), t, null);
                    }
                });
            } catch (Exception e) {
                // Covers errors thrown while building the map or enqueuing the call, before any
                // callback runs.
                dialog.dismiss();
                e.printStackTrace();
                Toast.makeText(mcontext, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A non-static inner class, so it calls the fragment's getActivity and
     * showPaymentDetailsDialog and can write the fragment's fields.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionClass> {
        ArrayList<CollectionList> collectionList;
        Context context;

        public CollectionAdapter(ArrayList<CollectionList> collectionList, Context context) {
            this.collectionList = collectionList;
            this.context = context;
        }

        @NonNull
        @Override
        public CollectionClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the hosting activity rather than the context passed to the
            // constructor.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_collection_target_achievement, parent, false);
            CollectionClass classview = new CollectionClass(view);
            return classview;
        }

        @Override
        public void onBindViewHolder(@NonNull CollectionClass holder, @SuppressLint("RecyclerView") final int position) {
            final CollectionList model = collectionList.get(position);
            holder.tvCollectionDate.setText(model.getFld_pc_payment_date());
            holder.tvdealerName.setText(model.getFld_outlet_name());
            holder.tvRemark.setText(model.getFld_remark());
            holder.tvCollectionAmount.setText("₹ "+ model.getFld_pc_payment_amount()+"/-");

            String status="";

            // A null status becomes "0", which matches none of the three cases below, so neither
            // the status text nor the icon is set for that row.
            if(collectionList.get(position).getFld_status()==null){
                status="0";
            }
            else{
                status=collectionList.get(position).getFld_status();
            }

            // Exact, case-sensitive comparisons: Pending gets a yellow icon, Approved green and
            // Cancelled red.
            if(status.equals("Pending")){
                holder.tvCollectionStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            }
            else if (status.equals("Approved")){
                holder.tvCollectionStatus.setText("Approved");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);

            }
            else if (status.equals("Cancelled")){
                holder.tvCollectionStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }

            holder.btnCollectionDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is read from the list at click time, using the position captured
                    // when the row was bound.
                    showPaymentDetailsDialog (collectionList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero rows.
            return collectionList != null ? collectionList.size() : 0;
        }

        public class CollectionClass extends RecyclerView.ViewHolder {
            TextView tvCollectionDate,tvdealerName,tvRemark,tvCollectionAmount,tvCollectionStatus;
            Button btnCollectionDetails;
            ImageView ivStatus;

            public CollectionClass(@NonNull View itemView) {
                super(itemView);
                btnCollectionDetails = itemView.findViewById(R.id.btnCollectionDetails);
                tvCollectionDate = itemView.findViewById(R.id.tvCollectionDate);
                tvCollectionStatus = itemView.findViewById(R.id.tvCollectionStatus);
                tvdealerName = itemView.findViewById(R.id.tvdealerName);
                // This assigns the fragment's tvTotalAmount field, not a holder field, because the
                // class is nested inside the fragment. For that reason getCollectionList finds the
                // view again before writing the total.
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvCollectionAmount = itemView.findViewById(R.id.tvCollectionAmount);
                tvRemark = itemView.findViewById(R.id.tvRemark);
                ivStatus = itemView.findViewById(R.id.ivStatus);
            }

        }

    }



    /**
     * Opens a full-screen receipt for one collection. It shows only the cheque, RTGS or NEFT
     * section that matches the payment mode and fills every field from the model.
     */
    public void showPaymentDetailsDialog(CollectionList model){
        // Uses a full-screen theme with no title and a transparent window background. The dialog
        // is stored in the static popup_dialog so that ivClose and onDestroyView can reach it.
        popup_dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_collection_receipt);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup_dialog.show();

        // The lookups only need setContentView to have run; calling show first does not affect
        // them.
        llDealer = popup_dialog.findViewById(R.id.llDealer);
        llPaymentMode = popup_dialog.findViewById(R.id.llPaymentMode);
        llPaymentAmount = popup_dialog.findViewById(R.id.llPaymentAmount);
        llCheque = popup_dialog.findViewById(R.id.llCheque);
        llRTGSNo = popup_dialog.findViewById(R.id.llRTGSNo);
        llNEFTNo = popup_dialog.findViewById(R.id.llNEFTNo);
        tvDealerName = popup_dialog.findViewById(R.id.tvDealerName);
        tvPaymentMode = popup_dialog.findViewById(R.id.tvPaymentMode);
        tvPaymentAmount = popup_dialog.findViewById(R.id.tvPaymentAmount);
        tvPaymentDate = popup_dialog.findViewById(R.id.tvPaymentDate);
        tvChequeNo = popup_dialog.findViewById(R.id.tvChequeNo);
        tvChequeDate = popup_dialog.findViewById(R.id.tvChequeDate);
        tvBankName = popup_dialog.findViewById(R.id.tvBankName);
        tvBranchName = popup_dialog.findViewById(R.id.tvBranchName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvRtgsNo = popup_dialog.findViewById(R.id.tvRtgsNo);
        tvNEFTNo = popup_dialog.findViewById(R.id.tvNEFTNo);
        ivClose = popup_dialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
            }
        });

        // The mode must not be null, since matches is called on it. String.matches treats its
        // argument as a regular expression that must match the whole string, so these plain words
        // need an exact, case-sensitive match. A value such as "cash" or "Cash " falls through to
        // the last branch.
        String paymentMode = model.getFld_pc_payment_mode();

        if(paymentMode.matches("Cash")){
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        }
        else if(paymentMode.matches("Cheque")){
            llCheque.setVisibility(View.VISIBLE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        }
        else if(paymentMode.matches("RTGS")){
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.VISIBLE);
            llNEFTNo.setVisibility(View.GONE);
        }
        else if(paymentMode.matches("NEFT")){
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.VISIBLE);
        }
        else{
            // Cash and any unrecognised mode get the same layout, with the cheque, RTGS and NEFT
            // sections all hidden. The dealer, mode and amount rows are never changed here.
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        }

        // Every field is filled whatever the mode; text in a hidden section is set but not shown.
        tvDealerName.setText(model.getFld_outlet_name());
        tvPaymentMode.setText(model.getFld_pc_payment_mode());
        tvPaymentDate.setText(model.getFld_pc_payment_date());
        tvPaymentAmount.setText("₹ "+model.getFld_pc_payment_amount()+"/-");
        tvChequeNo.setText(model.getFld_pc_cheque_no());
        tvChequeDate.setText(model.getFld_pc_cheque_date());
        tvBankName.setText(model.getFld_pc_bank_name());
        tvBranchName.setText(model.getFld_pc_branch_name());
        tvDepositBankName.setText(model.getFld_pc_deposit_bank_name());
        tvRtgsNo.setText(model.getFld_pc_rtgs_no());
        tvNEFTNo.setText(model.getFld_pc_neft_no());
    }

    @Override
    public void onResume() {
        // Calls the ClassGlobal background hook before the superclass's onResume; onPause does the
        // matching call before its own superclass call.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Because the field is static, dismissing and nulling it stops an open receipt from
        // outliving this view and drops the reference to a dialog tied to the old activity.
        if (popup_dialog != null) {
            popup_dialog.dismiss();
            popup_dialog = null;
        }
        super.onDestroyView();
    }
}
