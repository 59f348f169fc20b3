/*
 * Binds the ten required child views of a FrameLayout-rooted layout, among them a
 * CenterDrawableTextView from the core widget package and a ConstraintLayout. inflate builds the
 * tree from the layout resource and passes it to bind, which can also be called on an existing
 * tree. bind resolves the ids in a fixed order, from btn_for_get to tv_coin. It either returns a
 * binding holding all ten or throws a NullPointerException naming the first id it could not find.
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

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;

public final class TaskDoneTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnForGet;

  @NonNull
  public final CenterDrawableTextView btnForReward;

  @NonNull
  public final TextView btnForVip;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final ConstraintLayout lotteryShow;

  @NonNull
  public final TextView tvCoin;

  /**
   * Only bind calls this, once all ten lookups have succeeded.
   */
  private TaskDoneTipsLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnForGet,
      @NonNull CenterDrawableTextView btnForReward, @NonNull TextView btnForVip,
      @NonNull ImageView close, @NonNull LinearLayout content, @NonNull TextView itemName,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llGift,
      @NonNull ConstraintLayout lotteryShow, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.btnForGet = btnForGet;
    this.btnForReward = btnForReward;
    this.btnForVip = btnForVip;
    this.close = close;
    this.content = content;
    this.itemName = itemName;
    this.llBtn = llBtn;
    this.llGift = llGift;
    this.lotteryShow = lotteryShow;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDoneTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDoneTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only derives layout params from the parent. The explicit
    // addView below attaches the root, and it throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.task_done_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDoneTipsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_for_get;
      TextView btnForGet = ViewBindings.findChildViewById(rootView, id);
      if (btnForGet == null) {
        break missingId;
      }

      id = R.id.btn_for_reward;
      // The target type is the custom CenterDrawableTextView. A plain TextView under
      // btn_for_reward would fail with a ClassCastException here, not with the missing-view error.
      CenterDrawableTextView btnForReward = ViewBindings.findChildViewById(rootView, id);
      if (btnForReward == null) {
        break missingId;
      }

      id = R.id.btn_for_vip;
      TextView btnForVip = ViewBindings.findChildViewById(rootView, id);
      if (btnForVip == null) {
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

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.lottery_show;
      // Expected to be a ConstraintLayout. Any other view type under lottery_show fails at this
      // assignment.
      ConstraintLayout lotteryShow = ViewBindings.findChildViewById(rootView, id);
      if (lotteryShow == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the tree. Other root types throw a
      // ClassCastException here.
      return new TaskDoneTipsLayoutBinding((FrameLayout) rootView, btnForGet, btnForReward,
          btnForVip, close, content, itemName, llBtn, llGift, lotteryShow, tvCoin);
    }
    // id holds the last id tried. For example, if the three button ids are found but close is
    // absent, the message names close and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
