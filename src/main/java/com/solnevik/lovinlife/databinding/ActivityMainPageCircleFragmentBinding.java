/*
 * Binds the activity_main_page_circle_fragment layout to typed references: a LinearLayout root
 * plus seven child views. Both inflate overloads inflate the layout and pass the result to bind,
 * and callers who already hold an inflated view can call bind directly. bind resolves every child
 * before the private constructor runs, so a returned binding never holds a null field. An absent
 * child raises an exception naming its id instead.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityMainPageCircleFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; returned by getRoot and cast from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout searchClick;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after each reference has been checked for null.
   */
  private ActivityMainPageCircleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTips, @NonNull LinearLayout searchClick,
      @NonNull ImageView stateBarBack, @NonNull TabLayout tabLayout,
      @NonNull StateBarLayout titleGroup, @NonNull TextView tvTips, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.searchClick = searchClick;
    this.stateBarBack = stateBarBack;
    this.tabLayout = tabLayout;
    this.titleGroup = titleGroup;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageCircleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, so parent only supplies
   * layout params to the root; attaching is then done by hand with addView. parent must be
   * non-null whenever attachToParent is true, or addView throws.
   */
  @NonNull
  public static ActivityMainPageCircleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_page_circle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageCircleFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, so if both search_click and tv_tips are absent, only
    // search_click is reported and the later lookups never run.
    missingId: {
      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.search_click;
      LinearLayout searchClick = ViewBindings.findChildViewById(rootView, id);
      if (searchClick == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new ActivityMainPageCircleFragmentBinding((LinearLayout) rootView, llTips, searchClick,
          stateBarBack, tabLayout, titleGroup, tvTips, viewPager);
    }
    // getResourceName returns the full package:type/entry form, so a missing search_click gives a
    // message ending in id/search_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
