/*
 * Binds dialog_city_picker: a ConstraintLayout root with two NumberPicker widgets from the
 * com.loper7 picker library, a LinearLayout, two TextViews and a plain View. Callers either
 * inflate the layout or pass an existing root to bind. bind looks up all six children and returns
 * them with the root, or throws if any is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.solnevik.lovinlife.R;

public final class DialogCityPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so bind accepts a view of any class carrying the btn_bg id.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout llNumberPicker;

  @NonNull
  public final NumberPicker pickerCity;

  @NonNull
  public final NumberPicker pickerProvince;

  private DialogCityPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull LinearLayout llNumberPicker, @NonNull NumberPicker pickerCity,
      @NonNull NumberPicker pickerProvince) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llNumberPicker = llNumberPicker;
    this.pickerCity = pickerCity;
    this.pickerProvince = pickerProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes without a parent to turn
    // them into layout parameters, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the addView below does that. So attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityPickerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: btn_bg, btn_negative, btn_positive, ll_number_picker,
    // picker_city, picker_province. Because id always holds the one being tested, a missing
    // picker_city is what gets reported even when picker_province is missing too.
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

      id = R.id.ll_number_picker;
      LinearLayout llNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (llNumberPicker == null) {
        break missingId;
      }

      id = R.id.picker_city;
      NumberPicker pickerCity = ViewBindings.findChildViewById(rootView, id);
      if (pickerCity == null) {
        break missingId;
      }

      id = R.id.picker_province;
      NumberPicker pickerProvince = ViewBindings.findChildViewById(rootView, id);
      if (pickerProvince == null) {
        break missingId;
      }

      return new DialogCityPickerBinding((ConstraintLayout) rootView, btnBg, btnNegative,
          btnPositive, llNumberPicker, pickerCity, pickerProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message ends with the resolved name, for
    // example id/picker_city.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
