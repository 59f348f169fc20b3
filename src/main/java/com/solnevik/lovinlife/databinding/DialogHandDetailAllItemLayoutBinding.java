/*
 * Wraps the dialog_hand_detail_all_item_layout layout, a FrameLayout root with three numbered
 * slots (0, 1, 2). Each slot has a group FrameLayout, an image, a content text and a date text.
 * The inflate overloads create the views and hand the root to bind. bind resolves all twelve ids
 * before building the holder and throws for the first missing one. Code that fills a slot works on
 * the four fields sharing that slot's number, so all slots are reachable only through this one
 * object.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogHandDetailAllItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The twelve public fields form three slots. For each number n there is an itemContent,
   * itemDate, itemGroup and itemImage field ending in n.
   */
  @NonNull
  public final TextView itemContent0;

  @NonNull
  public final TextView itemContent1;

  @NonNull
  public final TextView itemContent2;

  @NonNull
  public final TextView itemDate0;

  @NonNull
  public final TextView itemDate1;

  @NonNull
  public final TextView itemDate2;

  /**
   * Typed as FrameLayout, so the view with id item_group_0 and its siblings must be FrameLayouts,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout itemGroup0;

  @NonNull
  public final FrameLayout itemGroup1;

  @NonNull
  public final FrameLayout itemGroup2;

  @NonNull
  public final ImageView itemImage0;

  @NonNull
  public final ImageView itemImage1;

  @NonNull
  public final ImageView itemImage2;

  /**
   * All thirteen parameters are positional, and many share a type. Swapping two TextView or
   * ImageView arguments in the call from bind would compile and quietly bind the wrong view to a
   * field.
   */
  private DialogHandDetailAllItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemContent0, @NonNull TextView itemContent1,
      @NonNull TextView itemContent2, @NonNull TextView itemDate0, @NonNull TextView itemDate1,
      @NonNull TextView itemDate2, @NonNull FrameLayout itemGroup0,
      @NonNull FrameLayout itemGroup1, @NonNull FrameLayout itemGroup2,
      @NonNull ImageView itemImage0, @NonNull ImageView itemImage1, @NonNull ImageView itemImage2) {
    this.rootView = rootView;
    this.itemContent0 = itemContent0;
    this.itemContent1 = itemContent1;
    this.itemContent2 = itemContent2;
    this.itemDate0 = itemDate0;
    this.itemDate1 = itemDate1;
    this.itemDate2 = itemDate2;
    this.itemGroup0 = itemGroup0;
    this.itemGroup1 = itemGroup1;
    this.itemGroup2 = itemGroup2;
    this.itemImage0 = itemImage0;
    this.itemImage1 = itemImage1;
    this.itemImage2 = itemImage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandDetailAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandDetailAllItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root for bind to cast. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_hand_detail_all_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandDetailAllItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run by kind (contents, then dates, groups, images), not by slot. The exception
    // therefore names the first missing id in that order. For example, if both item_content_2 and
    // item_date_0 are missing, the message names item_content_2 and item_date_0 is never checked.
    missingId: {
      id = R.id.item_content_0;
      TextView itemContent0 = ViewBindings.findChildViewById(rootView, id);
      if (itemContent0 == null) {
        break missingId;
      }

      id = R.id.item_content_1;
      TextView itemContent1 = ViewBindings.findChildViewById(rootView, id);
      if (itemContent1 == null) {
        break missingId;
      }

      id = R.id.item_content_2;
      TextView itemContent2 = ViewBindings.findChildViewById(rootView, id);
      if (itemContent2 == null) {
        break missingId;
      }

      id = R.id.item_date_0;
      TextView itemDate0 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate0 == null) {
        break missingId;
      }

      id = R.id.item_date_1;
      TextView itemDate1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate1 == null) {
        break missingId;
      }

      id = R.id.item_date_2;
      TextView itemDate2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate2 == null) {
        break missingId;
      }

      id = R.id.item_group_0;
      FrameLayout itemGroup0 = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup0 == null) {
        break missingId;
      }

      id = R.id.item_group_1;
      FrameLayout itemGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup1 == null) {
        break missingId;
      }

      id = R.id.item_group_2;
      FrameLayout itemGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup2 == null) {
        break missingId;
      }

      id = R.id.item_image_0;
      ImageView itemImage0 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage0 == null) {
        break missingId;
      }

      id = R.id.item_image_1;
      ImageView itemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage1 == null) {
        break missingId;
      }

      id = R.id.item_image_2;
      ImageView itemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImage2 == null) {
        break missingId;
      }

      // The argument order here must follow the constructor's parameter order exactly. The cast
      // requires the root to be a FrameLayout, or ClassCastException is thrown.
      return new DialogHandDetailAllItemLayoutBinding((FrameLayout) rootView, itemContent0,
          itemContent1, itemContent2, itemDate0, itemDate1, itemDate2, itemGroup0, itemGroup1,
          itemGroup2, itemImage0, itemImage1, itemImage2);
    }
    // id holds the value of the lookup that failed. getResourceName turns it into its full
    // package:type/entry name so the message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
