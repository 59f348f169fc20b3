/*
 * Wraps the RecyclerView that makes up the whole item_category_icon_parent layout and hands it
 * back typed through getRoot. Both inflate overloads end in bind, which only checks for null and
 * casts, since this layout names no child views to look up.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovinlife.R;

public final class ItemCategoryIconParentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemCategoryIconParentBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryIconParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryIconParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it yet still return the inflated view itself. Adding it by hand afterwards keeps
    // root pointing at the item, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_category_icon_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryIconParentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    return new ItemCategoryIconParentBinding((RecyclerView) rootView);
  }
}
