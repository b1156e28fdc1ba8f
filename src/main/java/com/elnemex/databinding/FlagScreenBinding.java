/*
 * Ties the flag_screen layout, a LinearLayout with a flag text plus exit and try-again buttons, to
 * a holder with one final field per view. Every inflate path goes through bind. bind looks up
 * btn_exit, btn_try_again and tv_flag in that order and fails with a NullPointerException naming
 * the first one that is absent.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class FlagScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView tvFlag;

  private FlagScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnTryAgain, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnTryAgain = btnTryAgain;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params, and addView
    // then attaches only when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flag_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If both buttons were missing, only btn_exit would be reported, because the first break ends
    // the search.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // All three views were found. The root must be a LinearLayout for this cast to succeed.
      return new FlagScreenBinding((LinearLayout) rootView, btnExit, btnTryAgain, tvFlag);
    }
    // id holds whichever ID failed last, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
