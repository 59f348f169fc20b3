/*
 * Binds the fragment_bill_details_month layout: a ConstraintLayout root with a BillCalendarView, a
 * RecyclerView, an empty-state LinearLayout, a budget LinearLayout, a set-budget TextView and two
 * budget TextViews. Both inflate overloads end in bind. bind finds all seven children by id in
 * field order, throws with the first missing id's name, and otherwise builds the instance through
 * the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.accountbook.widget.calendar.BillCalendarView;

public final class FragmentBillDetailsMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetBudget;

  /**
   * A custom calendar view; bind's assignment casts the found view to BillCalendarView, so a
   * different class under calendar_view throws ClassCastException.
   */
  @NonNull
  public final BillCalendarView calendarView;

  /**
   * Required like every other field, so bind fails if this empty-state view is left out of the
   * layout.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBudgetDay;

  @NonNull
  public final TextView tvBudgetHas;

  private FragmentBillDetailsMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSetBudget, @NonNull BillCalendarView calendarView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout llBudget,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBudgetDay,
      @NonNull TextView tvBudgetHas) {
    this.rootView = rootView;
    this.btnSetBudget = btnSetBudget;
    this.calendarView = calendarView;
    this.emptyView = emptyView;
    this.llBudget = llBudget;
    this.recyclerView = recyclerView;
    this.tvBudgetDay = tvBudgetDay;
    this.tvBudgetHas = tvBudgetHas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillDetailsMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillDetailsMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_details_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillDetailsMonthBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code, with id naming
    // the view that was not found.
    missingId: {
      id = R.id.btn_set_budget;
      TextView btnSetBudget = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBudget == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      BillCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = ViewBindings.findChildViewById(rootView, id);
      if (llBudget == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_budget_day;
      TextView tvBudgetDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetDay == null) {
        break missingId;
      }

      id = R.id.tv_budget_has;
      TextView tvBudgetHas = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetHas == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The argument order must match the
      // constructor's parameters, and swapping two TextViews would compile but mislabel them.
      return new FragmentBillDetailsMonthBinding((ConstraintLayout) rootView, btnSetBudget,
          calendarView, emptyView, llBudget, recyclerView, tvBudgetDay, tvBudgetHas);
    }
    // getResourceName gives the "package:id/name" form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
