/*
 * Gives typed access to the view_date_picker layout: a ConstraintLayout root containing the
 * LinearLayout llContent, NumberPickers for day, month and year, and the TextView tvWeek.
 * Inflation feeds the root into bind, which resolves each child by id and stops at the first one
 * not found, throwing with that id's resource name. Unlike the view_date_picker_1 binding, this
 * one has no hour or minute pickers and its root is a ConstraintLayout.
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

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NumberPicker npDatetimeDay;

  @NonNull
  public final NumberPicker npDatetimeMonth;

  @NonNull
  public final NumberPicker npDatetimeYear;

  @NonNull
  public final TextView tvWeek;

  private ViewDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull NumberPicker npDatetimeDay,
      @NonNull NumberPicker npDatetimeMonth, @NonNull NumberPicker npDatetimeYear,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.npDatetimeDay = npDatetimeDay;
    this.npDatetimeMonth = npDatetimeMonth;
    this.npDatetimeYear = npDatetimeYear;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the tree is created detached and added to parent only when
    // asked, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // llContent is looked up first and tvWeek last; once one lookup fails, the ids after it are
    // never queried.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.np_datetime_day;
      NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      id = R.id.np_datetime_month;
      NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = R.id.np_datetime_year;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ViewDatePickerBinding((ConstraintLayout) rootView, llContent, npDatetimeDay,
          npDatetimeMonth, npDatetimeYear, tvWeek);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, for example
    // R.id.tv_week when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
