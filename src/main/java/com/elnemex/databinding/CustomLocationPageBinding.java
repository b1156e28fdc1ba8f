/*
 * Binds the custom_location_page layout, finding two text views under its LinearLayout root.
 * inflate creates the tree, and bind checks both views before the constructor stores them.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class CustomLocationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoThanks;

  @NonNull
  public final TextView txtPermission;

  private CustomLocationPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoThanks, @NonNull TextView txtPermission) {
    this.rootView = rootView;
    this.txtNoThanks = txtNoThanks;
    this.txtPermission = txtPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLocationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLocationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root so bind can cast it, and
    // parent only supplies layout params. The manual addView throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.custom_location_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLocationPageBinding bind(@NonNull View rootView) {
    int id;
    // The block looks up txtNoThanks, then txtPermission. The first missing one breaks out with id
    // still set to it, so a layout without txtPermission reports id/txtPermission.
    missingId: {
      id = R.id.txtNoThanks;
      TextView txtNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtNoThanks == null) {
        break missingId;
      }

      id = R.id.txtPermission;
      TextView txtPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtPermission == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CustomLocationPageBinding((LinearLayout) rootView, txtNoThanks, txtPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
