package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.Constantss;
import com.elnemex.model.Enquiry;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records an enquiry (name, mobile, Cold/Warm/Hot, follow-up date, remark) through addEnquiry and
 * lists the user's earlier enquiries, which addEnquiry answers (an empty enquiryName only lists).
 */
public class FragmentEnquiry extends Fragment {
    View rootView;
    EditText etEnquiryName, etMobileNo, etFollowUpDate, etRemark;
    Spinner spEnquiryType;
    Button btnSubmit;
    RecyclerView rvEnquiry;
    ClassConnectionDetector cd;
    DateTimeUtils dateTimeUtils;
    String userId = "";
    String[] enquiryTypes = {"Select Enquiry Type", Constantss.ENQUIRY_TYPE.Cold, Constantss.ENQUIRY_TYPE.Warm, Constantss.ENQUIRY_TYPE.Hot};
    ArrayList<Enquiry> enquiryArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_enquiry, container, false);
        cd = new ClassConnectionDetector(getActivity());
        userId = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", "");
        etEnquiryName = rootView.findViewById(R.id.etEnquiryName);
        etMobileNo = rootView.findViewById(R.id.etMobileNo);
        spEnquiryType = rootView.findViewById(R.id.spEnquiryType);
        etFollowUpDate = rootView.findViewById(R.id.etFollowUpDate);
        etRemark = rootView.findViewById(R.id.etRemark);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        rvEnquiry = rootView.findViewById(R.id.rvEnquiry);

        spEnquiryType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, enquiryTypes));
        rvEnquiry.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEnquiry.setAdapter(new EnquiryAdapter());
        dateTimeUtils = new DateTimeUtils(getActivity(), new DateTimeUtils.SetDateTime() {
            @Override
            public void setDate(String date) {
                etFollowUpDate.setText(date);
            }

            @Override
            public void setTime(String time) {
            }
        });
        etFollowUpDate.setOnClickListener(v -> dateTimeUtils.openDatePicker("dd-MM-yyyy", DateTimeUtils.getCurrentDate("dd-MM-yyyy"), null));
        btnSubmit.setOnClickListener(v -> submitEnquiry());

        if (cd.isConnectingToInternet()) {
            addEnquiry(new HashMap<>());
        }
        return rootView;
    }

    private void submitEnquiry() {
        String name = etEnquiryName.getText().toString().trim();
        String mobileNo = etMobileNo.getText().toString().trim();
        if (name.isEmpty()) {
            etEnquiryName.setError("Please enter name");
            etEnquiryName.requestFocus();
        } else if (mobileNo.length() != 10) {
            etMobileNo.setError("Please enter 10 digit mobile no.");
            etMobileNo.requestFocus();
        } else if (spEnquiryType.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please select enquiry type..!", Toast.LENGTH_SHORT).show();
        } else if (etFollowUpDate.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Please select follow-up date..!", Toast.LENGTH_SHORT).show();
        } else if (cd.isConnectingToInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("enquiryName", name);
            params.put("mobileNo", mobileNo);
            params.put("enquiryType", spEnquiryType.getSelectedItem().toString());
            params.put("followUpDate", etFollowUpDate.getText().toString());
            params.put("remark", etRemark.getText().toString().trim());
            addEnquiry(params);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    /** With the form fields in params the enquiry is saved; without them the list is only loaded. */
    private void addEnquiry(HashMap<String, String> params) {
        final boolean isSubmit = params.containsKey("enquiryName");
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), isSubmit ? "Please wait..!" : "Loading enquiries..!");
        params.put("userId", userId);
        params.putIfAbsent("enquiryName", "");
        MyRetrofit.getRetrofitAPI().addEnquiry(params).enqueue(new Callback<BaseRetroResponse<ArrayList<Enquiry>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Enquiry>>> call, Response<BaseRetroResponse<ArrayList<Enquiry>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getResult() != null) {
                        enquiryArrayList = response.body().getResult();
                        rvEnquiry.getAdapter().notifyDataSetChanged();
                    }
                    if (isSubmit) {
                        ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage(), null);
                        etEnquiryName.setText("");
                        etMobileNo.setText("");
                        spEnquiryType.setSelection(0);
                        etFollowUpDate.setText("");
                        etRemark.setText("");
                    }
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    ClassGlobal.showErrorDialog(getActivity(), message, null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Enquiry>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    class EnquiryAdapter extends RecyclerView.Adapter<EnquiryViewHolder> {
        @Override
        public EnquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EnquiryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_enquiry, parent, false));
        }

        @Override
        public void onBindViewHolder(EnquiryViewHolder holder, int position) {
            Enquiry enquiry = enquiryArrayList.get(position);
            String type = enquiry.getFld_enquiry_type();
            holder.tvEnquiryName.setText(enquiry.getFld_name());
            holder.tvEnquiryType.setText(type);
            // Hot red, Warm yellow (dark text), Cold blue.
            holder.tvEnquiryType.setBackgroundResource(Constantss.ENQUIRY_TYPE.Hot.equals(type) ? R.color.red
                    : Constantss.ENQUIRY_TYPE.Warm.equals(type) ? R.color.yellow : R.color.blue);
            holder.tvEnquiryType.setTextColor(Constantss.ENQUIRY_TYPE.Warm.equals(type) ? Color.BLACK : Color.WHITE);
            holder.tvEnquiryMobile.setText(enquiry.getFld_mobile_no());
            holder.tvEnquiryDates.setText("Enquiry: " + enquiry.getFld_date() + "   Follow-up: " + enquiry.getFld_follow_up_date());
            holder.tvEnquiryRemark.setText(enquiry.getFld_remark());
        }

        @Override
        public int getItemCount() {
            return enquiryArrayList.size();
        }
    }

    static class EnquiryViewHolder extends RecyclerView.ViewHolder {
        TextView tvEnquiryName, tvEnquiryType, tvEnquiryMobile, tvEnquiryDates, tvEnquiryRemark;

        EnquiryViewHolder(View itemView) {
            super(itemView);
            tvEnquiryName = itemView.findViewById(R.id.tvEnquiryName);
            tvEnquiryType = itemView.findViewById(R.id.tvEnquiryType);
            tvEnquiryMobile = itemView.findViewById(R.id.tvEnquiryMobile);
            tvEnquiryDates = itemView.findViewById(R.id.tvEnquiryDates);
            tvEnquiryRemark = itemView.findViewById(R.id.tvEnquiryRemark);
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
