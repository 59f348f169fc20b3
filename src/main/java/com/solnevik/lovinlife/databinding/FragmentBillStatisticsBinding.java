/*
 * Holds typed references to the twenty-two child views of the fragment_bill_statistics layout,
 * plus its NestedScrollView root, so callers never look these views up by id themselves. Either
 * inflate overload creates the view tree and hands it to bind. bind resolves every child id in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names it. When
 * all are found, bind builds the holder through the private constructor. All fields are final, so
 * one instance stays tied to exactly one inflated tree, and binding another tree means calling
 * bind again.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;

public final class FragmentBillStatisticsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot, whose narrowed
   * return type saves callers a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is assigned once from a non-null lookup in bind, so callers can use
   * them without null checks for as long as this instance lives.
   */
  @NonNull
  public final CenterDrawableTextView btnAmountAll;

  @NonNull
  public final CenterDrawableTextView btnCategoryAll;

  @NonNull
  public final ConstraintLayout ctlProgress;

  @NonNull
  public final TextView emptyAmount;

  @NonNull
  public final TextView emptyCategory;

  @NonNull
  public final TextView emptyChart;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLastMonth;

  /**
   * Chart view from the MPAndroidChart library, bound like the plain widgets; this class sets none
   * of its data or styling.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ProgressBar progressEarnings;

  @NonNull
  public final ProgressBar progressExpenses;

  @NonNull
  public final RecyclerView rvAmount;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCategoryText;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final TextView tvLastMonthBalance;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvShouru;

  @NonNull
  public final TextView tvZhichu;

  /**
   * Private so that instances come only from bind, which ensures every argument was found under
   * the same root before any of them is stored.
   */
  private FragmentBillStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull CenterDrawableTextView btnAmountAll, @NonNull CenterDrawableTextView btnCategoryAll,
      @NonNull ConstraintLayout ctlProgress, @NonNull TextView emptyAmount,
      @NonNull TextView emptyCategory, @NonNull TextView emptyChart, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llLastMonth, @NonNull PieChart pieChart,
      @NonNull ProgressBar progressEarnings, @NonNull ProgressBar progressExpenses,
      @NonNull RecyclerView rvAmount, @NonNull RecyclerView rvCategory,
      @NonNull TextView tvAmountText, @NonNull TextView tvBalance,
      @NonNull TextView tvCategoryText, @NonNull TextView tvEarnings,
      @NonNull TextView tvExpenses, @NonNull TextView tvLastMonthBalance,
      @NonNull TextView tvMonth, @NonNull TextView tvShouru, @NonNull TextView tvZhichu) {
    this.rootView = rootView;
    this.btnAmountAll = btnAmountAll;
    this.btnCategoryAll = btnCategoryAll;
    this.ctlProgress = ctlProgress;
    this.emptyAmount = emptyAmount;
    this.emptyCategory = emptyCategory;
    this.emptyChart = emptyChart;
    this.llBottom = llBottom;
    this.llLastMonth = llLastMonth;
    this.pieChart = pieChart;
    this.progressEarnings = progressEarnings;
    this.progressExpenses = progressExpenses;
    this.rvAmount = rvAmount;
    this.rvCategory = rvCategory;
    this.tvAmountText = tvAmountText;
    this.tvBalance = tvBalance;
    this.tvCategoryText = tvCategoryText;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvLastMonthBalance = tvLastMonthBalance;
    this.tvMonth = tvMonth;
    this.tvShouru = tvShouru;
    this.tvZhichu = tvZhichu;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView and returns the exact object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes in the XML are not turned into
   * layout params until the caller places the view in a container.
   */
  @NonNull
  public static FragmentBillStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params that
    // suit the parent. It still returns the inflated root rather than parent, and bind needs that
    // root to find the child ids.
    View root = inflater.inflate(R.layout.fragment_bill_statistics, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere. rootView must be the layout's NestedScrollView root;
   * otherwise the cast at the end throws ClassCastException, even after all the lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentBillStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception reports only
    // the earliest one in this sequence, for example btn_amount_all before tv_zhichu. Reordering
    // these blocks changes which id is reported.
    missingId: {
      id = R.id.btn_amount_all;
      CenterDrawableTextView btnAmountAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAmountAll == null) {
        break missingId;
      }

      id = R.id.btn_category_all;
      CenterDrawableTextView btnCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryAll == null) {
        break missingId;
      }

      id = R.id.ctl_progress;
      ConstraintLayout ctlProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctlProgress == null) {
        break missingId;
      }

      id = R.id.empty_amount;
      TextView emptyAmount = ViewBindings.findChildViewById(rootView, id);
      if (emptyAmount == null) {
        break missingId;
      }

      id = R.id.empty_category;
      TextView emptyCategory = ViewBindings.findChildViewById(rootView, id);
      if (emptyCategory == null) {
        break missingId;
      }

      id = R.id.empty_chart;
      TextView emptyChart = ViewBindings.findChildViewById(rootView, id);
      if (emptyChart == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_last_month;
      LinearLayout llLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (llLastMonth == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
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

      id = R.id.rv_amount;
      RecyclerView rvAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvAmount == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_category_text;
      TextView tvCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryText == null) {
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

      id = R.id.tv_last_month_balance;
      TextView tvLastMonthBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthBalance == null) {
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

      id = R.id.tv_zhichu;
      TextView tvZhichu = ViewBindings.findChildViewById(rootView, id);
      if (tvZhichu == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so the labeled block is left
      // by this return and never falls through to the throw below.
      return new FragmentBillStatisticsBinding((NestedScrollView) rootView, btnAmountAll,
          btnCategoryAll, ctlProgress, emptyAmount, emptyCategory, emptyChart, llBottom, llLastMonth,
          pieChart, progressEarnings, progressExpenses, rvAmount, rvCategory, tvAmountText, tvBalance,
          tvCategoryText, tvEarnings, tvExpenses, tvLastMonthBalance, tvMonth, tvShouru, tvZhichu);
    }
    // id still holds the resource id of the lookup that failed; getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
