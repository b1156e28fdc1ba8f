/*
 * Binds the custom_toast layout, whose root LinearLayout is exposed twice, as getRoot() and as
 * customToastLayout, alongside one text view that bind finds.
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

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout customToastLayout;

  @NonNull
  public final TextView txtvw;

  private CustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastLayout, @NonNull TextView txtvw) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.txtvw = txtvw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The root is taken by cast because ViewBindings.findChildViewById searches only the root's
    // children and would never return the root itself.
    LinearLayout customToastLayout = (LinearLayout) rootView;

    // With a single required lookup, no labelled block is needed; a missing txtvw throws at once,
    // with its resource name in the message.
    int id2 = R.id.txtvw;
    TextView txtvw = ViewBindings.findChildViewById(rootView, id2);
    if (txtvw == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id2)));
    }

    return new CustomToastBinding((LinearLayout) rootView, customToastLayout, txtvw);
  }
}
