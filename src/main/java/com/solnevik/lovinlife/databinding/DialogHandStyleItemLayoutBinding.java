/*
 * Binds dialog_hand_style_item_layout. inflate builds the tree and calls bind, which finds an
 * image, a title text and a second image by id. bind passes them, with the root cast to
 * FrameLayout, to the private constructor. Any absent id makes bind throw a NullPointerException
 * naming that id, so a returned binding always holds all three views.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogHandStyleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView memberTag;

  private DialogHandStyleItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemTitle, @NonNull ImageView memberTag) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.memberTag = memberTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandStyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandStyleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches the view. Attaching
    // is done below, so root is the item's own view and not the parent.
    View root = inflater.inflate(R.layout.dialog_hand_style_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandStyleItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Lookups follow item_image, item_title, member_tag. id keeps the last one tried, and that is
    // the id reported on a break.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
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

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DialogHandStyleItemLayoutBinding((FrameLayout) rootView, itemImage, itemTitle,
          memberTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
