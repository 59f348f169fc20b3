/*
 * Wraps dialog_photo_preview_pic_item_layout, whose single view is itself a PhotoView with no
 * children to look up. bind checks the root for null and casts it, so getRoot and zoomImageView
 * return the same object. The inflate overloads only build that view and pass it through bind.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.photoview.PhotoView;
import com.solnevik.lovinlife.R;

import java.util.Objects;

public final class DialogPhotoPreviewPicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * Same instance as rootView; there is no separate child view.
   */
  @NonNull
  public final PhotoView zoomImageView;

  private DialogPhotoPreviewPicItemLayoutBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView zoomImageView) {
    this.rootView = rootView;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPreviewPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPreviewPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_preview_pic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPreviewPicItemLayoutBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, a null root is the only missing-view case, and it is reported as
    // a NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout root is any view other than a PhotoView.
    PhotoView zoomImageView = (PhotoView) rootView;

    return new DialogPhotoPreviewPicItemLayoutBinding((PhotoView) rootView, zoomImageView);
  }
}
