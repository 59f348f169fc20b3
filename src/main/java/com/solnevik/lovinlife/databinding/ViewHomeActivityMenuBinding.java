/*
 * Binds the view_home_activity_menu layout, exposing its two ImageViews ivMenuBadge and ivMenuIcon
 * along with the ConstraintLayout root. Either inflate overload creates the tree and defers to
 * bind. bind looks up the badge before the icon and builds the binding only if both exist;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ViewHomeActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuBadge;

  @NonNull
  public final ImageView ivMenuIcon;

  private ViewHomeActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuBadge, @NonNull ImageView ivMenuIcon) {
    this.rootView = rootView;
    this.ivMenuBadge = ivMenuBadge;
    this.ivMenuIcon = ivMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeActivityMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups are made under rootView by id; when the badge is missing the icon is never
      // searched for and the message names iv_menu_badge.
      id = R.id.iv_menu_badge;
      ImageView ivMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBadge == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ViewHomeActivityMenuBinding((ConstraintLayout) rootView, ivMenuBadge, ivMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
