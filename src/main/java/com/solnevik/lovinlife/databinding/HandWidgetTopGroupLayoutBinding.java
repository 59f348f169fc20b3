/*
 * Wraps the hand_widget_top_group_layout tree in an object holding its FrameLayout root and six
 * children: two FrameLayouts and four ImageViews. The inflate overloads build the tree and pass it
 * to bind, which resolves each child by id in a fixed order. Only then does the private
 * constructor store them, so no instance exists with a missing child.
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

public final class HandWidgetTopGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout dragView;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemRotation;

  @NonNull
  public final ImageView itemScale;

  @NonNull
  public final ImageView itemSwitch;

  private HandWidgetTopGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull FrameLayout dragView, @NonNull ImageView itemDelete,
      @NonNull ImageView itemRotation, @NonNull ImageView itemScale, @NonNull ImageView itemSwitch) {
    this.rootView = rootView;
    this.content = content;
    this.dragView = dragView;
    this.itemDelete = itemDelete;
    this.itemRotation = itemRotation;
    this.itemScale = itemScale;
    this.itemSwitch = itemSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandWidgetTopGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandWidgetTopGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hand_widget_top_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandWidgetTopGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that child. For example, if content
    // and drag_view resolve but item_delete does not, the exception names item_delete's resource.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drag_view;
      FrameLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_rotation;
      ImageView itemRotation = ViewBindings.findChildViewById(rootView, id);
      if (itemRotation == null) {
        break missingId;
      }

      id = R.id.item_scale;
      ImageView itemScale = ViewBindings.findChildViewById(rootView, id);
      if (itemScale == null) {
        break missingId;
      }

      id = R.id.item_switch;
      ImageView itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new HandWidgetTopGroupLayoutBinding((FrameLayout) rootView, content, dragView,
          itemDelete, itemRotation, itemScale, itemSwitch);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
