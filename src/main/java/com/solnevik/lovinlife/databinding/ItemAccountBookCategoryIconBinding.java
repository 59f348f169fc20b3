/*
 * Wraps the item_account_book_category_icon tree with the same child ids and types that
 * ItemAccountBookCategoryBinding uses: an ImageView, a LinearLayout and a TextView under a
 * FrameLayout root. The lookups only ever run against the tree this class inflates or receives in
 * bind. The constructor runs only once all three children are found.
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

public final class ItemAccountBookCategoryIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  private ItemAccountBookCategoryIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llBg, @NonNull TextView tvName) {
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
  public static ItemAccountBookCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets this layout's root; adding to a parent comes
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_account_book_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookCategoryIconBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that child. For example, a missing
    // tv_name leaves id as R.id.tv_name for the message.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemAccountBookCategoryIconBinding((FrameLayout) rootView, ivLogo, llBg, tvName);
    }
    // The missing id becomes a readable resource name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
