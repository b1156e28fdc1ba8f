/*
 * Gives typed access to seven child views of an inflated layout whose root is a FrameLayout. One
 * of them is a DropDownView from an external library. As in the other bindings, both inflate
 * overloads pass the inflated root to bind. bind looks the children up in a fixed order, reuses
 * the root as xmlAddRemark, and either builds the binding or throws naming the first id it could
 * not find.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltalio.dropdownview.DropDownView;
import com.elnemex.R;

public final class XmlAddRemarkDealerBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object that is stored in xmlAddRemark.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final DropDownView dropDownView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivDealerPinImage;

  @NonNull
  public final ImageView ivVisitImage;

  @NonNull
  public final RecyclerView rvRemark;

  @NonNull
  public final Spinner spinnerRemark;

  /**
   * Set from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout xmlAddRemark;

  /**
   * Private. bind calls it only once all seven lookups have returned non-null views.
   */
  private XmlAddRemarkDealerBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull DropDownView dropDownView, @NonNull EditText etRemark,
      @NonNull ImageView ivDealerPinImage, @NonNull ImageView ivVisitImage,
      @NonNull RecyclerView rvRemark, @NonNull Spinner spinnerRemark,
      @NonNull FrameLayout xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dropDownView = dropDownView;
    this.etRemark = etRemark;
    this.ivDealerPinImage = ivDealerPinImage;
    this.ivVisitImage = ivVisitImage;
    this.rvRemark = rvRemark;
    this.spinnerRemark = spinnerRemark;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddRemarkDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddRemarkDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. If attachToParent is true, the
    // root is attached afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.xml_add_remark_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddRemarkDealerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Several of these ids, such as btn_submit and et_remark, are also bound in
    // XmlAddRemarkBinding. Each bind searches only under its own root, so a shared id does not mix
    // up views from two layouts.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The DropDownView comes from an external library, and its lookup works the same way as for
      // the platform widgets.
      id = R.id.dropDownView;
      DropDownView dropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownView == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_dealerPinImage;
      ImageView ivDealerPinImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDealerPinImage == null) {
        break missingId;
      }

      id = R.id.iv_visitImage;
      ImageView ivVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitImage == null) {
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

      // Uses the root as it is, so this step cannot fail. The cast, like the one below, throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout xmlAddRemark = (FrameLayout) rootView;

      return new XmlAddRemarkDealerBinding((FrameLayout) rootView, btnSubmit, dropDownView, etRemark,
          ivDealerPinImage, ivVisitImage, rvRemark, spinnerRemark, xmlAddRemark);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
