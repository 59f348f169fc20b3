/*
 * Gives typed access to the dialog_ticket_skin_detail_layout layout: a FrameLayout root and seven
 * children, among them image views, text views, a nested FrameLayout and a plain View. Both
 * inflate overloads inflate the layout and pass the root to bind, which resolves the seven
 * children in a fixed order and builds the binding only when every one is found. A missing child
 * stops the lookups and produces a NullPointerException naming that child.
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

public final class DialogTicketSkinDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Typed as a plain View, so any view type carrying item_line satisfies bind.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView normalHead;

  @NonNull
  public final TextView skinButtonNormal;

  @NonNull
  public final FrameLayout skinButtonVip;

  @NonNull
  public final TextView skinButtonVipText;

  @NonNull
  public final ImageView vipHead;

  private DialogTicketSkinDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImage, @NonNull View itemLine, @NonNull ImageView normalHead,
      @NonNull TextView skinButtonNormal, @NonNull FrameLayout skinButtonVip,
      @NonNull TextView skinButtonVipText, @NonNull ImageView vipHead) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLine = itemLine;
    this.normalHead = normalHead;
    this.skinButtonNormal = skinButtonNormal;
    this.skinButtonVip = skinButtonVip;
    this.skinButtonVipText = skinButtonVipText;
    this.vipHead = vipHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketSkinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketSkinDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; passing parent still lets the
    // inflater size root's layout params from it before the optional attach below.
    View root = inflater.inflate(R.layout.dialog_ticket_skin_detail_layout, parent, false);
    // parent must be non-null when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketSkinDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run from item_image to vip_head; for example, if skin_button_vip and vip_head were
    // both absent, id would be left at skin_button_vip and the later lookups skipped.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_line;
      // No cast is needed beyond View, so this lookup fails only when no view has the id.
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.normal_head;
      ImageView normalHead = ViewBindings.findChildViewById(rootView, id);
      if (normalHead == null) {
        break missingId;
      }

      id = R.id.skin_button_normal;
      TextView skinButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (skinButtonNormal == null) {
        break missingId;
      }

      id = R.id.skin_button_vip;
      FrameLayout skinButtonVip = ViewBindings.findChildViewById(rootView, id);
      if (skinButtonVip == null) {
        break missingId;
      }

      id = R.id.skin_button_vip_text;
      TextView skinButtonVipText = ViewBindings.findChildViewById(rootView, id);
      if (skinButtonVipText == null) {
        break missingId;
      }

      id = R.id.vip_head;
      ImageView vipHead = ViewBindings.findChildViewById(rootView, id);
      if (vipHead == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root passed to bind must be a
      // FrameLayout or the cast throws ClassCastException.
      return new DialogTicketSkinDetailLayoutBinding((FrameLayout) rootView, itemImage, itemLine,
          normalHead, skinButtonNormal, skinButtonVip, skinButtonVipText, vipHead);
    }
    // Resolves the id left by the break into a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
