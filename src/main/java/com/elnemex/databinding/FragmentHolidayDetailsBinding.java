/*
 * Wraps the fragment_holiday_details layout, a FrameLayout with no views bound by ID, so the
 * holder keeps only the root. inflate passes the new view to bind, which checks for null and casts
 * the root.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnemex.R;

public final class FragmentHolidayDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentHolidayDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the parent only supplies layout params here. Attaching is left to addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_holiday_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayDetailsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only place this bind reports an error
    // itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new FragmentHolidayDetailsBinding((FrameLayout) rootView);
  }
}
