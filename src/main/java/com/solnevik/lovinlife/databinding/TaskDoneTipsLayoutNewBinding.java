/*
 * Gives typed access to the thirty-one child views of the task_done_tips_layout_new layout beneath
 * its FrameLayout root, one public final field per view. Both inflate overloads inflate that
 * layout and pass the root to bind. bind looks up each child by id in one fixed sequence and only
 * then calls the private constructor with all of them. Several views come in triples whose ids
 * differ only by a trailing 1 or 2, such as tv_name, tv_name1 and tv_name2, and each member of a
 * triple is a separate view found by its own id. A single absent child makes bind throw instead of
 * returning a partly filled instance.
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

public final class TaskDoneTipsLayoutNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three btn fields are typed TextView, the type bind requests for btn_normal, btn_video and
   * btn_vip.
   */
  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final LinearLayout flContent1;

  @NonNull
  public final LinearLayout flContent2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llCoins1;

  @NonNull
  public final LinearLayout llCoins2;

  @NonNull
  public final LinearLayout llRateDefalut;

  @NonNull
  public final LinearLayout llRateVideo;

  @NonNull
  public final LinearLayout llRateVip;

  /**
   * The only ConstraintLayout among the fields; bind fetches lottery_show with that type.
   */
  @NonNull
  public final ConstraintLayout lotteryShow;

  @NonNull
  public final ImageView tempIvCoin;

  @NonNull
  public final ImageView tempIvCoin1;

  @NonNull
  public final ImageView tempIvCoin2;

  @NonNull
  public final ImageView tempIvX;

  @NonNull
  public final ImageView tempIvX1;

  @NonNull
  public final ImageView tempIvX2;

  /**
   * tv_choose_desc has no numbered siblings, unlike the tv_coin_value and tv_name triples that
   * follow it.
   */
  @NonNull
  public final TextView tvChooseDesc;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvCoinValue1;

  @NonNull
  public final TextView tvCoinValue2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  /**
   * Only stores references; bind, its sole caller, has already checked every argument for null.
   */
  private TaskDoneTipsLayoutNewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNormal,
      @NonNull TextView btnVideo, @NonNull TextView btnVip, @NonNull ImageView close,
      @NonNull LinearLayout content, @NonNull LinearLayout flContent,
      @NonNull LinearLayout flContent1, @NonNull LinearLayout flContent2, @NonNull ImageView ivBg,
      @NonNull ImageView ivBg1, @NonNull ImageView ivBg2, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout llCoins1, @NonNull LinearLayout llCoins2,
      @NonNull LinearLayout llRateDefalut, @NonNull LinearLayout llRateVideo,
      @NonNull LinearLayout llRateVip, @NonNull ConstraintLayout lotteryShow,
      @NonNull ImageView tempIvCoin, @NonNull ImageView tempIvCoin1, @NonNull ImageView tempIvCoin2,
      @NonNull ImageView tempIvX, @NonNull ImageView tempIvX1, @NonNull ImageView tempIvX2,
      @NonNull TextView tvChooseDesc, @NonNull TextView tvCoinValue,
      @NonNull TextView tvCoinValue1, @NonNull TextView tvCoinValue2, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.btnNormal = btnNormal;
    this.btnVideo = btnVideo;
    this.btnVip = btnVip;
    this.close = close;
    this.content = content;
    this.flContent = flContent;
    this.flContent1 = flContent1;
    this.flContent2 = flContent2;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.llCoins = llCoins;
    this.llCoins1 = llCoins1;
    this.llCoins2 = llCoins2;
    this.llRateDefalut = llRateDefalut;
    this.llRateVideo = llRateVideo;
    this.llRateVip = llRateVip;
    this.lotteryShow = lotteryShow;
    this.tempIvCoin = tempIvCoin;
    this.tempIvCoin1 = tempIvCoin1;
    this.tempIvCoin2 = tempIvCoin2;
    this.tempIvX = tempIvX;
    this.tempIvX1 = tempIvX1;
    this.tempIvX2 = tempIvX2;
    this.tvChooseDesc = tvChooseDesc;
    this.tvCoinValue = tvCoinValue;
    this.tvCoinValue1 = tvCoinValue1;
    this.tvCoinValue2 = tvCoinValue2;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, whether it came from inflate or directly
   * from the caller.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and the result is left
   * detached.
   */
  @NonNull
  public static TaskDoneTipsLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDoneTipsLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent;
    // attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.task_done_tips_layout_new, parent, false);
    // When true, this requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDoneTipsLayoutNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below while id
    // still holds the id that failed.
    missingId: {
      // Lookups run in field order, so when several children are missing only the first in this
      // sequence is reported. With both close and tv_name absent, the message names close.
      id = R.id.btn_normal;
      TextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // fl_content and its numbered siblings are requested as LinearLayout. If the view found
      // under one of these ids were another type, the assignment would throw ClassCastException
      // instead of breaking out.
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_content1;
      LinearLayout flContent1 = ViewBindings.findChildViewById(rootView, id);
      if (flContent1 == null) {
        break missingId;
      }

      id = R.id.fl_content2;
      LinearLayout flContent2 = ViewBindings.findChildViewById(rootView, id);
      if (flContent2 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_coins1;
      LinearLayout llCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (llCoins1 == null) {
        break missingId;
      }

      id = R.id.ll_coins2;
      LinearLayout llCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (llCoins2 == null) {
        break missingId;
      }

      id = R.id.ll_rate_defalut;
      LinearLayout llRateDefalut = ViewBindings.findChildViewById(rootView, id);
      if (llRateDefalut == null) {
        break missingId;
      }

      id = R.id.ll_rate_video;
      LinearLayout llRateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llRateVideo == null) {
        break missingId;
      }

      id = R.id.ll_rate_vip;
      LinearLayout llRateVip = ViewBindings.findChildViewById(rootView, id);
      if (llRateVip == null) {
        break missingId;
      }

      // lotteryShow is the one child requested as ConstraintLayout, so the view under lottery_show
      // must have that type.
      id = R.id.lottery_show;
      ConstraintLayout lotteryShow = ViewBindings.findChildViewById(rootView, id);
      if (lotteryShow == null) {
        break missingId;
      }

      id = R.id.temp_iv_coin;
      ImageView tempIvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tempIvCoin == null) {
        break missingId;
      }

      id = R.id.temp_iv_coin1;
      ImageView tempIvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (tempIvCoin1 == null) {
        break missingId;
      }

      id = R.id.temp_iv_coin2;
      ImageView tempIvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tempIvCoin2 == null) {
        break missingId;
      }

      id = R.id.temp_iv_x;
      ImageView tempIvX = ViewBindings.findChildViewById(rootView, id);
      if (tempIvX == null) {
        break missingId;
      }

      id = R.id.temp_iv_x1;
      ImageView tempIvX1 = ViewBindings.findChildViewById(rootView, id);
      if (tempIvX1 == null) {
        break missingId;
      }

      id = R.id.temp_iv_x2;
      ImageView tempIvX2 = ViewBindings.findChildViewById(rootView, id);
      if (tempIvX2 == null) {
        break missingId;
      }

      id = R.id.tv_choose_desc;
      TextView tvChooseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDesc == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_coin_value1;
      TextView tvCoinValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_value2;
      TextView tvCoinValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      // tv_name2 is the last lookup; getting past it means all thirty-one children were found.
      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type, even after every child was found.
      return new TaskDoneTipsLayoutNewBinding((FrameLayout) rootView, btnNormal, btnVideo, btnVip,
          close, content, flContent, flContent1, flContent2, ivBg, ivBg1, ivBg2, llCoins, llCoins1,
          llCoins2, llRateDefalut, llRateVideo, llRateVip, lotteryShow, tempIvCoin, tempIvCoin1,
          tempIvCoin2, tempIvX, tempIvX1, tempIvX2, tvChooseDesc, tvCoinValue, tvCoinValue1,
          tvCoinValue2, tvName, tvName1, tvName2);
    }
    // getResourceName returns the package:id/entry form, so a missing tv_coin_value1 yields a
    // message ending in id/tv_coin_value1.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throw is inside bind, a caller of inflate sees the same NullPointerException as
    // a direct caller of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
