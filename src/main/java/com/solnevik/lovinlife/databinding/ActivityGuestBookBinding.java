/*
 * Wraps activity_guest_book, with typed fields for an add TextView, a SmartRefreshLayout, a
 * RecyclerView, a back ImageView, a name TextView and a StateBarLayout. It also holds a nested
 * LayoutLoadingViewBinding for the view with id empty. inflate builds the tree and calls bind,
 * which looks up the seven ids in order and binds the empty view through
 * LayoutLoadingViewBinding.bind before continuing. A missing id aborts with an exception naming
 * it.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityGuestBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddGuestBook;

  /**
   * Holds a binding, not a View, so callers reach the included layout through that binding rather
   * than through a raw view.
   */
  @NonNull
  public final LayoutLoadingViewBinding empty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Private; receives the nested binding already created in bind together with the plain views.
   */
  private ActivityGuestBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddGuestBook, @NonNull LayoutLoadingViewBinding empty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContent,
      @NonNull ImageView stateBarBack, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.btnAddGuestBook = btnAddGuestBook;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent below only when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guest_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_guest_book;
      TextView btnAddGuestBook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGuestBook == null) {
        break missingId;
      }

      id = R.id.empty;
      // Fetched as a plain View; only its presence is checked before it is handed to the nested
      // bind.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Runs between lookups, so the nested binding is created before refresh_layout and the later
      // ids are checked.
      LayoutLoadingViewBinding binding_empty = LayoutLoadingViewBinding.bind(empty);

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

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The nested binding, not the raw empty view, goes into the constructor; the root must be a
      // ConstraintLayout for the cast.
      return new ActivityGuestBookBinding((ConstraintLayout) rootView, btnAddGuestBook,
          binding_empty, refreshLayout, rvContent, stateBarBack, stateBarName, titleGroup);
    }
    // With id still set to the failed lookup, for example refresh_layout when only that view is
    // absent, this builds the message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
