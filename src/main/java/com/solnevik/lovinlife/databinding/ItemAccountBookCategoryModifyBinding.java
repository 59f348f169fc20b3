/*
 * Wraps the item_account_book_category_modify tree in an object holding its FrameLayout root and
 * five children. Those children are two ImageViews, an inner FrameLayout, a LinearLayout and a
 * TextView. The inflate overloads create the tree and pass it to bind, which finds the children by
 * id in order and builds an instance only when none is missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemAccountBookCategoryModifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnHandle;

  /**
   * A FrameLayout found by id below the root, held separately from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  private ItemAccountBookCategoryModifyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnHandle, @NonNull FrameLayout flParent, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnHandle = btnHandle;
    this.flParent = flParent;
    this.ivLogo = ivLogo;
    this.llBg = llBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookCategoryModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookCategoryModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_account_book_category_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookCategoryModifyBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup. For example, if btn_handle and fl_parent resolve
    // but iv_logo does not, the break leaves id as R.id.iv_logo, and that name goes into the
    // exception.
    missingId: {
      id = R.id.btn_handle;
      ImageView btnHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnHandle == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The passed root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAccountBookCategoryModifyBinding((FrameLayout) rootView, btnHandle, flParent,
          ivLogo, llBg, tvName);
    }
    // Turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
