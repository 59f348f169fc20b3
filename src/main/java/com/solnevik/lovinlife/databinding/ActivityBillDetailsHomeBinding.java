/*
 * Typed access to the bill-details home screen: three icon buttons (overview, details,
 * statistics), a navbar frame, a state bar with a back icon, labels for the current account book
 * and month, and a `ViewPager2`. `inflate` creates the tree from the layout resource and `bind`
 * resolves all nine children by id. Any absent child aborts `bind` before the holder is built, so
 * a returned binding always has every field set. The root must be a `ConstraintLayout`, since
 * `bind` casts it.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillDetailsHomeBinding implements ViewBinding {
  /**
   * Not public like the child fields; callers reach it through `getRoot`, which satisfies the
   * `ViewBinding` contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBillOverview;

  @NonNull
  public final ImageView btnDetails;

  @NonNull
  public final ImageView btnStatistics;

  @NonNull
  public final FrameLayout flNavbar;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBookCurr;

  @NonNull
  public final TextView tvMonthCurr;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the order in which `bind` resolves them. Four of them are `ImageView`, so
   * swapping two would still compile but would point fields at the wrong icons.
   */
  private ActivityBillDetailsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBillOverview, @NonNull ImageView btnDetails,
      @NonNull ImageView btnStatistics, @NonNull FrameLayout flNavbar,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvAccountBookCurr, @NonNull TextView tvMonthCurr,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBillOverview = btnBillOverview;
    this.btnDetails = btnDetails;
    this.btnStatistics = btnStatistics;
    this.flNavbar = flNavbar;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBookCurr = tvAccountBookCurr;
    this.tvMonthCurr = tvMonthCurr;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means `bind` receives this layout's own root; `parent.addView` below
    // then attaches it, and requires `parent` to be non-null.
    View root = inflater.inflate(R.layout.activity_bill_details_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailsHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Nine lookups run in this fixed order. If, say, `fl_navbar` (the fourth) is absent, the
      // first three succeed, the id is left as `fl_navbar`, and the last five are never attempted.
      id = R.id.btn_bill_overview;
      ImageView btnBillOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnBillOverview == null) {
        break missingId;
      }

      id = R.id.btn_details;
      ImageView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      ImageView btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.fl_navbar;
      FrameLayout flNavbar = ViewBindings.findChildViewById(rootView, id);
      if (flNavbar == null) {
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

      id = R.id.tv_month_curr;
      TextView tvMonthCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCurr == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this id is camelCase, so the `R` field must be referenced
      // exactly as `R.id.viewPager`.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all nine lookups return non-null. The cast throws `ClassCastException`
      // for a root of another type.
      return new ActivityBillDetailsHomeBinding((ConstraintLayout) rootView, btnBillOverview,
          btnDetails, btnStatistics, flNavbar, stateBar, stateBarBack, tvAccountBookCurr,
          tvMonthCurr, viewPager);
    }
    // The id still holds the value of the step that failed, so `getResourceName` names that exact
    // child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
