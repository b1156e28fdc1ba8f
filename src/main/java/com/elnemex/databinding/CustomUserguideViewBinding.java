/*
 * Wraps the custom_userguide_view layout, whose root is a CardView holding a close image and a
 * WebView. inflate builds the tree, and bind looks up both children before the constructor stores
 * them.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class CustomUserguideViewBinding implements ViewBinding {
  /**
   * getRoot() narrows the ViewBinding return type to CardView. bind casts the root to it, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView wvUserGuide;

  private CustomUserguideViewBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull WebView wvUserGuide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.wvUserGuide = wvUserGuide;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUserguideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUserguideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's root, not parent, comes back for bind to cast. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_userguide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUserguideViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error names ivClose if both views are missing
    // and wvUserGuide if only the WebView is.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.wvUserGuide;
      WebView wvUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (wvUserGuide == null) {
        break missingId;
      }

      return new CustomUserguideViewBinding((CardView) rootView, ivClose, wvUserGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
