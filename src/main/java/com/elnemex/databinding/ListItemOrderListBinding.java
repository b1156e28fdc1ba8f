/*
 * Binds the card layout for one order row in a list, giving direct references to 26 child views.
 * These are an approve and a reject button, a details control, a status image and marker view,
 * eight LinearLayout sections and thirteen text views. Both inflate overloads feed the inflated
 * root to bind, which resolves the children by id in a fixed order. bind constructs the binding
 * only when every child is found and otherwise throws with the first missing id. The constructor
 * is private, so bind is the only path to an instance, and every public field is non-null once
 * built.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class ListItemOrderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnApproved;

  /**
   * Held as a TextView rather than a Button, so only TextView members are available on it without
   * a cast.
   */
  @NonNull
  public final TextView btnOrderDetails;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llEmpName;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llPendingCaseQty;

  @NonNull
  public final LinearLayout llStatusBtn;

  @NonNull
  public final LinearLayout llTotalQty;

  @NonNull
  public final LinearLayout llTotalQuantityAmount;

  @NonNull
  public final LinearLayout llTotalRemainingDispatch;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCaseQty;

  @NonNull
  public final TextView tvOrderApproved;

  @NonNull
  public final TextView tvOrderBy;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderEmpName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPendingCaseQty;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Held as a plain View, so only base View members such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Reached only from bind, after every argument has passed its null check. The argument order
   * must match the call at the end of bind: many parameters share a type, so a swap would compile
   * silently and wire the wrong view to a field.
   */
  private ListItemOrderListBinding(@NonNull CardView rootView, @NonNull Button btnApproved,
      @NonNull TextView btnOrderDetails, @NonNull Button btnReject, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llEmpName, @NonNull LinearLayout llOrder, @NonNull LinearLayout llOrderDate,
      @NonNull LinearLayout llPendingCaseQty, @NonNull LinearLayout llStatusBtn,
      @NonNull LinearLayout llTotalQty, @NonNull LinearLayout llTotalQuantityAmount,
      @NonNull LinearLayout llTotalRemainingDispatch, @NonNull TextView tvApproved,
      @NonNull TextView tvCancel, @NonNull TextView tvCaseQty, @NonNull TextView tvOrderApproved,
      @NonNull TextView tvOrderBy, @NonNull TextView tvOrderCancel, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderEmpName, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPendingCaseQty, @NonNull TextView tvProductQty,
      @NonNull TextView tvTotalAmount, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnApproved = btnApproved;
    this.btnOrderDetails = btnOrderDetails;
    this.btnReject = btnReject;
    this.ivStatus = ivStatus;
    this.llEmpName = llEmpName;
    this.llOrder = llOrder;
    this.llOrderDate = llOrderDate;
    this.llPendingCaseQty = llPendingCaseQty;
    this.llStatusBtn = llStatusBtn;
    this.llTotalQty = llTotalQty;
    this.llTotalQuantityAmount = llTotalQuantityAmount;
    this.llTotalRemainingDispatch = llTotalRemainingDispatch;
    this.tvApproved = tvApproved;
    this.tvCancel = tvCancel;
    this.tvCaseQty = tvCaseQty;
    this.tvOrderApproved = tvOrderApproved;
    this.tvOrderBy = tvOrderBy;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderEmpName = tvOrderEmpName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPendingCaseQty = tvPendingCaseQty;
    this.tvProductQty = tvProductQty;
    this.tvTotalAmount = tvTotalAmount;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object that bind received, already cast to CardView.
    return rootView;
  }

  @NonNull
  public static ListItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach set to false produces layout params sized for that
    // parent while returning the card itself rather than the parent. The separate addView then
    // attaches it, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the constructor to the error path with id left at the failing lookup.
    // For example, if btnApproved and btnOrderDetails resolve but btnReject does not, id holds
    // R.id.btnReject and none of the 23 later lookups run.
    missingId: {
      id = R.id.btnApproved;
      // findChildViewById returns null when nothing under rootView carries this id. Because its
      // result is generically typed, a view of an unrelated class under the id throws
      // ClassCastException at this assignment rather than reaching the null check.
      Button btnApproved = ViewBindings.findChildViewById(rootView, id);
      if (btnApproved == null) {
        break missingId;
      }

      id = R.id.btnOrderDetails;
      // Requested as a TextView, so a Button under this id also passes, because Button extends
      // TextView.
      TextView btnOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDetails == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llEmpName;
      // The eight LinearLayout lookups from here on need views of that class or a subclass under
      // their ids; a different container type fails at the assignment.
      LinearLayout llEmpName = ViewBindings.findChildViewById(rootView, id);
      if (llEmpName == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llOrderDate;
      LinearLayout llOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDate == null) {
        break missingId;
      }

      id = R.id.llPendingCaseQty;
      LinearLayout llPendingCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (llPendingCaseQty == null) {
        break missingId;
      }

      id = R.id.llStatusBtn;
      LinearLayout llStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBtn == null) {
        break missingId;
      }

      id = R.id.llTotalQty;
      LinearLayout llTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQty == null) {
        break missingId;
      }

      id = R.id.llTotalQuantityAmount;
      LinearLayout llTotalQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQuantityAmount == null) {
        break missingId;
      }

      id = R.id.llTotalRemainingDispatch;
      LinearLayout llTotalRemainingDispatch = ViewBindings.findChildViewById(rootView, id);
      if (llTotalRemainingDispatch == null) {
        break missingId;
      }

      id = R.id.tvApproved;
      TextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCaseQty;
      TextView tvCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseQty == null) {
        break missingId;
      }

      id = R.id.tvOrderApproved;
      TextView tvOrderApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderApproved == null) {
        break missingId;
      }

      id = R.id.tvOrderBy;
      TextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      id = R.id.tvOrderCancel;
      TextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderEmpName;
      TextView tvOrderEmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEmpName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPendingCaseQty;
      TextView tvPendingCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCaseQty == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Requested as a plain View, so any view class under this id satisfies the check.
      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Calling bind on any other root throws
      // ClassCastException here, not the missing-view error.
      return new ListItemOrderListBinding((CardView) rootView, btnApproved, btnOrderDetails,
          btnReject, ivStatus, llEmpName, llOrder, llOrderDate, llPendingCaseQty, llStatusBtn,
          llTotalQty, llTotalQuantityAmount, llTotalRemainingDispatch, tvApproved, tvCancel,
          tvCaseQty, tvOrderApproved, tvOrderBy, tvOrderCancel, tvOrderDate, tvOrderEmpName,
          tvOrderNo, tvOrderStatus, tvPendingCaseQty, tvProductQty, tvTotalAmount, viewStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number. An id with no matching resource would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException. Nothing in this class catches it, so
    // it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
