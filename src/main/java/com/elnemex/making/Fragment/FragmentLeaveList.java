package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.databinding.XmlLeaveListBinding;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Leave;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user's leave applications from getLeaveDetails, one row each.
 */
public class FragmentLeaveList extends Fragment {
    XmlLeaveListBinding binding;
    ClassConnectionDetector cd;
    ArrayList<Leave> leaveArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlLeaveListBinding.inflate(inflater, container, false);
        cd = new ClassConnectionDetector(getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new LeaveAdapter());
        if (cd.isConnectingToInternet()) {
            getLeaveDetails(getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", ""));
        }
        return binding.getRoot();
    }

    private void getLeaveDetails(String userId) {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Loading leave details..!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MyRetrofit.getRetrofitAPI().getLeaveDetails(params).enqueue(new Callback<BaseRetroResponse<ArrayList<Leave>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Leave>>> call, Response<BaseRetroResponse<ArrayList<Leave>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    leaveArrayList = response.body().getResult();
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                    if (leaveArrayList.isEmpty()) {
                        Toast.makeText(getActivity(), "No Record Found..!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Leave>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    class LeaveAdapter extends RecyclerView.Adapter<LeaveViewHolder> {
        @Override
        public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LeaveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_leave, parent, false));
        }

        @Override
        public void onBindViewHolder(LeaveViewHolder holder, int position) {
            Leave leave = leaveArrayList.get(position);
            holder.tvLeaveType.setText(leave.getFld_leave_type());
            holder.tvLeaveStatus.setText(leave.getFld_status());
            holder.tvLeaveDates.setText(leave.getFld_from_date() + "  to  " + leave.getFld_to_date());
            holder.tvLeaveReason.setText(leave.getFld_remark());
        }

        @Override
        public int getItemCount() {
            return leaveArrayList.size();
        }
    }

    static class LeaveViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeaveType, tvLeaveStatus, tvLeaveDates, tvLeaveReason;

        LeaveViewHolder(View itemView) {
            super(itemView);
            tvLeaveType = itemView.findViewById(R.id.tvLeaveType);
            tvLeaveStatus = itemView.findViewById(R.id.tvLeaveStatus);
            tvLeaveDates = itemView.findViewById(R.id.tvLeaveDates);
            tvLeaveReason = itemView.findViewById(R.id.tvLeaveReason);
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
