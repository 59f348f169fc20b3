/*
 * Binds dialog_hand_text_style_item_layout, which has a LinearLayout root returned by getRoot,
 * unlike the FrameLayout-rooted bindings beside it. bind finds three ImageViews and a TextView
 * below that root in a fixed order. It passes them to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogHandTextStyleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemSelect;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView memberTag;

  private DialogHandTextStyleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView itemSelect, @NonNull TextView itemTitle,
      @NonNull ImageView memberTag) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemSelect = itemSelect;
    this.itemTitle = itemTitle;
    this.memberTag = memberTag;
  }

  /**
   * The covariant return type lets callers use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandTextStyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandTextStyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach, so root is the item view
    // itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_hand_text_style_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandTextStyleItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Lookup order is item_image, item_select, item_title, member_tag. If item_select is missing,
    // the error names it and item_title is never searched.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.member_tag;
      ImageView memberTag = ViewBindings.findChildViewById(rootView, id);
      if (memberTag == null) {
        break missingId;
      }

      // Cast to LinearLayout, and any other root type throws ClassCastException here.
      return new DialogHandTextStyleItemLayoutBinding((LinearLayout) rootView, itemImage,
          itemSelect, itemTitle, memberTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
