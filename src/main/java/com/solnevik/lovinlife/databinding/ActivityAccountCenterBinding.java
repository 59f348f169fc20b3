/*
 * Binds the activity_account_center layout: nineteen typed views under a ConstraintLayout root.
 * They include a state bar, avatar and VIP-badge images, name, coin and validity-period texts, a
 * separator view, two nested ConstraintLayouts and a set of TextView entries such as account book,
 * app lock, recharge, VIP, settings, feedback, about and logout. bind resolves every child by id
 * in field order and builds the instance only after all are found. The constructor is private and
 * called only from bind, so no field of a returned binding is null.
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

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityAccountCenterBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBook;

  @NonNull
  public final TextView appLock;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnQqGroup;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnVip;

  /**
   * ctlContent and ctlName are nested containers. Views inside them are still found by bind,
   * because the lookup searches the whole subtree under rootView.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ConstraintLayout ctlName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipBadge;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View lineValidityPeriod;

  /**
   * A custom view type; bind's assignment casts the found view to it, so a view of another class
   * under state_bar throws ClassCastException.
   */
  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final TextView timeAccountBook;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValidityPeriod;

  private ActivityAccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBook, @NonNull TextView appLock, @NonNull TextView btnAbout,
      @NonNull TextView btnFeedback, @NonNull TextView btnLogout, @NonNull TextView btnQqGroup,
      @NonNull TextView btnRecharge, @NonNull TextView btnSetting, @NonNull TextView btnVip,
      @NonNull ConstraintLayout ctlContent, @NonNull ConstraintLayout ctlName,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVipBadge, @NonNull View lineValidityPeriod,
      @NonNull StateBarLayout stateBar, @NonNull TextView timeAccountBook,
      @NonNull TextView tvCoins, @NonNull TextView tvName, @NonNull TextView tvValidityPeriod) {
    this.rootView = rootView;
    this.accountBook = accountBook;
    this.appLock = appLock;
    this.btnAbout = btnAbout;
    this.btnFeedback = btnFeedback;
    this.btnLogout = btnLogout;
    this.btnQqGroup = btnQqGroup;
    this.btnRecharge = btnRecharge;
    this.btnSetting = btnSetting;
    this.btnVip = btnVip;
    this.ctlContent = ctlContent;
    this.ctlName = ctlName;
    this.ivAvatar = ivAvatar;
    this.ivVipBadge = ivVipBadge;
    this.lineValidityPeriod = lineValidityPeriod;
    this.stateBar = stateBar;
    this.timeAccountBook = timeAccountBook;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind always receives the layout's
    // own root view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_account_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCenterBinding bind(@NonNull View rootView) {
    // The labelled block collects the lookups. Any null breaks out with id still holding the
    // failing view's id, and the success path returns from inside the block.
    int id;
    missingId: {
      id = R.id.account_book;
      TextView accountBook = ViewBindings.findChildViewById(rootView, id);
      if (accountBook == null) {
        break missingId;
      }

      id = R.id.app_lock;
      TextView appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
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

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_qq_group;
      TextView btnQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnQqGroup == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      // Found before their children are checked, but the order only decides which id is reported
      // when several are missing.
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

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_badge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.line_validity_period;
      View lineValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lineValidityPeriod == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.time_account_book;
      TextView timeAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (timeAccountBook == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several are TextViews, so
      // swapping two would still compile but wire the wrong view to a field.
      return new ActivityAccountCenterBinding((ConstraintLayout) rootView, accountBook, appLock,
          btnAbout, btnFeedback, btnLogout, btnQqGroup, btnRecharge, btnSetting, btnVip, ctlContent,
          ctlName, ivAvatar, ivVipBadge, lineValidityPeriod, stateBar, timeAccountBook, tvCoins,
          tvName, tvValidityPeriod);
    }
    // Resolves the failing id, for example the name of tv_validity_period if only that view is
    // absent, so the exception names the layout view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
