/*
 * Collects typed references to the thirteen required child views of the account book layout,
 * including a SmartRefreshLayout from the refresh library and a RecyclerView. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by ID in a
 * fixed order and either returns an instance with every field set or throws on the first ID it
 * cannot find. The fields are final and set once, so a binding always refers to the tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

/**
 * 账本 布局
 */
public final class ActivityMainPageAccountBookFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnAnalysis;

  @NonNull
  public final TextView btnMonthView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llExtButton;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final TextView tvAccountBookCurr;

  @NonNull
  public final TextView tvMonthCurr;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null
   * there.
   */
  private ActivityMainPageAccountBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull TextView btnAnalysis, @NonNull TextView btnMonthView,
      @NonNull ImageView btnMore, @NonNull ImageView btnSearch, @NonNull TextView emptyView,
      @NonNull LinearLayout llExtButton, @NonNull LinearLayout llMenu,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateBarLayout stateBar, @NonNull TextView tvAccountBookCurr,
      @NonNull TextView tvMonthCurr) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAnalysis = btnAnalysis;
    this.btnMonthView = btnMonthView;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.emptyView = emptyView;
    this.llExtButton = llExtButton;
    this.llMenu = llMenu;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateBar = stateBar;
    this.tvAccountBookCurr = tvAccountBookCurr;
    this.tvMonthCurr = tvMonthCurr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageAccountBookFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is not attached until
    // the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageAccountBookFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; the root is added below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_page_account_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageAccountBookFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the first missing view.
    // For example, if btn_more and tv_month_curr are both absent, the exception names btn_more.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_analysis;
      TextView btnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_month_view;
      TextView btnMonthView = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthView == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_search;
      // Here btn_search is read as an ImageView, while the search layouts in this package read the
      // same ID as a TextView; each field's type follows its own layout.
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_ext_button;
      LinearLayout llExtButton = ViewBindings.findChildViewById(rootView, id);
      if (llExtButton == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The result is assigned to a SmartRefreshLayout variable, so a view with this ID of any
      // other class throws ClassCastException here rather than breaking out with a missing-ID
      // message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMainPageAccountBookFragmentBinding((ConstraintLayout) rootView, btnAdd,
          btnAnalysis, btnMonthView, btnMore, btnSearch, emptyView, llExtButton, llMenu,
          recyclerView, refreshLayout, stateBar, tvAccountBookCurr, tvMonthCurr);
    }
    // Reached only by a break; the int ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
