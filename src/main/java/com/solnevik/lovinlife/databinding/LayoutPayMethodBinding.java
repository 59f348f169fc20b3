/*
 * Maps the pay-method layout, whose LinearLayout root holds two CheckBox children, to typed
 * fields. Both inflate methods hand the inflated root to bind, which resolves the two check boxes
 * by id and fails on the first one missing. The root is stored twice, as rootView and as
 * rgPayMethod, so getRoot and rgPayMethod return the same object.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class LayoutPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rbAlipay;

  @NonNull
  public final CheckBox rbWechat;

  /**
   * Not looked up by id in bind: it is the root cast to LinearLayout, so it can never be the view
   * reported missing.
   */
  @NonNull
  public final LinearLayout rgPayMethod;

  private LayoutPayMethodBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rbAlipay,
      @NonNull CheckBox rbWechat, @NonNull LinearLayout rgPayMethod) {
    this.rootView = rootView;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayMethod = rgPayMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches only when asked, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rb_alipay;
      CheckBox rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      CheckBox rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id cannot be resolved
      // through it; the root is therefore taken directly.
      LinearLayout rgPayMethod = (LinearLayout) rootView;

      return new LayoutPayMethodBinding((LinearLayout) rootView, rbAlipay, rbWechat, rgPayMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
