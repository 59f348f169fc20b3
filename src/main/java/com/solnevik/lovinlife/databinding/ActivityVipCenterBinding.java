/*
 * Wraps an inflated VIP-center screen layout and exposes each required view as a typed final
 * field, so callers avoid repeated lookups. Either inflate overload creates the view tree from
 * R.layout.activity_vip_center and hands its root to bind, which may also be called directly on a
 * tree inflated elsewhere. bind looks the views up one by one and builds nested bindings for the
 * loading and pay-method includes. Only then does it call the private constructor, so an instance
 * exists only when every lookup succeeded; a missing view ends the process with a
 * NullPointerException naming that view's resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot as a ConstraintLayout; that type holds
   * because bind casts the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarCenter;

  @NonNull
  public final Banner bannerFunction;

  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RectangleIndicator indicatorFunction;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivOldUserGift;

  @NonNull
  public final ImageView ivTopBarBg;

  @NonNull
  public final View lineValidityPeriod;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llPaymentInfo;

  /**
   * Nested binding over the included loading layout rather than a raw view; its fields come from
   * LayoutLoadingViewBinding.bind, run on the view found under R.id.loading.
   */
  @NonNull
  public final LayoutLoadingViewBinding loading;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvVipInfos;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayText;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Nested binding for the pay-method include, built the same way as loading from the view found
   * under R.id.view_pay_method.
   */
  @NonNull
  public final LayoutPayMethodBinding viewPayMethod;

  /**
   * Private, so within this class bind is the only way an instance is made; it stores each
   * argument as given and checks nothing itself.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarCenter,
      @NonNull Banner bannerFunction, @NonNull LinearLayout btnPay,
      @NonNull ConstraintLayout ctlTop, @NonNull FrameLayout flAvatar,
      @NonNull RectangleIndicator indicatorFunction, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivOldUserGift, @NonNull ImageView ivTopBarBg,
      @NonNull View lineValidityPeriod, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout llPaymentInfo, @NonNull LayoutLoadingViewBinding loading,
      @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvVipInfos,
      @NonNull NestedScrollView scrollView, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvCoins, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvPayText, @NonNull TextView tvValidityPeriod,
      @NonNull LayoutPayMethodBinding viewPayMethod) {
    this.rootView = rootView;
    this.avatarCenter = avatarCenter;
    this.bannerFunction = bannerFunction;
    this.btnPay = btnPay;
    this.ctlTop = ctlTop;
    this.flAvatar = flAvatar;
    this.indicatorFunction = indicatorFunction;
    this.ivAvatar = ivAvatar;
    this.ivOldUserGift = ivOldUserGift;
    this.ivTopBarBg = ivTopBarBg;
    this.lineValidityPeriod = lineValidityPeriod;
    this.llCoins = llCoins;
    this.llPaymentInfo = llPaymentInfo;
    this.loading = loading;
    this.rvProduct = rvProduct;
    this.rvVipInfos = rvVipInfos;
    this.scrollView = scrollView;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvCoins = tvCoins;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPayText = tvPayText;
    this.tvValidityPeriod = tvValidityPeriod;
    this.viewPayMethod = viewPayMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with
   * parent.addView; passing true with null fails there with a NullPointerException before any
   * lookup.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // call returns the layout's own root rather than parent; bind needs that root, not the
    // container.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if a required view is missing the root is already
      // inside parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first one not found. The final cast to
   * ConstraintLayout throws ClassCastException if rootView is some other type, but only after all
   * lookups pass.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so leaving the
    // block always means a view was missing.
    missingId: {
      id = R.id.avatar_center;
      View avatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenter == null) {
        break missingId;
      }

      id = R.id.banner_function;
      Banner bannerFunction = ViewBindings.findChildViewById(rootView, id);
      if (bannerFunction == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.indicator_function;
      RectangleIndicator indicatorFunction = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFunction == null) {
        break missingId;
      }

      // Example: if iv_avatar is absent, the first six lookups succeed and this seventh one breaks
      // out, so id still equals R.id.iv_avatar and that name appears in the message.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_old_user_gift;
      ImageView ivOldUserGift = ViewBindings.findChildViewById(rootView, id);
      if (ivOldUserGift == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_bg;
      ImageView ivTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBg == null) {
        break missingId;
      }

      id = R.id.line_validity_period;
      View lineValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lineValidityPeriod == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_payment_info;
      LinearLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the loading view is found; this method has no catch, so anything the
      // nested bind throws leaves bind unchanged.
      LayoutLoadingViewBinding binding_loading = LayoutLoadingViewBinding.bind(loading);

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_vip_infos;
      RecyclerView rvVipInfos = ViewBindings.findChildViewById(rootView, id);
      if (rvVipInfos == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_text;
      TextView tvPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayText == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      id = R.id.view_pay_method;
      View viewPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPayMethod == null) {
        break missingId;
      }
      // Last step that can fail; once it returns, every constructor argument exists, so the return
      // below cannot meet a missing view.
      LayoutPayMethodBinding binding_viewPayMethod = LayoutPayMethodBinding.bind(viewPayMethod);

      // Argument order must match the constructor's parameter list, and the two nested bindings
      // are passed in place of the raw include views.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, avatarCenter, bannerFunction,
          btnPay, ctlTop, flAvatar, indicatorFunction, ivAvatar, ivOldUserGift, ivTopBarBg,
          lineValidityPeriod, llCoins, llPaymentInfo, binding_loading, rvProduct, rvVipInfos,
          scrollView, stateBar, stateBarBack, tvCoins, tvDesc, tvName, tvPayText, tvValidityPeriod,
          binding_viewPayMethod);
    }
    // Reached only through a break, so id is the resource id of the failed lookup; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
