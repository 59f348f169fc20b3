/*
 * Gives typed access to the eleven named child views of one item layout whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the view tree from the layout
 * resource and passes it to bind, or they call bind on a tree they already have. bind looks up
 * each required child by id in a fixed order, then either returns a binding that holds all of them
 * or throws on the first one it cannot find. Every field is final and set once in the private
 * constructor, so an instance keeps pointing at the same views.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class SceneWidgetSelectWidgetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView freeTag;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final LinearLayout itemCoinGroup;

  @NonNull
  public final FrameLayout itemContentBottomGroup;

  @NonNull
  public final TextView itemHavedTag;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemOwner;

  @NonNull
  public final ImageView itemSelectTag;

  @NonNull
  public final ImageView itemSwitchPic;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView memberTag;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * present.
   */
  private SceneWidgetSelectWidgetItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView freeTag, @NonNull TextView itemCoin, @NonNull LinearLayout itemCoinGroup,
      @NonNull FrameLayout itemContentBottomGroup, @NonNull TextView itemHavedTag,
      @NonNull ImageView itemImage, @NonNull ImageView itemOwner, @NonNull ImageView itemSelectTag,
      @NonNull ImageView itemSwitchPic, @NonNull TextView itemTitle, @NonNull ImageView memberTag) {
    this.rootView = rootView;
    this.freeTag = freeTag;
    this.itemCoin = itemCoin;
    this.itemCoinGroup = itemCoinGroup;
    this.itemContentBottomGroup = itemContentBottomGroup;
    this.itemHavedTag = itemHavedTag;
    this.itemImage = itemImage;
    this.itemOwner = itemOwner;
    this.itemSelectTag = itemSelectTag;
    this.itemSwitchPic = itemSwitchPic;
    this.itemTitle = itemTitle;
    this.memberTag = memberTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static SceneWidgetSelectWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetSelectWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding the view. The addView below then does the attaching only when
    // asked.
    View root = inflater.inflate(R.layout.scene_widget_select_widget_item_layout, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetSelectWidgetItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.free_tag;
      // findChildViewById searches the root's descendants, so null means no descendant carries
      // this id. A descendant with this id but another view type fails with a ClassCastException
      // at this assignment instead of reaching the null check.
      ImageView freeTag = ViewBindings.findChildViewById(rootView, id);
      if (freeTag == null) {
        break missingId;
      }

      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_coin_group;
      LinearLayout itemCoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinGroup == null) {
        break missingId;
      }

      id = R.id.item_content_bottom_group;
      FrameLayout itemContentBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemContentBottomGroup == null) {
        break missingId;
      }

      id = R.id.item_haved_tag;
      TextView itemHavedTag = ViewBindings.findChildViewById(rootView, id);
      if (itemHavedTag == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_owner;
      ImageView itemOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemOwner == null) {
        break missingId;
      }

      id = R.id.item_select_tag;
      ImageView itemSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTag == null) {
        break missingId;
      }

      id = R.id.item_switch_pic;
      ImageView itemSwitchPic = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchPic == null) {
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

      // The cast assumes the layout's top view is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all eleven lookups have succeeded.
      return new SceneWidgetSelectWidgetItemLayoutBinding((LinearLayout) rootView, freeTag,
          itemCoin, itemCoinGroup, itemContentBottomGroup, itemHavedTag, itemImage, itemOwner,
          itemSelectTag, itemSwitchPic, itemTitle, memberTag);
    }
    // id still holds the value set just before the lookup that failed. For example, a tree that
    // has the first six ids but lacks item_owner reports the full resource name of item_owner.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name, so the error shows which id broke the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
