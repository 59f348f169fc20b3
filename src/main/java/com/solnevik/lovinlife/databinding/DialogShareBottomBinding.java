/*
 * Binds the six views of the dialog_share_bottom layout, under a ConstraintLayout root, to public
 * final fields. inflate creates the tree and hands the root to bind. bind looks up each id in turn
 * and either returns a populated binding or throws, naming the first id it could not find. Callers
 * then work with the share buttons and their container through the fields, and use getRoot to
 * place the whole layout.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogShareBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShareMore;

  @NonNull
  public final ImageView btnShareQq;

  @NonNull
  public final ImageView btnShareSina;

  @NonNull
  public final ImageView btnShareWechat;

  @NonNull
  public final ImageView btnShareWechatCircle;

  @NonNull
  public final ConstraintLayout llSahre;

  /**
   * The constructor is private, so bind is the only caller, and it passes only views it has
   * checked are non-null.
   */
  private DialogShareBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShareMore, @NonNull ImageView btnShareQq,
      @NonNull ImageView btnShareSina, @NonNull ImageView btnShareWechat,
      @NonNull ImageView btnShareWechatCircle, @NonNull ConstraintLayout llSahre) {
    this.rootView = rootView;
    this.btnShareMore = btnShareMore;
    this.btnShareQq = btnShareQq;
    this.btnShareSina = btnShareSina;
    this.btnShareWechat = btnShareWechat;
    this.btnShareWechatCircle = btnShareWechatCircle;
    this.llSahre = llSahre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes produce no layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent without attaching it;
    // addView below attaches it on request. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this order. With btn_share_qq and ll_sahre both absent, the error
      // names btn_share_qq only.
      id = R.id.btn_share_more;
      ImageView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.btn_share_qq;
      ImageView btnShareQq = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQq == null) {
        break missingId;
      }

      id = R.id.btn_share_sina;
      ImageView btnShareSina = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSina == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      ImageView btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_circle;
      ImageView btnShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatCircle == null) {
        break missingId;
      }

      id = R.id.ll_sahre;
      // This id must belong to a ConstraintLayout in the layout; a different view class here gives
      // a ClassCastException at this assignment instead of the missing-id error.
      ConstraintLayout llSahre = ViewBindings.findChildViewById(rootView, id);
      if (llSahre == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, which must match the type
      // getRoot returns.
      return new DialogShareBottomBinding((ConstraintLayout) rootView, btnShareMore, btnShareQq,
          btnShareSina, btnShareWechat, btnShareWechatCircle, llSahre);
    }
    // For example, com.solnevik.lovinlife:id/ll_sahre when that container is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
