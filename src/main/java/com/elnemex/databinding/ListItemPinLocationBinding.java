/*
 * Binds the row layout for one pin-location entry under a LinearLayout root: an image, four
 * LinearLayout sections and three text views, one of them an AppCompatTextView. inflate turns the
 * layout into views and passes the root to bind. bind checks eight ids in field order and builds
 * the binding only when all are present. Ids mix snake_case and camelCase, so a field's name does
 * not always match its id spelling; for example, llAddRemark is found under R.id.ll_add_remark.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class ListItemPinLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPinLocation;

  @NonNull
  public final LinearLayout llAddRemark;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSetLocation;

  @NonNull
  public final LinearLayout llTroubleshoot;

  /**
   * Typed as AppCompatTextView, so the view under tv_latlong must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLatlong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  private ListItemPinLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPinLocation, @NonNull LinearLayout llAddRemark,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llSetLocation,
      @NonNull LinearLayout llTroubleshoot, @NonNull AppCompatTextView tvLatlong,
      @NonNull TextView tvName, @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.imgPinLocation = imgPinLocation;
    this.llAddRemark = llAddRemark;
    this.llEdit = llEdit;
    this.llSetLocation = llSetLocation;
    this.llTroubleshoot = llTroubleshoot;
    this.tvLatlong = tvLatlong;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false returns the row's own root with layout params
    // built for that parent. addView below is the only attachment step and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pin_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPinLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id at the lookup that failed. For example, if imgPinLocation and
    // ll_add_remark exist but ll_edit does not, the error names ll_edit and the last five ids are
    // never checked.
    missingId: {
      id = R.id.imgPinLocation;
      ImageView imgPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgPinLocation == null) {
        break missingId;
      }

      id = R.id.ll_add_remark;
      LinearLayout llAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (llAddRemark == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llSetLocation;
      LinearLayout llSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (llSetLocation == null) {
        break missingId;
      }

      id = R.id.llTroubleshoot;
      LinearLayout llTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (llTroubleshoot == null) {
        break missingId;
      }

      id = R.id.tv_latlong;
      AppCompatTextView tvLatlong = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlong == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast requires the layout root to
      // be a LinearLayout.
      return new ListItemPinLocationBinding((LinearLayout) rootView, imgPinLocation, llAddRemark,
          llEdit, llSetLocation, llTroubleshoot, tvLatlong, tvName, tvOwner);
    }
    // Converts the failed numeric id into its resource name so the exception message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
