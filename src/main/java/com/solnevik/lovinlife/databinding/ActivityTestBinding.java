/*
 * Binds the three views of the test layout (a plain View, a StateBarLayout and a Button) to final
 * fields. It follows the same flow as the other bindings: inflate builds R.layout.activity_test,
 * then bind looks up each id and returns a complete binding or throws on the first one missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as plain View, so any view class under iv_test passes the typed lookup.
   * Callers must cast it themselves to reach subclass methods.
   */
  @NonNull
  public final View ivTest;

  @NonNull
  public final StateBarLayout stateBar;

  /**
   * Here state_bar_back is a Button, unlike the ImageView of that id in the other layouts; the
   * field type follows this layout alone.
   */
  @NonNull
  public final Button stateBarBack;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull View ivTest,
      @NonNull StateBarLayout stateBar, @NonNull Button stateBarBack) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_test;
      View ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      Button stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      // Reached only after all three views were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityTestBinding((ConstraintLayout) rootView, ivTest, stateBar, stateBarBack);
    }
    // id still holds the first id whose lookup returned null; for example, R.id.state_bar if only
    // iv_test was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
