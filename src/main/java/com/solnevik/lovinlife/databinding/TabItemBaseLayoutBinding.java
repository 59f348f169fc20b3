/*
 * Binds a small tab item layout: the LinearLayout root, a flag view and a title text. bind treats
 * the root itself as itemView and looks up the other two by id in order. It throws on the first
 * one that is missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class TabItemBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final View tabItemFlag;

  @NonNull
  public final TextView tabItemTitle;

  /**
   * Receives the same object twice, as rootView and as itemView.
   */
  private TabItemBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull View tabItemFlag, @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tabItemFlag = tabItemFlag;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens in the next step, and only
    // when requested.
    View root = inflater.inflate(R.layout.tab_item_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBaseLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // itemView is the root cast to LinearLayout, not a looked-up child, so it cannot be missing.
      // The cast runs before any lookup, so a root of another type throws a ClassCastException
      // before any id is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.tab_item_flag;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View tabItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (tabItemFlag == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      return new TabItemBaseLayoutBinding((LinearLayout) rootView, itemView, tabItemFlag,
          tabItemTitle);
    }
    // Names tab_item_flag if the flag is absent, or tab_item_title if only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
