/*
 * Presents a payment collection form for one dealer: on creation it opens a non-cancelable dealer
 * search dialog, and the form is reached only by picking a dealer or left by closing that dialog.
 * Typing in the dialog is debounced and, past two characters, sent as a dealer search; tapping a
 * result stores the dealer id that submit sends later. The chosen payment mode shows its detail
 * panel, picked images are compressed when the picker returns, and submit checks the fields in a
 * fixed order before posting them with the compressed images as one multipart request. A
 * successful submit pops the fragment off the back stack.
 */
package com.elnemex.making.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.DealerName;
import com.elnemex.utils.CameraUtils;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.DateTimeUtils;
import com.elnemex.utils.MyRetrofit;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DateTimeUtils.SetDateTime so the date picker opened from the cheque date field can
 * hand its result back through setDate. Views, user details read from preferences, the chosen
 * dealer id and the image path lists are fields shared by the click handlers, the picker result
 * and the network callbacks.
 */
public class FragmentCollectionWiseForm extends Fragment implements DateTimeUtils.SetDateTime {
    View rootview;
    LinearLayout llCheque, llRTGS, llNEFT;
    EditText etAmount, etRemark, etChequeNo, etChequeDate, etBankName, etDepositedBankName, etDepositedBankBranch, etRTGSDetails, etNEFTDetails;
    TextView tvDealerName, tvAttachment;
    Spinner spinnerPaymentType;
    Button btnSubmit;
    /**
     * Set on every spinner selection to the same text as strPaymentSelection; this one drives the
     * panel switching, while strPaymentSelection is the value sent as the payment mode.
     */
    String strPaymentType;
    /**
     * strDealerId stays empty until a row in the dealer dialog is tapped; strRemark is read from
     * the form on submit.
     */
    String strUserId = "", strUserType = "", strDealerId = "", strRemark = "";
    ClassConnectionDetector classConnectionDetector;
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    Dialog popup_dialog;
    RecyclerView recyclerViewDealerSearch;
    ImageView ivClose, ivFragmentHeader;
    DealerSearchAdapter dealerSearchAdapter;
    ArrayAdapter<String> arrayAdapterPaymentType;
    String strPaymentSelection;
    String strChequeDate = "";
    private DateTimeUtils dateUtils;
    TableRow trAddPhoto;
    private String attachment_path = "";
    /**
     * Paths of the compressed copies; these, not the picked originals, become the uploaded image
     * parts.
     */
    private ArrayList<String> mCropResults = new ArrayList<>();
    /**
     * Raw paths returned by the picker, passed back to it as the initial selection the next time
     * it opens.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Request code that ties the picker launch to its result in onActivityResult.
     */
    private int PICK__REQUEST = 1;
    TextView tvHeaderText;
    /**
     * Trimmed amount captured on submit and sent as entered; only emptiness is checked.
     */
    String strAmount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the returned view; init
        // reads every view from rootview, so it must run after this.
        rootview = inflater.inflate(R.layout.fragment_collection_wise_form, container, false);
        // Created before init because the submit handler set up there needs it.
        classConnectionDetector = new ClassConnectionDetector(getActivity());
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Wise Form");
        // The header image toggles the navigation drawer held statically by ActHome, so it relies
        // on that activity having set its drawer.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
               else ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        tvDealerName = rootview.findViewById(R.id.tvDealerName);
        spinnerPaymentType = rootview.findViewById(R.id.spinnerPaymentType);
        etAmount = rootview.findViewById(R.id.etAmount);
        etRemark = rootview.findViewById(R.id.etRemark);

