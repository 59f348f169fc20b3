/*
 * Binds the hand_view_image_scene_layout layout, a FrameLayout root with one ImageView under id
 * item_iamge. It has the same shape as the binding for hand_view_image_layout but inflates a
 * different layout resource. Because bind checks only the root type and that one id, it would
 * accept a tree from either layout.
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

public final class HandViewImageSceneLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from the same id name, item_iamge, as in the other image layout; ids are shared
   * across layouts in R, so one id can be bound in both.
   */
  @NonNull
  public final ImageView itemIamge;

  private HandViewImageSceneLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemIamge) {
    this.rootView = rootView;
    this.itemIamge = itemIamge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandViewImageSceneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandViewImageSceneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the FrameLayout itself is returned and bound; attaching
    // happens afterwards, and only if requested.
    View root = inflater.inflate(R.layout.hand_view_image_scene_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandViewImageSceneLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_iamge;
      ImageView itemIamge = ViewBindings.findChildViewById(rootView, id);
      if (itemIamge == null) {
        break missingId;
      }

      // Casting to FrameLayout is the only check on the root itself; a root of another type throws
      // ClassCastException here.
      return new HandViewImageSceneLayoutBinding((FrameLayout) rootView, itemIamge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
