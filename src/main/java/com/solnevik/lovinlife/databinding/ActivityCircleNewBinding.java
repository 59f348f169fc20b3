/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root both through getRoot and
 * as frameRoot. inflate passes the new view to bind, and bind only checks for null and casts, so
 * it does no child lookups and never reports a missing ID.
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

public final class ActivityCircleNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameRoot;

  private ActivityCircleNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleNewBinding bind(@NonNull View rootView) {
    // Without this check a null root would get through the casts, since casting null never fails,
    // and the binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameRoot and rootView are the same object, so no child is looked up under that ID.
    FrameLayout frameRoot = (FrameLayout) rootView;

    return new ActivityCircleNewBinding((FrameLayout) rootView, frameRoot);
  }
}
