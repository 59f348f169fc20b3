/*
 * Gives typed access to the bill-category screen: a state bar, its back icon, an income/expense
 * type switch and a `ViewPager2` of categories. Both `inflate` overloads build the tree from the
 * layout resource and end in `bind`. `bind` resolves each child by id, casts the root to
 * `ConstraintLayout` and returns a holder whose final fields never change afterwards.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.accountbook.widget.AccountBookTypeSwitchView;

public final class ActivityBillCategoryBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; it is the same view that was passed to `bind`, now typed as
   * `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final AccountBookTypeSwitchView switchType;

  @NonNull
  public final ViewPager2 vpCategory;

  private ActivityBillCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull AccountBookTypeSwitchView switchType, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.switchType = switchType;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen's content view: no container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins it through `addView`, and only
    // when `attachToParent` is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The state bar is checked first, so if it and the pager are both absent, the exception
      // names `state_bar`.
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

      id = R.id.switch_type;
      AccountBookTypeSwitchView switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what backs the `@NonNull`
      // fields.
      return new ActivityBillCategoryBinding((ConstraintLayout) rootView, stateBar, stateBarBack,
          switchType, vpCategory);
    }
    // The failure is reported as `NullPointerException` with the resource name, for example one
    // ending in `id/vp_category` when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
