/*
 * Binds the views of the activity_bill_year layout into typed final fields. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up 15 child views by id and hands
 * them to the private constructor. An instance exists only when all 15 were found, so no field is
 * ever null, and the first missing id stops binding with an exception that names it.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ConstraintLayout ctlProgress;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar progressEarnings;

  @NonNull
  public final ProgressBar progressExpenses;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBookCurr;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final TextView tvMonthCurr;

  @NonNull
  public final TextView tvShouru;

  @NonNull
  public final TextView tvZhichu;

  /**
   * Positional, like the call at the end of bind. With several TextView parameters, a misordered
   * argument compiles yet binds the wrong view.
   */
  private ActivityBillYearBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ConstraintLayout ctlProgress, @NonNull LinearLayout llBottom,
      @NonNull ProgressBar progressEarnings, @NonNull ProgressBar progressExpenses,
      @NonNull RecyclerView rvContent, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvAccountBookCurr,
      @NonNull TextView tvBalance, @NonNull TextView tvEarnings, @NonNull TextView tvExpenses,
      @NonNull TextView tvMonthCurr, @NonNull TextView tvShouru, @NonNull TextView tvZhichu) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ctlProgress = ctlProgress;
    this.llBottom = llBottom;
    this.progressEarnings = progressEarnings;
    this.progressExpenses = progressExpenses;
    this.rvContent = rvContent;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBookCurr = tvAccountBookCurr;
    this.tvBalance = tvBalance;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvMonthCurr = tvMonthCurr;
    this.tvShouru = tvShouru;
    this.tvZhichu = tvZhichu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root passed to bind, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static ActivityBillYearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given only for layout params. Inflating with false here and calling
    // addView below keeps the returned root the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bill_year, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillYearBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. At that point id
    // still holds the id whose lookup returned null.
    missingId: {
      // Each id is set before its lookup. For example, if only rv_content is absent, the first
      // five lookups succeed and the break leaves id equal to R.id.rv_content.
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ctl_progress;
      ConstraintLayout ctlProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctlProgress == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress_earnings;
      ProgressBar progressEarnings = ViewBindings.findChildViewById(rootView, id);
      if (progressEarnings == null) {
        break missingId;
      }

      id = R.id.progress_expenses;
      ProgressBar progressExpenses = ViewBindings.findChildViewById(rootView, id);
      if (progressExpenses == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // Returned as RecyclerView by a generic lookup, so a view of another type under this id
      // throws a ClassCastException at this assignment rather than breaking.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_expenses;
      TextView tvExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenses == null) {
        break missingId;
      }

      id = R.id.tv_month_curr;
      TextView tvMonthCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCurr == null) {
        break missingId;
      }

      id = R.id.tv_shouru;
      TextView tvShouru = ViewBindings.findChildViewById(rootView, id);
      if (tvShouru == null) {
        break missingId;
      }

      id = R.id.tv_zhichu;
      TextView tvZhichu = ViewBindings.findChildViewById(rootView, id);
      if (tvZhichu == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed. Casting rootView requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityBillYearBinding((ConstraintLayout) rootView, btnAdd, ctlProgress, llBottom,
          progressEarnings, progressExpenses, rvContent, stateBar, stateBarBack, tvAccountBookCurr,
          tvBalance, tvEarnings, tvExpenses, tvMonthCurr, tvShouru, tvZhichu);
    }
    // Builds the message from the resource's full name, so the example above reports a name ending
    // in id/rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
