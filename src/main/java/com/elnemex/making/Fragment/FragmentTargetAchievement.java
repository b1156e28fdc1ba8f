/*
 * Shows the user's sales target, achieved sales, pending target and achievement percentage for one
 * month, chosen from the current month and the eleven before it, fetched with Retrofit and drawn
 * as a two-slice MPAndroidChart pie. Picking a month in the spinner calls getEmployeeAchievement.
 * Its callback fills the summary text views, replaces the product-wise detail list and passes
 * target and achieved sale to setPieChartData. The button opens a dialog that lists that detail
 * list through ProductWiseTargetAdapter, building a new adapter each time because the callback
 * swaps the list object. init needs rootView inflated, and generatePreviousMonths needs the month
 * adapter created first.
 */
package com.elnemex.making.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.textfield.TextInputEditText;
import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Months;
import com.elnemex.model.TargetAchievement;
import com.elnemex.model.TargetProductDetails;
import com.elnemex.model.Years;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view is looked up in init from the inflated rootView, so most fields stay null until
 * onCreateView has run; the rest are filled by the network callback.
 */
public class FragmentTargetAchievement extends Fragment {

    private static final DecimalFormat df = new DecimalFormat("0.00");
    View rootView;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    private PieChart pieChart;
    TextView tvTarget, tvSales, tvPendingTarget, tvSalesPercentage;
    TextInputEditText etPendingTarget, etAchievement, etTarget;
    ArrayAdapter<Months> monthsArrayAdapter;
    ProductWiseTargetAdapter mAdapter;
    Typeface typeface;
    ClassConnectionDetector cd;
    TargetAchievement targetAchievement;
    Button viewTargetAchievement;
    Spinner spMonth, spFromYear;
    /**
     * Request values taken from the selected spinner entry; empId comes from shared preferences
     * and is an empty string, never null, when no user_id is stored.
     */
    String empId = "", targetForMonth = "", monthNo = "", targetForYear = "";

    /**
     * Index 0 is the SELECT MONTH placeholder with month number 0; indexes 1 to 12 run backwards
     * from the current month.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();

    /**
     * Product rows of the latest response; each successful callback replaces this reference, so an
     * adapter built on the old list keeps pointing at that old, cleared list.
     */
    ArrayList<TargetProductDetails> productWiseTargetArrayList = new ArrayList<>();

    //cat summary dialog
    RecyclerView rvCategory;
    TextView tvClose;

    /**
     * Held as a field so the close handler, created in inflateDialog before the dialog exists, can
     * dismiss it when clicked.
     */
    AlertDialog alertDialog;

    ArrayAdapter<Years> yearArrayAdapter;
    ArrayList<Years> yearArrayList = new ArrayList<>();
    int yearFrom;
    String fromYear = "";

