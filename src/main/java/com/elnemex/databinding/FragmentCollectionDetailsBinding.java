/*
 * Gives typed access to the fragment_collection_details layout: a collection list, month and
 * target-status spinners, a table row and a total-amount text under a LinearLayout root. Creating
 * the holder always runs through bind, which searches below the root for five IDs in a fixed
 * order. It either returns a fully filled holder or throws for the first ID it cannot find.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;
import com.elnemex.utils.ClassMyTextView;

public final class FragmentCollectionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spTargetStatus;

  @NonNull
  public final TableRow trState;

  /**
   * The lookup result is assigned to a ClassMyTextView variable. If the view with this ID is
   * declared as another class, that assignment throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ClassMyTextView tvTotalAmount;

  private FragmentCollectionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCollection, @NonNull Spinner spMonth,
      @NonNull Spinner spTargetStatus, @NonNull TableRow trState,
      @NonNull ClassMyTextView tvTotalAmount) {
    this.rootView = rootView;
    this.rvCollection = rvCollection;
    this.spMonth = spMonth;
    this.spTargetStatus = spTargetStatus;
    this.trState = trState;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation, and addView adds the view
    // afterwards when attachToParent is true. In that case a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks here with id naming that view. For example, a layout without
    // spTargetStatus stops after spMonth and reports spTargetStatus, so trState and tvTotalAmount
    // are never searched.
    missingId: {
      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spTargetStatus;
      Spinner spTargetStatus = ViewBindings.findChildViewById(rootView, id);
      if (spTargetStatus == null) {
        break missingId;
      }

      id = R.id.trState;
      TableRow trState = ViewBindings.findChildViewById(rootView, id);
      if (trState == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      ClassMyTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The holder is only built once every field has a non-null view, which is what the NonNull
      // annotations on the fields rely on.
      return new FragmentCollectionDetailsBinding((LinearLayout) rootView, rvCollection, spMonth,
          spTargetStatus, trState, tvTotalAmount);
    }
    // The numeric ID is converted to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
