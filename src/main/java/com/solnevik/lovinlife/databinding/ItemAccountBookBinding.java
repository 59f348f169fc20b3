/*
 * Wraps the item_account_book tree in an object holding its ConstraintLayout root and seven
 * children, including a RoundedImageView and five TextViews. inflate creates the tree and hands it
 * to bind, which resolves each child by id in turn. The private constructor is reached only when
 * every lookup returned a view, so all fields are non-null once an instance exists.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.imageview.RoundedImageView;

public final class ItemAccountBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalExpenses;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUsing;

  private ItemAccountBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvName,
      @NonNull TextView tvTotalEarnings, @NonNull TextView tvTotalExpenses,
      @NonNull TextView tvTotalNum, @NonNull TextView tvUsing) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalExpenses = tvTotalExpenses;
    this.tvTotalNum = tvTotalNum;
    this.tvUsing = tvUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind sees the item's own root. When
    // attachToParent is true it is added afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_account_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id naming that child.
    // For example, if btn_edit, iv_cover and tv_name resolve but tv_total_earnings does not, the
    // message names tv_total_earnings.
    missingId: {
      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The lookup returns whatever view carries iv_cover, cast to the declared type. If the
      // layout holds a different class there, this assignment throws ClassCastException rather
      // than returning null.
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_earnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_total_expenses;
      TextView tvTotalExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpenses == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_using;
      TextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new ItemAccountBookBinding((ConstraintLayout) rootView, btnEdit, ivCover, tvName,
          tvTotalEarnings, tvTotalExpenses, tvTotalNum, tvUsing);
    }
    // Builds the exception message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
