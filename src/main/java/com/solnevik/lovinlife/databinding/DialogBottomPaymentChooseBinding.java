/*
 * Binds the bottom payment-choice layout, a LinearLayout root holding two CenterDrawableTextView
 * buttons, to the fields btnAlipay and btnWechat. inflate creates the tree from
 * R.layout.dialog_bottom_payment_choose and passes its root to bind. bind finds btn_alipay, then
 * btn_wechat, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;

public final class DialogBottomPaymentChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterDrawableTextView btnAlipay;

  @NonNull
  public final CenterDrawableTextView btnWechat;

  private DialogBottomPaymentChooseBinding(@NonNull LinearLayout rootView,
      @NonNull CenterDrawableTextView btnAlipay, @NonNull CenterDrawableTextView btnWechat) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPaymentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the call fails at parent.addView; with false,
   * parent may be null and is used only by the inflater for layout params.
   */
  @NonNull
  public static DialogBottomPaymentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_payment_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPaymentChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If btn_wechat alone is missing, the first lookup passes and the second breaks out, so id is
    // R.id.btn_wechat when the message is built.
    missingId: {
      id = R.id.btn_alipay;
      CenterDrawableTextView btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      CenterDrawableTextView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      return new DialogBottomPaymentChooseBinding((LinearLayout) rootView, btnAlipay, btnWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
