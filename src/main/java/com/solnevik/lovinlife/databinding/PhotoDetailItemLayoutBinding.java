/*
 * Maps the photo detail item layout, a FrameLayout holding two ImageViews and a TextView, to typed
 * fields. bind looks up empty_view, item_image and item_select in that order and constructs the
 * binding only when all three are present; otherwise it throws a NullPointerException naming the
 * first absent id. inflate inflates the layout, attaches it on request and ends in the same bind
 * call.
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

public final class PhotoDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSelect;

  /**
   * Reached only from bind, which has already checked each argument against null.
   */
  private PhotoDetailItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyView,
      @NonNull ImageView itemImage, @NonNull TextView itemSelect) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itemImage = itemImage;
    this.itemSelect = itemSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns this layout's own root, which bind needs;
    // with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.photo_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_select;
      // item_select must be a TextView; a view of a different class under that id makes this
      // assignment throw ClassCastException.
      TextView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      return new PhotoDetailItemLayoutBinding((FrameLayout) rootView, emptyView, itemImage,
          itemSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
