/*
 * Holds typed references to a ConstraintLayout-rooted layout, including two nested bindings for
 * included sub-layouts. bind resolves twelve children in a fixed order. For the loading and
 * viewPayMethod entries it finds the included view and passes it to that layout's own bind, then
 * stores the resulting binding instead of the raw view. A missing top-level ID stops the lookup
 * and raises a NullPointerException that names it. Only bind constructs instances, and only once
 * every lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.youth.banner.Banner;

public final class ActivityCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerTop;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final RadiusRatioFrameLayout flBanner;

  @NonNull
  public final FrameLayout flProduct;

  /**
   * A binding for an included layout rather than a View; bind builds it from the view found under
   * R.id.loading.
   */
  @NonNull
  public final LayoutLoadingViewBinding loading;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvCoinTotal;

  @NonNull
  public final TextView tvDesc;

  /**
   * Also a nested binding, built in bind from the view found under R.id.view_pay_method.
   */
  @NonNull
  public final LayoutPayMethodBinding viewPayMethod;

  private ActivityCoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerTop, @NonNull TextView btnPay, @NonNull TextView btnRecord,
      @NonNull RadiusRatioFrameLayout flBanner, @NonNull FrameLayout flProduct,
      @NonNull LayoutLoadingViewBinding loading, @NonNull RecyclerView rvProduct,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvCoinTotal, @NonNull TextView tvDesc,
      @NonNull LayoutPayMethodBinding viewPayMethod) {
    this.rootView = rootView;
    this.bannerTop = bannerTop;
    this.btnPay = btnPay;
    this.btnRecord = btnRecord;
    this.flBanner = flBanner;
    this.flProduct = flProduct;
    this.loading = loading;
    this.rvProduct = rvProduct;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvCoinTotal = tvCoinTotal;
    this.tvDesc = tvDesc;
    this.viewPayMethod = viewPayMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not the parent, is passed to bind; parent
    // only supplies layout params, and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRechargeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.banner_top;
      Banner bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      RadiusRatioFrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_product;
      FrameLayout flProduct = ViewBindings.findChildViewById(rootView, id);
      if (flProduct == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because it is the root of an included layout; the concrete type
      // is left to that layout's own binding.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs at once, so any failure inside it surfaces here, before rv_product
      // and the later IDs are checked.
      LayoutLoadingViewBinding binding_loading = LayoutLoadingViewBinding.bind(loading);

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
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

      id = R.id.tv_coin_total;
      TextView tvCoinTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTotal == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_pay_method;
      View viewPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPayMethod == null) {
        break missingId;
      }
      // This is the last lookup; once this nested bind returns, every constructor argument is in
      // hand.
      LayoutPayMethodBinding binding_viewPayMethod = LayoutPayMethodBinding.bind(viewPayMethod);

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityCoinRechargeBinding((ConstraintLayout) rootView, bannerTop, btnPay,
          btnRecord, flBanner, flProduct, binding_loading, rvProduct, stateBar, stateBarBack,
          tvCoinTotal, tvDesc, binding_viewPayMethod);
    }
    // Reached only through a break, so id holds the first top-level ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
