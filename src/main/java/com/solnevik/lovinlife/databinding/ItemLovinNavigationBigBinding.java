/*
 * Wraps one inflated item whose ConstraintLayout root contains a FrameLayout item_root and an
 * ImageView icon. inflate passes the new view to bind, which finds both children and throws naming
 * the first absent one; otherwise it builds the binding. The steps match
 * ItemLovinNavigationBinding, but this class inflates item_lovin_navigation_big.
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
 * A view binding for the layout file bound to {@code R.layout.item_lovin_navigation_big}.
 */
public final class ItemLovinNavigationBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child FrameLayout looked up by id, separate from the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView ivIcon;

  private ItemLovinNavigationBigBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLovinNavigationBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLovinNavigationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only supplies layout params. A true flag
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_lovin_navigation_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLovinNavigationBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // item_root is checked first, so if both children are missing the exception names item_root.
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

      return new ItemLovinNavigationBigBinding((ConstraintLayout) rootView, itemRoot, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
