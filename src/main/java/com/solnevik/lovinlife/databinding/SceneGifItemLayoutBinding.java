/*
 * Binds the single-image item layout, a FrameLayout root with one ImageView under item_image. bind
 * resolves that one view and builds the binding, or throws a NullPointerException naming
 * item_image when it is absent. inflate inflates the layout, optionally attaches it, and ends in
 * the same bind call.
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

public final class SceneGifItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  private SceneGifItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneGifItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and has no parent to resolve
    // its layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneGifItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_gif_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneGifItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after item_image is found, so a root of another type
      // surfaces as ClassCastException, not as a missing view.
      return new SceneGifItemLayoutBinding((FrameLayout) rootView, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
