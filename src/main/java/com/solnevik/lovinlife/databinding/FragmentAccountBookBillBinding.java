/*
 * Binds the fragment_account_book_bill layout: a ConstraintLayout root with a ConstraintLayout
 * section, a bottom LinearLayout, earnings and expenses ProgressBars, a RecyclerView, and balance,
 * earnings and expenses TextViews. inflate creates the tree and hands it to bind. bind resolves
 * all eight children by id before calling the private constructor, so a returned binding has every
 * field set. If any child is absent, bind throws instead, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class FragmentAccountBookBillBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, which is the view to return from a fragment's
   * view creation.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlProgress;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The two bars are separate fields, so earnings and expenses progress are set independently.
   */
  @NonNull
  public final ProgressBar progressEarnings;

  @NonNull
  public final ProgressBar progressExpenses;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  private FragmentAccountBookBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlProgress, @NonNull LinearLayout llBottom,
      @NonNull ProgressBar progressEarnings, @NonNull ProgressBar progressExpenses,
      @NonNull RecyclerView rvContent, @NonNull TextView tvBalance, @NonNull TextView tvEarnings,
      @NonNull TextView tvExpenses) {
    this.rootView = rootView;
    this.ctlProgress = ctlProgress;
    this.llBottom = llBottom;
    this.progressEarnings = progressEarnings;
    this.progressExpenses = progressExpenses;
    this.rvContent = rvContent;
    this.tvBalance = tvBalance;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBookBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBookBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from the container.
    // Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_book_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBookBillBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on null, so id holds the first missing view when the
    // block is left.
    missingId: {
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

      // The same rv_content id is used in activity_main. The lookup runs only inside rootView, so
      // the two layouts do not clash.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      // The cast needs rootView to be a ConstraintLayout; bind on another view type throws
      // ClassCastException.
      return new FragmentAccountBookBillBinding((ConstraintLayout) rootView, ctlProgress, llBottom,
          progressEarnings, progressExpenses, rvContent, tvBalance, tvEarnings, tvExpenses);
    }
    // NullPointerException with the resource name, for example the tv_expenses entry if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
