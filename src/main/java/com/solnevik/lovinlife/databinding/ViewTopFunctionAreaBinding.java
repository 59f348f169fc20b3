/*
 * Collects the thirteen named child views of the view_top_function_area layout under a
 * LinearLayout root. Most are typed as ImageView, TextView, ConstraintLayout, FrameLayout or
 * LinearLayout, with a plain View for badgeMessageCenter and CircleImageView for ivAvatar. inflate
 * creates the tree and passes it to bind, which looks up the ids in the listed order, alphabetical
 * by id, and builds the binding only when every lookup succeeds. Callers then use the fields
 * directly; none of them changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ViewTopFunctionAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class under R.id.badge_message_center, and
   * callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View badgeMessageCenter;

  @NonNull
  public final ImageView btnMessageCenter;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout ctlDatePicker;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivDateChooseTag;

  @NonNull
  public final ImageView lineBottom;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDatePicker;

  /**
   * Private and called only by bind, after all thirteen lookups returned non-null views; the
   * parameters follow the same order as the fields.
   */
  private ViewTopFunctionAreaBinding(@NonNull LinearLayout rootView,
      @NonNull View badgeMessageCenter, @NonNull ImageView btnMessageCenter,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout ctlDatePicker,
      @NonNull ConstraintLayout ctlTop, @NonNull FrameLayout flTop, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivAvatarVip, @NonNull ImageView ivDateChooseTag,
      @NonNull ImageView lineBottom, @NonNull LinearLayout llMenu, @NonNull TextView tvCoins,
      @NonNull TextView tvDatePicker) {
    this.rootView = rootView;
    this.badgeMessageCenter = badgeMessageCenter;
    this.btnMessageCenter = btnMessageCenter;
    this.btnShare = btnShare;
    this.ctlDatePicker = ctlDatePicker;
    this.ctlTop = ctlTop;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivDateChooseTag = ivDateChooseTag;
    this.lineBottom = lineBottom;
    this.llMenu = llMenu;
    this.tvCoins = tvCoins;
    this.tvDatePicker = tvDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is a separate addView, done only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_top_function_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopFunctionAreaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id first so the failure path knows which one was missing. A layout
    // lacking both ll_menu and tv_coins reports only ll_menu, because lookups stop at the first
    // null.
    missingId: {
      id = R.id.badge_message_center;
      View badgeMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (badgeMessageCenter == null) {
        break missingId;
      }

      id = R.id.btn_message_center;
      ImageView btnMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageCenter == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ctl_date_picker;
      ConstraintLayout ctlDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (ctlDatePicker == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Assigning the result to a CircleImageView casts it, so a view of another class under this
      // id throws ClassCastException instead of taking the missing-id path.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_vip;
      ImageView ivAvatarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarVip == null) {
        break missingId;
      }

      id = R.id.iv_date_choose_tag;
      ImageView ivDateChooseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDateChooseTag == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      ImageView lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException
      // after every child was found.
      return new ViewTopFunctionAreaBinding((LinearLayout) rootView, badgeMessageCenter,
          btnMessageCenter, btnShare, ctlDatePicker, ctlTop, flTop, ivAvatar, ivAvatarVip,
          ivDateChooseTag, lineBottom, llMenu, tvCoins, tvDatePicker);
    }
    // id now holds whichever lookup failed, and its resource name, of the form
    // package:id/tv_date_picker, becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
