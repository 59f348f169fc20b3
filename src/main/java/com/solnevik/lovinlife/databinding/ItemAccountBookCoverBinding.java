/*
 * Wraps the item_account_book_cover tree in an object holding its LinearLayout root, a
 * RoundedImageView and a TextView. The inflate overloads build the tree and pass it to bind, which
 * resolves both children by id. bind creates an instance only when both are present, and throws
 * otherwise.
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
import com.solnevik.lovinlife.widget.imageview.RoundedImageView;

public final class ItemAccountBookCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvName;

  private ItemAccountBookCoverBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvName) {
    // Stores the root that bind cast to LinearLayout; getRoot exposes it with that type.
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the item's own root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_account_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookCoverBinding bind(@NonNull View rootView) {
    int id;
    // If iv_cover is missing, the break happens before tv_name is looked up, so the message names
    // iv_cover.
    missingId: {
      id = R.id.iv_cover;
      // Throws ClassCastException if the view with this id is not a RoundedImageView.
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemAccountBookCoverBinding((LinearLayout) rootView, ivCover, tvName);
    }
    // Converts the id into its full resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
