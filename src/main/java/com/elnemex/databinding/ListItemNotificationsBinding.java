/*
 * Wraps the card layout for one notification list item, holding its root card and four text views
 * so callers reach them without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind finds each child by id and builds the instance only when all four
 * are present. Callers that already hold an inflated view can call bind directly.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;
import com.elnemex.utils.ClassMyTextView;

public final class ListItemNotificationsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ClassMyTextView tvNoti;

  @NonNull
  public final ClassMyTextView tvNotiDate;

  @NonNull
  public final ClassMyTextView tvNotiTitle;

  @NonNull
  public final TextView tvSrNo;

  private ListItemNotificationsBinding(@NonNull CardView rootView, @NonNull ClassMyTextView tvNoti,
      @NonNull ClassMyTextView tvNotiDate, @NonNull ClassMyTextView tvNotiTitle,
      @NonNull TextView tvSrNo) {
    this.rootView = rootView;
    this.tvNoti = tvNoti;
    this.tvNotiDate = tvNotiDate;
    this.tvNotiTitle = tvNotiTitle;
    this.tvSrNo = tvSrNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the item's own root. The addView below is the only step that
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tv_noti;
      ClassMyTextView tvNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvNoti == null) {
        break missingId;
      }

      id = R.id.tv_noti_date;
      ClassMyTextView tvNotiDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiDate == null) {
        break missingId;
      }

      id = R.id.tv_noti_title;
      ClassMyTextView tvNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTitle == null) {
        break missingId;
      }

      id = R.id.tv_sr_no;
      TextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSrNo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new ListItemNotificationsBinding((CardView) rootView, tvNoti, tvNotiDate, tvNotiTitle,
          tvSrNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
