/*
 * Wraps one inflated item layout whose LinearLayout root holds an icon and a name, and gives typed
 * access to them. inflate creates the view and passes it to bind, which checks the two children
 * and builds the binding. llGift is not a separate child but the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

/**
 * A view binding for the layout file bound to {@code R.layout.item_daily_random_scene}.
 */
public final class ItemDailyRandomSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvName;

  private ItemDailyRandomSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llGift, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llGift = llGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRandomSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyRandomSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. A true flag requires it to be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_daily_random_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRandomSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root itself is the gift layout.
      LinearLayout llGift = (LinearLayout) rootView;

      // id is overwritten again only here, so a missing tv_name is reported by its own id and not
      // by iv_icon.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llGift refer to the same LinearLayout, so padding or listeners set through
      // either field land on one view.
      return new ItemDailyRandomSceneBinding((LinearLayout) rootView, ivIcon, llGift, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
