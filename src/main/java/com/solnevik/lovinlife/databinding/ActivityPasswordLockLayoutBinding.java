/*
 * Gives typed access to the six required child views of activity_password_lock_layout: two
 * ImageViews, two TextViews, a LockInputView and a StateBarLayout. Each inflate overload inflates
 * the layout and hands the root to bind. bind resolves the ids one after another and stops at the
 * first absent one. Construction happens only from bind, after every lookup has returned a view,
 * so the public fields are non-null and never reassigned.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.lock.LockInputView;

public final class ActivityPasswordLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  /**
   * LockInputView is looked up like any other child, so a view of exactly that class, or a
   * subclass, must carry the lock_input_view id under this layout's root.
   */
  @NonNull
  public final LockInputView lockInputView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView passwordSetType;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityPasswordLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull LockInputView lockInputView, @NonNull ImageView logo,
      @NonNull TextView passwordSetType, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.lockInputView = lockInputView;
    this.logo = logo;
    this.passwordSetType = passwordSetType;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a window or parent to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets it supply layout params without inflate
    // returning the parent in place of the layout root.
    View root = inflater.inflate(R.layout.activity_password_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.action_back;
      // Lookups run in a fixed order, so if both action_back and logo are missing, only
      // action_back is reported.
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.lock_input_view;
      LockInputView lockInputView = ViewBindings.findChildViewById(rootView, id);
      if (lockInputView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_set_type;
      TextView passwordSetType = ViewBindings.findChildViewById(rootView, id);
      if (passwordSetType == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root class throws
      // ClassCastException at this point.
      return new ActivityPasswordLockLayoutBinding((ConstraintLayout) rootView, actionBack,
          lockInputView, logo, passwordSetType, stateBarName, titleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
