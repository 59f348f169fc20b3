/*
 * Exposes the dialog_gender_picker layout as a holder holding a background view, negative and
 * positive buttons and a NumberPicker under a ConstraintLayout root. The layout is either inflated
 * through the inflate overloads or an existing root is handed to bind. bind resolves the four ids
 * in order and returns the holder only if every one is found; otherwise it throws for the first
 * missing id.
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

public final class DialogGenderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type; only View behaviour is reachable through this field without a cast.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * The picker class comes from the loper7 date_time_picker library, not the framework. The view
   * with id number_picker must be that class, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NumberPicker numberPicker;

  private DialogGenderPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching, if requested, is done
    // manually, so the returned view is always the layout's root.
    View root = inflater.inflate(R.layout.dialog_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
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

      // The root must be a ConstraintLayout; another root type raises ClassCastException.
      return new DialogGenderPickerBinding((ConstraintLayout) rootView, btnBg, btnNegative,
          btnPositive, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
