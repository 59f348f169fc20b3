/*
 * Wraps the item_vip_privilege_card_2 layout: a ConstraintLayout root with a LinearLayout button,
 * a RecyclerView and four TextViews, each exposed as a final field. Callers get an instance from
 * inflate, which inflates and optionally attaches the root, or from bind on an already inflated
 * view. Both paths end in bind, which resolves every child by id before constructing, so a
 * returned binding never holds a null field.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemVipPrivilegeCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnButton;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemVipPrivilegeCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnButton, @NonNull RecyclerView rvItem, @NonNull TextView tvButton,
      @NonNull TextView tvButtonDesc, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.rvItem = rvItem;
    this.tvButton = tvButton;
    this.tvButtonDesc = tvButtonDesc;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // parent while returning the root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_vip_privilege_card_2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeCard2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in this order and id is reassigned before each lookup, so the exception
      // names the first missing one: with btn_button found but rv_item absent, id still holds
      // R.id.rv_item when the block is left.
      id = R.id.btn_button;
      LinearLayout btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_button_desc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of a different layout.
      return new ItemVipPrivilegeCard2Binding((ConstraintLayout) rootView, btnButton, rvItem,
          tvButton, tvButtonDesc, tvDesc, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