    RadioButton rbSales,rbCollection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.xml_target_achievement, container, false);
        cd = new ClassConnectionDetector(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        empId = prefs.getString("user_id", "");
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Target & Achievement");

        // Toggles the left navigation drawer held in the static ActHome.drawer.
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

        spMonth = rootView.findViewById(R.id.spMonth);

        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvPendingTarget = rootView.findViewById(R.id.tvPendingTarget);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);

        etPendingTarget = rootView.findViewById(R.id.etPendingTarget);
        etAchievement = rootView.findViewById(R.id.etAchievement);
        etTarget = rootView.findViewById(R.id.etTarget);
        viewTargetAchievement = rootView.findViewById(R.id.viewTargetAchievement);


        // ArrayAdapter keeps a reference to monthsArrayList, so entries added later show up once
        // notifyDataSetChanged is called.
        monthsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated,R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);

        // Starts over the initial empty list and is not attached to any RecyclerView here;
        // inflateDialog replaces it with an adapter over the current list.
        mAdapter = new ProductWiseTargetAdapter(productWiseTargetArrayList);

        viewTargetAchievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the last response carried product rows; otherwise a
                // toast is shown.
                if(productWiseTargetArrayList!=null && productWiseTargetArrayList.size()>0)
                inflateDialog();
                else
                    Toast.makeText(getActivity(), "No Data Found..!", Toast.LENGTH_SHORT).show();

            }
        });
        // Must be loaded before initializePieChart, which applies it to the center text and entry
        // labels; setPieChartData also uses it for value text.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // Needs monthsArrayAdapter from above, since it notifies that adapter and selects index 1.
        generatePreviousMonths();

        initializePieChart();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder with month number 0, which falls through to the
                // Please Select Month toast; real entries carry 1 to 12.
                Months obj = monthsArrayList.get(position);
                if (obj != null) {
                    targetForMonth = obj.getMonthName();
                    monthNo = String.valueOf(obj.getMonthNo());
                    targetForYear = obj.getYear();
                    // A missing connection is reported separately from a missing month.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        getEmployeeAchievement();
                    } else if (!monthNo.equals("") && !monthNo.equals("0")) {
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
    }

    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();

        // Locale.US keeps month names in English whatever the device language.
        SimpleDateFormat monthDate = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat yearDate = new SimpleDateFormat("yyyy", Locale.US);

        // Placeholder shown first so the spinner has an entry that asks for a choice; its month
        // number 0 blocks the request.
        Months defaultMonth = new Months();
        defaultMonth.setMonthName("SELECT MONTH");
        defaultMonth.setYear("");
        defaultMonth.setMonthNo(0);
        monthsArrayList.add(defaultMonth);

        // Walks back one month per pass, starting from now. Calendar.add rolls the year, so
        // starting in January gives January of this year, then December of the previous year,
        // twelve entries in all.
        for (int i = 0; i < 12; i++) {
            String monthName = monthDate.format(calendar.getTime());
            String yearName = yearDate.format(calendar.getTime());
            // Calendar.MONTH is zero-based (January is 0), so adding 1 gives the 1 to 12 value
            // sent as monthNo.
            int monthNo = calendar.get(Calendar.MONTH) + 1;
            Months months1 = new Months();
            months1.setMonthName(monthName);
            months1.setYear(yearName);
            months1.setMonthNo(monthNo);
            monthsArrayList.add(months1);
            calendar.add(Calendar.MONTH, -1);
        }
        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 is the current month, so the screen opens on it rather than on the placeholder.
        spMonth.setSelection(1);
    }

    private void initializePieChart() {

        // Each slice is shown as its share of the sum of entries; setPieChartData supplies values
        // that add up to 100 when both slices are present, so the shown shares match those values.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring shows between 58
        // and 65.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the pieChart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(3500, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Keeps the legend outside the pie area so it does not cover slices.
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);

        }

    private void getEmployeeAchievement() {
        // Not cancelable, so the user cannot dismiss it while the request runs; both callbacks
        // dismiss it first.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {

            // Values are copied into the map now, so a later spinner change does not alter this
            // request.
            HashMap<String, String> params = new HashMap<>();
            params.put("empId", empId);
            params.put("monthNo", monthNo);
            params.put("targetForYear", targetForYear);

            Call<BaseRetroResponse<TargetAchievement>> call = MyRetrofit.getRetrofitAPI().getEmployeeAchievementProductWise(params);
            // enqueue runs the call in the background and Retrofit on Android delivers the
            // callbacks on the main thread, which is why they touch views directly.
            call.enqueue(new Callback<BaseRetroResponse<TargetAchievement>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<TargetAchievement>> call, Response<BaseRetroResponse<TargetAchievement>> response) {
                    dialog.dismiss();
                    // Cleared before the body is checked, so a response without details does not
                    // leave the previous month's rows to open in the dialog; this clears whichever
                    // list object the field holds now.
                    productWiseTargetArrayList.clear();

                    try {
                        // A null body, as Retrofit gives for a non-2xx reply, shows the warning; a
                        // body with a null result leaves the earlier summary text and chart in
                        // place.
                        if (response.body() != null) {

                            targetAchievement = new TargetAchievement();
                            targetAchievement = response.body().getResult();

                            if (targetAchievement != null) {
                                // Each value is turned into a string and parsed back to double,
                                // then roundTarget formats it to 2 decimals; text that is not
                                // numeric throws NumberFormatException, caught below.
                                tvTarget.setText(ClassGlobal.roundTarget(Double.parseDouble(String.valueOf(targetAchievement.getTarget())), 2));
                                tvSales.setText(ClassGlobal.roundTarget(Double.parseDouble(String.valueOf(targetAchievement.getAchievedSale())), 2));
                                tvPendingTarget.setText(ClassGlobal.roundTarget(Double.parseDouble(String.valueOf(targetAchievement.getPendingTarget())), 2));
                                tvSalesPercentage.setText(ClassGlobal.roundTarget(Double.parseDouble(String.valueOf(targetAchievement.getAchievedPercentageSale())), 2));

                                // Replaces the list reference rather than copying into it, so the
                                // adapter from init no longer sees it. The value may be null,
                                // which the button check and getItemCount both handle.
                                productWiseTargetArrayList = targetAchievement.getDetails();
                                // The chart takes the raw target and achieved sale, not the
                                // rounded text.
                                setPieChartData(targetAchievement.getTarget(),targetAchievement.getAchievedSale());
                            }

                        } else {
                            mAdapter.notifyDataSetChanged();
                            ClassGlobal.showWarningDialog(getActivity(), "No Record Found .....!", null);
                        }

                    } catch (Exception e) {
                        // Any exception while filling the views, parse failures included, shows
                        // the generic error dialog; views set before the failure keep their new
                        // values.
                        mAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<TargetAchievement>> call, Throwable t) {
                    dialog.dismiss();
                    mAdapter.notifyDataSetChanged();
                    // Network errors and body conversion failures arrive here.
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueueing the call, not those
            // inside the callbacks.
            mAdapter.notifyDataSetChanged();
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }

    /**
     * Splits the pie into pending and achieved shares of 100 and writes the raw figures to the
     * three text fields. Example: target 200 and achieved 50 give percentage 25 and pendingTarget
     * 75, with etPendingTarget showing 150.0.
     */
    private void setPieChartData(float targetSale, float achievedSale) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        float pendingTarget;
        float percentage;
        etTarget.setText(String.valueOf(targetSale));
        // Achievement above target caps the chart at a full Sales slice; target 100 with achieved
        // 120 gives slices of 0 and 100.
        if(achievedSale>targetSale) {
            percentage = 100;
            pendingTarget = 0;
            etAchievement.setText(String.valueOf(achievedSale));
            etPendingTarget.setText(String.valueOf(ClassGlobal.round((targetSale-achievedSale),2)));
        } else {
            // Guards the division: a zero target is drawn as fully achieved, with the pending text
            // set to 0.0.
            if (targetSale != 0) {
                percentage = ((achievedSale / (float) targetSale) * 100);
                pendingTarget = 100-percentage;
                etAchievement.setText(String.valueOf(achievedSale));
                etPendingTarget.setText(String.valueOf(ClassGlobal.round((targetSale-achievedSale),2)));
            } else {
                percentage = 100;
                pendingTarget = 0;
                etAchievement.setText(String.valueOf(achievedSale));
                etPendingTarget.setText("0.0");
            }
        }

        // With no achievement only the Pending Target slice is added, so one full slice is drawn;
        // target 100 with achieved 0 gives a single slice of 100.
        if(percentage > 0) {
            entries.add(new PieEntry(pendingTarget, "Pending Target"));
            entries.add(new PieEntry(percentage, "Sales"));
        } else
            entries.add(new PieEntry(pendingTarget, "Pending Target"));

        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors apply in entry order, the first to Pending Target and the second to Sales.
        colors.add(Color.rgb(236,190,53));
        colors.add(Color.rgb(141, 194, 80));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Formats the percent values produced by setUsePercentValues with a percent sign.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);

        // Clears any slice highlighted on the earlier data before redrawing.
        pieChart.highlightValues(null);

        // MPAndroidChart does not refresh on setData alone; invalidate redraws with the new data.
        pieChart.invalidate();
    }

    /**
     * Binds TargetProductDetails rows to list_item_target_category views, reading from whatever
     * list reference it was given at construction.
     */
    class ProductWiseTargetAdapter extends RecyclerView.Adapter<MyViewHolder> {

        ArrayList<TargetProductDetails> productsArrayList;

        public ProductWiseTargetAdapter(ArrayList<TargetProductDetails> productsArrayList) {
            this.productsArrayList = productsArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_target_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
               holder.tvCategoryName.setText(productsArrayList.get(position).getFldProductName());
               // Target, achieved and percentage arrive as strings and are parsed to double before
               // rounding to 2 decimals; a parse failure is printed, and fields set before it keep
               // their values.
               holder.tvSaleTarget.setText(ClassGlobal.roundTarget(Double.parseDouble(productsArrayList.get(position).getTarget()),2));
               holder.tvAchievedTarget.setText(String.valueOf(ClassGlobal.roundTarget(Double.parseDouble(productsArrayList.get(position).getAchieved()),2)));
               holder.tvAchievedTargetPercentage.setText(String.valueOf(ClassGlobal.roundTarget(Double.parseDouble(productsArrayList.get(position).getAchievedPercentage()),2)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null details list counts as zero rows.
            return productsArrayList != null ? productsArrayList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is never
            // reused for a different position.
            return position;
        }
    }

    /**
     * Looks up the four row text views once per inflated row, so binding does not search the
     * hierarchy again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName, tvSaleTarget, tvAchievedTarget, tvAchievedTargetPercentage;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvSaleTarget = itemView.findViewById(R.id.tvSaleTarget);
            tvAchievedTarget = itemView.findViewById(R.id.tvAchivedTarget);
            tvAchievedTargetPercentage = itemView.findViewById(R.id.tvAchivedTargetPercentage);
        }
    }

    // shows the product-wise target details in a dialog
    public void inflateDialog() {

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View customLayout = LayoutInflater.from(getActivity()).inflate(R.layout.xml_target_total_details, null);
        try {

            rvCategory = customLayout.findViewById(R.id.rvCategory);
            tvClose = customLayout.findViewById(R.id.tvClose);

            // The new adapter and layout manager are attached only when rows exist; the button
            // handler already checks this before calling.
            if (productWiseTargetArrayList != null && productWiseTargetArrayList.size() > 0) {
                mAdapter = new ProductWiseTargetAdapter(productWiseTargetArrayList);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rvCategory.setLayoutManager(mLayoutManager);
                rvCategory.setAdapter(mAdapter);
            }
            // mAdapter here is either the adapter just built or, when no rows exist, the one left
            // from earlier.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener reads alertDialog only when clicked, by which time it has been assigned
        // below.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so back presses and outside touches do not close it; only tvClose does.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(customLayout);
        alertDialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing these flags lets the dialog window take focus and work with the input method.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        // Calls the ClassGlobal resume hook before super.onResume; onPause calls its matching hook
        // before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
