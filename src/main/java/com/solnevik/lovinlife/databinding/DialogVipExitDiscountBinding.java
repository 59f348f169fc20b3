/*
 * Binds the views of the VIP exit discount dialog under a FrameLayout root: two text buttons, a
 * plain View, two Lottie animation views, a FrameLayout container and the discount value text.
 * Either inflate method ends in bind. bind looks up the seven ids in declaration order and builds
 * the binding only when all of them are present. The first missing id is named in a
 * NullPointerException.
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

public final class DialogVipExitDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnUnlock;

  /**
   * Typed as View, so a view of any class carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line;

  /**
   * The view in the layout must be a LottieAnimationView or a subclass for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieDialogAnim;

  @NonNull
  public final LottieAnimationView lottieOpenAnim;

  @NonNull
  public final FrameLayout rflDiscountCount;

  @NonNull
  public final TextView tvDiscountValue;

  private DialogVipExitDiscountBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDismiss,
      @NonNull TextView btnUnlock, @NonNull View line, @NonNull LottieAnimationView lottieDialogAnim,
      @NonNull LottieAnimationView lottieOpenAnim, @NonNull FrameLayout rflDiscountCount,
      @NonNull TextView tvDiscountValue) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnUnlock = btnUnlock;
    this.line = line;
    this.lottieDialogAnim = lottieDialogAnim;
    this.lottieOpenAnim = lottieOpenAnim;
    this.rflDiscountCount = rflDiscountCount;
    this.tvDiscountValue = tvDiscountValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipExitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so it happens only through addView below, once inflation has built
    // layout params from the parent.
    View root = inflater.inflate(R.layout.dialog_vip_exit_discount, parent, false);
    // Needs a non-null parent; a null one fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExitDiscountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. If both line and
      // tv_discount_value are absent, line is named, because the break happens there first.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lottie_dialog_anim;
      LottieAnimationView lottieDialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieDialogAnim == null) {
        break missingId;
      }

      id = R.id.lottie_open_anim;
      LottieAnimationView lottieOpenAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieOpenAnim == null) {
        break missingId;
      }

      id = R.id.rfl_discount_count;
      FrameLayout rflDiscountCount = ViewBindings.findChildViewById(rootView, id);
      if (rflDiscountCount == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      // All seven references are non-null here. The cast to FrameLayout throws ClassCastException
      // for any other root type.
      return new DialogVipExitDiscountBinding((FrameLayout) rootView, btnDismiss, btnUnlock, line,
          lottieDialogAnim, lottieOpenAnim, rflDiscountCount, tvDiscountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
