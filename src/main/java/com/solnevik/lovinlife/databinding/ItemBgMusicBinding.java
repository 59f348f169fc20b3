/*
 * Binds the seven named children of the item_bg_music layout to public final fields: text views,
 * image views, a RoundedImageView and a RadiusRatioFrameLayout. inflate builds the tree from the
 * layout and passes its root to bind, and bind can also take a root inflated elsewhere. bind looks
 * up the IDs one at a time and either returns a complete binding or throws, so a caller never gets
 * an instance with a null field.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.solnevik.lovinlife.widget.imageview.RoundedImageView;

public final class ItemBgMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivTagVip;

  @NonNull
  public final RadiusRatioFrameLayout rflIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagAudition;

  /**
   * Reachable only through bind, after every child lookup has succeeded.
   */
  private ItemBgMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnVip,
      @NonNull ImageView ivCheck, @NonNull RoundedImageView ivIcon, @NonNull ImageView ivTagVip,
      @NonNull RadiusRatioFrameLayout rflIcon, @NonNull TextView tvName,
      @NonNull TextView tvTagAudition) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivTagVip = ivTagVip;
    this.rflIcon = rflIcon;
    this.tvName = tvName;
    this.tvTagAudition = tvTagAudition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach on its own. A non-null parent still gives the
    // root matching layout params, and addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // IDs are checked in the order btn_vip, iv_check, iv_icon, iv_tag_vip, rfl_icon, tv_name,
    // tv_tag_audition. If both iv_icon and tv_name are absent, id still holds iv_icon's value when
    // the break fires, so the error names iv_icon.
    missingId: {
      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_vip;
      ImageView ivTagVip = ViewBindings.findChildViewById(rootView, id);
      if (ivTagVip == null) {
        break missingId;
      }

      id = R.id.rfl_icon;
      RadiusRatioFrameLayout rflIcon = ViewBindings.findChildViewById(rootView, id);
      if (rflIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_audition;
      TextView tvTagAudition = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAudition == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemBgMusicBinding((ConstraintLayout) rootView, btnVip, ivCheck, ivIcon, ivTagVip,
          rflIcon, tvName, tvTagAudition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
