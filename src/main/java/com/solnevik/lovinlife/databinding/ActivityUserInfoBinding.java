/*
 * Exposes the twenty views of the user info layout as final, non-null typed fields. inflate builds
 * R.layout.activity_user_info and passes the root to bind, which searches for each id in
 * declaration order. bind returns a binding only if all twenty are present and of the declared
 * classes. Otherwise it throws, naming the first missing id or failing with ClassCastException on
 * a type mismatch.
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

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAvatar;

  @NonNull
  public final LinearLayout btnBirthday;

  /**
   * Unlike the other btn fields, which are LinearLayouts, this one is a TextView, and the lookup
   * casts to TextView accordingly.
   */
  @NonNull
  public final TextView btnCopyUserId;

  @NonNull
  public final LinearLayout btnGender;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final LinearLayout btnNickname;

  @NonNull
  public final LinearLayout btnPhone;

  /**
   * The lookup for this field casts to the project's CircleImageView, so the layout must use that
   * class for iv_avatar.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llUserDesc;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView userTitle;

  /**
   * Parameter order must match the call at the end of bind. Runs of same-typed parameters, such as
   * the seven TextViews from tvBirthday to userTitle, would compile if swapped but bind fields to
   * the wrong views.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAvatar, @NonNull LinearLayout btnBirthday,
      @NonNull TextView btnCopyUserId, @NonNull LinearLayout btnGender,
      @NonNull LinearLayout btnLocation, @NonNull LinearLayout btnNickname,
      @NonNull LinearLayout btnPhone, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llTools, @NonNull LinearLayout llUserDesc,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvBirthday, @NonNull TextView tvDesc, @NonNull TextView tvGender,
      @NonNull TextView tvLocation, @NonNull TextView tvNickname, @NonNull TextView tvPhone,
      @NonNull TextView tvUserId, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBirthday = btnBirthday;
    this.btnCopyUserId = btnCopyUserId;
    this.btnGender = btnGender;
    this.btnLocation = btnLocation;
    this.btnNickname = btnNickname;
    this.btnPhone = btnPhone;
    this.ivAvatar = ivAvatar;
    this.llTools = llTools;
    this.llUserDesc = llUserDesc;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvBirthday = tvBirthday;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvUserId = tvUserId;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the twenty lookups runs only if the previous one succeeded; the first failure leaves
    // the block with id naming that view.
    missingId: {
      id = R.id.btn_avatar;
      LinearLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_birthday;
      LinearLayout btnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btn_copy_user_id;
      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException instead of breaking out.
      TextView btnCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUserId == null) {
        break missingId;
      }

      id = R.id.btn_gender;
      LinearLayout btnGender = ViewBindings.findChildViewById(rootView, id);
      if (btnGender == null) {
        break missingId;
      }

      id = R.id.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_nickname;
      LinearLayout btnNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnNickname == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      LinearLayout btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.ll_user_desc;
      LinearLayout llUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (llUserDesc == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      // state_bar_back shares its R.id constant with the other layouts in this package. Only this
      // root's descendants are searched, so that sharing has no effect here.
      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast throws ClassCastException if
      // the top element is not a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, btnAvatar, btnBirthday,
          btnCopyUserId, btnGender, btnLocation, btnNickname, btnPhone, ivAvatar, llTools,
          llUserDesc, stateBar, stateBarBack, tvBirthday, tvDesc, tvGender, tvLocation, tvNickname,
          tvPhone, tvUserId, userTitle);
    }
    // Example: if tv_desc were absent, the first thirteen lookups succeed, id equals R.id.tv_desc
    // when the block is left, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
