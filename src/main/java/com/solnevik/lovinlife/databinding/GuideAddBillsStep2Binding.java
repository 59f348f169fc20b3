/*
 * Binds the views of the guide_add_bills_step_2 layout to typed fields: an ImageView, a
 * LottieAnimationView and a TextView. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up iv_guide_line, lottie_anim and tv_tips in order and passes them to the
 * private constructor. bind is the only route to an instance, so every field is filled. The first
 * absent id stops binding with a NullPointerException that carries its resource name.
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

public final class GuideAddBillsStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideLine;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvTips;

  private GuideAddBillsStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideLine, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivGuideLine = ivGuideLine;
    this.lottieAnim = lottieAnim;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAddBillsStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and is not added to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAddBillsStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attachment happens only through the addView
    // below; that call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_add_bills_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so when an id is missing the root may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout at construction, so a root of another type throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static GuideAddBillsStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // iv_guide_line is checked first, so a layout lacking it reports iv_guide_line even if
      // lottie_anim and tv_tips are also missing.
      id = R.id.iv_guide_line;
      ImageView ivGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLine == null) {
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

      // Only reached after all three lookups return non-null views.
      return new GuideAddBillsStep2Binding((ConstraintLayout) rootView, ivGuideLine, lottieAnim,
          tvTips);
    }
    // The id assigned just before the failed lookup is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
