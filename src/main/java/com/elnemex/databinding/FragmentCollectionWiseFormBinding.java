/*
 * Binds the fragment_collection_wise_form layout, whose root is a ScrollView, to eighteen typed
 * view fields. They cover a submit button, amount, bank, cheque, deposit, transfer-detail and
 * remark inputs, three LinearLayout sections, a payment-type spinner and row, a photos row, and
 * attachment and dealer-name texts. Both inflate overloads pass the new view to bind. bind fills
 * the fields in a fixed order and throws for the first view it cannot find, so a holder either has
 * all eighteen views or does not exist.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elnemex.R;

public final class FragmentCollectionWiseFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankName;

  /**
   * Unlike the other inputs this one is typed as TextInputEditText. The view with ID etChequeDate
   * must be declared as that class, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etChequeDate;

  @NonNull
  public final EditText etChequeNo;

  @NonNull
  public final EditText etDepositedBankBranch;

  @NonNull
  public final EditText etDepositedBankName;

  @NonNull
  public final EditText etNEFTDetails;

  @NonNull
  public final EditText etRTGSDetails;

  @NonNull
  public final EditText etRemark;

  /**
   * llCheque, llNEFT and llRTGS are held as LinearLayout containers rather than as their inner
   * inputs, so code using the holder can act on each group as a whole.
   */
  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llNEFT;

  @NonNull
  public final LinearLayout llRTGS;

  @NonNull
  public final Spinner spinnerPaymentType;

  @NonNull
  public final TableRow trAddPhotos;

  @NonNull
  public final TableRow trPaymentType;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvDealerName;

  /**
   * Only bind calls this private constructor, once every lookup has returned a view, so none of
   * the arguments is null.
   */
  private FragmentCollectionWiseFormBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull EditText etBankName,
      @NonNull TextInputEditText etChequeDate, @NonNull EditText etChequeNo,
      @NonNull EditText etDepositedBankBranch, @NonNull EditText etDepositedBankName,
      @NonNull EditText etNEFTDetails, @NonNull EditText etRTGSDetails, @NonNull EditText etRemark,
      @NonNull LinearLayout llCheque, @NonNull LinearLayout llNEFT, @NonNull LinearLayout llRTGS,
      @NonNull Spinner spinnerPaymentType, @NonNull TableRow trAddPhotos,
      @NonNull TableRow trPaymentType, @NonNull TextView tvAttachment,
      @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etChequeDate = etChequeDate;
    this.etChequeNo = etChequeNo;
    this.etDepositedBankBranch = etDepositedBankBranch;
    this.etDepositedBankName = etDepositedBankName;
    this.etNEFTDetails = etNEFTDetails;
    this.etRTGSDetails = etRTGSDetails;
    this.etRemark = etRemark;
    this.llCheque = llCheque;
    this.llNEFT = llNEFT;
    this.llRTGS = llRTGS;
    this.spinnerPaymentType = spinnerPaymentType;
    this.trAddPhotos = trAddPhotos;
    this.trPaymentType = trPaymentType;
    this.tvAttachment = tvAttachment;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionWiseFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionWiseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params, and attaching is done by addView when
    // attachToParent is true. A null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_collection_wise_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionWiseFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The eighteen lookups run from btnSubmit to tvDealerName in field order, and each stops the
    // block at the first null. If several views are missing, only the earliest is reported.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the variable's type, here TextInputEditText.
      id = R.id.etChequeDate;
      TextInputEditText etChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (etChequeDate == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      EditText etChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etDepositedBankBranch;
      EditText etDepositedBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankBranch == null) {
        break missingId;
      }

      id = R.id.etDepositedBankName;
      EditText etDepositedBankName = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankName == null) {
        break missingId;
      }

      id = R.id.etNEFTDetails;
      EditText etNEFTDetails = ViewBindings.findChildViewById(rootView, id);
      if (etNEFTDetails == null) {
        break missingId;
      }

      id = R.id.etRTGSDetails;
      EditText etRTGSDetails = ViewBindings.findChildViewById(rootView, id);
      if (etRTGSDetails == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // For example, if llNEFT and llRTGS were both absent, the break at llNEFT leaves id as
      // R.id.llNEFT. llRTGS is never looked up, so fixing the layout may reveal the next missing
      // ID on the following run.
      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llNEFT;
      LinearLayout llNEFT = ViewBindings.findChildViewById(rootView, id);
      if (llNEFT == null) {
        break missingId;
      }

      id = R.id.llRTGS;
      LinearLayout llRTGS = ViewBindings.findChildViewById(rootView, id);
      if (llRTGS == null) {
        break missingId;
      }

      // The spinner and the trPaymentType row are separate lookups, so the layout has to declare
      // both IDs even though they sit next to each other in field order.
      id = R.id.spinnerPaymentType;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      id = R.id.trAddPhotos;
      TableRow trAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (trAddPhotos == null) {
        break missingId;
      }

      id = R.id.trPaymentType;
      TableRow trPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (trPaymentType == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all eighteen views exist somewhere below
      // rootView.
      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast. The arguments follow the constructor's
      // parameter order, so adding a field means changing the field list, this call and the
      // constructor together.
      return new FragmentCollectionWiseFormBinding((ScrollView) rootView, btnSubmit, etAmount,
          etBankName, etChequeDate, etChequeNo, etDepositedBankBranch, etDepositedBankName,
          etNEFTDetails, etRTGSDetails, etRemark, llCheque, llNEFT, llRTGS, spinnerPaymentType,
          trAddPhotos, trPaymentType, tvAttachment, tvDealerName);
    }
    // Reached only through a break. getResourceName turns the saved id into a name such as one
    // ending in id/llNEFT for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
