/*
 * Binds the xml_new_products layout, a RelativeLayout root holding an ImageView, a RecyclerView,
 * three TextViews, three plain Views and a WebView, to public final fields. Callers either inflate
 * the layout or pass an existing root to bind; both inflate overloads end in bind. bind resolves
 * the nine children one after another and returns a binding only when none is missing, so each
 * child field of a returned object is non-null. When a child is missing, it throws a
 * NullPointerException whose message names that child's resource id.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class XmlNewProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProducts;

  @NonNull
  public final RecyclerView rvProductFeatures;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvMarathi;

  @NonNull
  public final TextView tvProductName;

  /**
   * Typed only as View, so the binding offers no widget-specific methods for this and the next two
   * fields.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final View viewMarathi;

  @NonNull
  public final WebView webProductDescription;

  private XmlNewProductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProducts,
      @NonNull RecyclerView rvProductFeatures, @NonNull TextView tvEnglish,
      @NonNull TextView tvMarathi, @NonNull TextView tvProductName, @NonNull View view,
      @NonNull View viewEnglish, @NonNull View viewMarathi,
      @NonNull WebView webProductDescription) {
    this.rootView = rootView;
    this.ivProducts = ivProducts;
    this.rvProductFeatures = rvProductFeatures;
    this.tvEnglish = tvEnglish;
    this.tvMarathi = tvMarathi;
    this.tvProductName = tvProductName;
    this.view = view;
    this.viewEnglish = viewEnglish;
    this.viewMarathi = viewMarathi;
    this.webProductDescription = webProductDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout itself; with attachToParent
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.xml_new_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlNewProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order, so when several children are missing only the earliest is
    // reported. For example, with tvMarathi and webProductDescription both absent, the break
    // happens at tvMarathi and the message names it.
    missingId: {
      id = R.id.ivProducts;
      ImageView ivProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivProducts == null) {
        break missingId;
      }

      id = R.id.rvProductFeatures;
      RecyclerView rvProductFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvProductFeatures == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvMarathi;
      TextView tvMarathi = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathi == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Even plain View children are required; a missing one aborts the bind like any typed
      // widget.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewMarathi;
      View viewMarathi = ViewBindings.findChildViewById(rootView, id);
      if (viewMarathi == null) {
        break missingId;
      }

      id = R.id.webProductDescription;
      WebView webProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (webProductDescription == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new XmlNewProductsBinding((RelativeLayout) rootView, ivProducts, rvProductFeatures,
          tvEnglish, tvMarathi, tvProductName, view, viewEnglish, viewMarathi,
          webProductDescription);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
