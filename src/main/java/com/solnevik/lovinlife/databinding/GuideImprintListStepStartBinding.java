/*
 * Inflates or wraps the guide_imprint_list_step_start layout and exposes its three required
 * children, btn_review, lottie_anim and tv_tips, as final fields. Both inflate overloads end in
 * bind, which checks the ids in that order. It then either calls the private constructor or throws
 * a NullPointerException naming the first id that is missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.lovinlife.R;

/**
 * Only bind creates instances, so the fields are never null on a live binding.
 */
public final class GuideImprintListStepStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvTips;

  private GuideImprintListStepStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReview, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.lottieAnim = lottieAnim;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImprintListStepStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImprintListStepStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does that afterwards. So attachToParent set to
    // true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.guide_imprint_list_step_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImprintListStepStartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuideImprintListStepStartBinding((ConstraintLayout) rootView, btnReview,
          lottieAnim, tvTips);
    }
    // id still holds the lookup that failed. For example, if btn_review was found but lottie_anim
    // was not, it holds lottie_anim, and getResourceName turns it into the resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
