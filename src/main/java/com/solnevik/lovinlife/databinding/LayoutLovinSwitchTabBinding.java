/*
 * Wraps the switch-tab layout, a FrameLayout holding two ImageView tabs and a plain View, in a
 * typed binding. Both inflate overloads feed the inflated root into bind, which also serves
 * callers that already hold a root. bind looks up btn_tab_all, btn_tab_mine and view_focus_bg in
 * that order and builds the binding only when all three are found. The root is kept as the
 * FrameLayout that getRoot returns.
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

public final class LayoutLovinSwitchTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTabAll;

  @NonNull
  public final ImageView btnTabMine;

  /**
   * Typed only as View, so a view of any class under view_focus_bg passes the lookup.
   */
  @NonNull
  public final View viewFocusBg;

  private LayoutLovinSwitchTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnTabAll,
      @NonNull ImageView btnTabMine, @NonNull View viewFocusBg) {
    this.rootView = rootView;
    this.btnTabAll = btnTabAll;
    this.btnTabMine = btnTabMine;
    this.viewFocusBg = viewFocusBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLovinSwitchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root have no parent to be
    // resolved against, so they are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLovinSwitchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lovin_switch_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLovinSwitchTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_tab_all;
      ImageView btnTabAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAll == null) {
        break missingId;
      }

      id = R.id.btn_tab_mine;
      ImageView btnTabMine = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMine == null) {
        break missingId;
      }

      id = R.id.view_focus_bg;
      View viewFocusBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusBg == null) {
        break missingId;
      }

      return new LayoutLovinSwitchTabBinding((FrameLayout) rootView, btnTabAll, btnTabMine,
          viewFocusBg);
    }
    // Here id still holds the last id tried, e.g. btn_tab_mine when btn_tab_all was found but
    // btn_tab_mine was not. getResourceName turns that id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
