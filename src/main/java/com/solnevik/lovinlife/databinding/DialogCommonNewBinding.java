/*
 * Gives typed access to the dialog_common_new layout: a LinearLayout root plus two button
 * TextViews, a nested LinearLayout and three text views. Either inflate overload inflates the
 * layout and forwards the result to bind, which resolves all six children by id and either returns
 * a binding or throws naming the first child it could not find. getRoot returns the root the
 * binding was built around.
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

public final class DialogCommonNewBinding implements ViewBinding {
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

  private DialogCommonNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegative,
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
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because with attach true it would return the
    // parent instead of the layout root that bind needs; parent is still passed so layout params
    // come from it.
    View root = inflater.inflate(R.layout.dialog_common_new, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order from btn_negative to tv_title; the first null result breaks
    // out with id set to that view's id, so later views are never looked up.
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

      // Only reached when all six views exist; the root passed in must be a LinearLayout or the
      // cast throws ClassCastException.
      return new DialogCommonNewBinding((LinearLayout) rootView, btnNegative, btnPositive,
          llContentHasTitle, tvContent, tvContentBig, tvTitle);
    }
    // Turns the numeric id left by the break into its full resource name so the
    // NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
