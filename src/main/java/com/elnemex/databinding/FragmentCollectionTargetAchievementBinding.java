/*
 * Collects the views of the fragment_collection_target_achievement layout into one holder under a
 * LinearLayout root. The views are an MPAndroidChart PieChart, a category list, a month spinner
 * and four texts for balance, sales, sales percentage and target. inflate hands the new view to
 * bind. bind looks up seven IDs in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.elnemex.R;

public final class FragmentCollectionTargetAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chart view comes from the MPAndroidChart library, so the layout must declare it as a
   * PieChart for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSalesPercentage;

  @NonNull
  public final TextView tvTarget;

  private FragmentCollectionTargetAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart pieChart, @NonNull RecyclerView rvCategory, @NonNull Spinner spMonth,
      @NonNull TextView tvBalance, @NonNull TextView tvSales, @NonNull TextView tvSalesPercentage,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.rvCategory = rvCategory;
    this.spMonth = spMonth;
    this.tvBalance = tvBalance;
    this.tvSales = tvSales;
    this.tvSalesPercentage = tvSalesPercentage;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionTargetAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionTargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that fit parent without
    // adding it yet. Attaching happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_collection_target_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionTargetAchievementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Seven lookups share one id variable. Whichever check fails leaves its ID there, and the
    // break skips straight to building the error message.
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // spMonth is looked up the same way in other layouts too, but the ID only has to be unique
      // under this root because the search starts at rootView.
      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvSalesPercentage;
      TextView tvSalesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPercentage == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // Only reached when all seven views were found. The root must also be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentCollectionTargetAchievementBinding((LinearLayout) rootView, pieChart,
          rvCategory, spMonth, tvBalance, tvSales, tvSalesPercentage, tvTarget);
    }
    // For example, if tvSales were missing, id would be R.id.tvSales here. The message would end
    // with that ID's resource name, and tvSalesPercentage and tvTarget would not have been looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
