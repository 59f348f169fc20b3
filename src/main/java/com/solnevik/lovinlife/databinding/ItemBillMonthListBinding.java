/*
 * Maps the balance, earnings, expenses and month text views of the item_bill_month_list layout
 * onto public final fields of one binding object. The two inflate methods share one path: the
 * one-argument form passes no parent and does not attach, and both end in bind, which does the ID
 * lookups. Callers keep the returned binding and read its fields directly, and getRoot yields the
 * ConstraintLayout to place in a list or container.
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

import com.solnevik.lovinlife.R;

public final class ItemBillMonthListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final TextView tvMonth;

  /**
   * Stores the references exactly as bind found them; nothing reassigns them, since every field is
   * final.
   */
  private ItemBillMonthListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalance, @NonNull TextView tvEarnings, @NonNull TextView tvExpenses,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_month_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillMonthListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on a break id names the view that was just found
    // missing. tv_balance is checked first and tv_month last.
    missingId: {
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

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemBillMonthListBinding((ConstraintLayout) rootView, tvBalance, tvEarnings,
          tvExpenses, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
