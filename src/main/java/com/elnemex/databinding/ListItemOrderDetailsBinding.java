/*
 * Binds the row layout for one order-detail line: a product image, a progress bar and four text
 * views under a LinearLayout root. inflate creates the row and passes its root to bind. bind looks
 * up all six children by id in field order and constructs the binding only if none is missing. The
 * public fields are final and set once, so a binding stays tied to the one row it was built from.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;
import com.elnemex.utils.ClassMyTextView;

public final class ListItemOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvProductCaseQty;

  @NonNull
  public final ClassMyTextView tvProductName;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvTotalAmt;

  private ListItemOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productImg, @NonNull ProgressBar progressView,
      @NonNull TextView tvProductCaseQty, @NonNull ClassMyTextView tvProductName,
      @NonNull TextView tvProductQty, @NonNull TextView tvTotalAmt) {
    this.rootView = rootView;
    this.productImg = productImg;
    this.progressView = progressView;
    this.tvProductCaseQty = tvProductCaseQty;
    this.tvProductName = tvProductName;
    this.tvProductQty = tvProductQty;
    this.tvTotalAmt = tvTotalAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the row's own root carrying the parent's
    // layout params. Attachment happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this block skips the constructor and lands on the error path, with id still
    // holding the lookup that failed. For example, if productImg is found but progressView is not,
    // the message names progressView's id and the remaining four ids are never checked.
    missingId: {
      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvProductCaseQty;
      TextView tvProductCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCaseQty == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      ClassMyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvTotalAmt;
      TextView tvTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ListItemOrderDetailsBinding((LinearLayout) rootView, productImg, progressView,
          tvProductCaseQty, tvProductName, tvProductQty, tvTotalAmt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
