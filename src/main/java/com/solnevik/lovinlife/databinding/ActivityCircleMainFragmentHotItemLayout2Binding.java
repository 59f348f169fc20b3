/*
 * Binds the views of the activity_circle_main_fragment_hot_item_layout2 layout to eleven typed
 * public fields plus a LinearLayout root. The inflate overloads create the hierarchy and pass its
 * root to bind, which looks each id up in declaration order and stops at the first one that is
 * absent. The result is either an instance in which every field refers to a live view inside the
 * root or a NullPointerException naming the missing id. Because the fields are final, a binding
 * always refers to the hierarchy it was built from; a new hierarchy needs a new bind call.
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

public final class ActivityCircleMainFragmentHotItemLayout2Binding implements ViewBinding {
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
   * Declared as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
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
   * Only reachable through bind, after every argument has been checked for null.
   */
  private ActivityCircleMainFragmentHotItemLayout2Binding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the root that bind was given, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then has no layout params
   * from a container.
   */
  @NonNull
  public static ActivityCircleMainFragmentHotItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMainFragmentHotItemLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; attaching is
    // done by hand below when asked for.
    View root = inflater.inflate(R.layout.activity_circle_main_fragment_hot_item_layout2, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself, so the ids must belong
   * to children inside the given root.
   */
  @NonNull
  public static ActivityCircleMainFragmentHotItemLayout2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every null result breaks out of this block with id still holding the failed lookup; only a
    // run in which all eleven views are found reaches the return.
    missingId: {
      id = R.id.fl_content;
      // The lookup is generic and unchecked, so a view whose class does not match the field type
      // raises ClassCastException at this assignment instead of the missing-view exception.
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

      // rootView is cast to LinearLayout, so bind must be given the layout's root view, not an
      // arbitrary ancestor or descendant.
      return new ActivityCircleMainFragmentHotItemLayout2Binding((LinearLayout) rootView, flContent,
          itemBottomContent, itemContentGroup, itemDesc, itemHead, itemImage, itemNumber,
          itemTopLine, itemUser, itemZan, zanIcon);
    }
    // Reached only after a break, with id naming the first missing view; for example, if item_desc
    // and zan_icon are both absent, the message names item_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
