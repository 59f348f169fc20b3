/*
 * Binds dialog_hand_text_color_item_layout. bind finds two plain View children, view_color and
 * view_color_bg, under a FrameLayout root and stores them in final fields. Both are typed as View,
 * so any widget class in the layout matches, and only a missing id makes bind throw.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogHandTextColorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View viewColor;

  @NonNull
  public final View viewColorBg;

  private DialogHandTextColorItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View viewColor, @NonNull View viewColorBg) {
    this.rootView = rootView;
    this.viewColor = viewColor;
    this.viewColorBg = viewColorBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandTextColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandTextColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching happens separately, so bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.dialog_hand_text_color_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandTextColorItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // If view_color is absent, id stays R.id.view_color and view_color_bg is never looked up.
    missingId: {
      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.view_color_bg;
      View viewColorBg = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBg == null) {
        break missingId;
      }

      return new DialogHandTextColorItemLayoutBinding((FrameLayout) rootView, viewColor,
          viewColorBg);
    }
    // The message uses the resolved resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
