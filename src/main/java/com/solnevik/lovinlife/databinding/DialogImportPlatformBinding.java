/*
 * Binds dialog_import_platform. bind finds three button TextViews, an inner ConstraintLayout and a
 * title TextView below the FrameLayout root, in the order they are declared, and stores them in
 * final fields. The constructor is private, so instances come only from inflate or bind. Both
 * guarantee that all five views exist, or else throw a NullPointerException naming the first one
 * missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogImportPlatformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAlipay;

  @NonNull
  public final TextView btnShayu;

  @NonNull
  public final TextView btnWechat;

  /**
   * ctlRoot is a child ConstraintLayout, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final TextView tvTitle;

  private DialogImportPlatformBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAlipay,
      @NonNull TextView btnShayu, @NonNull TextView btnWechat, @NonNull ConstraintLayout ctlRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnShayu = btnShayu;
    this.btnWechat = btnWechat;
    this.ctlRoot = ctlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_import_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportPlatformBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Each failed lookup leaves id at that view's id. For example, if only btn_wechat is missing,
    // btn_alipay and btn_shayu were found, id is R.id.btn_wechat, and ctl_root and tv_title are
    // skipped.
    missingId: {
      id = R.id.btn_alipay;
      TextView btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_shayu;
      TextView btnShayu = ViewBindings.findChildViewById(rootView, id);
      if (btnShayu == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      TextView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctlRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five views are found. The root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new DialogImportPlatformBinding((FrameLayout) rootView, btnAlipay, btnShayu, btnWechat,
          ctlRoot, tvTitle);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
