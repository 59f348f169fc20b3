/*
 * Holds typed references to a ConstraintLayout-rooted layout containing a StateBarLayout, an
 * ImageView, a TabLayout and a ViewPager2. inflate always ends in bind. bind checks the four IDs
 * in a fixed order and builds the holder only if all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.google.android.material.tabs.TabLayout;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCoinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root, not the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that failed, which the code after the block reports.
    missingId: {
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

      // These two IDs are camelCase, unlike the snake_case ones above; the layout must use exactly
      // these names or bind fails at this step.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityCoinRecordBinding((ConstraintLayout) rootView, stateBar, stateBarBack,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
