/*
 * Wraps one inflated item whose FrameLayout root contains a nested FrameLayout, four image views
 * and a ReducePagView, and exposes them as typed fields. inflate builds the view tree and passes
 * it to bind, which requires all six children and throws naming the first missing one. An instance
 * only exists once every lookup succeeds.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.pag.ReducePagView;

/**
 * A view binding for the layout file bound to {@code R.layout.item_house_preview}.
 */
public final class ItemHousePreviewBinding implements ViewBinding {
  /**
   * Outer FrameLayout returned by getRoot. It is distinct from flRoom, which is a child looked up
   * by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoom;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFocusBg;

  /**
   * Typed as ReducePagView from the com.solnevik.pag package, so the pag_alarm element must be of
   * that class or the lookup's implicit cast fails.
   */
  @NonNull
  public final ReducePagView pagAlarm;

  private ItemHousePreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoom,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivBorder, @NonNull ImageView ivCover,
      @NonNull ImageView ivFocusBg, @NonNull ReducePagView pagAlarm) {
    this.rootView = rootView;
    this.flRoom = flRoom;
    this.ivAlarm = ivAlarm;
    this.ivBorder = ivBorder;
    this.ivCover = ivCover;
    this.ivFocusBg = ivFocusBg;
    this.pagAlarm = pagAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching. The parent, if given, only shapes layout
    // params, and a true flag then needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_house_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousePreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Six lookups run in order, and id always holds the one being tried. So the first gap, for
    // example iv_cover after fl_room, iv_alarm and iv_border were found, is the id reported below.
    missingId: {
      id = R.id.fl_room;
      FrameLayout flRoom = ViewBindings.findChildViewById(rootView, id);
      if (flRoom == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_focus_bg;
      ImageView ivFocusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusBg == null) {
        break missingId;
      }

      id = R.id.pag_alarm;
      ReducePagView pagAlarm = ViewBindings.findChildViewById(rootView, id);
      if (pagAlarm == null) {
        break missingId;
      }

      return new ItemHousePreviewBinding((FrameLayout) rootView, flRoom, ivAlarm, ivBorder, ivCover,
          ivFocusBg, pagAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
