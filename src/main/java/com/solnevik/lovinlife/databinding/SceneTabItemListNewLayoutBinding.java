/*
 * Binds the tab item layout: a FrameLayout root holding a flag view and a title text. inflate
 * always inflates detached, attaches by hand if asked, and then calls bind. bind reuses the root
 * as itemView and finds the other two views by ID. A missing one ends in a NullPointerException
 * naming its ID.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

/**
 * A view binding for the R.layout.scene_tab_item_list_new_layout layout file, whose root
 * element is a {@link FrameLayout}.
 */
public final class SceneTabItemListNewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final View tabItemFlag;

  @NonNull
  public final TextView tabItemTitle;

  /**
   * Reached only from bind, which guarantees the two looked-up views are non-null; rootView and
   * itemView are the same object.
   */
  private SceneTabItemListNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemView, @NonNull View tabItemFlag, @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tabItemFlag = tabItemFlag;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneTabItemListNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneTabItemListNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // item's own root; attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_tab_item_list_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneTabItemListNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemView is the root cast to FrameLayout rather than a lookup; a root of another class
      // throws ClassCastException before any ID is checked.
      FrameLayout itemView2 = (FrameLayout) rootView;

      id = R.id.tab_item_flag;
      View tabItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (tabItemFlag == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new SceneTabItemListNewLayoutBinding((FrameLayout) rootView, itemView2, tabItemFlag,
          tabItemTitle);
    }
    // Runs only after a break, with id still set to whichever of the two IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
