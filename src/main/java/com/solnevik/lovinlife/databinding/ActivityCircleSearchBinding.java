/*
 * Collects typed references to eight required views of the circle search layout and keeps the root
 * as a ConstraintLayout. The inflate overloads inflate the layout and hand the root to bind. bind
 * finds each child by ID in a fixed order and either returns a fully filled instance or throws an
 * exception that names the first ID it could not find. The fields are final, so a binding is never
 * rebound to another tree.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityCircleSearchBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEditClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private ActivityCircleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEditClear, @NonNull TextView btnSearch, @NonNull EditText etContent,
      @NonNull FrameLayout frameContent, @NonNull LinearLayout llHistory,
      @NonNull RecyclerView rvHistory, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack) {
    this.rootView = rootView;
    this.btnEditClear = btnEditClear;
    this.btnSearch = btnSearch;
    this.etContent = etContent;
    this.frameContent = frameContent;
    this.llHistory = llHistory;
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
  public static ActivityCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params while the view is inflated; attachment happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_circle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the failing ID. For
    // example, if frame_content and ll_history are both missing, only frame_content is reported,
    // because it is checked first.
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

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCircleSearchBinding((ConstraintLayout) rootView, btnEditClear, btnSearch,
          etContent, frameContent, llHistory, rvHistory, stateBar, stateBarBack);
    }
    // Runs only after a break; getResourceName turns the int ID into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
