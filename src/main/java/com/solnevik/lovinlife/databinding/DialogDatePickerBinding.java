/*
 * Binds the dialog_date_picker layout, a ConstraintLayout with a background view, negative and
 * positive text buttons, and a DateTimePicker from the imported date_time_picker library. inflate
 * builds the view tree and hands its root to bind. bind requires all four children and returns a
 * binding only when each is found; otherwise it throws with the resource name of the first missing
 * ID.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.DateTimePicker;
import com.solnevik.lovinlife.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Looked up by the camel-case ID datePicker, unlike the snake_case IDs of the other views here.
   */
  @NonNull
  public final DateTimePicker datePicker;

  private DialogDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull DateTimePicker datePicker) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout parameters and the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block with id left at that view's ID, skipping the return
    // and any later lookups.
    missingId: {
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The result is assigned to DateTimePicker, so the layout's datePicker view must be that
      // class.
      id = R.id.datePicker;
      DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((ConstraintLayout) rootView, btnBg, btnNegative,
          btnPositive, datePicker);
    }
    // Example: if btn_positive is missing, id holds R.id.btn_positive, datePicker is never looked
    // up, and the message names btn_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
