/*
 * Binds the dialog_old_users layout, whose root is a ConstraintLayout, to nine typed child
 * references, among them an EditText, a RecyclerView and a LovinCheckView. The inflate overloads
 * build the view tree and delegate to bind. bind resolves each child by id in declaration order
 * and builds the binding only if every one is present; otherwise it throws, naming the first
 * missing id. The returned object only holds these references and adds no behavior.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.check.LovinCheckView;

public final class DialogOldUsersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout because bind casts the root to that
   * class, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LovinCheckView checkNotOldUser;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivLovinHouse;

  @NonNull
  public final RecyclerView rvDecorate;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  private DialogOldUsersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull LovinCheckView checkNotOldUser, @NonNull EditText etCode,
      @NonNull ImageView ivLovinHouse, @NonNull RecyclerView rvDecorate, @NonNull TextView tvCoin,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.checkNotOldUser = checkNotOldUser;
    this.etCode = etCode;
    this.ivLovinHouse = ivLovinHouse;
    this.rvDecorate = rvDecorate;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind
    // requires; the optional addView follows separately.
    View root = inflater.inflate(R.layout.dialog_old_users, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldUsersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.check_not_old_user;
      // The assignment casts the result to LovinCheckView; if the view under check_not_old_user is
      // another class, a ClassCastException is thrown instead of reaching the missing-id path.
      LovinCheckView checkNotOldUser = ViewBindings.findChildViewById(rootView, id);
      if (checkNotOldUser == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_lovin_house;
      ImageView ivLovinHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivLovinHouse == null) {
        break missingId;
      }

      id = R.id.rv_decorate;
      RecyclerView rvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (rvDecorate == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the ConstraintLayout cast is the last check
      // performed.
      return new DialogOldUsersBinding((ConstraintLayout) rootView, btnClose, btnNegative,
          btnPositive, checkNotOldUser, etCode, ivLovinHouse, rvDecorate, tvCoin, tvDesc);
    }
    // Example: with et_code absent, the four lookups before it succeed and id is R.id.et_code at
    // the break, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
