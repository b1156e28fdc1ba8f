/*
 * Binds the xml_order_history_details layout, a LinearLayout root with a RecyclerView and two
 * TextViews, to typed fields. inflate creates and optionally attaches the tree before calling
 * bind, and bind can also wrap a root inflated elsewhere. bind resolves the three children in
 * order and returns a binding only when all exist; otherwise it throws, naming the missing id.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class XmlOrderHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvOrderNo;

  private XmlOrderHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDealerName,
      @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDealerName = tvDealerName;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result the LinearLayout, not the parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.xml_order_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlOrderHistoryDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Order matters for the message: recyclerView is checked first, then tvDealerName, then
    // tvOrderNo, and checking stops at the first one that is null.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new XmlOrderHistoryDetailsBinding((LinearLayout) rootView, recyclerView, tvDealerName,
          tvOrderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, for example "com.elnemex:id/tvOrderNo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
