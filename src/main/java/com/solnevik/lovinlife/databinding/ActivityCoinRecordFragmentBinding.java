/*
 * Holds typed references to a FrameLayout-rooted layout containing a ConstraintLayout, a
 * FrameLayout, a SmartRefreshLayout and a RecyclerView. Both inflate overloads delegate to bind,
 * which finds the four children in order and constructs the holder only when none is null. The
 * first missing ID ends the search and is reported by name in a NullPointerException.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovinlife.R;

public final class ActivityCoinRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityCoinRecordFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ctlContent, @NonNull FrameLayout emptyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ctlContent = ctlContent;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind, with parent used
    // only for layout params; attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block;
    // for example, a missing rv_content leaves id equal to R.id.rv_content after the first three
    // checks pass.
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new ActivityCoinRecordFragmentBinding((FrameLayout) rootView, ctlContent, emptyLayout,
          refreshLayout, rvContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
