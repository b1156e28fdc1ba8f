package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.databinding.XmlLeaveBinding;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.MyRetrofit;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leave application: leave type, from and to date (dd-MM-yyyy, today or later) and a reason, posted
 * to addLeaveDetails. On success the server message is shown and the form is cleared.
 */
public class FragmentLeave extends Fragment {
    XmlLeaveBinding binding;
    ClassConnectionDetector cd;
    DateTimeUtils dateTimeUtils;
    String userId = "";
    int dateSelectionType = 0;
    String[] leaveTypes = {"Select Leave Type", "Casual Leave", "Sick Leave", "Paid Leave"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlLeaveBinding.inflate(inflater, container, false);
        cd = new ClassConnectionDetector(getActivity());
        userId = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        binding.spLeaveType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, leaveTypes));
        dateTimeUtils = new DateTimeUtils(getActivity(), dateSetListener);

        String today = DateTimeUtils.getCurrentDate("dd-MM-yyyy");
        binding.etFromDate.setOnClickListener(v -> {
            dateSelectionType = 1;
            dateTimeUtils.openDatePicker("dd-MM-yyyy", today, null);
        });
        // The to date cannot be before the from date once one is chosen.
        binding.etToDate.setOnClickListener(v -> {
            dateSelectionType = 2;
            String from = binding.etFromDate.getText().toString();
            dateTimeUtils.openDatePicker("dd-MM-yyyy", from.isEmpty() ? today : from, null);
        });
        binding.btnSubmit.setOnClickListener(v -> submitLeave());
        return binding.getRoot();
    }

    private final DateTimeUtils.SetDateTime dateSetListener = new DateTimeUtils.SetDateTime() {
        @Override
        public void setDate(String date) {
            if (dateSelectionType == 1) {
                binding.etFromDate.setText(date);
            } else {
                binding.etToDate.setText(date);
            }
        }

        @Override
        public void setTime(String time) {
        }
    };

    private void submitLeave() {
        String fromDate = binding.etFromDate.getText().toString();
        String toDate = binding.etToDate.getText().toString();
        String reason = binding.etReason.getText().toString().trim();
        if (binding.spLeaveType.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please select leave type..!", Toast.LENGTH_SHORT).show();
        } else if (fromDate.isEmpty()) {
            Toast.makeText(getActivity(), "Please select from date..!", Toast.LENGTH_SHORT).show();
        } else if (toDate.isEmpty()) {
            Toast.makeText(getActivity(), "Please select to date..!", Toast.LENGTH_SHORT).show();
        } else if (DateTimeUtils.getDateFromString("dd-MM-yyyy", toDate).before(DateTimeUtils.getDateFromString("dd-MM-yyyy", fromDate))) {
            Toast.makeText(getActivity(), "To date must not be before from date..!", Toast.LENGTH_SHORT).show();
        } else if (reason.isEmpty()) {
            binding.etReason.setError("Please enter reason");
            binding.etReason.requestFocus();
        } else if (cd.isConnectingToInternet()) {
            addLeaveDetails(binding.spLeaveType.getSelectedItem().toString(), fromDate, toDate, reason);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    private void addLeaveDetails(String leaveType, String fromDate, String toDate, String reason) {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Please wait..!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("leaveType", leaveType);
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        params.put("reason", reason);
        MyRetrofit.getRetrofitAPI().addLeaveDetails(params).enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus()) {
                    ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage(), null);
                    binding.spLeaveType.setSelection(0);
                    binding.etFromDate.setText("");
                    binding.etToDate.setText("");
                    binding.etReason.setText("");
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    ClassGlobal.showErrorDialog(getActivity(), message, null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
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
