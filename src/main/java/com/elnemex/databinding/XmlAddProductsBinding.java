/*
 * Gives typed, non-null access to ten child views of an inflated layout whose root is a
 * LinearLayout. Control always runs from either inflate overload into bind, and bind alone calls
 * the private constructor. bind looks the ids up one by one in a fixed order, stops at the first
 * one that is absent, and throws with that view's resource name. A binding built this way never
 * has a null field. Apart from the final view references it holds no state.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elnemex.R;

public final class XmlAddProductsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmOrder;

  @NonNull
  public final LinearLayout llDealerType;

  @NonNull
  public final AutoCompleteTextView productAutocomplete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final Spinner spPlaceOfWorking;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TableRow trDealerType;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvQty;

  private XmlAddProductsBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmOrder,
      @NonNull LinearLayout llDealerType, @NonNull AutoCompleteTextView productAutocomplete,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewCategories,
      @NonNull Spinner spPlaceOfWorking, @NonNull TabLayout tabLayout,
      @NonNull TableRow trDealerType, @NonNull TextView tvDealerName, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.llDealerType = llDealerType;
    this.productAutocomplete = productAutocomplete;
    this.recyclerView = recyclerView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.spPlaceOfWorking = spPlaceOfWorking;
    this.tabLayout = tabLayout;
    this.trDealerType = trDealerType;
    this.tvDealerName = tvDealerName;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so its layout parameters apply to the root. Attaching is
    // done by hand below, which means attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.xml_add_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip the return and jump to the error path. id is set
    // before each lookup, so after the jump it still holds the id that failed. For example, if
    // btnConfirmOrder is found but llDealerType is not, id equals R.id.llDealerType, and the eight
    // views after it are never looked up.
    missingId: {
      id = R.id.btnConfirmOrder;
      Button btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.llDealerType;
      LinearLayout llDealerType = ViewBindings.findChildViewById(rootView, id);
      if (llDealerType == null) {
        break missingId;
      }

      id = R.id.productAutocomplete;
      AutoCompleteTextView productAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (productAutocomplete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.spPlaceOfWorking;
      Spinner spPlaceOfWorking = ViewBindings.findChildViewById(rootView, id);
      if (spPlaceOfWorking == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.trDealerType;
      TableRow trDealerType = ViewBindings.findChildViewById(rootView, id);
      if (trDealerType == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException here, after all ten lookups have passed.
      return new XmlAddProductsBinding((LinearLayout) rootView, btnConfirmOrder, llDealerType,
          productAutocomplete, recyclerView, recyclerViewCategories, spPlaceOfWorking, tabLayout,
          trDealerType, tvDealerName, tvQty);
    }
    // Turns the numeric id into its resource name so the message names the view, for example an id
    // in package com.elnemex of type id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never get back a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
