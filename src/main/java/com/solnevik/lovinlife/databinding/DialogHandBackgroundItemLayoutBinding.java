/*
 * Maps the dialog_hand_background_item_layout layout to a holder for three ImageViews stacked
 * under a FrameLayout root: an item image, a selection tag and a video tag. inflate either creates
 * the views, optionally adding them to a parent, or bind wraps an existing root. In both cases
 * bind checks the three ids in order and only returns once all are found, so the holder's fields
 * are never null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogHandBackgroundItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemSelectTag;

  @NonNull
  public final ImageView videoTag;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogHandBackgroundItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView itemSelectTag, @NonNull ImageView videoTag) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemSelectTag = itemSelectTag;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandBackgroundItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandBackgroundItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item's root, which bind requires.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_hand_background_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandBackgroundItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Example: if item_select_tag is absent, item_image passes, id stays at R.id.item_select_tag,
    // video_tag is never looked up, and the exception names item_select_tag.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_select_tag;
      ImageView itemSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTag == null) {
        break missingId;
      }

      id = R.id.video_tag;
      ImageView videoTag = ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; otherwise ClassCastException.
      return new DialogHandBackgroundItemLayoutBinding((FrameLayout) rootView, itemImage,
          itemSelectTag, videoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
