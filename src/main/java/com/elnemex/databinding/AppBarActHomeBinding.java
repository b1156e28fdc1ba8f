/*
 * Gives typed access to the app_bar_act_home layout: a LinearLayout root with eight required child
 * views, among them a BottomNavigationViewEx from the bottomnavigationviewex library, two
 * FrameLayouts, a WebView and image, text and layout views. The inflate methods build the tree and
 * pass its root to bind, which finds each child by id in declaration order and builds the binding
 * only when all eight are present; otherwise it throws with the name of the first missing id. The
 * binding keeps the views it was given and never looks them up again.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public final class AppBarActHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the bottomnavigationviewex library, so the view with this id in the layout
   * must be of that class for the typed lookup to hold.
   */
  @NonNull
  public final BottomNavigationViewEx bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView imgSelfi;

  @NonNull
  public final ImageView ivPinLocation;

  @NonNull
  public final LinearLayout llBottomNavigationItems;

  @NonNull
  public final FrameLayout pinLayout;

  @NonNull
  public final AppCompatTextView tvDateandTime;

  /**
   * bind treats the WebView as required like the others, so a layout without it makes bind throw.
   */
  @NonNull
  public final WebView wvHome;

  private AppBarActHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationViewEx bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView imgSelfi, @NonNull ImageView ivPinLocation,
      @NonNull LinearLayout llBottomNavigationItems, @NonNull FrameLayout pinLayout,
      @NonNull AppCompatTextView tvDateandTime, @NonNull WebView wvHome) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.imgSelfi = imgSelfi;
    this.ivPinLocation = ivPinLocation;
    this.llBottomNavigationItems = llBottomNavigationItems;
    this.pinLayout = pinLayout;
    this.tvDateandTime = tvDateandTime;
    this.wvHome = wvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_bar_act_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarActHomeBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, with its id kept in "id".
    int id;
    // Eight lookups run in order from bottom_navigation to wvHome; the first one that returns null
    // ends the block and leaves its id for the message.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationViewEx bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.imgSelfi;
      AppCompatImageView imgSelfi = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfi == null) {
        break missingId;
      }

      id = R.id.ivPinLocation;
      ImageView ivPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPinLocation == null) {
        break missingId;
      }

      id = R.id.llBottomNavigationItems;
      LinearLayout llBottomNavigationItems = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationItems == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      FrameLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.tv_dateandTime;
      AppCompatTextView tvDateandTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateandTime == null) {
        break missingId;
      }

      id = R.id.wvHome;
      WebView wvHome = ViewBindings.findChildViewById(rootView, id);
      if (wvHome == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, the layout's root type.
      return new AppBarActHomeBinding((LinearLayout) rootView, bottomNavigation, contentFrame,
          imgSelfi, ivPinLocation, llBottomNavigationItems, pinLayout, tvDateandTime, wvHome);
    }
    // Only reached after a break, when id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
