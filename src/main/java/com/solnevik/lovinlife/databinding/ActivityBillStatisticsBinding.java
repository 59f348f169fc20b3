/*
 * Binds the views of the activity_bill_statistics layout into one object of typed, final fields,
 * so callers need no repeated findViewById calls. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind looks up 32 child views by id in a fixed order and
 * passes them all to the private constructor. Because bind returns only after every lookup
 * succeeds, each public field is non-null once an instance exists. A missing view aborts binding
 * with an exception naming the resource, so a layout id that is renamed or removed without
 * updating this class fails when binding runs rather than later.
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

import com.github.mikephil.charting.charts.PieChart;
import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast
   * there to ConstraintLayout, so the layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final CenterDrawableTextView btnAmountAll;

  @NonNull
  public final CenterDrawableTextView btnCategoryAll;

  @NonNull
  public final TextView btnEarnings;

  @NonNull
  public final TextView btnExpenses;

  @NonNull
  public final ImageView btnMore;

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

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Chart view from the MPAndroidChart library, typed as PieChart here so callers can use its
   * chart methods without a cast.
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
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBookCurr;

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
  public final TextView tvMonthCurr;

  @NonNull
  public final TextView tvShouru;

  @NonNull
  public final TextView tvZhichu;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, passing views in parameter order. Many parameters share the type
   * TextView, so swapping two arguments still compiles but binds each field to the wrong view.
   * Keep the call in bind aligned with this list when adding or removing a view.
   */
  private ActivityBillStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull CenterDrawableTextView btnAmountAll,
      @NonNull CenterDrawableTextView btnCategoryAll, @NonNull TextView btnEarnings,
      @NonNull TextView btnExpenses, @NonNull ImageView btnMore,
      @NonNull ConstraintLayout ctlProgress, @NonNull TextView emptyAmount,
      @NonNull TextView emptyCategory, @NonNull TextView emptyChart, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llLastMonth, @NonNull LinearLayout llMenu, @NonNull PieChart pieChart,
      @NonNull ProgressBar progressEarnings, @NonNull ProgressBar progressExpenses,
      @NonNull RecyclerView rvAmount, @NonNull RecyclerView rvCategory,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvAccountBookCurr, @NonNull TextView tvAmountText,
      @NonNull TextView tvBalance, @NonNull TextView tvCategoryText, @NonNull TextView tvEarnings,
      @NonNull TextView tvExpenses, @NonNull TextView tvLastMonthBalance,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthCurr, @NonNull TextView tvShouru,
      @NonNull TextView tvZhichu, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAmountAll = btnAmountAll;
    this.btnCategoryAll = btnCategoryAll;
    this.btnEarnings = btnEarnings;
    this.btnExpenses = btnExpenses;
    this.btnMore = btnMore;
    this.ctlProgress = ctlProgress;
    this.emptyAmount = emptyAmount;
    this.emptyCategory = emptyCategory;
    this.emptyChart = emptyChart;
    this.llBottom = llBottom;
    this.llLastMonth = llLastMonth;
    this.llMenu = llMenu;
    this.pieChart = pieChart;
    this.progressEarnings = progressEarnings;
    this.progressExpenses = progressExpenses;
    this.rvAmount = rvAmount;
    this.rvCategory = rvCategory;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBookCurr = tvAccountBookCurr;
    this.tvAmountText = tvAmountText;
    this.tvBalance = tvBalance;
    this.tvCategoryText = tvCategoryText;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.tvLastMonthBalance = tvLastMonthBalance;
    this.tvMonth = tvMonth;
    this.tvMonthCurr = tvMonthCurr;
    this.tvShouru = tvShouru;
    this.tvZhichu = tvZhichu;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was bound, as ViewBinding requires; it can be passed to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attachToParent is true. Passing the real parent lets
    // the inflater build layout params suited to it. Attaching is done by hand below so that the
    // returned root is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_bill_statistics, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind used for an existing view tree. Its lookups search only beneath root, so
    // attaching first does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityBillStatisticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A labeled block acts as a single exit. Any failed lookup breaks out of it to the throw
    // below, and only the return inside the block leaves with a result.
    missingId: {
      // Each id is stored in id before its lookup, so when a break happens id holds the id that
      // failed. For example, if btn_add is found but btn_amount_all is not, the break comes with
      // id equal to R.id.btn_amount_all.
      id = R.id.btn_add;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id. Its result is cast to the declared type, so a view of another type
      // with this id throws a ClassCastException instead of breaking.
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.btn_earnings;
      TextView btnEarnings = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnings == null) {
        break missingId;
      }

      id = R.id.btn_expenses;
      TextView btnExpenses = ViewBindings.findChildViewById(rootView, id);
      if (btnExpenses == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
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

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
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

      // Last of the 32 lookups. The generic lookup returns it as a plain View, so any view type
      // with id view_line is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view. The cast means bind throws a
      // ClassCastException if rootView is not a ConstraintLayout, even when every child is
      // present.
      return new ActivityBillStatisticsBinding((ConstraintLayout) rootView, btnAdd, btnAmountAll,
          btnCategoryAll, btnEarnings, btnExpenses, btnMore, ctlProgress, emptyAmount, emptyCategory,
          emptyChart, llBottom, llLastMonth, llMenu, pieChart, progressEarnings, progressExpenses,
          rvAmount, rvCategory, stateBar, stateBarBack, tvAccountBookCurr, tvAmountText, tvBalance,
          tvCategoryText, tvEarnings, tvExpenses, tvLastMonthBalance, tvMonth, tvMonthCurr,
          tvShouru, tvZhichu, viewLine);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view. For example, it gives a name ending in id/tv_month when only
    // tv_month is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding, so a caller gets either every view or this
    // unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
