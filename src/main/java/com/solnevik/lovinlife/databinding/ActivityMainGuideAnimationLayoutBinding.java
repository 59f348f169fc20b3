/*
 * Binds the guide animation layout, whose FrameLayout root holds a LottieAnimationView and a
 * TextView. Either inflate overload, or a direct call to bind on an existing tree, yields a
 * binding only when both children are present.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.lovinlife.R;

public final class ActivityMainGuideAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieDialogAnim;

  @NonNull
  public final TextView tipsText;

  private ActivityMainGuideAnimationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieDialogAnim, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.lottieDialogAnim = lottieDialogAnim;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainGuideAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainGuideAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's FrameLayout root, never the parent;
    // attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_main_guide_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainGuideAnimationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // With two lookups, id points at lottie_dialog_anim when that view is missing, and at
    // tips_text when only the text is missing.
    missingId: {
      id = R.id.lottie_dialog_anim;
      LottieAnimationView lottieDialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieDialogAnim == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and a root of another type throws
      // ClassCastException here.
      return new ActivityMainGuideAnimationLayoutBinding((FrameLayout) rootView, lottieDialogAnim,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
