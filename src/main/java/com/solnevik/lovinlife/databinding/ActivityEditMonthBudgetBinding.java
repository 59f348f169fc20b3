/*
 * Holds typed references to the views of activity_edit_month_budget: two TextView buttons, an
 * inner ConstraintLayout, a ProgressBar, a StateBarLayout, a back ImageView and eight further
 * TextViews. Construction goes inflate, then bind, then the private constructor; bind alone can be
 * used on an existing tree. bind performs fourteen ordered id lookups and either returns a
 * complete binding or throws, so no partially filled instance is ever built.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityEditMonthBudgetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout; it is a
   * different view from the ctlContent field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  /**
   * A second ConstraintLayout found by id under the root, separate from the root view that bind
   * takes from its argument.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthCurr;

  @NonNull
  public final TextView tvMonthStart;

  /**
   * Private; bind passes views in the same order the fields are declared, so adding a view means
   * updating this signature, bind and the call at its end together.
   */
  private ActivityEditMonthBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull ConstraintLayout ctlContent,
      @NonNull ProgressBar progress, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvAmount, @NonNull TextView tvAmountUnit,
      @NonNull TextView tvAvailable, @NonNull TextView tvEarnings, @NonNull TextView tvExpenses,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthCurr, @NonNull TextView tvMonthStart) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ctlContent = ctlContent;
    this.progress = progress;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAvailable = tvAvailable;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvMonth = tvMonth;
    this.tvMonthCurr = tvMonthCurr;
    this.tvMonthStart = tvMonthStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMonthBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers without a parent: nothing is attached and the root receives no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMonthBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the flag; when attachToParent is true the root is added
    // by the next statement, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_month_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMonthBudgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Fourteen lookups in a row; the first null ends the block with id still set to that view, so
    // a layout lacking both progress and tv_month reports progress.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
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

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_curr;
      TextView tvMonthCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCurr == null) {
        break missingId;
      }

      id = R.id.tv_month_start;
      TextView tvMonthStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthStart == null) {
        break missingId;
      }

      // All fourteen views were found; the root cast still requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityEditMonthBudgetBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          ctlContent, progress, stateBar, stateBarBack, tvAmount, tvAmountUnit, tvAvailable,
          tvEarnings, tvExpenses, tvMonth, tvMonthCurr, tvMonthStart);
    }
    // Names the missing view in package:id/entry form; the exception is a NullPointerException, so
    // callers catching by type must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
