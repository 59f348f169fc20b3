/*
 * Binds the item_coin_video_product layout, whose children include a CoinTimeView from the app's
 * own code. inflate builds the view tree, optionally attaches it, and passes it to bind. bind
 * resolves eight child ids one by one and creates the binding only if all are present. The first
 * missing id is carried out of the labelled block and named in the thrown exception, so the public
 * final fields of a built binding are never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.coins.CoinTimeView;

public final class ItemCoinVideoProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinTimeView coinTimeView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by its own id below the root. It is a different view from rootView even though both are
   * ConstraintLayouts.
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

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCoinVideoProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinTimeView coinTimeView, @NonNull ImageView ivBadge, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout llBg, @NonNull LinearLayout llPrice, @NonNull ImageView tempIvCoin,
      @NonNull ImageView tempIvX, @NonNull TextView tvCoinValue) {
    this.rootView = rootView;
    this.coinTimeView = coinTimeView;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.llBg = llBg;
    this.llPrice = llPrice;
    this.tempIvCoin = tempIvCoin;
    this.tempIvX = tempIvX;
    this.tvCoinValue = tvCoinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinVideoProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload leaves the root without layout params until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinVideoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false yields layout params from that parent while
    // still returning the item view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_coin_video_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinVideoProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order. If coin_time_view and tv_coin_value are both absent, only
      // coin_time_view is reported, because the block exits at the first failure.
      id = R.id.coin_time_view;
      // findChildViewById searches below rootView only. The result is cast to CoinTimeView at this
      // assignment, so a view of another class under this id throws ClassCastException.
      CoinTimeView coinTimeView = ViewBindings.findChildViewById(rootView, id);
      if (coinTimeView == null) {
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

      id = R.id.ll_bg;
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

      // Reached only after all eight lookups succeed. The cast throws if the view handed to bind
      // is not a ConstraintLayout.
      return new ItemCoinVideoProductBinding((ConstraintLayout) rootView, coinTimeView, ivBadge,
          ivIcon, llBg, llPrice, tempIvCoin, tempIvX, tvCoinValue);
    }
    // id still holds the failed lookup, which getResourceName renders as package:type/entry. For
    // example, a missing ll_price yields a message ending in id/ll_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
