/*
 * Gives typed access to the six child views of the item_recharge_vip layout, which has a
 * FrameLayout root. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves btn_more, iv_badge, tv_coin_value, tv_old_price, tv_price and view_focus in that order,
 * and calls the private constructor only once all six are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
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

public final class ItemRechargeVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView because bind looks btn_more up as one; any other view type would fail the
   * cast during lookup.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as a plain View, so it accepts whatever view type carries the view_focus id.
   */
  @NonNull
  public final View viewFocus;

  /**
   * Private; bind is its only caller and passes six non-null views.
   */
  private ItemRechargeVipBinding(@NonNull FrameLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView ivBadge, @NonNull TextView tvCoinValue, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull View viewFocus) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivBadge = ivBadge;
    this.tvCoinValue = tvCoinValue;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from the parent during inflation, and attaching happens separately
    // below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_recharge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeVipBinding bind(@NonNull View rootView) {
    int id;
    // On each null result, control leaves this block with id still set to the failed lookup, so
    // the error message names that view.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ItemRechargeVipBinding((FrameLayout) rootView, btnMore, ivBadge, tvCoinValue,
          tvOldPrice, tvPrice, viewFocus);
    }
    // Example: if tv_old_price is absent, the first four lookups pass, id equals
    // R.id.tv_old_price, and the message ends in package:id/tv_old_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
