/*
 * Binds the xml_mock_location_alert layout, whose root is a CardView holding an AppCompatButton, a
 * CheckBox and a TextView. The two inflate overloads differ only in whether a parent supplies
 * layout params and receives the root; both finish in bind. bind checks the three children in
 * declaration order, so a binding object exists only when all of them were found.
 */
package com.elnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnemex.R;

public final class XmlMockLocationAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSettings;

  @NonNull
  public final CheckBox cbDontShowAgain;

  @NonNull
  public final TextView tvContinue;

  private XmlMockLocationAlertBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnSettings, @NonNull CheckBox cbDontShowAgain,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.cbDontShowAgain = cbDontShowAgain;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlMockLocationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlMockLocationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView only when asked keeps the returned
    // root the inflated CardView rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.xml_mock_location_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlMockLocationAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed check breaks out of this block and skips the constructor call; the throw below
    // then reads id, for example cbDontShowAgain when only btnSettings was found.
    missingId: {
      id = R.id.btnSettings;
      AppCompatButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cbDontShowAgain;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a CardView.
      return new XmlMockLocationAlertBinding((CardView) rootView, btnSettings, cbDontShowAgain,
          tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
