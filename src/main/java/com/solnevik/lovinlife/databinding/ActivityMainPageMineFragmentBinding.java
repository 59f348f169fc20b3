/*
 * Binds the activity_main_page_mine_fragment layout to typed references: a ConstraintLayout root
 * plus twenty-five children, among them text and image views, avatar and coin views, and nested
 * containers. Both inflate overloads inflate the layout and end in bind, which can also be called
 * on a view inflated elsewhere. bind checks all twenty-five children in a fixed order before the
 * private constructor runs, so a returned binding never holds a null field. The first child found
 * absent makes it throw an exception naming that id.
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

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RatioFrameLayout;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ActivityMainPageMineFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and it is the cast form of the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup accepts a view of any class under badge_message_center.
   */
  @NonNull
  public final View badgeMessageCenter;

  /**
   * Each btn field is a TextView or ImageView rather than a Button, so the layout entry must be of
   * that type or a subclass.
   */
  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnQqGroup;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnTaskCenter;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ConstraintLayout ctlCoins;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ConstraintLayout ctlName;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RatioFrameLayout flResourceLocation;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivResourceLocation;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final LinearLayout llFriendsInfo;

  /**
   * Bound from id ll_tools_1: the underscore before the digit does not appear in the field name.
   */
  @NonNull
  public final LinearLayout llTools1;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvFocusNumber;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvName;

  /**
   * Private, with twenty-six parameters in the same order as the fields; bind is its only caller
   * and passes each looked-up view in that order.
   */
  private ActivityMainPageMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeMessageCenter, @NonNull TextView btnAbout, @NonNull TextView btnFeedback,
      @NonNull ImageView btnMessage, @NonNull ImageView btnQqGroup, @NonNull TextView btnSetting,
      @NonNull TextView btnTaskCenter, @NonNull TextView btnVip, @NonNull ConstraintLayout ctlCoins,
      @NonNull ConstraintLayout ctlContent, @NonNull ConstraintLayout ctlName,
      @NonNull FrameLayout flAvatar, @NonNull RatioFrameLayout flResourceLocation,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCoins,
      @NonNull ImageView ivResourceLocation, @NonNull ImageView ivVipBadge,
      @NonNull LinearLayout llFriendsInfo, @NonNull LinearLayout llTools1,
      @NonNull StateBarLayout stateBar, @NonNull TextView tvCoins, @NonNull TextView tvFansNumber,
      @NonNull TextView tvFocusNumber, @NonNull TextView tvLikeNumber, @NonNull TextView tvName) {
    // Every field is final and set once here, so a binding keeps the same view references for as
    // long as it exists.
    this.rootView = rootView;
    this.badgeMessageCenter = badgeMessageCenter;
    this.btnAbout = btnAbout;
    this.btnFeedback = btnFeedback;
    this.btnMessage = btnMessage;
    this.btnQqGroup = btnQqGroup;
    this.btnSetting = btnSetting;
    this.btnTaskCenter = btnTaskCenter;
    this.btnVip = btnVip;
    this.ctlCoins = ctlCoins;
    this.ctlContent = ctlContent;
    this.ctlName = ctlName;
    this.flAvatar = flAvatar;
    this.flResourceLocation = flResourceLocation;
    this.ivAvatar = ivAvatar;
    this.ivCoins = ivCoins;
    this.ivResourceLocation = ivResourceLocation;
    this.ivVipBadge = ivVipBadge;
    this.llFriendsInfo = llFriendsInfo;
    this.llTools1 = llTools1;
    this.stateBar = stateBar;
    this.tvCoins = tvCoins;
    this.tvFansNumber = tvFansNumber;
    this.tvFocusNumber = tvFocusNumber;
    this.tvLikeNumber = tvLikeNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attaching, so parent only supplies layout params to
   * the inflated root; addView then attaches it. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityMainPageMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_page_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it unchecked, and all
   * twenty-five ids must sit somewhere below it.
   */
  @NonNull
  public static ActivityMainPageMineFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, so with both btn_vip and tv_name absent, only btn_vip is
    // reported and every lookup after it is skipped.
    missingId: {
      id = R.id.badge_message_center;
      // findChildViewById searches the subtree below rootView, so views nested inside other bound
      // containers are found the same way as direct children.
      View badgeMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (badgeMessageCenter == null) {
        break missingId;
      }

      id = R.id.btn_about;
      TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_qq_group;
      ImageView btnQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnQqGroup == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_task_center;
      TextView btnTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskCenter == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ctl_coins;
      ConstraintLayout ctlCoins = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoins == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.ctl_name;
      ConstraintLayout ctlName = ViewBindings.findChildViewById(rootView, id);
      if (ctlName == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_resource_location;
      RatioFrameLayout flResourceLocation = ViewBindings.findChildViewById(rootView, id);
      if (flResourceLocation == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view under iv_avatar must be a CircleImageView or a subclass; a plain ImageView there
      // makes this assignment throw ClassCastException rather than break out.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_resource_location;
      ImageView ivResourceLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceLocation == null) {
        break missingId;
      }

      id = R.id.iv_vip_badge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.ll_friends_info;
      LinearLayout llFriendsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFriendsInfo == null) {
        break missingId;
      }

      id = R.id.ll_tools_1;
      LinearLayout llTools1 = ViewBindings.findChildViewById(rootView, id);
      if (llTools1 == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_fans_number;
      TextView tvFansNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumber == null) {
        break missingId;
      }

      id = R.id.tv_focus_number;
      TextView tvFocusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusNumber == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; a root of any class other
      // than ConstraintLayout fails in this cast.
      return new ActivityMainPageMineFragmentBinding((ConstraintLayout) rootView,
          badgeMessageCenter, btnAbout, btnFeedback, btnMessage, btnQqGroup, btnSetting,
          btnTaskCenter, btnVip, ctlCoins, ctlContent, ctlName, flAvatar, flResourceLocation,
          ivAvatar, ivCoins, ivResourceLocation, ivVipBadge, llFriendsInfo, llTools1, stateBar,
          tvCoins, tvFansNumber, tvFocusNumber, tvLikeNumber, tvName);
    }
    // getResourceName gives the package:type/entry name, so a missing tv_name produces a message
    // ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
