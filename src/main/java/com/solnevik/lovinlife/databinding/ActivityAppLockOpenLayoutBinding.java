/*
 * Binds the app-lock open screen's layout to typed view references. `inflate` builds the view tree
 * from the layout resource and passes its root to `bind`. `bind` finds the lock input, logo,
 * password-type text and title bar by id and stores them, with the root, in final fields. Callers
 * can either inflate a new tree or bind one they already hold. Both paths end in the same lookup,
 * and both fail the same way when a child is absent.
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

public final class ActivityAppLockOpenLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through `getRoot`; its `ConstraintLayout` type comes from the cast
   * in `bind`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockInputView lockInputView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView passwordSetType;

  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityAppLockOpenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockInputView lockInputView, @NonNull ImageView logo,
      @NonNull TextView passwordSetType, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.lockInputView = lockInputView;
    this.logo = logo;
    this.passwordSetType = passwordSetType;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps the parent's
    // layout params while `bind` still receives the layout's own root. `parent` must be non-null
    // when `attachToParent` is true, or `addView` throws `NullPointerException`.
    View root = inflater.inflate(R.layout.activity_app_lock_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockOpenLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the message names the
      // earliest one, here the lock input view.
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

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if `rootView` is not a `ConstraintLayout`, so `bind`
      // only fits this layout's root.
      return new ActivityAppLockOpenLayoutBinding((ConstraintLayout) rootView, lockInputView, logo,
          passwordSetType, titleGroup);
    }
    // `getResourceName` turns the integer id into a `package:type/name` string, so a missing logo
    // gives a message ending in `id/logo`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
