/*
 * Gives typed access to a menu item icon and a badge image stacked in a FrameLayout. inflate
 * builds it from view_home_activity_menu_new, and bind resolves both images by id. bind returns a
 * populated instance or throws for the first missing one.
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

public final class ViewHomeActivityMenuNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Bound like any other required view, so the badge must exist in the layout even when nothing is
   * shown on it.
   */
  @NonNull
  public final ImageView ivMenuBadge;

  private ViewHomeActivityMenuNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIcon,
      @NonNull ImageView ivMenuBadge) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.ivMenuBadge = ivMenuBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeActivityMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeActivityMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the menu item itself. Attaching, when asked, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_activity_menu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeActivityMenuNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_badge;
      ImageView ivMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBadge == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's top view has that type.
      return new ViewHomeActivityMenuNewBinding((FrameLayout) rootView, itemIcon, ivMenuBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
