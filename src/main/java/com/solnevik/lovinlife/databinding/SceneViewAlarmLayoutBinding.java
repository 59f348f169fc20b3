/*
 * Binds scene_view_alarm_layout: a FrameLayout root containing an ImageView, itemIamge, and a
 * ReducePagView, pagView. inflate produces the tree, adds it to a parent if asked, and passes it
 * to bind. bind looks both children up by id and returns a binding only when each is present;
 * otherwise it throws, naming the first missing one.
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

public final class SceneViewAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIamge;

  @NonNull
  public final ReducePagView pagView;

  private SceneViewAlarmLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIamge,
      @NonNull ReducePagView pagView) {
    this.rootView = rootView;
    this.itemIamge = itemIamge;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params; with true, the
    // addView below attaches, so the parent must not be null.
    View root = inflater.inflate(R.layout.scene_view_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewAlarmLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // item_iamge is checked first, so if both ids are absent the exception reports item_iamge.
      id = R.id.item_iamge;
      ImageView itemIamge = ViewBindings.findChildViewById(rootView, id);
      if (itemIamge == null) {
        break missingId;
      }

      id = R.id.pag_view;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException rather than the missing-id exception.
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type.
      return new SceneViewAlarmLayoutBinding((FrameLayout) rootView, itemIamge, pagView);
    }
    // The exception message uses the id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
