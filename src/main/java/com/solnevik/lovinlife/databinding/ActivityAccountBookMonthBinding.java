/*
 * Binds the account book month screen layout, holding its buttons, calendar, list, budget texts
 * and state bar as typed fields. The single-argument inflate delegates to the three-argument form.
 * That form inflates the layout and may attach it to a parent, then hands the root to bind. bind
 * looks up the fourteen child views in a fixed order and stops at the first one that is absent, so
 * an instance exists only when every view was found. All fields are final and set once in the
 * private constructor, so holders of an instance can use any field without null checks.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.accountbook.widget.calendar.BillCalendarView;

public final class ActivityAccountBookMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnSetBudget;

  @NonNull
  public final BillCalendarView calendarView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBookCurr;

  @NonNull
  public final TextView tvBudgetDay;

  @NonNull
  public final TextView tvBudgetHas;

  @NonNull
  public final TextView tvMonthCurr;

  /**
   * Private and only called from bind after all fourteen lookups succeed, so no field is ever
   * null. The parameter order must match the argument order at the call in bind.
   */
  private ActivityAccountBookMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull ImageView btnMore, @NonNull TextView btnSetBudget,
      @NonNull BillCalendarView calendarView, @NonNull TextView emptyView,
      @NonNull LinearLayout llBudget, @NonNull LinearLayout llMenu,
      @NonNull RecyclerView recyclerView, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvAccountBookCurr,
      @NonNull TextView tvBudgetDay, @NonNull TextView tvBudgetHas, @NonNull TextView tvMonthCurr) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMore = btnMore;
    this.btnSetBudget = btnSetBudget;
    this.calendarView = calendarView;
    this.emptyView = emptyView;
    this.llBudget = llBudget;
    this.llMenu = llMenu;
    this.recyclerView = recyclerView;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBookCurr = tvAccountBookCurr;
    this.tvBudgetDay = tvBudgetDay;
    this.tvBudgetHas = tvBudgetHas;
    this.tvMonthCurr = tvMonthCurr;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout root without a cast, for example
   * to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBookMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBookMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by this call, so the root comes back as the
    // inflated view and not as the parent. parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.activity_account_book_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBookMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, then breaks out of the block on null. The
    // code after the block therefore always sees the ID of the first missing view.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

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
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = ViewBindings.findChildViewById(rootView, id);
      if (llBudget == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tv_account_book_curr;
      TextView tvAccountBookCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBookCurr == null) {
        break missingId;
      }

      // For example, if tv_budget_day is missing, the break leaves id equal to R.id.tv_budget_day.
      // The lookups for tv_budget_has and tv_month_curr are never run, and the exception names
      // tv_budget_day even if those two are missing as well.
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

      id = R.id.tv_month_curr;
      TextView tvMonthCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCurr == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAccountBookMonthBinding((ConstraintLayout) rootView, btnAdd, btnMore,
          btnSetBudget, calendarView, emptyView, llBudget, llMenu, recyclerView, stateBar,
          stateBarBack, tvAccountBookCurr, tvBudgetDay, tvBudgetHas, tvMonthCurr);
    }
    // getResourceName gives the full name, such as com.solnevik.lovinlife:id/ll_budget. A layout
    // lacking any of these IDs therefore fails here at bind time rather than later on first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
