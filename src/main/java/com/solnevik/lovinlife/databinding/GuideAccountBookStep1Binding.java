/*
 * Binds the guide_account_book_step_1 layout, exposing its ConstraintLayout root, an ImageView, a
 * Lottie LottieAnimationView and a TextView as final fields. Both inflate overloads inflate the
 * layout and forward the root to bind, which requires all three children to be found by id before
 * constructing the binding. If any is missing, bind stops at the first gap and throws with that
 * view's resource name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.lovinlife.R;

public final class GuideAccountBookStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  /**
   * Holds the Lottie animation view from the layout; the binding only stores the reference and
   * does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvTips;

  private GuideAccountBookStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinger, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.lottieAnim = lottieAnim;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAccountBookStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAccountBookStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root; a given parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.guide_account_book_step_1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAccountBookStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // iv_finger is checked first, then lottie_anim, then tv_tips; the first one absent is the one
    // reported.
    missingId: {
      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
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

      // Reached only when all three views exist; rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new GuideAccountBookStep1Binding((ConstraintLayout) rootView, ivFinger, lottieAnim,
          tvTips);
    }
    // Looks up the full resource name of the id left by the break so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
