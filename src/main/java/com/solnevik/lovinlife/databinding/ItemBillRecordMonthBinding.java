/*
 * Binds fifteen named children of the item_bill_record_month layout to public final fields. Among
 * them are a set-budget text view, a budget LinearLayout, a border view, two ProgressBars for
 * earnings and expenses, and several text views. inflate builds the tree and hands its root to
 * bind, which looks up every ID in turn and returns a binding only when all are present. Callers
 * read the fields straight off the returned object and use getRoot to get the ConstraintLayout
 * root to display.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemBillRecordMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetBudget;

  /**
   * Declared as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View lineBudgetBorder;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final ProgressBar progressEarnings;

  @NonNull
  public final ProgressBar progressExpenses;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvBudgetDay;

  @NonNull
  public final TextView tvBudgetHas;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvShouru;

  @NonNull
  public final TextView tvYuejieyu;

  @NonNull
  public final TextView tvZhichu;

  /**
   * Takes sixteen arguments, the root plus one per field, in the same order bind passes them.
   * Swapping two adjacent TextView arguments at the call would still compile and would bind the
   * wrong views.
   */
  private ItemBillRecordMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSetBudget, @NonNull View lineBudgetBorder,
      @NonNull LinearLayout llBudget, @NonNull ProgressBar progressEarnings,
      @NonNull ProgressBar progressExpenses, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountUnit, @NonNull TextView tvBudgetDay,
      @NonNull TextView tvBudgetHas, @NonNull TextView tvEarnings, @NonNull TextView tvExpenses,
      @NonNull TextView tvMonth, @NonNull TextView tvShouru, @NonNull TextView tvYuejieyu,
      @NonNull TextView tvZhichu) {
    this.rootView = rootView;
    this.btnSetBudget = btnSetBudget;
    this.lineBudgetBorder = lineBudgetBorder;
    this.llBudget = llBudget;
    this.progressEarnings = progressEarnings;
    this.progressExpenses = progressExpenses;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvBudgetDay = tvBudgetDay;
    this.tvBudgetHas = tvBudgetHas;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvMonth = tvMonth;
    this.tvShouru = tvShouru;
    this.tvYuejieyu = tvYuejieyu;
    this.tvZhichu = tvZhichu;
  }

  /**
   * Returns the root captured at bind time, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets a non-null parent supply layout params
    // without the inflater attaching the root. attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_bill_record_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillRecordMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The fifteen lookups run in field order, from btn_set_budget to tv_zhichu. The first null
    // breaks out with id still set to that view's ID, so once one lookup fails the later views are
    // never searched.
    missingId: {
      id = R.id.btn_set_budget;
      TextView btnSetBudget = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBudget == null) {
        break missingId;
      }

      id = R.id.line_budget_border;
      View lineBudgetBorder = ViewBindings.findChildViewById(rootView, id);
      if (lineBudgetBorder == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = ViewBindings.findChildViewById(rootView, id);
      if (llBudget == null) {
        break missingId;
      }

      // Both ProgressBar lookups must succeed as well; a layout that drops either
      // progress_earnings or progress_expenses fails here instead of yielding a binding with a
      // null bar.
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

      id = R.id.tv_shouru;
      TextView tvShouru = ViewBindings.findChildViewById(rootView, id);
      if (tvShouru == null) {
        break missingId;
      }

      id = R.id.tv_yuejieyu;
      TextView tvYuejieyu = ViewBindings.findChildViewById(rootView, id);
      if (tvYuejieyu == null) {
        break missingId;
      }

      id = R.id.tv_zhichu;
      TextView tvZhichu = ViewBindings.findChildViewById(rootView, id);
      if (tvZhichu == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, and it
      // runs only after all fifteen lookups have succeeded.
      return new ItemBillRecordMonthBinding((ConstraintLayout) rootView, btnSetBudget,
          lineBudgetBorder, llBudget, progressEarnings, progressExpenses, tvAmount, tvAmountUnit,
          tvBudgetDay, tvBudgetHas, tvEarnings, tvExpenses, tvMonth, tvShouru, tvYuejieyu,
          tvZhichu);
    }
    // Reached only through a break. For instance, if tv_budget_day is absent, id holds its value
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
