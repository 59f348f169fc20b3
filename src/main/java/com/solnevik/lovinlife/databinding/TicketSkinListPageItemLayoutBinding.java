/*
 * Gives typed access to the ticket_skin_list_page_item_layout layout, whose ConstraintLayout root
 * holds three ImageViews: item_image, item_tag and item_use_tag. inflate produces the root and
 * passes it to bind, which looks up the three children and builds the instance. The root is
 * exposed twice, privately as rootView behind getRoot and publicly as rootContent, and both fields
 * hold the same object.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class TicketSkinListPageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemTag;

  @NonNull
  public final ImageView itemUseTag;

  /**
   * Not looked up by id in bind; it is the root view itself cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  private TicketSkinListPageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull ImageView itemTag, @NonNull ImageView itemUseTag,
      @NonNull ConstraintLayout rootContent) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTag = itemTag;
    this.itemUseTag = itemUseTag;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSkinListPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSkinListPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.ticket_skin_list_page_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSkinListPageItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_tag;
      ImageView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.item_use_tag;
      ImageView itemUseTag = ViewBindings.findChildViewById(rootView, id);
      if (itemUseTag == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // beneath rootView and would never return the root itself.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      return new TicketSkinListPageItemLayoutBinding((ConstraintLayout) rootView, itemImage,
          itemTag, itemUseTag, rootContent);
    }
    // Only the three ImageView ids can reach here; rootContent needs no lookup, so it never
    // triggers this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
