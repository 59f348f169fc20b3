/*
 * Binds dialog_common, whose root is a LinearLayout, to six views: the TextViews btn_negative and
 * btn_positive, a nested LinearLayout ll_content_has_title, and the text views tv_title,
 * tv_content and tv_content_big. Every path to an instance passes through bind, which fills all
 * six fields or throws. Code holding the binding can therefore read any field without null checks.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogCommonBinding implements ViewBinding {
  /**
   * The root is held privately and exposed through getRoot with the narrower LinearLayout return
   * type. The ViewBinding interface allows this because Java return types may be covariant.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout llContentHasTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentBig;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull LinearLayout llContentHasTitle,
      @NonNull TextView tvContent, @NonNull TextView tvContentBig, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llContentHasTitle = llContentHasTitle;
    this.tvContent = tvContent;
    this.tvContentBig = tvContentBig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached regardless of attachToParent, and the manual addView below
    // does the attaching. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // There are six lookups in field order, and the first null result breaks out with id set to
    // that view. For example, a layout lacking both tv_content and tv_title reports tv_content.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ll_content_has_title;
      LinearLayout llContentHasTitle = ViewBindings.findChildViewById(rootView, id);
      if (llContentHasTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_big;
      TextView tvContentBig = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBig == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the root element of dialog_common must be a
      // LinearLayout or this call throws ClassCastException.
      return new DialogCommonBinding((LinearLayout) rootView, btnNegative, btnPositive,
          llContentHasTitle, tvContent, tvContentBig, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
