/*
 * Collects typed references to the views of the bills search layout so callers reach them without
 * repeated ID lookups. A caller either inflates the layout through one of the inflate overloads,
 * which pass the new root to bind, or calls bind on a root it already has. bind looks up each
 * required child by ID and builds an instance only when all twelve are found; otherwise it throws.
 * Every reference is final and set once in the private constructor, so one instance stays tied to
 * one view tree.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

/**
 * 搜索账单 布局
 */
public final class ActivityBillsSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEditClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  /**
   * Private so that instances come only from bind, which stores nothing until every child has been
   * found.
   */
  private ActivityBillsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEditClear, @NonNull TextView btnSearch, @NonNull TextView emptyView,
      @NonNull EditText etContent, @NonNull LinearLayout llCategory, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llHistory, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvHistory,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack) {
    this.rootView = rootView;
    this.btnEditClear = btnEditClear;
    this.btnSearch = btnSearch;
    this.emptyView = emptyView;
    this.etContent = etContent;
    this.llCategory = llCategory;
    this.llFilter = llFilter;
    this.llHistory = llHistory;
    this.rvCategory = rvCategory;
    this.rvContent = rvContent;
    this.rvHistory = rvHistory;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so
    // placing getRoot is left to the caller, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; attaching is then done by hand below. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bills_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found. For example, if et_content and rv_history are both absent, the exception
    // names et_content, because it is checked earlier.
    missingId: {
      id = R.id.btn_edit_clear;
      ImageView btnEditClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEditClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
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

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBillsSearchBinding((ConstraintLayout) rootView, btnEditClear, btnSearch,
          emptyView, etContent, llCategory, llFilter, llHistory, rvCategory, rvContent, rvHistory,
          stateBar, stateBarBack);
    }
    // Reached only through a break; the numeric ID is turned into its resource name, so the
    // message shows the ID as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
