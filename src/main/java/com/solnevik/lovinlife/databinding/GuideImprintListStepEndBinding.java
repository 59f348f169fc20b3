/*
 * Inflates or wraps the guide_imprint_list_step_end layout and exposes its seven required child
 * views as final typed fields. Both inflate overloads end in bind. bind looks up each child id in
 * a fixed order, then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The binding keeps no other state,
 * and getRoot returns the ConstraintLayout that all the fields sit under.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.lovinlife.R;

/**
 * Instances come only from bind, so every public field is non-null on any binding that exists.
 */
public final class GuideImprintListStepEndBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final ImageView ivArrowTop;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvTips;

  private GuideImprintListStepEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReview, @NonNull ImageView ivArrowBottom, @NonNull ImageView ivArrowTop,
      @NonNull ImageView ivFinger, @NonNull LinearLayout llAnim,
      @NonNull LottieAnimationView lottieAnim, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.ivArrowBottom = ivArrowBottom;
    this.ivArrowTop = ivArrowTop;
    this.ivFinger = ivFinger;
    this.llAnim = llAnim;
    this.lottieAnim = lottieAnim;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImprintListStepEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImprintListStepEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it afterwards when asked. A parent that
    // is given still supplies layout params for the root. If attachToParent is true, the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.guide_imprint_list_step_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImprintListStepEndBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_top;
      ImageView ivArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTop == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new GuideImprintListStepEndBinding((ConstraintLayout) rootView, btnReview,
          ivArrowBottom, ivArrowTop, ivFinger, llAnim, lottieAnim, tvTips);
    }
    // Reached only through a break, so id holds the first missing id in check order. For example,
    // if iv_finger and tv_tips are both absent, the message names iv_finger because it is checked
    // first. getResourceName turns the number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
