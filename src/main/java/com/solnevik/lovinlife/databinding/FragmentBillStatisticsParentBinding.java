/*
 * Binds the fragment_bill_statistics_parent layout: a LinearLayout root holding a type switch view
 * and a ViewPager2, both found by id. Both inflate overloads funnel into bind, which checks
 * switch_type before viewPager and throws NullPointerException naming the first id it cannot find.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.accountbook.widget.AccountBookTypeSwitchView;

public final class FragmentBillStatisticsParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountBookTypeSwitchView switchType;

  /**
   * Found only by id here; its adapter and pages are set outside this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBillStatisticsParentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountBookTypeSwitchView switchType, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.switchType = switchType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillStatisticsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStatisticsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the LinearLayout root rather
    // than parent; parent only contributes layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bill_statistics_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillStatisticsParentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switch_type;
      AccountBookTypeSwitchView switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; a root of another type fails here
      // with ClassCastException even though both children were found.
      return new FragmentBillStatisticsParentBinding((LinearLayout) rootView, switchType, viewPager
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
