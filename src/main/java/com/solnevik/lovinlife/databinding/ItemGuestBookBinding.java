/*
 * Wraps one inflated item layout under a ConstraintLayout root and exposes its ten children as
 * typed final fields. These include a remove button, a CircleImageView avatar and several text
 * views. Both inflate overloads end in bind, which resolves the children one by one and builds the
 * instance only when all are found; otherwise it throws, naming the first absent id. The private
 * constructor only stores what bind hands it, so every field is set once and is never null
 * afterwards.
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
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

/**
 * A view binding for the layout file bound to {@code R.layout.item_guest_book}.
 */
public final class ItemGuestBookBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  /**
   * Declared with the app's CircleImageView type, so the iv_avatar element must be that class or a
   * subclass. Otherwise the assignment in bind fails at run time with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentPlaceholder;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemGuestBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRemove,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivGender, @NonNull LinearLayout llUser,
      @NonNull TextView tvContent, @NonNull TextView tvContentPlaceholder,
      @NonNull TextView tvExpand, @NonNull TextView tvIp, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.llUser = llUser;
    this.tvContent = tvContent;
    this.tvContentPlaceholder = tvContentPlaceholder;
    this.tvExpand = tvExpand;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The optional parent only provides layout
    // params, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_guest_book, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestBookBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Each of the ten lookups overwrites id before searching, so leaving early keeps the id that
    // failed. If btn_remove and iv_avatar are found but iv_gender is not, the message names
    // iv_gender.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_placeholder;
      TextView tvContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's top element is that class. A different root
      // throws ClassCastException instead of the missing-view error.
      return new ItemGuestBookBinding((ConstraintLayout) rootView, btnRemove, ivAvatar, ivGender,
          llUser, tvContent, tvContentPlaceholder, tvExpand, tvIp, tvName, tvTime);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
