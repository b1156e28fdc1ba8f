package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.databinding.FragmentCollectionTargetAchievementBinding;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.CollectionWiseTargetAchievement;
import com.elnemex.model.DealerwiseOutstanding;
import com.elnemex.model.ModelCollectionDate;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collection target against collected amount for a season period (getTargetDatesCollection): the
 * figures and a pie from getCollectionWiseTarget, and each dealer's dispatched, paid and
 * outstanding amounts from getDealerwiseOutstanding.
 */
public class FragmentCollectionTargetAchievement extends Fragment {
    FragmentCollectionTargetAchievementBinding binding;
    ClassConnectionDetector cd;
    String userId = "";
    ArrayList<ModelCollectionDate> collectionDateArrayList = new ArrayList<>();
    ArrayAdapter<ModelCollectionDate> collectionDateArrayAdapter;
    ArrayList<DealerwiseOutstanding> outstandingArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCollectionTargetAchievementBinding.inflate(inflater, container, false);
        cd = new ClassConnectionDetector(getActivity());
        userId = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");

        collectionDateArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, collectionDateArrayList);
        binding.spMonth.setAdapter(collectionDateArrayAdapter);
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCategory.setAdapter(new OutstandingAdapter());
        initializePieChart();

        binding.spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cd.isConnectingToInternet()) {
                    String collectionId = collectionDateArrayList.get(position).getFldMonthlyCollectionId();
                    getCollectionWiseTarget(collectionId);
                    getDealerwiseOutstanding(collectionId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (cd.isConnectingToInternet()) {
            getTargetDatesCollection();
        }
        return binding.getRoot();
    }

    private void initializePieChart() {
        binding.pieChart.setUsePercentValues(true);
        binding.pieChart.getDescription().setEnabled(false);
        binding.pieChart.setExtraOffsets(5, 10, 5, 5);
        binding.pieChart.setCenterText("Collection\nTarget");
        binding.pieChart.setDrawHoleEnabled(true);
        binding.pieChart.setHoleColor(Color.WHITE);
        binding.pieChart.setHoleRadius(58f);
        binding.pieChart.setTransparentCircleRadius(65f);
        binding.pieChart.setDrawCenterText(true);
        binding.pieChart.setRotationEnabled(true);
        binding.pieChart.setHighlightPerTapEnabled(true);
        Legend l = binding.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        binding.pieChart.setEntryLabelColor(Color.WHITE);
        binding.pieChart.setEntryLabelTextSize(12f);
    }

    private void getTargetDatesCollection() {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MyRetrofit.getRetrofitAPI().getTargetDatesCollection(params).enqueue(new Callback<BaseRetroResponse<ArrayList<ModelCollectionDate>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> call, Response<BaseRetroResponse<ArrayList<ModelCollectionDate>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    collectionDateArrayList.clear();
                    collectionDateArrayList.addAll(response.body().getResult());
                    // Filling the adapter selects the first period, whose figures then load.
                    collectionDateArrayAdapter.notifyDataSetChanged();
                    if (collectionDateArrayList.isEmpty()) {
                        Toast.makeText(getActivity(), "No collection target assigned..!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    private void getCollectionWiseTarget(String collectionId) {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("collectionId", collectionId);
        MyRetrofit.getRetrofitAPI().getCollectionWiseTarget(params).enqueue(new Callback<BaseRetroResponse<CollectionWiseTargetAchievement>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Response<BaseRetroResponse<CollectionWiseTargetAchievement>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    CollectionWiseTargetAchievement target = response.body().getResult();
                    binding.tvTarget.setText(ClassGlobal.roundTarget(target.getAssignedCollectionTarget(), 2));
                    binding.tvSales.setText(ClassGlobal.roundTarget(target.getTotalCollection(), 2));
                    binding.tvBalance.setText(ClassGlobal.roundTarget(target.getPendingTarget(), 2));
                    binding.tvSalesPercentage.setText(ClassGlobal.roundTarget(target.getPercentage(), 2));
                    setPieChartData(Math.min(target.getPercentage(), 100));
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    ClassGlobal.showWarningDialog(getActivity(), message, null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /** Draws the collected share against the pending share, both in percent of the target. */
    private void setPieChartData(float percentage) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(100 - percentage, "Pending"));
        if (percentage > 0) {
            entries.add(new PieEntry(percentage, "Collection"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Collection Target");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(binding.pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        binding.pieChart.setData(data);
        binding.pieChart.highlightValues(null);
        binding.pieChart.animateY(1500, Easing.EaseInOutQuad);
        binding.pieChart.invalidate();
    }

    private void getDealerwiseOutstanding(String collectionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("collectionId", collectionId);
        MyRetrofit.getRetrofitAPI().getDealerwiseOutstanding(params).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Response<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> response) {
                outstandingArrayList.clear();
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    outstandingArrayList.addAll(response.body().getResult());
                }
                binding.rvCategory.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Throwable t) {
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    class OutstandingAdapter extends RecyclerView.Adapter<OutstandingViewHolder> {
        @Override
        public OutstandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OutstandingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dealerwise_outstanding, parent, false));
        }

        @Override
        public void onBindViewHolder(OutstandingViewHolder holder, int position) {
            DealerwiseOutstanding outstanding = outstandingArrayList.get(position);
            double dispatched = Double.parseDouble(outstanding.getDispatchAmount());
            double paid = Double.parseDouble(outstanding.getTotalPaid());
            holder.tvDealerName.setText(outstanding.getFld_outlet_name());
            holder.tvDispatchAmount.setText("Dispatch\n₹ " + ClassGlobal.roundTarget(dispatched, 2));
            holder.tvTotalPaid.setText("Paid\n₹ " + ClassGlobal.roundTarget(paid, 2));
            holder.tvOutstanding.setText("Outstanding\n₹ " + ClassGlobal.roundTarget(dispatched - paid, 2));
        }

        @Override
        public int getItemCount() {
            return outstandingArrayList.size();
        }
    }

    static class OutstandingViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName, tvDispatchAmount, tvTotalPaid, tvOutstanding;

        OutstandingViewHolder(View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            tvDispatchAmount = itemView.findViewById(R.id.tvDispatchAmount);
            tvTotalPaid = itemView.findViewById(R.id.tvTotalPaid);
            tvOutstanding = itemView.findViewById(R.id.tvOutstanding);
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
}
