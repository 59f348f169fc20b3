/*
 * Binds scene_tab_item_list_layout: a FrameLayout root with a tab_item_flag view and a
 * tab_item_title TextView among its descendants. The root is exposed twice, through getRoot and as
 * itemView, which are the same object. inflate leaves the tree detached or adds it to the given
 * parent, then bind resolves the two children in a fixed order and throws, naming the first absent
 * id, if either is missing.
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

public final class SceneTabItemListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final View tabItemFlag;

  @NonNull
  public final TextView tabItemTitle;

  private SceneTabItemListLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemView,
      @NonNull View tabItemFlag, @NonNull TextView tabItemTitle) {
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
  public static SceneTabItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneTabItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below; passing false here keeps a non-null parent
    // to layout params only.
    View root = inflater.inflate(R.layout.scene_tab_item_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneTabItemListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when children are also missing. itemView takes the root directly
      // because the lookups below search only its descendants.
      FrameLayout itemView = (FrameLayout) rootView;

      // Lookups run flag first, then title, with id holding the one being tried; if both are
      // absent, the message names tab_item_flag.
      id = R.id.tab_item_flag;
      // tabItemFlag is typed as plain View, so a view of any class with this id is accepted.
      View tabItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (tabItemFlag == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new SceneTabItemListLayoutBinding((FrameLayout) rootView, itemView, tabItemFlag,
          tabItemTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
