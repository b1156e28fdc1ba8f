/*
 * Holds the two radio buttons of the custom_dialog_quantity_selection layout, which bind finds
 * under the LinearLayout root that inflate creates; getRoot returns that root for display.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class CustomDialogQuantitySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rvQuantity;

  @NonNull
  public final RadioButton rvUnitCase;

  private CustomDialogQuantitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rvQuantity, @NonNull RadioButton rvUnitCase) {
    this.rootView = rootView;
    this.rvQuantity = rvQuantity;
    this.rvUnitCase = rvUnitCase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogQuantitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogQuantitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent, which bind would otherwise
    // search and cast. A given parent still sets the root's layout params before the manual
    // addView.
    View root = inflater.inflate(R.layout.custom_dialog_quantity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogQuantitySelectionBinding bind(@NonNull View rootView) {
    int id;
    // Both buttons must be present. Lookups run rvQuantity then rvUnitCase, and the first null
    // breaks out with id still holding that button's id for the error message.
    missingId: {
      id = R.id.rvQuantity;
      RadioButton rvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rvQuantity == null) {
        break missingId;
      }

      id = R.id.rvUnitCase;
      RadioButton rvUnitCase = ViewBindings.findChildViewById(rootView, id);
      if (rvUnitCase == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when both
      // buttons exist.
      return new CustomDialogQuantitySelectionBinding((LinearLayout) rootView, rvQuantity,
          rvUnitCase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
