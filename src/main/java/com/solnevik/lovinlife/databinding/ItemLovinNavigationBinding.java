/*
 * Wraps one inflated item of the item_lovin_navigation layout, whose ConstraintLayout root holds a
 * FrameLayout item_root and an ImageView icon. inflate creates the view, and bind resolves both
 * children by id, throwing with the resource name of the first absent id.
 * ItemLovinNavigationBigBinding follows the same steps with the other layout.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

/**
 * A view binding for the layout file bound to {@code R.layout.item_lovin_navigation}.
 */
public final class ItemLovinNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child FrameLayout found by id, separate from the ConstraintLayout top view held in rootView.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView ivIcon;

  private ItemLovinNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemRoot, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLovinNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLovinNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent, when given, only supplies layout params. addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lovin_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLovinNavigationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.item_root;
      FrameLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Another root type throws
      // ClassCastException after both lookups pass.
      return new ItemLovinNavigationBinding((ConstraintLayout) rootView, itemRoot, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
