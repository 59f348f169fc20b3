/*
 * Binds the dialog_day_picker layout. Its ConstraintLayout root holds a background view, two text
 * buttons, a title, and a NumberPicker from the imported date_time_picker library rather than the
 * platform's. inflate creates the views and passes the root to bind. bind checks the five children
 * in order and either builds the binding or throws naming the first one absent.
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

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.solnevik.lovinlife.R;

public final class DialogDayPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnBg;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * This is the library's NumberPicker from the imported package, not android.widget.NumberPicker.
   * The layout must declare that class for the lookup's cast to succeed.
   */
  @NonNull
  public final NumberPicker numberPicker;

  /**
   * tv_title is also used by other dialog bindings; findChildViewById searches only within
   * rootView's descendants, so each binding finds its own view.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogDayPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull NumberPicker numberPicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.numberPicker = numberPicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout parameters and bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_day_picker, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id naming that view; the remaining lookups are
    // skipped.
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

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found; rootView must be a ConstraintLayout for the cast.
      return new DialogDayPickerBinding((ConstraintLayout) rootView, btnBg, btnNegative,
          btnPositive, numberPicker, tvTitle);
    }
    // Example: if number_picker is absent, id holds R.id.number_picker, tv_title is not checked,
    // and the message ends with id/number_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
