/*
 * Gives typed access to the four views of the scene_widget_select_widget_template_item_layout
 * layout under its LinearLayout root: three ImageViews (hot_tag, item_image, item_select_tag) and
 * one TextView (item_title). inflate builds the root, optionally attaches it, then defers to bind.
 * bind resolves the four children in a fixed order and either returns the instance or throws,
 * naming the first id it could not find.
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

public final class SceneWidgetSelectWidgetTemplateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hotTag;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemSelectTag;

  @NonNull
  public final TextView itemTitle;

  private SceneWidgetSelectWidgetTemplateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hotTag, @NonNull ImageView itemImage, @NonNull ImageView itemSelectTag,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.hotTag = hotTag;
    this.itemImage = itemImage;
    this.itemSelectTag = itemSelectTag;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneWidgetSelectWidgetTemplateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetSelectWidgetTemplateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the returned view is this
    // layout's root and can go straight to bind.
    View root = inflater.inflate(R.layout.scene_widget_select_widget_template_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetSelectWidgetTemplateItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds the one that failed. For
    // example, if hot_tag is found but item_image is not, the exception names item_image and the
    // last two ids are never searched.
    missingId: {
      id = R.id.hot_tag;
      ImageView hotTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTag == null) {
        break missingId;
      }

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

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new instance is
      // non-null.
      return new SceneWidgetSelectWidgetTemplateItemLayoutBinding((LinearLayout) rootView, hotTag,
          itemImage, itemSelectTag, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
