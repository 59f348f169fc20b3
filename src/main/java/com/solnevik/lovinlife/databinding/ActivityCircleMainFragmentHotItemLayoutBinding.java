/*
 * Gives typed, non-null access to the views of the activity_circle_main_fragment_hot_item_layout
 * layout through eleven public fields and a LinearLayout root. Inflation goes through the two
 * inflate overloads, which both hand the new root to bind; bind can also wrap an existing root.
 * bind checks the ids one after another in a fixed order and builds the instance only when every
 * one is found, otherwise it throws with the name of the first missing id. Instances hold plain
 * references into one hierarchy and do no further work after construction.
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
import com.solnevik.lovinlife.scene.RadiusFrameLayout;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ActivityCircleMainFragmentHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusRatioFrameLayout flContent;

  @NonNull
  public final LinearLayout itemBottomContent;

  @NonNull
  public final RadiusFrameLayout itemContentGroup;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final CircleImageView itemHead;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemNumber;

  /**
   * Typed as View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View itemTopLine;

  @NonNull
  public final TextView itemUser;

  @NonNull
  public final TextView itemZan;

  @NonNull
  public final ImageView zanIcon;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityCircleMainFragmentHotItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusRatioFrameLayout flContent, @NonNull LinearLayout itemBottomContent,
      @NonNull RadiusFrameLayout itemContentGroup, @NonNull TextView itemDesc,
      @NonNull CircleImageView itemHead, @NonNull ImageView itemImage,
      @NonNull TextView itemNumber, @NonNull View itemTopLine, @NonNull TextView itemUser,
      @NonNull TextView itemZan, @NonNull ImageView zanIcon) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.itemBottomContent = itemBottomContent;
    this.itemContentGroup = itemContentGroup;
    this.itemDesc = itemDesc;
    this.itemHead = itemHead;
    this.itemImage = itemImage;
    this.itemNumber = itemNumber;
    this.itemTopLine = itemTopLine;
    this.itemUser = itemUser;
    this.itemZan = itemZan;
    this.zanIcon = zanIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no container layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivityCircleMainFragmentHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMainFragmentHotItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when a parent is supplied; the
    // parent is used for layout params only.
    View root = inflater.inflate(R.layout.activity_circle_main_fragment_hot_item_layout, parent, false);
    // parent must be non-null on this path because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException at the final cast if rootView is not a LinearLayout, even when
   * all ids resolve.
   */
  @NonNull
  public static ActivityCircleMainFragmentHotItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id recording
    // which lookup failed.
    missingId: {
      id = R.id.fl_content;
      // An unchecked generic result: a view of another class with this id surfaces as
      // ClassCastException here, not as a missing view.
      RadiusRatioFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.item_bottom_content;
      LinearLayout itemBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomContent == null) {
        break missingId;
      }

      id = R.id.item_content_group;
      RadiusFrameLayout itemContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemContentGroup == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_head;
      CircleImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.item_top_line;
      View itemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLine == null) {
        break missingId;
      }

      id = R.id.item_user;
      TextView itemUser = ViewBindings.findChildViewById(rootView, id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.item_zan;
      TextView itemZan = ViewBindings.findChildViewById(rootView, id);
      if (itemZan == null) {
        break missingId;
      }

      id = R.id.zan_icon;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every constructor argument is non-null.
      return new ActivityCircleMainFragmentHotItemLayoutBinding((LinearLayout) rootView, flContent,
          itemBottomContent, itemContentGroup, itemDesc, itemHead, itemImage, itemNumber,
          itemTopLine, itemUser, itemZan, zanIcon);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message; for example, a missing item_head is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view in lookup order ends binding, so later missing ids are not reported
    // until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
