/*
 * Maps the activity_circle_main_fragment_normal_item_layout layout onto ten typed public fields
 * plus its LinearLayout root. Callers inflate through one of the two inflate overloads, both
 * ending in bind, or pass an already inflated root to bind. bind resolves the ids in a fixed order
 * inside a labeled block, returns a complete instance when all are present and otherwise throws a
 * NullPointerException naming the first id that was missing. The fields are final and never null,
 * so code holding a binding can use any of them without checks.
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
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ActivityCircleMainFragmentNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusRatioFrameLayout flContent;

  @NonNull
  public final LinearLayout itemBottomContent;

  /**
   * Typed as LinearLayout in this binding, so the view with this id must be a LinearLayout or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemContentGroup;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final CircleImageView itemHead;

  @NonNull
  public final ImageView itemImage;

  /**
   * A plain View field, so any view class with this id satisfies the lookup.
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
   * Private; only bind constructs instances, after its null checks.
   */
  private ActivityCircleMainFragmentNormalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusRatioFrameLayout flContent, @NonNull LinearLayout itemBottomContent,
      @NonNull LinearLayout itemContentGroup, @NonNull TextView itemDesc,
      @NonNull CircleImageView itemHead, @NonNull ImageView itemImage, @NonNull View itemTopLine,
      @NonNull TextView itemUser, @NonNull TextView itemZan, @NonNull ImageView zanIcon) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.itemBottomContent = itemBottomContent;
    this.itemContentGroup = itemContentGroup;
    this.itemDesc = itemDesc;
    this.itemHead = itemHead;
    this.itemImage = itemImage;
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
   * Inflates without a parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static ActivityCircleMainFragmentNormalItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMainFragmentNormalItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back; the parent
    // contributes layout params only.
    View root = inflater.inflate(R.layout.activity_circle_main_fragment_normal_item_layout, parent, false);
    // addView is called directly on parent, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root; the final cast to LinearLayout throws ClassCastException for
   * any other root type.
   */
  @NonNull
  public static ActivityCircleMainFragmentNormalItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that failed;
    // for example, a missing item_user leaves id at R.id.item_user.
    missingId: {
      id = R.id.fl_content;
      // The generic lookup casts without checking, so a view of the wrong class here raises
      // ClassCastException at the assignment.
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
      LinearLayout itemContentGroup = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every one of the ten lookups returned a view.
      return new ActivityCircleMainFragmentNormalItemLayoutBinding((LinearLayout) rootView, flContent,
          itemBottomContent, itemContentGroup, itemDesc, itemHead, itemImage, itemTopLine, itemUser,
          itemZan, zanIcon);
    }
    // Resolves the failing integer id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; further missing views surface on
    // later calls once it is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
