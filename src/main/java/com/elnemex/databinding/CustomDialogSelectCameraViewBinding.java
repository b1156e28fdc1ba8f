/*
 * Wraps the custom_dialog_select_camera_view layout, whose bind step must find seven child views
 * under a LinearLayout root: a close image, back and front camera containers and texts, a
 * LinearLayout named radioGroup, and textView1. inflate creates the tree and delegates to bind,
 * and the resulting instance exposes each view as a final field next to the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class CustomDialogSelectCameraViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBackCamera;

  @NonNull
  public final LinearLayout llFrontCamera;

  /**
   * Typed as LinearLayout, so only LinearLayout methods are reachable through this field.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvBackCamera;

  @NonNull
  public final TextView tvFrontCamera;

  private CustomDialogSelectCameraViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBackCamera,
      @NonNull LinearLayout llFrontCamera, @NonNull LinearLayout radioGroup,
      @NonNull TextView textView1, @NonNull TextView tvBackCamera, @NonNull TextView tvFrontCamera) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBackCamera = llBackCamera;
    this.llFrontCamera = llFrontCamera;
    this.radioGroup = radioGroup;
    this.textView1 = textView1;
    this.tvBackCamera = tvBackCamera;
    this.tvFrontCamera = tvFrontCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout's root rather than parent, and attaching
    // happens on the next lines. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_select_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and each one overwrites id first. Any null breaks out, so
    // if both tvBackCamera and tvFrontCamera are absent, the error names only tvBackCamera.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBackCamera;
      LinearLayout llBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBackCamera == null) {
        break missingId;
      }

      id = R.id.llFrontCamera;
      LinearLayout llFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (llFrontCamera == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvBackCamera;
      TextView tvBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCamera == null) {
        break missingId;
      }

      id = R.id.tvFrontCamera;
      TextView tvFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCamera == null) {
        break missingId;
      }

      // Reached only after all seven views are found; the root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new CustomDialogSelectCameraViewBinding((LinearLayout) rootView, ivClose, llBackCamera,
          llFrontCamera, radioGroup, textView1, tvBackCamera, tvFrontCamera);
    }
    // getResourceName turns the leftover id into a name ending in id/radioGroup or similar, so the
    // NullPointerException message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
