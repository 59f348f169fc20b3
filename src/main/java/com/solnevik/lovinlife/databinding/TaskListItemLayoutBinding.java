/*
 * Binds the eight required child views of a FrameLayout-rooted task list item, including a
 * LinearLayout title group and the text views inside it. inflate builds the tree from the layout
 * resource and hands it to bind, and bind also works on an existing tree. bind resolves the ids in
 * a fixed order, from item_button to item_title_zan. It returns a binding only when each is found,
 * and otherwise throws naming the first one that is missing.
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

public final class TaskListItemLayoutBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemButton;

  @NonNull
  public final ImageView itemCoinIcon;

  @NonNull
  public final TextView itemCoinText;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout itemTitle;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final TextView itemTitleZan;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private TaskListItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView itemButton,
      @NonNull ImageView itemCoinIcon, @NonNull TextView itemCoinText, @NonNull TextView itemDesc,
      @NonNull ImageView itemIcon, @NonNull LinearLayout itemTitle, @NonNull TextView itemTitleText,
      @NonNull TextView itemTitleZan) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemCoinIcon = itemCoinIcon;
    this.itemCoinText = itemCoinText;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.itemTitleText = itemTitleText;
    this.itemTitleZan = itemTitleZan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens in the next step, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.task_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_button;
      TextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_coin_icon;
      ImageView itemCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinIcon == null) {
        break missingId;
      }

      id = R.id.item_coin_text;
      TextView itemCoinText = ViewBindings.findChildViewById(rootView, id);
      if (itemCoinText == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      // The same R.id.item_title is bound as a TextView in other layouts, but here it must be a
      // LinearLayout. Each binding casts to its own layout's type, so a TextView under this id in
      // this layout throws a ClassCastException.
      LinearLayout itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.item_title_zan;
      TextView itemTitleZan = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleZan == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a FrameLayout.
      return new TaskListItemLayoutBinding((FrameLayout) rootView, itemButton, itemCoinIcon,
          itemCoinText, itemDesc, itemIcon, itemTitle, itemTitleText, itemTitleZan);
    }
    // Reports the id of the failed lookup. If item_title_text is absent, the six ids before it
    // having been found, the message names item_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
