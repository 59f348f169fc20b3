/*
 * Binds the seven required child views of a LinearLayout-rooted item layout to typed public
 * fields. inflate builds the tree from the layout resource and hands it to bind, and bind can also
 * be called on an existing tree. bind resolves the ids in a fixed order, starting with delete_tag
 * and ending with member_tag. It returns a binding only when every one is found and otherwise
 * throws, naming the first id that is missing.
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

public final class SceneWidgetSelectWidgetPayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteTag;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final LinearLayout itemCoinGroup;

  @NonNull
  public final TextView itemHavedTag;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView memberTag;

  /**
   * Reached only from bind, after each lookup has returned non-null.
   */
  private SceneWidgetSelectWidgetPayItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteTag, @NonNull TextView itemCoin, @NonNull LinearLayout itemCoinGroup,
      @NonNull TextView itemHavedTag, @NonNull ImageView itemImage, @NonNull TextView itemTitle,
      @NonNull ImageView memberTag) {
    this.rootView = rootView;
    this.deleteTag = deleteTag;
    this.itemCoin = itemCoin;
    this.itemCoinGroup = itemCoinGroup;
    this.itemHavedTag = itemHavedTag;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.memberTag = memberTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneWidgetSelectWidgetPayItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetSelectWidgetPayItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater only uses the parent to derive layout params.
    // Attaching is done below, and only when attachToParent is true, which also requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.scene_widget_select_widget_pay_item_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetSelectWidgetPayItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete_tag;
      // A view found under this id but of a different type fails with a ClassCastException at this
      // assignment. The null check only catches an id that is absent from the root's descendants.
      ImageView deleteTag = ViewBindings.findChildViewById(rootView, id);
      if (deleteTag == null) {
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

      // Throws a ClassCastException if the layout's root is not a LinearLayout, even though every
      // child was found.
      return new SceneWidgetSelectWidgetPayItemLayoutBinding((LinearLayout) rootView, deleteTag,
          itemCoin, itemCoinGroup, itemHavedTag, itemImage, itemTitle, memberTag);
    }
    // Uses the id of the lookup that failed. If item_title is absent, the five ids before it
    // having been found, the message names item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
