/*
 * Inflates the xml_home layout, or wraps a copy of it that is already inflated, and returns one
 * object with typed references to its drawer root and to the rows, dividers and labels inside it.
 * Both inflate overloads end in bind. bind looks up each required child by resource ID in a fixed
 * order and builds an instance only after every lookup succeeds; the private constructor just
 * stores what bind found. Because of this, every public field of an instance is non-null and never
 * changes after construction. If a child is missing, bind throws a NullPointerException that names
 * its ID; a root or child of the wrong widget type fails with a ClassCastException instead.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.elnemex.R;

/**
 * Instances come only from bind, so a caller holding one can read any field without a null check,
 * and getRoot returns the view that every other field was found under.
 */
public final class XmlHomeBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout: bind casts the one root view it receives and passes
   * it for both parameters, so getRoot() and drawerLayout can be used interchangeably.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This field is looked up through R.id.imgNavHaeder and shares that spelling, so the layout ID
   * must keep exactly that name for the reference in bind to compile.
   */
  @NonNull
  public final ImageView imgNavHaeder;

  @NonNull
  public final ImageView ivEmployeeArrow;

  @NonNull
  public final LinearLayout llEmployeeOptions;

  /**
   * This field is looked up through R.id.nav_view, not an ID spelled navView, so searches for its
   * layout ID need the underscore form; other fields map the same way, such as trAboutUs to
   * tr_about_us and tvNavUserName to tv_navUserName.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * Each TableRow field is found by its own ID. Most have a View field of similar name further
   * down, but trEnquiry, trGallery, trLogin, trProducts and trTestimonial have none, and
   * viewCollectionDetails has no row.
   */
  @NonNull
  public final TableRow trAboutUs;

  @NonNull
  public final TableRow trAddStock;

  @NonNull
  public final TableRow trCollectionWiseDetails;

  @NonNull
  public final TableRow trCollectionWiseForm;

  @NonNull
  public final TableRow trCollectionwiseTargetAchievement;

  @NonNull
  public final TableRow trContactus;

  @NonNull
  public final TableRow trDealerEnquiry;

  @NonNull
  public final TableRow trDispatchList;

  @NonNull
  public final TableRow trEmployeeOptions;

  @NonNull
  public final TableRow trEnquiry;

  @NonNull
  public final TableRow trExpensesList;

  @NonNull
  public final TableRow trExpensesMaster;

  @NonNull
  public final TableRow trFarmer;

  @NonNull
  public final TableRow trGallery;

  @NonNull
  public final TableRow trHome;

  @NonNull
  public final TableRow trInOut;

  @NonNull
  public final TableRow trLeave;

  @NonNull
  public final TableRow trLeaveList;

  @NonNull
  public final TableRow trLogin;

  @NonNull
  public final TableRow trNotifications;

  @NonNull
  public final TableRow trOrderHistory;

  @NonNull
  public final TableRow trProducts;

  @NonNull
  public final TableRow trSalesOrder;

  @NonNull
  public final TableRow trSchemes;

  @NonNull
  public final TableRow trTargetAchievement;

  @NonNull
  public final TableRow trTestimonial;

  @NonNull
  public final TableRow trUserGuide;

  /**
   * These fields are typed as TextView, so setText can be called on them directly; if the layout
   * puts another widget type under these IDs, bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNavAppVersionNo;

  @NonNull
  public final TextView tvNavUserName;

  /**
   * The view-prefixed fields are typed only as View, so any widget type under their IDs satisfies
   * bind, and only the methods of View itself are available without a cast.
   */
  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewAddStock;

  @NonNull
  public final View viewCollectionDetails;

  @NonNull
  public final View viewCollectionWiseDetails;

  @NonNull
  public final View viewCollectionWiseForm;

  @NonNull
  public final View viewCollectionwiseTargetAchievement;

  @NonNull
  public final View viewContactUs;

  @NonNull
  public final View viewDealerEnquiry;

  @NonNull
  public final View viewDispatchList;

  @NonNull
  public final View viewEmployeeOptions;

  @NonNull
  public final View viewExpensesList;

  @NonNull
  public final View viewExpensesMaster;

  @NonNull
  public final View viewFarmer;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewHome;

  @NonNull
  public final View viewInOut;

  @NonNull
  public final View viewLeave;

  @NonNull
  public final View viewLeaveList;

  @NonNull
  public final View viewNotification;

  @NonNull
  public final View viewOrderHistory;

  @NonNull
  public final View viewSalesOrder;

  @NonNull
  public final View viewSchemes;

  @NonNull
  public final View viewTargetAchievement;

  /**
   * The constructor is private so that bind is the only way to create an instance, which is what
   * backs the non-null fields. Parameters are positional and many share a type, so swapping two
   * arguments of the same type in the call at the end of bind would compile and silently attach
   * references to the wrong fields; keep both lists in the same order.
   */
  private XmlHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgNavHaeder, @NonNull ImageView ivEmployeeArrow,
      @NonNull LinearLayout llEmployeeOptions, @NonNull NavigationView navView,
      @NonNull TableRow trAboutUs, @NonNull TableRow trAddStock,
      @NonNull TableRow trCollectionWiseDetails, @NonNull TableRow trCollectionWiseForm,
      @NonNull TableRow trCollectionwiseTargetAchievement, @NonNull TableRow trContactus,
      @NonNull TableRow trDealerEnquiry, @NonNull TableRow trDispatchList,
      @NonNull TableRow trEmployeeOptions, @NonNull TableRow trEnquiry,
      @NonNull TableRow trExpensesList, @NonNull TableRow trExpensesMaster,
      @NonNull TableRow trFarmer, @NonNull TableRow trGallery, @NonNull TableRow trHome,
      @NonNull TableRow trInOut, @NonNull TableRow trLeave, @NonNull TableRow trLeaveList,
      @NonNull TableRow trLogin, @NonNull TableRow trNotifications,
      @NonNull TableRow trOrderHistory, @NonNull TableRow trProducts,
      @NonNull TableRow trSalesOrder, @NonNull TableRow trSchemes,
      @NonNull TableRow trTargetAchievement, @NonNull TableRow trTestimonial,
      @NonNull TableRow trUserGuide, @NonNull TextView tvInOut, @NonNull TextView tvLogin,
      @NonNull TextView tvNavAppVersionNo, @NonNull TextView tvNavUserName,
      @NonNull View viewAboutUs, @NonNull View viewAddStock, @NonNull View viewCollectionDetails,
      @NonNull View viewCollectionWiseDetails, @NonNull View viewCollectionWiseForm,
      @NonNull View viewCollectionwiseTargetAchievement, @NonNull View viewContactUs,
      @NonNull View viewDealerEnquiry, @NonNull View viewDispatchList,
      @NonNull View viewEmployeeOptions, @NonNull View viewExpensesList,
      @NonNull View viewExpensesMaster, @NonNull View viewFarmer, @NonNull View viewGuide,
      @NonNull View viewHome, @NonNull View viewInOut, @NonNull View viewLeave,
      @NonNull View viewLeaveList, @NonNull View viewNotification, @NonNull View viewOrderHistory,
      @NonNull View viewSalesOrder, @NonNull View viewSchemes, @NonNull View viewTargetAchievement) {
    // These are plain assignments with no checks; the @NonNull promises depend entirely on bind
    // having rejected every null lookup first.
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgNavHaeder = imgNavHaeder;
    this.ivEmployeeArrow = ivEmployeeArrow;
    this.llEmployeeOptions = llEmployeeOptions;
    this.navView = navView;
    this.trAboutUs = trAboutUs;
    this.trAddStock = trAddStock;
    this.trCollectionWiseDetails = trCollectionWiseDetails;
    this.trCollectionWiseForm = trCollectionWiseForm;
    this.trCollectionwiseTargetAchievement = trCollectionwiseTargetAchievement;
    this.trContactus = trContactus;
    this.trDealerEnquiry = trDealerEnquiry;
    this.trDispatchList = trDispatchList;
    this.trEmployeeOptions = trEmployeeOptions;
    this.trEnquiry = trEnquiry;
    this.trExpensesList = trExpensesList;
    this.trExpensesMaster = trExpensesMaster;
    this.trFarmer = trFarmer;
    this.trGallery = trGallery;
    this.trHome = trHome;
    this.trInOut = trInOut;
    this.trLeave = trLeave;
    this.trLeaveList = trLeaveList;
    this.trLogin = trLogin;
    this.trNotifications = trNotifications;
    this.trOrderHistory = trOrderHistory;
    this.trProducts = trProducts;
    this.trSalesOrder = trSalesOrder;
    this.trSchemes = trSchemes;
    this.trTargetAchievement = trTargetAchievement;
    this.trTestimonial = trTestimonial;
    this.trUserGuide = trUserGuide;
    this.tvInOut = tvInOut;
    this.tvLogin = tvLogin;
    this.tvNavAppVersionNo = tvNavAppVersionNo;
    this.tvNavUserName = tvNavUserName;
    this.viewAboutUs = viewAboutUs;
    this.viewAddStock = viewAddStock;
    this.viewCollectionDetails = viewCollectionDetails;
    this.viewCollectionWiseDetails = viewCollectionWiseDetails;
    this.viewCollectionWiseForm = viewCollectionWiseForm;
    this.viewCollectionwiseTargetAchievement = viewCollectionwiseTargetAchievement;
    this.viewContactUs = viewContactUs;
    this.viewDealerEnquiry = viewDealerEnquiry;
    this.viewDispatchList = viewDispatchList;
    this.viewEmployeeOptions = viewEmployeeOptions;
    this.viewExpensesList = viewExpensesList;
    this.viewExpensesMaster = viewExpensesMaster;
    this.viewFarmer = viewFarmer;
    this.viewGuide = viewGuide;
    this.viewHome = viewHome;
    this.viewInOut = viewInOut;
    this.viewLeave = viewLeave;
    this.viewLeaveList = viewLeaveList;
    this.viewNotification = viewNotification;
    this.viewOrderHistory = viewOrderHistory;
    this.viewSalesOrder = viewSalesOrder;
    this.viewSchemes = viewSchemes;
    this.viewTargetAchievement = viewTargetAchievement;
  }

  /**
   * This satisfies ViewBinding with the narrower return type DrawerLayout, which Java's covariant
   * returns allow, so callers can use drawer methods without casting; it returns the same object
   * as the drawerLayout field.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the root gets no layout params from a
   * container and is attached nowhere; the caller must add getRoot() to a window or container
   * itself.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. Passing parent still lets
    // the inflater build layout params from it, and the child is then added by hand, so inflate
    // returns the layout's own root rather than the parent, which bind must be able to cast to
    // DrawerLayout.
    View root = inflater.inflate(R.layout.xml_home, parent, false);
    if (attachToParent) {
      // The add happens before bind runs, so a layout missing a required view is already attached
      // to parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing; it only wraps a view tree that already holds this layout, such as one
   * inflated elsewhere, and rootView itself must be a DrawerLayout.
   */
  @NonNull
  public static XmlHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup leave with a single break. That skips the
    // constructor call and falls through to the error code after the block, with id still holding
    // the ID that failed.
    missingId: {
      // The root is cast first. A root that is not a DrawerLayout throws ClassCastException here,
      // before any ID is checked, so that case never produces the missing-ID message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that, if this lookup returns null, the error path reports
      // exactly this ID and not an earlier one.
      id = R.id.imgNavHaeder;
      // findChildViewById is generic, so its result is cast to the declared type at the
      // assignment; a view with this ID but another widget type throws ClassCastException instead
      // of breaking to missingId.
      ImageView imgNavHaeder = ViewBindings.findChildViewById(rootView, id);
      if (imgNavHaeder == null) {
        break missingId;
      }

      id = R.id.ivEmployeeArrow;
      ImageView ivEmployeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeeArrow == null) {
        break missingId;
      }

      id = R.id.llEmployeeOptions;
      LinearLayout llEmployeeOptions = ViewBindings.findChildViewById(rootView, id);
      if (llEmployeeOptions == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tr_about_us;
      TableRow trAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (trAboutUs == null) {
        break missingId;
      }

      id = R.id.trAddStock;
      TableRow trAddStock = ViewBindings.findChildViewById(rootView, id);
      if (trAddStock == null) {
        break missingId;
      }

      id = R.id.trCollectionWiseDetails;
      TableRow trCollectionWiseDetails = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionWiseDetails == null) {
        break missingId;
      }

      id = R.id.trCollectionWiseForm;
      TableRow trCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.trCollectionwiseTargetAchievement;
      TableRow trCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.tr_contactus;
      TableRow trContactus = ViewBindings.findChildViewById(rootView, id);
      if (trContactus == null) {
        break missingId;
      }

      id = R.id.tr_dealer_enquiry;
      TableRow trDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.trDispatchList;
      TableRow trDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (trDispatchList == null) {
        break missingId;
      }

      id = R.id.trEmployeeOptions;
      TableRow trEmployeeOptions = ViewBindings.findChildViewById(rootView, id);
      if (trEmployeeOptions == null) {
        break missingId;
      }

      id = R.id.trEnquiry;
      TableRow trEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trEnquiry == null) {
        break missingId;
      }

      id = R.id.tr_expenses_list;
      TableRow trExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesList == null) {
        break missingId;
      }

      id = R.id.tr_expenses_master;
      TableRow trExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesMaster == null) {
        break missingId;
      }

      id = R.id.tr_farmer;
      TableRow trFarmer = ViewBindings.findChildViewById(rootView, id);
      if (trFarmer == null) {
        break missingId;
      }

      id = R.id.tr_gallery;
      TableRow trGallery = ViewBindings.findChildViewById(rootView, id);
      if (trGallery == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are missing only the first is
      // reported. With both tr_home and view_home absent, the message names tr_home, and view_home
      // shows up only on the next run after tr_home is restored.
      id = R.id.tr_home;
      TableRow trHome = ViewBindings.findChildViewById(rootView, id);
      if (trHome == null) {
        break missingId;
      }

      id = R.id.tr_in_out;
      TableRow trInOut = ViewBindings.findChildViewById(rootView, id);
      if (trInOut == null) {
        break missingId;
      }

      id = R.id.trLeave;
      TableRow trLeave = ViewBindings.findChildViewById(rootView, id);
      if (trLeave == null) {
        break missingId;
      }

      id = R.id.trLeaveList;
      TableRow trLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (trLeaveList == null) {
        break missingId;
      }

      id = R.id.tr_login;
      TableRow trLogin = ViewBindings.findChildViewById(rootView, id);
      if (trLogin == null) {
        break missingId;
      }

      id = R.id.tr_notifications;
      TableRow trNotifications = ViewBindings.findChildViewById(rootView, id);
      if (trNotifications == null) {
        break missingId;
      }

      id = R.id.trOrderHistory;
      TableRow trOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (trOrderHistory == null) {
        break missingId;
      }

      id = R.id.tr_products;
      TableRow trProducts = ViewBindings.findChildViewById(rootView, id);
      if (trProducts == null) {
        break missingId;
      }

      id = R.id.trSalesOrder;
      TableRow trSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (trSalesOrder == null) {
        break missingId;
      }

      id = R.id.trSchemes;
      TableRow trSchemes = ViewBindings.findChildViewById(rootView, id);
      if (trSchemes == null) {
        break missingId;
      }

      id = R.id.trTargetAchievement;
      TableRow trTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trTargetAchievement == null) {
        break missingId;
      }

      id = R.id.trTestimonial;
      TableRow trTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (trTestimonial == null) {
        break missingId;
      }

      id = R.id.trUserGuide;
      TableRow trUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (trUserGuide == null) {
        break missingId;
      }

      // tv_in_out and tv_login are looked up from rootView like every other ID, not from inside
      // trInOut or trLogin, so finding them does not depend on those rows.
      id = R.id.tv_in_out;
      TextView tvInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNavAppVersionNo;
      TextView tvNavAppVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNavAppVersionNo == null) {
        break missingId;
      }

      id = R.id.tv_navUserName;
      TextView tvNavUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavUserName == null) {
        break missingId;
      }

      // From here on the lookups are typed View, so a lookup can fail only when the ID is absent;
      // any widget type under these IDs is accepted.
      id = R.id.view_about_us;
      View viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.viewAddStock;
      View viewAddStock = ViewBindings.findChildViewById(rootView, id);
      if (viewAddStock == null) {
        break missingId;
      }

      id = R.id.viewCollectionDetails;
      View viewCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionDetails == null) {
        break missingId;
      }

      id = R.id.viewCollectionWiseDetails;
      View viewCollectionWiseDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionWiseDetails == null) {
        break missingId;
      }

      id = R.id.viewCollectionWiseForm;
      View viewCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.viewCollectionwiseTargetAchievement;
      View viewCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.view_contact_us;
      View viewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (viewContactUs == null) {
        break missingId;
      }

      id = R.id.view_dealer_enquiry;
      View viewDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (viewDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.viewDispatchList;
      View viewDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchList == null) {
        break missingId;
      }

      id = R.id.viewEmployeeOptions;
      View viewEmployeeOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewEmployeeOptions == null) {
        break missingId;
      }

      id = R.id.view_expenses_list;
      View viewExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesList == null) {
        break missingId;
      }

      id = R.id.view_expenses_master;
      View viewExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesMaster == null) {
        break missingId;
      }

      id = R.id.view_farmer;
      View viewFarmer = ViewBindings.findChildViewById(rootView, id);
      if (viewFarmer == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.view_home;
      View viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_in_out;
      View viewInOut = ViewBindings.findChildViewById(rootView, id);
      if (viewInOut == null) {
        break missingId;
      }

      id = R.id.viewLeave;
      View viewLeave = ViewBindings.findChildViewById(rootView, id);
      if (viewLeave == null) {
        break missingId;
      }

      id = R.id.viewLeaveList;
      View viewLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveList == null) {
        break missingId;
      }

      id = R.id.view_notification;
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.viewOrderHistory;
      View viewOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderHistory == null) {
        break missingId;
      }

      id = R.id.viewSalesOrder;
      View viewSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesOrder == null) {
        break missingId;
      }

      id = R.id.viewSchemes;
      View viewSchemes = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemes == null) {
        break missingId;
      }

      id = R.id.viewTargetAchievement;
      View viewTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetAchievement == null) {
        break missingId;
      }

      // This is reached only if no lookup broke out, so every argument is non-null. rootView is
      // cast again and passed as both the root and drawerLayout, which makes those two fields the
      // same object; the argument order must match the constructor's parameter order.
      return new XmlHomeBinding((DrawerLayout) rootView, drawerLayout, imgNavHaeder,
          ivEmployeeArrow, llEmployeeOptions, navView, trAboutUs, trAddStock,
          trCollectionWiseDetails, trCollectionWiseForm, trCollectionwiseTargetAchievement,
          trContactus, trDealerEnquiry, trDispatchList, trEmployeeOptions, trEnquiry,
          trExpensesList, trExpensesMaster, trFarmer, trGallery, trHome, trInOut, trLeave,
          trLeaveList, trLogin, trNotifications, trOrderHistory, trProducts, trSalesOrder,
          trSchemes, trTargetAchievement, trTestimonial, trUserGuide, tvInOut, tvLogin,
          tvNavAppVersionNo, tvNavUserName, viewAboutUs, viewAddStock, viewCollectionDetails,
          viewCollectionWiseDetails, viewCollectionWiseForm, viewCollectionwiseTargetAchievement,
          viewContactUs, viewDealerEnquiry, viewDispatchList, viewEmployeeOptions,
          viewExpensesList, viewExpensesMaster, viewFarmer, viewGuide, viewHome, viewInOut,
          viewLeave, viewLeaveList, viewNotification, viewOrderHistory, viewSalesOrder, viewSchemes,
          viewTargetAchievement);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so a
    // missing tr_home yields a message ending in :id/tr_home.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of inflate and bind never receive a
    // partial binding; catching this NullPointerException is the only way for them to react to a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
