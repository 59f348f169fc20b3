/*
 * Binds the login layout, holding typed references to thirteen required views under a
 * ConstraintLayout root. Among them are a LovinCheckView, a StateBarLayout and a nested
 * ConstraintLayout. The two inflate overloads and direct calls to bind all converge on bind, which
 * looks up each view once, in a fixed order, before the private constructor stores them. No
 * instance is created unless all thirteen lookups succeed, so every public field can be read
 * without a null check.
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

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.check.LovinCheckView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLoginQq;

  @NonNull
  public final TextView btnLoginVerification;

  @NonNull
  public final ImageView btnLoginWechat;

  @NonNull
  public final LovinCheckView checkProtocol;

  /**
   * This nested ConstraintLayout is separate from the root. It is found by its own ID and is not
   * related to getRoot.
   */
  @NonNull
  public final ConstraintLayout ctlProtocol;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginVerification;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvVerificationMobileNumber;

  /**
   * Arguments are matched by position. Several share a type: four ImageViews, four TextViews and
   * two LinearLayouts. Swapping two of the same type in the call from bind would still compile but
   * would bind the wrong views, so the order here and in bind must stay in step.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLoginQq,
      @NonNull TextView btnLoginVerification, @NonNull ImageView btnLoginWechat,
      @NonNull LovinCheckView checkProtocol, @NonNull ConstraintLayout ctlProtocol,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLoginVerification,
      @NonNull LinearLayout llThirdLogin, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvProtocol, @NonNull TextView tvSlogan,
      @NonNull TextView tvVerificationMobileNumber) {
    this.rootView = rootView;
    this.btnLoginQq = btnLoginQq;
    this.btnLoginVerification = btnLoginVerification;
    this.btnLoginWechat = btnLoginWechat;
    this.checkProtocol = checkProtocol;
    this.ctlProtocol = ctlProtocol;
    this.ivLogo = ivLogo;
    this.llLoginVerification = llLoginVerification;
    this.llThirdLogin = llThirdLogin;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvProtocol = tvProtocol;
    this.tvSlogan = tvSlogan;
    this.tvVerificationMobileNumber = tvVerificationMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Passing true would return
    // the parent and break the ConstraintLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // The thirteen lookups run top to bottom, and the first null breaks out with id naming it. For
    // example, if tv_slogan and tv_verification_mobile_number were both missing, the loop stops at
    // tv_slogan, and only that name appears in the exception.
    missingId: {
      id = R.id.btn_login_qq;
      ImageView btnLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginQq == null) {
        break missingId;
      }

      id = R.id.btn_login_verification;
      TextView btnLoginVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginVerification == null) {
        break missingId;
      }

      id = R.id.btn_login_wechat;
      ImageView btnLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWechat == null) {
        break missingId;
      }

      id = R.id.check_protocol;
      LovinCheckView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.ctl_protocol;
      ConstraintLayout ctlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ctlProtocol == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_verification;
      LinearLayout llLoginVerification = ViewBindings.findChildViewById(rootView, id);
      if (llLoginVerification == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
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

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_verification_mobile_number;
      TextView tvVerificationMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationMobileNumber == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast additionally requires the layout
      // root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLoginQq, btnLoginVerification,
          btnLoginWechat, checkProtocol, ctlProtocol, ivLogo, llLoginVerification, llThirdLogin,
          stateBar, stateBarBack, tvProtocol, tvSlogan, tvVerificationMobileNumber);
    }
    // id still holds the lookup that failed, and getResourceName converts it to a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
