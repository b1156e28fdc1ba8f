/*
 * Gives typed access to the views of activity_gallery: a RelativeLayout root holding an ok button,
 * a RecyclerView, an inner RelativeLayout and a text view. The inflate methods build the tree and
 * pass its root to bind, which looks up the four children by id in a fixed order and returns them
 * in one binding, or throws naming the first id that is absent.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView tvCount;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.recyclerview = recyclerview;
    this.relativeLayout = relativeLayout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflation rather than by the inflater, which
    // needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, with its id kept in "id".
    int id;
    // With several views missing, only the first in this order (btn_ok, recyclerview,
    // relativeLayout, tv_count) is reported.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast needs a RelativeLayout.
      return new ActivityGalleryBinding((RelativeLayout) rootView, btnOk, recyclerview,
          relativeLayout, tvCount);
    }
    // Here id still holds the lookup that failed, converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
