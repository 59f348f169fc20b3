/*
 * Binds the activity_main_tab_item_layout layout to a LinearLayout root and its two ImageView
 * children, tabItemIcon and tabItemTitle. The inflate overloads inflate the layout and pass it to
 * bind. bind checks both children before the private constructor runs, and throws an exception
 * naming the missing id if either is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ActivityMainTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabItemIcon;

  /**
   * Bound as an ImageView, so the view under tab_item_title must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tabItemTitle;

  private ActivityMainTabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tabItemIcon, @NonNull ImageView tabItemTitle) {
    this.rootView = rootView;
    this.tabItemIcon = tabItemIcon;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the view is attached by addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMainTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If tab_item_icon is present but tab_item_title is not, id holds R.id.tab_item_title when the
    // break lands after the block, and the message ends in id/tab_item_title.
    missingId: {
      id = R.id.tab_item_icon;
      ImageView tabItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      ImageView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new ActivityMainTabItemLayoutBinding((LinearLayout) rootView, tabItemIcon,
          tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
