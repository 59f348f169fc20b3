/*
 * Wraps the item_account_book_category tree in an object holding its FrameLayout root, an
 * ImageView, a LinearLayout and a TextView. The inflate overloads create the tree and pass it to
 * bind, which looks up the three children by id in order. The constructor runs only if all three
 * are found.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemAccountBookCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  private ItemAccountBookCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llBg, @NonNull TextView tvName) {
    // Stores the root that bind cast to FrameLayout; getRoot returns it with that type.
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llBg = llBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_book_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If iv_logo is found but ll_bg is not, the block exits with id equal to R.id.ll_bg, and the
    // exception names that resource.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new ItemAccountBookCategoryBinding((FrameLayout) rootView, ivLogo, llBg, tvName);
    }
    // Produces the missing child's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
