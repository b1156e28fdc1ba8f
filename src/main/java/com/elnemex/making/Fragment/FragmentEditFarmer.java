package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.FarmerDetails;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's farmers from getFarmerDetails with a search box (name or mobile, sent as searchText
 * once typing pauses). A row opens FragmentFarmerRegistration in update mode ("list" + "is_update")
 * or FragmentAddRemarkFarmer ("farmer_id"); the button opens an empty registration form.
 */
public class FragmentEditFarmer extends Fragment {
    View rootView;
    EditText etSearchFarmer;
    Button btnAddFarmer;
    RecyclerView rvFarmers;
    ClassConnectionDetector cd;
    String userId = "";
    List<FarmerDetails> farmerList = new ArrayList<>();
    final Handler searchHandler = new Handler(Looper.getMainLooper());
    final Runnable searchRunnable = () -> getFarmerDetails(etSearchFarmer.getText().toString().trim());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_edit_farmer, container, false);
        cd = new ClassConnectionDetector(getActivity());
        userId = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        etSearchFarmer = rootView.findViewById(R.id.etSearchFarmer);
        btnAddFarmer = rootView.findViewById(R.id.btnAddFarmer);
        rvFarmers = rootView.findViewById(R.id.rvFarmers);
        rvFarmers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFarmers.setAdapter(new FarmerAdapter());

        btnAddFarmer.setOnClickListener(v -> openFragment(new FragmentFarmerRegistration()));
        return rootView;
    }

    /**
     * Runs after the search box got back its text (on return from a farmer screen), so the list
     * reloads with that search and restoring the text starts no second search.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        etSearchFarmer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, 1000);
            }
        });
        getFarmerDetails(etSearchFarmer.getText().toString().trim());
    }

    private void getFarmerDetails(String searchText) {
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(getActivity(), "Please check your internet connection..!", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Loading farmers..!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("searchText", searchText);
        MyRetrofit.getRetrofitAPI().getFarmerDetails(params).enqueue(new Callback<BaseRetroResponse<List<FarmerDetails>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<List<FarmerDetails>>> call, Response<BaseRetroResponse<List<FarmerDetails>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    farmerList = response.body().getResult();
                    if (farmerList.isEmpty()) {
                        Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    farmerList = new ArrayList<>();
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                rvFarmers.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<List<FarmerDetails>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    private void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    class FarmerAdapter extends RecyclerView.Adapter<FarmerViewHolder> {
        @Override
        public FarmerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FarmerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_farmer, parent, false));
        }

        @Override
        public void onBindViewHolder(FarmerViewHolder holder, int position) {
            final FarmerDetails farmer = farmerList.get(position);
            holder.tvFarmerName.setText(farmer.getFld_farmer_name());
            holder.tvFarmerMobile.setText(farmer.getFld_mobile_no());
            holder.tvFarmerAddress.setText(farmer.getVillage() + ", " + farmer.getFld_address()
                    + (farmer.getFld_category_name() == null ? "" : "\n" + farmer.getFld_category_name()));
            holder.btnEditFarmer.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("list", farmer);
                bundle.putString("is_update", "yes");
                FragmentFarmerRegistration fragment = new FragmentFarmerRegistration();
                fragment.setArguments(bundle);
                openFragment(fragment);
            });
            holder.btnAddRemarkFarmer.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("farmer_id", farmer.getFarmerId());
                FragmentAddRemarkFarmer fragment = new FragmentAddRemarkFarmer();
                fragment.setArguments(bundle);
                openFragment(fragment);
            });
        }

        @Override
        public int getItemCount() {
            return farmerList.size();
        }
    }

    static class FarmerViewHolder extends RecyclerView.ViewHolder {
        TextView tvFarmerName, tvFarmerMobile, tvFarmerAddress;
        Button btnEditFarmer, btnAddRemarkFarmer;

        FarmerViewHolder(View itemView) {
            super(itemView);
            tvFarmerName = itemView.findViewById(R.id.tvFarmerName);
            tvFarmerMobile = itemView.findViewById(R.id.tvFarmerMobile);
            tvFarmerAddress = itemView.findViewById(R.id.tvFarmerAddress);
            btnEditFarmer = itemView.findViewById(R.id.btnEditFarmer);
            btnAddRemarkFarmer = itemView.findViewById(R.id.btnAddRemarkFarmer);
        }
    }

    @Override
    public void onDestroyView() {
        // A search still waiting for the typing pause is dropped with the view.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroyView();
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
