/*
 * Collects the views of the custom_dialog_selfie_inout layout into one holder: cancel and submit
 * buttons, two TextInputEditText fields and two TextInputLayouts for opening and closing km, a
 * selfie image, a travel-mode spinner with a progress bar, and a title text. inflate builds the
 * tree and hands it to bind, which requires all ten views to exist before the private constructor
 * stores them. The layout's root is kept for getRoot.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnemex.R;

public final class CustomDialogSelfieInoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it must be a LinearLayout because bind casts it after the
   * lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etClosingKm;

  @NonNull
  public final TextInputEditText etOpeningKm;

  @NonNull
  public final ImageView ivSelfieImage;

  @NonNull
  public final ProgressBar pbOfSpinner;

  @NonNull
  public final Spinner spTravelingMode;

  @NonNull
  public final TextInputLayout textInputLayoutClosingKm;

  @NonNull
  public final TextInputLayout textInputLayoutOpeningKm;

  @NonNull
  public final TextView tvStartingClosingKmTitle;

  private CustomDialogSelfieInoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull TextInputEditText etClosingKm,
      @NonNull TextInputEditText etOpeningKm, @NonNull ImageView ivSelfieImage,
      @NonNull ProgressBar pbOfSpinner, @NonNull Spinner spTravelingMode,
      @NonNull TextInputLayout textInputLayoutClosingKm,
      @NonNull TextInputLayout textInputLayoutOpeningKm,
      @NonNull TextView tvStartingClosingKmTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etClosingKm = etClosingKm;
    this.etOpeningKm = etOpeningKm;
    this.ivSelfieImage = ivSelfieImage;
    this.pbOfSpinner = pbOfSpinner;
    this.spTravelingMode = spTravelingMode;
    this.textInputLayoutClosingKm = textInputLayoutClosingKm;
    this.textInputLayoutOpeningKm = textInputLayoutOpeningKm;
    this.tvStartingClosingKmTitle = tvStartingClosingKmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to resolve against, and
    // the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root. When attachToParent is true, the next
    // lines add it to parent, which must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_selfie_inout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order from btnCancel to tvStartingClosingKmTitle, and id is
    // reassigned before each one, so a break leaves it on the first view that was not found. For
    // example, with both buttons and both km fields present but ivSelfieImage absent, the message
    // ends in id/ivSelfieImage and the later views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etClosingKm;
      // findChildViewById returns null for an id that is absent below the root, and also for the
      // root's own id, since it searches only the root's children.
      TextInputEditText etClosingKm = ViewBindings.findChildViewById(rootView, id);
      if (etClosingKm == null) {
        break missingId;
      }

      id = R.id.etOpeningKm;
      TextInputEditText etOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (etOpeningKm == null) {
        break missingId;
      }

      id = R.id.ivSelfieImage;
      ImageView ivSelfieImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieImage == null) {
        break missingId;
      }

      id = R.id.pbOfSpinner;
      ProgressBar pbOfSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbOfSpinner == null) {
        break missingId;
      }

      id = R.id.spTravelingMode;
      Spinner spTravelingMode = ViewBindings.findChildViewById(rootView, id);
      if (spTravelingMode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClosingKm;
      TextInputLayout textInputLayoutClosingKm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutClosingKm == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpeningKm;
      TextInputLayout textInputLayoutOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpeningKm == null) {
        break missingId;
      }

      id = R.id.tvStartingClosingKmTitle;
      TextView tvStartingClosingKmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartingClosingKmTitle == null) {
        break missingId;
      }

      // Reached only when all ten views are non-null, matching the @NonNull fields; the cast to
      // LinearLayout throws ClassCastException for any other root type.
      return new CustomDialogSelfieInoutBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          etClosingKm, etOpeningKm, ivSelfieImage, pbOfSpinner, spTravelingMode,
          textInputLayoutClosingKm, textInputLayoutOpeningKm, tvStartingClosingKmTitle);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
