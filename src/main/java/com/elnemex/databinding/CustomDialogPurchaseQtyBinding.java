/*
 * Binds the custom_dialog_purchase_qty layout to a typed holder. The two inflate overloads create
 * the view tree, and bind looks up the list, the close label and the total-quantity label beneath
 * the root. The instance keeps those references along with the root, which getRoot returns.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class CustomDialogPurchaseQtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPurchaseCount;

  @NonNull
  public final TextView tvCloseDialog;

  @NonNull
  public final TextView tvTotalStockQty;

  private CustomDialogPurchaseQtyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPurchaseCount, @NonNull TextView tvCloseDialog,
      @NonNull TextView tvTotalStockQty) {
    this.rootView = rootView;
    this.rvPurchaseCount = rvPurchaseCount;
    this.tvCloseDialog = tvCloseDialog;
    this.tvTotalStockQty = tvTotalStockQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogPurchaseQtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogPurchaseQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_purchase_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogPurchaseQtyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below.
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself, and
    // returns null when nothing matches.
    missingId: {
      id = R.id.rvPurchaseCount;
      RecyclerView rvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tvCloseDialog;
      TextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvTotalStockQty;
      TextView tvTotalStockQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStockQty == null) {
        break missingId;
      }

      return new CustomDialogPurchaseQtyBinding((LinearLayout) rootView, rvPurchaseCount,
          tvCloseDialog, tvTotalStockQty);
    }
    // The numeric id left in id becomes its resource name, so a layout lacking tvCloseDialog
    // reports id/tvCloseDialog rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