        etChequeNo = rootview.findViewById(R.id.etChequeNo);
        etChequeDate = rootview.findViewById(R.id.etChequeDate);
        etBankName = rootview.findViewById(R.id.etBankName);
        etDepositedBankName = rootview.findViewById(R.id.etDepositedBankName);
        etDepositedBankBranch = rootview.findViewById(R.id.etDepositedBankBranch);
        etRTGSDetails = rootview.findViewById(R.id.etRTGSDetails);
        etNEFTDetails = rootview.findViewById(R.id.etNEFTDetails);
        llCheque = rootview.findViewById(R.id.llCheque);
        llRTGS = rootview.findViewById(R.id.llRTGS);
        llNEFT = rootview.findViewById(R.id.llNEFT);
        btnSubmit = rootview.findViewById(R.id.btnSubmit);
        trAddPhoto = rootview.findViewById(R.id.trAddPhotos);
        tvAttachment = rootview.findViewById(R.id.tvAttachment);
        dateUtils = new DateTimeUtils(getActivity(), getActivity(), this);
        // User id and type come from the app's private preferences; a missing type defaults to "0"
        // and is sent as userType in each dealer search.
        final SharedPreferences shared = getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE);
        strUserId = shared.getString("user_id", "");
        strUserType = shared.getString("user_type", "0");
        // The first entry is a placeholder; the submit check compares the selected item to this
        // exact text, so the two strings must stay identical.
        arrayAdapterPaymentType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1);
        arrayAdapterPaymentType.addAll("Select Payment Mode *");
        arrayAdapterPaymentType.addAll("Cash");
        arrayAdapterPaymentType.addAll("Cheque");
        arrayAdapterPaymentType.addAll("RTGS");
        arrayAdapterPaymentType.addAll("NEFT");
        spinnerPaymentType.setAdapter(arrayAdapterPaymentType);
        // With no input type the soft keyboard does not open, so the field is filled only by the
        // date picker opened on click or by the default set below.
        etChequeDate.setInputType(InputType.TYPE_NULL);
        etChequeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateUtils.getDate("dd-MM-yyyy");
            }
        });
        // Prefills today's date in the same dd-MM-yyyy pattern the picker is asked for.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat stringDate = new SimpleDateFormat("dd-MM-yyyy");
        etChequeDate.setText(stringDate.format(c.getTime()));


        spinnerPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // matches treats its argument as a regular expression over the whole string; these
                // literals hold no special characters, so each test is an exact comparison.
                strPaymentType = spinnerPaymentType.getSelectedItem().toString();
                strPaymentSelection = spinnerPaymentType.getSelectedItem().toString();
                // Each non-cheque mode empties the cheque fields, including the date prefilled in
                // init, and the other modes' detail fields, so values from an earlier choice are
                // sent as empty strings; choosing Cheque clears nothing.
                if (strPaymentType.matches("Cash")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);
                    etNEFTDetails.getText().clear();
                    etRTGSDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("Cheque")) {
                    llCheque.setVisibility(View.VISIBLE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);
                } else if (strPaymentType.matches("RTGS")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.VISIBLE);
                    llNEFT.setVisibility(View.GONE);
                    etNEFTDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("NEFT")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.VISIBLE);
                    etRTGSDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Earlier compressed paths are dropped when a new pick returns, so it replaces, not
                // appends to, the upload list; mResults is passed back so the picker starts with
                // the previous selection marked.
                Intent intent = new Intent(getActivity(), ImagesSelectorActivity.class);
                // Allows up to 20 images; the minimum size passed is 5 * 1000 = 5000, and the
                // picker may also offer the camera.
                intent.putExtra("selector_max_image_number", 20);
                intent.putExtra("selector_min_image_size", 5 * 1000);
                intent.putExtra("selector_show_camera", true);
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                startActivityForResult(intent, PICK__REQUEST);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are trimmed, so an amount of only spaces counts as empty for the check
                // below.
                strAmount = etAmount.getText().toString().trim();
                strRemark = etRemark.getText().toString().trim();
                // The checks run in order and stop at the first failure, so one tap shows one
                // message; the mode-specific checks apply only when that mode is selected.
                if (spinnerPaymentType.getSelectedItem().equals("Select Payment Mode *")) {
                    Toast.makeText(getActivity(), "Please Select Payment Mode..", Toast.LENGTH_SHORT).show();
                } else if (strAmount.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Payment Amount", Toast.LENGTH_SHORT).show();
                    etAmount.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etChequeNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Number", Toast.LENGTH_SHORT).show();
                    etChequeNo.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Bank Name..", Toast.LENGTH_SHORT).show();
                    etBankName.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etChequeDate.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Date..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Deposited Bank Name.", Toast.LENGTH_SHORT).show();
                    etDepositedBankName.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankBranch.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Branch Name..", Toast.LENGTH_SHORT).show();
                    etDepositedBankBranch.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("RTGS") && etRTGSDetails.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details..", Toast.LENGTH_SHORT).show();
                    etRTGSDetails.requestFocus();
                } else if (spinnerPaymentType.getSelectedItem().equals("NEFT") && etNEFTDetails.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                    etNEFTDetails.requestFocus();
                } else {
                    // With no connection this handler does nothing further and sends nothing.
                    if (classConnectionDetector.isConnectingToInternet()) {
                        submitPaymentDetails();
                    }
                }
            }
        });
        // Opened on every view creation; the dialog ignores back and outside touches, so the form
        // becomes usable only after a dealer row is tapped, which sets strDealerId.
        showDealerSearchDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Only a successful result for PICK__REQUEST is handled; a cancelled pick keeps the
            // previous lists and label.
            if (requestCode == PICK__REQUEST && resultCode == Activity.RESULT_OK) {
                mResults = data.getStringArrayListExtra("selector_results");
                mCropResults.clear();
                StringBuffer sb = new StringBuffer();
                // Builds the label for tvAttachment; with two images it reads "Totally 2 images
                // selected:", a newline, then "COLLECTION_IMG_1 , COLLECTION_IMG_2 , ".
                sb.append(String.format("Totally %d images selected:", mResults.size())).append("\n");
                for (int i = 0; i < mResults.size(); i++) {
                    compressedImageFile = new File(mResults.get(i));
                    file = null;
                    try {
                        // Compressor writes a smaller copy of the picked image; the copy's path is
                        // what refreshGallery gets and what is uploaded.
                        file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // file is reset before each compression, so if compression throws, the null
                    // check skips this image.
                    if (file != null) {
                        // After the loop attachment_path holds the last image that compressed
                        // successfully.
                        attachment_path = file.getAbsolutePath();
                        CameraUtils.refreshGallery(getActivity(), attachment_path);
                        mCropResults.add(attachment_path);
                    }
                    // The label is appended for every selected image, whether or not its
                    // compression succeeded.
                    sb.append("COLLECTION_IMG_" + (i + 1)).append(" , ");
                }
                tvAttachment.setText(sb);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scratch fields reused by the loop in onActivityResult for each source file and its
     * compressed copy.
     */
    File compressedImageFile;
    File file;

    /**
     * Wraps a form value as a text/plain part so it travels in the same multipart request as the
     * images.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    public void submitPaymentDetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        // One part per compressed path, each under the field name pictures[] with the file's own
        // name; with no attachments the array is empty and only the text fields are sent.
        MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[mCropResults.size()];
        for (int index = 0; index < mCropResults.size(); index++) {
            File file = new File(mCropResults.get(index));
            RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);
            surveyImagesParts[index] = MultipartBody.Part.createFormData("pictures[]", file.getName(), surveyBody);
        }
        try {
            // Every field is sent whatever the mode; the hidden panels contribute whatever the
            // spinner handler left in them, usually empty strings.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("userId", toRequestBody(strUserId));
            map.put("dealerId", toRequestBody(strDealerId));
            map.put("strPaymentMode", toRequestBody(strPaymentSelection));
            map.put("strAmount", toRequestBody(strAmount));
            map.put("strNEFTNo", toRequestBody(etNEFTDetails.getText().toString()));
            map.put("strRTGSNo", toRequestBody(etRTGSDetails.getText().toString()));
            map.put("strChequeDate", toRequestBody(etChequeDate.getText().toString()));
            map.put("strChequeNumber", toRequestBody(etChequeNo.getText().toString()));
            map.put("strBankName", toRequestBody(etBankName.getText().toString()));
            map.put("strDepositBankName", toRequestBody((etDepositedBankName.getText().toString())));
            map.put("strDepositBrachName", toRequestBody(etDepositedBankBranch.getText().toString()));
            map.put("remark", toRequestBody(strRemark));
            // The call is asynchronous; the non-cancelable progress dialog blocks input until one
            // of the callbacks dismisses it.
            MyRetrofit.getRetrofitAPI().submitPaymentDetails(map, surveyImagesParts).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();
                        ClassGlobal.hideKeyboard(getActivity());
                        // Success needs both a body and a true status; the success dialog's action
                        // pops this fragment, returning to the previous screen.
                        if (response.body() != null && response.body().getStatus()) {
                            ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage(), v -> {
                                FragmentCollectionWiseForm.this.getActivity().getSupportFragmentManager().popBackStack();
                            });
                        } else {
                            final String msg;
                            // The server's message is preferred; a null or empty one falls back to
                            // a fixed text.
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                msg = response.body().getMessage();
                            } else {
                                msg = "Something Went Wrong..!";
                            }
                            ClassGlobal.showErrorDialog(getActivity(), msg, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    // Network and conversion failures are handed to ClassGlobal.showResponseError
                    // after the progress dialog closes.
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }

    private void showDealerSearchDialog() {
        // Built fresh on each call and kept in popup_dialog so the adapter's row click can dismiss
        // it.
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);

        ColorDrawable dialogBackground = new ColorDrawable(Color.TRANSPARENT);
        // Inset by 40 pixels on every side, the transparent background leaves a margin around the
        // content of the full-width window.
        InsetDrawable insetDrawable = new InsetDrawable(dialogBackground, 40);
        popup_dialog.getWindow().setBackgroundDrawable(insetDrawable);
        popup_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = popup_dialog.findViewById(R.id.mRecyclerView);
        final EditText mSearchBox = popup_dialog.findViewById(R.id.mSearchBox);

        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a choice leaves the form entirely by popping the fragment, so no
                // payment can be entered without a dealer id.
                popup_dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Debounces typing: the search runs only after DELAY ms without a new change
        mSearchBox.addTextChangedListener(new TextWatcher() {
            private Timer timer;
            private final long DELAY = 500;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    // The text is captured now, so the delayed task searches for what the box held
                    // at this change.
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    // Cancelling the previous timer drops its pending search; typing "abc" quickly
                    // schedules three tasks, but only the one for "abc" runs, 500 ms after the
                    // last key.
                    if (timer != null) timer.cancel();
                    final Timer newTimer = new Timer();
                    timer = newTimer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // TimerTask runs on the timer's background thread, so view and
                                // network work is posted to the UI thread; if the fragment is
                                // detached by then, getActivity() returns null and the exception
                                // is caught below.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The remote search runs whenever more than two
                                        // characters are typed; shorter text just rebinds the
                                        // current list and sends no new request.
                                        if (strSearchText.length() > 2) {
                                            getDealerDetails(strSearchText, strUserType);
                                        } else {
                                            dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cancelling after its single run ends this timer's background thread.
                            newTimer.cancel();
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popup_dialog.show();
    }

    /**
     * Holds each row's label and the clickable container whose listener is set in
     * onBindViewHolder.
     */
    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);
        }
    }

    /**
     * Installs the search result as the dialog's list by replacing dealerArrayList with
     * body.getResult(), which may be null, and attaching a new adapter with a default vertical
     * LinearLayoutManager.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body) {
        // The list is replaced whenever a response body is present, whatever its message.
        if (body != null) {
            try {
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                LinearLayoutManager MyHorizontalLayout = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(MyHorizontalLayout);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one search with the user id, the given type and the search text; each call shows its
     * own non-cancelable progress dialog, dismissed in either callback or in the catch below.
     */
    public void getDealerDetails(final String strSearchText, final String typeName) {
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
            MyRetrofit.getRetrofitAPI().searchDealers(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    dialog.dismiss();
                    // A body with a true status refreshes the list; a false status or a missing
                    // body shows the server message or a string resource, and the list keeps its
                    // previous contents.
                    if (response.body() != null && response.body().getStatus()) {
                        parseResponseFormData(response.body());
                    } else {
                        final String msg;
                        if (response.body() != null && response.body().getMessage() != null) {
                            msg = response.body().getMessage();
                        } else {
                            msg = getString(R.string.msg_something_wrong_exclamation);
                        }
                        ClassGlobal.showErrorDialog(getActivity(), msg, null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            // No callback will run once an exception escapes here, so the progress dialog is
            // dismissed and the exception's message is shown.
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }


    /**
     * Keeps the list reference it is given rather than a copy, so it reads the same list object
     * that dealerArrayList held when the adapter was built.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {
        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @NonNull
        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View listItem = layoutInflater.inflate(R.layout.list_item_dealer_search, viewGroup, false);
            DealerRecyclerViewHolder viewHolder = new DealerRecyclerViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);
            // The code prefix is added only when present: code "A1", name "Shop", mobile "999" and
            // address "Main Rd" give "A1-->Shop-->999-->Main Rd"; with no code the row starts at
            // the name.
            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            } else {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tvDealerName here is the fragment's field on the form, not the row's label;
                    // the form shows only the outlet name while strDealerId takes the outlet id
                    // that submit sends.
                    tvDealerName.setVisibility(View.VISIBLE);
                    tvDealerName.setText(dealerName.getFld_outlet_name());
                    strDealerId = dealerName.getOutlet_id();
                    // Dismissing reveals the form; nothing in this class opens the dialog again,
                    // so the dealer stays fixed for this view.
                    popup_dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, which parseResponseFormData can install, counts as zero rows instead of
            // throwing.
            int arr = 0;
            if (dealerNameArrayList != null) {
                arr = dealerNameArrayList.size();
            }
            return arr;
        }
    }

    /**
     * Called back by DateTimeUtils with the date in the dd-MM-yyyy pattern requested on click; the
     * field shows it as given and strChequeDate keeps the form returned by getDatabaseDateFormat.
     */
    @Override
    public void setDate(String date) {
        etChequeDate.setText(date);
        strChequeDate = DateTimeUtils.getDatabaseDateFormat(date);
    }

    /**
     * Required by the interface; no time picker is opened from this fragment, so it stays empty.
     */
    @Override
    public void setTime(String time) {

    }

    @Override
    public void onResume() {
        // Calls ClassGlobal's resume hook before the fragment resumes; onPause calls the matching
        // pause hook before pausing.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
