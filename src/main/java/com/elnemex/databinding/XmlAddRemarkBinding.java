/*
 * Gives typed access to eight child views of an inflated layout whose root is a FrameLayout. It
 * also exposes that root a second time as xmlAddRemark. Both inflate overloads hand the inflated
 * root to bind. bind checks each child id in a fixed order and builds the binding only if all
 * eight are found; otherwise it throws, naming the first missing id.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class XmlAddRemarkBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as xmlAddRemark, because bind passes the one cast
   * root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivSelectFarmerVisitImage;

  @NonNull
  public final ImageView ivViewFarmerVisitImage;

  @NonNull
  public final LinearLayout llDealerImage;

  @NonNull
  public final RecyclerView rvRemark;

  @NonNull
  public final Spinner spinnerRemark;

  @NonNull
  public final TextView tvDealerImage;

  /**
   * Refers to the root FrameLayout itself, not to a child, so it and getRoot() always return the
   * same view.
   */
  @NonNull
  public final FrameLayout xmlAddRemark;

  /**
   * Private, so a binding only comes from bind, after every lookup has succeeded.
   */
  private XmlAddRemarkBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etRemark, @NonNull ImageView ivSelectFarmerVisitImage,
      @NonNull ImageView ivViewFarmerVisitImage, @NonNull LinearLayout llDealerImage,
      @NonNull RecyclerView rvRemark, @NonNull Spinner spinnerRemark,
      @NonNull TextView tvDealerImage, @NonNull FrameLayout xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.ivSelectFarmerVisitImage = ivSelectFarmerVisitImage;
    this.ivViewFarmerVisitImage = ivViewFarmerVisitImage;
    this.llDealerImage = llDealerImage;
    this.rvRemark = rvRemark;
    this.spinnerRemark = spinnerRemark;
    this.tvDealerImage = tvDealerImage;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached during inflation. If
    // attachToParent is true, the root is added on the next step, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.xml_add_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. The
    // lookups after that one are skipped, for example when etRemark is missing then
    // R.id.ivSelectFarmerVisitImage and the later ids are never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivSelectFarmerVisitImage;
      ImageView ivSelectFarmerVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFarmerVisitImage == null) {
        break missingId;
      }

      id = R.id.ivViewFarmerVisitImage;
      ImageView ivViewFarmerVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewFarmerVisitImage == null) {
        break missingId;
      }

      id = R.id.llDealerImage;
      LinearLayout llDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (llDealerImage == null) {
        break missingId;
      }

      id = R.id.rv_remark;
      RecyclerView rvRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvRemark == null) {
        break missingId;
      }

      id = R.id.spinnerRemark;
      Spinner spinnerRemark = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRemark == null) {
        break missingId;
      }

      id = R.id.tvDealerImage;
      TextView tvDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerImage == null) {
        break missingId;
      }

      // No lookup is done for this view: it is the root itself, so this step cannot fail and does
      // not change id.
      FrameLayout xmlAddRemark = (FrameLayout) rootView;

      // The same cast root is passed twice, once as rootView and once as xmlAddRemark. A root that
      // is not a FrameLayout throws ClassCastException.
      return new XmlAddRemarkBinding((FrameLayout) rootView, btnSubmit, etRemark,
          ivSelectFarmerVisitImage, ivViewFarmerVisitImage, llDealerImage, rvRemark, spinnerRemark,
          tvDealerImage, xmlAddRemark);
    }
    // Turns the failing numeric id into its resource name so the exception text says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
