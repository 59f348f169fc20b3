/*
 * Binds the activity_password_lock_view_layout, whose root is a FrameLayout, to fifteen required
 * children: a LinearLayout, a LockView, the TextView msg, ten digit TextViews, a
 * CenterDrawableTextView and a FrameLayout. The inflate overloads produce the root and delegate to
 * bind, which resolves the ids in a fixed order and throws at the first one missing. Only a fully
 * resolved set reaches the private constructor, so every public field is non-null and fixed once
 * built.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.lock.LockView;

public final class ActivityPasswordLockViewLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout keyboardGroup;

  @NonNull
  public final LockView lockView;

  @NonNull
  public final TextView msg;

  /**
   * The ten digit keys tvKeyboard0 to tvKeyboard9 share one type, so the compiler cannot catch a
   * field bound to the wrong digit's id.
   */
  @NonNull
  public final TextView tvKeyboard0;

  @NonNull
  public final TextView tvKeyboard1;

  @NonNull
  public final TextView tvKeyboard2;

  @NonNull
  public final TextView tvKeyboard3;

  @NonNull
  public final TextView tvKeyboard4;

  @NonNull
  public final TextView tvKeyboard5;

  @NonNull
  public final TextView tvKeyboard6;

  @NonNull
  public final TextView tvKeyboard7;

  @NonNull
  public final TextView tvKeyboard8;

  @NonNull
  public final TextView tvKeyboard9;

  @NonNull
  public final CenterDrawableTextView tvKeyboardDelete;

  /**
   * tvKeyboardDot is typed FrameLayout despite its prefix, so it has no setText, and bind requires
   * a FrameLayout or subclass under tv_keyboard_dot.
   */
  @NonNull
  public final FrameLayout tvKeyboardDot;

  /**
   * Parameters must keep bind's argument order. Swapping two digit TextViews would still compile
   * and silently wire a key to the wrong field.
   */
  private ActivityPasswordLockViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout keyboardGroup, @NonNull LockView lockView, @NonNull TextView msg,
      @NonNull TextView tvKeyboard0, @NonNull TextView tvKeyboard1, @NonNull TextView tvKeyboard2,
      @NonNull TextView tvKeyboard3, @NonNull TextView tvKeyboard4, @NonNull TextView tvKeyboard5,
      @NonNull TextView tvKeyboard6, @NonNull TextView tvKeyboard7, @NonNull TextView tvKeyboard8,
      @NonNull TextView tvKeyboard9, @NonNull CenterDrawableTextView tvKeyboardDelete,
      @NonNull FrameLayout tvKeyboardDot) {
    this.rootView = rootView;
    this.keyboardGroup = keyboardGroup;
    this.lockView = lockView;
    this.msg = msg;
    this.tvKeyboard0 = tvKeyboard0;
    this.tvKeyboard1 = tvKeyboard1;
    this.tvKeyboard2 = tvKeyboard2;
    this.tvKeyboard3 = tvKeyboard3;
    this.tvKeyboard4 = tvKeyboard4;
    this.tvKeyboard5 = tvKeyboard5;
    this.tvKeyboard6 = tvKeyboard6;
    this.tvKeyboard7 = tvKeyboard7;
    this.tvKeyboard8 = tvKeyboard8;
    this.tvKeyboard9 = tvKeyboard9;
    this.tvKeyboardDelete = tvKeyboardDelete;
    this.tvKeyboardDot = tvKeyboardDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent, if
    // any, only contributes layout params.
    View root = inflater.inflate(R.layout.activity_password_lock_view_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.keyboard_group;
      LinearLayout keyboardGroup = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGroup == null) {
        break missingId;
      }

      id = R.id.lock_view;
      // The LockView must be present under lock_view and be of that class. If it is absent, the id
      // is reported; if it has the wrong class, ClassCastException is thrown.
      LockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The digit ids run from tv_keyboard_0 to tv_keyboard_9 and are checked in ascending order,
      // so the lowest missing digit is the one reported.
      id = R.id.tv_keyboard_0;
      TextView tvKeyboard0 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard0 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_1;
      TextView tvKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard1 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_2;
      TextView tvKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard2 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_3;
      TextView tvKeyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard3 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_4;
      TextView tvKeyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard4 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_5;
      TextView tvKeyboard5 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard5 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_6;
      TextView tvKeyboard6 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard6 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_7;
      TextView tvKeyboard7 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard7 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_8;
      TextView tvKeyboard8 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard8 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_9;
      TextView tvKeyboard9 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard9 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_delete;
      CenterDrawableTextView tvKeyboardDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardDelete == null) {
        break missingId;
      }

      // This is the last lookup. Its FrameLayout type is checked at assignment, so a TextView
      // under this id throws ClassCastException rather than breaking out.
      id = R.id.tv_keyboard_dot;
      FrameLayout tvKeyboardDot = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardDot == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast assumes a FrameLayout root.
      return new ActivityPasswordLockViewLayoutBinding((FrameLayout) rootView, keyboardGroup,
          lockView, msg, tvKeyboard0, tvKeyboard1, tvKeyboard2, tvKeyboard3, tvKeyboard4, tvKeyboard5,
          tvKeyboard6, tvKeyboard7, tvKeyboard8, tvKeyboard9, tvKeyboardDelete, tvKeyboardDot);
    }
    // If, say, tv_keyboard_7 is absent, the ten views found before it are discarded, and the
    // message ends with id/tv_keyboard_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
