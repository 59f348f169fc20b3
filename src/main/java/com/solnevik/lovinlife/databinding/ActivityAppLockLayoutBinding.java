/*
 * Gives typed access to a ConstraintLayout-rooted settings screen made of a bar layout, two
 * SwitchCompat toggles, several icons, frames and groups. inflate creates the view tree,
 * optionally attaches it, and passes the root to bind. Bind resolves twelve children one after
 * another and either builds an immutable binding or throws a NullPointerException naming the first
 * id it could not find. Callers read the public final fields directly; only the root is private
 * and returned by getRoot.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityAppLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  /**
   * Declared as SwitchCompat, so the view under R.id.app_lock must be that class or a subclass.
   * Otherwise bind throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final SwitchCompat appLock;

  @NonNull
  public final TextView editPassword;

  /**
   * Same rule as appLock: the view under R.id.fingerprint must be a SwitchCompat or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat fingerprint;

  @NonNull
  public final LinearLayout fingerprintGroup;

  @NonNull
  public final ImageView highIcon;

  @NonNull
  public final FrameLayout highMode;

  /**
   * Bound from R.id.ll_tools_1; the field name follows that id.
   */
  @NonNull
  public final LinearLayout llTools1;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final FrameLayout normalMode;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Private and called only from bind once all twelve lookups succeed, so none of the public
   * fields can be null.
   */
  private ActivityAppLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull SwitchCompat appLock, @NonNull TextView editPassword,
      @NonNull SwitchCompat fingerprint, @NonNull LinearLayout fingerprintGroup,
      @NonNull ImageView highIcon, @NonNull FrameLayout highMode, @NonNull LinearLayout llTools1,
      @NonNull ImageView normalIcon, @NonNull FrameLayout normalMode,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.appLock = appLock;
    this.editPassword = editPassword;
    this.fingerprint = fingerprint;
    this.fingerprintGroup = fingerprintGroup;
    this.highIcon = highIcon;
    this.highMode = highMode;
    this.llTools1 = llTools1;
    this.normalIcon = normalIcon;
    this.normalMode = normalMode;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the root's layout_ attributes are not applied and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_app_lock_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The order is fixed from action_back to title_group. With several ids absent, only the
    // earliest is named; for example, if both fingerprint_group and normal_mode are missing, the
    // message names fingerprint_group.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.app_lock;
      SwitchCompat appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextView editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      SwitchCompat fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_group;
      LinearLayout fingerprintGroup = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintGroup == null) {
        break missingId;
      }

      id = R.id.high_icon;
      ImageView highIcon = ViewBindings.findChildViewById(rootView, id);
      if (highIcon == null) {
        break missingId;
      }

      id = R.id.high_mode;
      FrameLayout highMode = ViewBindings.findChildViewById(rootView, id);
      if (highMode == null) {
        break missingId;
      }

      id = R.id.ll_tools_1;
      LinearLayout llTools1 = ViewBindings.findChildViewById(rootView, id);
      if (llTools1 == null) {
        break missingId;
      }

      id = R.id.normal_icon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.normal_mode;
      FrameLayout normalMode = ViewBindings.findChildViewById(rootView, id);
      if (normalMode == null) {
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

      // Throws ClassCastException if the bound view's root is not a ConstraintLayout.
      return new ActivityAppLockLayoutBinding((ConstraintLayout) rootView, actionBack, appLock,
          editPassword, fingerprint, fingerprintGroup, highIcon, highMode, llTools1, normalIcon,
          normalMode, stateBarName, titleGroup);
    }
    // id was set just before the lookup that failed, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
