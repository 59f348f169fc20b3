/*
 * Gives typed access to one lottery item cell under a ConstraintLayout root: an image, a title and
 * a member-tag image. inflate builds it from scene_widget_lottery_widget_item_layout and hands it
 * to bind. bind resolves the three children by id in order and returns them in a new instance, or
 * throws naming the first absent one.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class SceneWidgetLotteryWidgetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * Always present once bound, so code using it needs no null check. The layout itself must
   * contain it.
   */
  @NonNull
  public final ImageView memberTag;

  private SceneWidgetLotteryWidgetItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemTitle, @NonNull ImageView memberTag) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.memberTag = memberTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneWidgetLotteryWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetLotteryWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so inflate returns the item root rather than the
    // parent. Otherwise bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.scene_widget_lottery_widget_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetLotteryWidgetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new SceneWidgetLotteryWidgetItemLayoutBinding((ConstraintLayout) rootView, itemImage,
          itemTitle, memberTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
