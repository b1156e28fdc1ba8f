/*
 * Gives typed access to the custom_dialog_collection_receipt layout: a LinearLayout root with a
 * close ImageView, seven LinearLayouts and eleven ClassMyTextView fields. Both inflate methods
 * build the tree and pass its root to bind, which looks up all nineteen children by id in a fixed
 * order and builds the binding only once every one is found; the first missing id stops the
 * lookups and is named in a NullPointerException. The constructor just stores what bind found, and
 * the binding never searches the tree again.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;
import com.elnemex.utils.ClassMyTextView;

public final class CustomDialogCollectionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivClose is the first lookup, so a layout missing it is reported before any other missing view.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The seven LinearLayout fields are looked up and required just like the text views, so a layout
   * without any one of them makes bind throw.
   */
  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llDealer;

  @NonNull
  public final LinearLayout llNEFTNo;

  @NonNull
  public final LinearLayout llPaymentAmount;

  @NonNull
  public final LinearLayout llPaymentDate;

  @NonNull
  public final LinearLayout llPaymentMode;

  @NonNull
  public final LinearLayout llRTGSNo;

  /**
   * The eleven ClassMyTextView fields come from the same generic lookup, so each id must belong to
   * a view of that class in the layout or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ClassMyTextView tvBankName;

  @NonNull
  public final ClassMyTextView tvBranchName;

  @NonNull
  public final ClassMyTextView tvChequeDate;

  @NonNull
  public final ClassMyTextView tvChequeNo;

  @NonNull
  public final ClassMyTextView tvDealerName;

  @NonNull
  public final ClassMyTextView tvDepositBankName;

  @NonNull
  public final ClassMyTextView tvNEFTNo;

  @NonNull
  public final ClassMyTextView tvPaymentAmount;

  @NonNull
  public final ClassMyTextView tvPaymentDate;

  @NonNull
  public final ClassMyTextView tvPaymentMode;

  @NonNull
  public final ClassMyTextView tvRtgsNo;

  private CustomDialogCollectionReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCheque, @NonNull LinearLayout llDealer,
      @NonNull LinearLayout llNEFTNo, @NonNull LinearLayout llPaymentAmount,
      @NonNull LinearLayout llPaymentDate, @NonNull LinearLayout llPaymentMode,
      @NonNull LinearLayout llRTGSNo, @NonNull ClassMyTextView tvBankName,
      @NonNull ClassMyTextView tvBranchName, @NonNull ClassMyTextView tvChequeDate,
      @NonNull ClassMyTextView tvChequeNo, @NonNull ClassMyTextView tvDealerName,
      @NonNull ClassMyTextView tvDepositBankName, @NonNull ClassMyTextView tvNEFTNo,
      @NonNull ClassMyTextView tvPaymentAmount, @NonNull ClassMyTextView tvPaymentDate,
      @NonNull ClassMyTextView tvPaymentMode, @NonNull ClassMyTextView tvRtgsNo) {
    // Stores the nineteen views plus the root exactly as bind found them; it is private, so bind
    // is the only way to build a binding.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCheque = llCheque;
    this.llDealer = llDealer;
    this.llNEFTNo = llNEFTNo;
    this.llPaymentAmount = llPaymentAmount;
    this.llPaymentDate = llPaymentDate;
    this.llPaymentMode = llPaymentMode;
    this.llRTGSNo = llRTGSNo;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvChequeDate = tvChequeDate;
    this.tvChequeNo = tvChequeNo;
    this.tvDealerName = tvDealerName;
    this.tvDepositBankName = tvDepositBankName;
    this.tvNEFTNo = tvNEFTNo;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvRtgsNo = tvRtgsNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_collection_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, with its id kept in "id".
    int id;
    // Lookups run in the order of the fields: ivClose, the seven LinearLayouts, then the eleven
    // text views; with, say, llDealer and tvBankName both absent, only llDealer is reported
    // because the block is left at its check.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The LinearLayout lookups start here.
      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llDealer;
      LinearLayout llDealer = ViewBindings.findChildViewById(rootView, id);
      if (llDealer == null) {
        break missingId;
      }

      id = R.id.llNEFTNo;
      LinearLayout llNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (llNEFTNo == null) {
        break missingId;
      }

      id = R.id.llPaymentAmount;
      LinearLayout llPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmount == null) {
        break missingId;
      }

      id = R.id.llPaymentDate;
      LinearLayout llPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDate == null) {
        break missingId;
      }

      id = R.id.llPaymentMode;
      LinearLayout llPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.llRTGSNo;
      LinearLayout llRTGSNo = ViewBindings.findChildViewById(rootView, id);
      if (llRTGSNo == null) {
        break missingId;
      }

      // The text view lookups start here; each is read as ClassMyTextView.
      id = R.id.tvBankName;
      ClassMyTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      ClassMyTextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      ClassMyTextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      id = R.id.tvChequeNo;
      ClassMyTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      ClassMyTextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDepositBankName;
      ClassMyTextView tvDepositBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBankName == null) {
        break missingId;
      }

      id = R.id.tvNEFTNo;
      ClassMyTextView tvNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNEFTNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      ClassMyTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      ClassMyTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      ClassMyTextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      // Last lookup; passing it means all nineteen views were found.
      id = R.id.tvRtgsNo;
      ClassMyTextView tvRtgsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRtgsNo == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, the layout's root type.
      return new CustomDialogCollectionReceiptBinding((LinearLayout) rootView, ivClose, llCheque,
          llDealer, llNEFTNo, llPaymentAmount, llPaymentDate, llPaymentMode, llRTGSNo, tvBankName,
          tvBranchName, tvChequeDate, tvChequeNo, tvDealerName, tvDepositBankName, tvNEFTNo,
          tvPaymentAmount, tvPaymentDate, tvPaymentMode, tvRtgsNo);
    }
    // Reached only after a break, with id still holding the failed lookup, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
