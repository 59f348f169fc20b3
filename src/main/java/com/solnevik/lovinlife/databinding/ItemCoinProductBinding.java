/*
 * Binds the item_coin_product layout to typed fields. inflate creates the views and delegates to
 * bind, which resolves eleven child ids one after another and builds the binding only when every
 * one is present. The first absent id is carried out of the labelled block in id and reported by
 * name in a NullPointerException. Callers then read the public final fields directly and reach the
 * ConstraintLayout root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemCoinProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flOriginalPrice;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOriginalPriceDelete;

  /**
   * A second ConstraintLayout found by its own id inside the root. It is a separate view from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ImageView tempIvCoin;

  @NonNull
  public final ImageView tempIvX;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, after each of the eleven views has been checked for
   * null.
   */
  private ItemCoinProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flOriginalPrice, @NonNull ImageView ivBadge, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOriginalPriceDelete, @NonNull ConstraintLayout llBg,
      @NonNull LinearLayout llPrice, @NonNull ImageView tempIvCoin, @NonNull ImageView tempIvX,
      @NonNull TextView tvCoinValue, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.flOriginalPrice = flOriginalPrice;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.ivOriginalPriceDelete = ivOriginalPriceDelete;
    this.llBg = llBg;
    this.llPrice = llPrice;
    this.tempIvCoin = tempIvCoin;
    this.tempIvX = tempIvX;
    this.tvCoinValue = tvCoinValue;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item itself comes back while still getting layout params from parent.
    // A caller that passes true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_coin_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The checks run top to bottom. If fl_original_price and tv_price are both missing, only
      // fl_original_price is reported, because the block is left at the first failure.
      id = R.id.fl_original_price;
      // The generic return is cast to FrameLayout at this assignment, so a view with this id but
      // another class throws ClassCastException rather than counting as missing.
      FrameLayout flOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (flOriginalPrice == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_original_price_delete;
      ImageView ivOriginalPriceDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalPriceDelete == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      // findChildViewById looks only below the root, so the root ConstraintLayout cannot satisfy
      // this ll_bg lookup itself.
      ConstraintLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.temp_iv_coin;
      ImageView tempIvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tempIvCoin == null) {
        break missingId;
      }

      id = R.id.temp_iv_x;
      ImageView tempIvX = ViewBindings.findChildViewById(rootView, id);
      if (tempIvX == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws if the view passed to bind is
      // not a ConstraintLayout.
      return new ItemCoinProductBinding((ConstraintLayout) rootView, flOriginalPrice, ivBadge,
          ivIcon, ivOriginalPriceDelete, llBg, llPrice, tempIvCoin, tempIvX, tvCoinValue,
          tvOriginalPrice, tvPrice);
    }
    // id holds the failed lookup. getResourceName gives its package:type/entry form, so a missing
    // tv_original_price produces a message ending in id/tv_original_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
