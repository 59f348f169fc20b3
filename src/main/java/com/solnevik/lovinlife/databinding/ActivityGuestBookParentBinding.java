/*
 * Wraps the inflated activity_guest_book_parent layout, whose root is a FrameLayout, and exposes
 * that one view twice: through getRoot() and through the public parent field. Both inflate
 * overloads inflate the layout and end in bind. A caller that already holds an inflated view can
 * call bind directly.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovinlife.R;

public final class ActivityGuestBookParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both constructor arguments.
   */
  @NonNull
  public final FrameLayout parent;

  private ActivityGuestBookParentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestBookParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestBookParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guest_book_parent, parent, false);
    // Passing attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestBookParentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a FrameLayout, this cast throws ClassCastException.
    FrameLayout parent = (FrameLayout) rootView;

    return new ActivityGuestBookParentBinding((FrameLayout) rootView, parent);
  }
}
