/*
 * Binds the xml_order_history layout, a LinearLayout root holding an ImageView, a RecyclerView, a
 * SwipeRefreshLayout and a TextView, to public final fields. The inflate overloads build the tree,
 * optionally add it to a parent and pass it to bind; bind can also be called on a root inflated
 * elsewhere. bind finds each child beneath the root in a fixed order. It constructs the binding
 * only after all four are found, and throws for the first one that is not.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class XmlOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotificationForOrderHistory;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved by its own id, independently of recyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout srlOrderList;

  @NonNull
  public final TextView tvNoRecordsOrderHistory;

  private XmlOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNotificationForOrderHistory, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlOrderList, @NonNull TextView tvNoRecordsOrderHistory) {
    this.rootView = rootView;
    this.imgNotificationForOrderHistory = imgNotificationForOrderHistory;
    this.recyclerView = recyclerView;
    this.srlOrderList = srlOrderList;
    this.tvNoRecordsOrderHistory = tvNoRecordsOrderHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout itself; addView is then called
    // only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.xml_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Checks run in field order. For example, if the image resolves but recyclerView does not, id
    // still holds R.id.recyclerView when the break reaches the throw.
    missingId: {
      id = R.id.imgNotificationForOrderHistory;
      ImageView imgNotificationForOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationForOrderHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlOrderList;
      SwipeRefreshLayout srlOrderList = ViewBindings.findChildViewById(rootView, id);
      if (srlOrderList == null) {
        break missingId;
      }

      id = R.id.tvNoRecordsOrderHistory;
      TextView tvNoRecordsOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordsOrderHistory == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new XmlOrderHistoryBinding((LinearLayout) rootView, imgNotificationForOrderHistory,
          recyclerView, srlOrderList, tvNoRecordsOrderHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
