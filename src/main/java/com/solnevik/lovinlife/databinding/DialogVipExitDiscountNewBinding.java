/*
 * Binds the dialog_vip_exit_discount_new layout, exposing its ConstraintLayout root and nine child
 * views (text views, image views, a nested ConstraintLayout and a LinearLayout) as final fields.
 * The inflate overloads inflate the layout and pass its root to bind, which looks each child up by
 * id in declaration order. Only when every lookup succeeds is the binding constructed; the first
 * failure ends the search and the exception carries that view's resource name. Callers holding an
 * already inflated view can skip inflate and call bind directly.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogVipExitDiscountNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnClose;

  /**
   * ctlContent is a ConstraintLayout found inside the tree, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ImageView tmpBg;

  @NonNull
  public final LinearLayout tmpJuan;

  @NonNull
  public final ImageView tmpTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscountLimit;

  @NonNull
  public final TextView tvDiscountValue;

  private DialogVipExitDiscountNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBuy, @NonNull ImageView btnClose, @NonNull ConstraintLayout ctlContent,
      @NonNull ImageView tmpBg, @NonNull LinearLayout tmpJuan, @NonNull ImageView tmpTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvDiscountLimit,
      @NonNull TextView tvDiscountValue) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.ctlContent = ctlContent;
    this.tmpBg = tmpBg;
    this.tmpJuan = tmpJuan;
    this.tmpTitle = tmpTitle;
    this.tvDesc = tvDesc;
    this.tvDiscountLimit = tvDiscountLimit;
    this.tvDiscountValue = tvDiscountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipExitDiscountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExitDiscountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent; parent is
    // still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.dialog_vip_exit_discount_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExitDiscountNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow a fixed order from btn_buy to tv_discount_value; with nine checks, a missing
    // btn_buy stops the search at the first one and the other eight are never looked up.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      // The nested ConstraintLayout is looked up like any other child; finding it does not depend
      // on the root's type.
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.tmp_bg;
      ImageView tmpBg = ViewBindings.findChildViewById(rootView, id);
      if (tmpBg == null) {
        break missingId;
      }

      id = R.id.tmp_juan;
      LinearLayout tmpJuan = ViewBindings.findChildViewById(rootView, id);
      if (tmpJuan == null) {
        break missingId;
      }

      id = R.id.tmp_title;
      ImageView tmpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tmpTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_limit;
      TextView tvDiscountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLimit == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      // All nine views were found; the root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogVipExitDiscountNewBinding((ConstraintLayout) rootView, btnBuy, btnClose,
          ctlContent, tmpBg, tmpJuan, tmpTitle, tvDesc, tvDiscountLimit, tvDiscountValue);
    }
    // id still holds the first id that returned null, and its resource name is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
