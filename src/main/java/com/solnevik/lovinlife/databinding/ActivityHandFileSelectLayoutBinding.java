/*
 * Binds the activity_hand_file_select_layout layout: a FrameLayout root and eight children,
 * including a RecyclerView and a StateBarLayout from the core widget package. Each inflate call
 * inflates the layout without attaching it, optionally adds the root to the parent, and passes the
 * root to bind. bind resolves each child by ID in alphabetical order and constructs the binding
 * only when every child is present. Otherwise it throws with the resource name of the first
 * missing ID.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityHandFileSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionBack;

  /**
   * This layout types its bottom_group view as a FrameLayout. The hand edit binding types
   * bottom_group as a LinearLayout, so the type depends on which layout is bound.
   */
  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final TextView complete;

  @NonNull
  public final LinearLayout completeGroup;

  @NonNull
  public final FrameLayout listGroup;

  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Only bind calls this constructor, and only once all eight lookups have succeeded, so no field
   * is ever null.
   */
  private ActivityHandFileSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionBack, @NonNull FrameLayout bottomGroup, @NonNull TextView complete,
      @NonNull LinearLayout completeGroup, @NonNull FrameLayout listGroup,
      @NonNull RecyclerView photoRecycler, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.bottomGroup = bottomGroup;
    this.complete = complete;
    this.completeGroup = completeGroup;
    this.listGroup = listGroup;
    this.photoRecycler = photoRecycler;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandFileSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandFileSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams. Passing attachToRoot false makes inflate
    // return the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.activity_hand_file_select_layout, parent, false);
    // attachToParent true requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandFileSelectLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the ID that was not found.
    int id;
    missingId: {
      id = R.id.action_back;
      // The result is assigned to the declared type without a check. A view with this ID but
      // another class throws ClassCastException here.
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      FrameLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_group;
      LinearLayout completeGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeGroup == null) {
        break missingId;
      }

      id = R.id.list_group;
      FrameLayout listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.photo_recycler;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      // This is the last required view. StateBarLayout comes from the core widget package, so the
      // layout must declare title_group with a compatible class.
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found. A root of any other
      // type throws ClassCastException.
      return new ActivityHandFileSelectLayoutBinding((FrameLayout) rootView, actionBack,
          bottomGroup, complete, completeGroup, listGroup, photoRecycler, stateBarName, titleGroup);
    }
    // Worked example: if complete_group is the first absent ID, id still holds
    // R.id.complete_group. The message then ends in "id/complete_group", and later IDs go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
