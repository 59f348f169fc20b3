/*
 * Wraps item_account_book_category_parent, whose root is itself a RecyclerView with no id-bound
 * children, so the binding holds only that root. The inflate overloads create the view and hand it
 * to bind, which checks it for null and casts it.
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

public final class ItemAccountBookCategoryParentBinding implements ViewBinding {
  /**
   * The only field; getRoot returns it typed as RecyclerView.
   */
  @NonNull
  private final RecyclerView rootView;

  private ItemAccountBookCategoryParentBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_account_book_category_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookCategoryParentBinding bind(@NonNull View rootView) {
    // Casting null would succeed, and with no child lookups nothing else touches rootView, so this
    // check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the passed view is a RecyclerView.
    return new ItemAccountBookCategoryParentBinding((RecyclerView) rootView);
  }
}
