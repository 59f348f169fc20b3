/*
 * Gives code typed access to the five required child views of the activity_message_center layout,
 * held in final fields that never change after construction. Both inflate overloads create the
 * root view and pass it to bind, which looks up each id in a fixed order. When every lookup
 * succeeds, bind calls the private constructor; when one fails, it throws with that id, so a
 * binding is never built with a missing view.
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

public final class ActivityMessageCenterBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is typed ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeCommend;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeCommend, @NonNull ImageView stateBarBack, @NonNull TabLayout tabLayout,
      @NonNull StateBarLayout titleGroup, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.badgeCommend = badgeCommend;
    this.stateBarBack = stateBarBack;
    this.tabLayout = tabLayout;
    this.titleGroup = titleGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is asked for. The parent still
    // supplies layout params, and adding the view by hand keeps bind working on the layout's own
    // root rather than on the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.badge_commend;
      // The result's type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of reaching the null check.
      View badgeCommend = ViewBindings.findChildViewById(rootView, id);
      if (badgeCommend == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root class throws ClassCastException
      // even though all five children were found.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, badgeCommend,
          stateBarBack, tabLayout, titleGroup, viewPager);
    }
    // id still holds the lookup that failed, so the message names it, e.g.
    // "com.solnevik.lovinlife:id/badge_commend" when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
