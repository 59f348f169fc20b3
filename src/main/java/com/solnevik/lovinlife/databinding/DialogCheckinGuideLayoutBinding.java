/*
 * Binds dialog_checkin_guide_layout: a FrameLayout root holding two ImageViews, close and image,
 * and a nested FrameLayout, lottery_show. Both inflate overloads lead into bind. bind resolves the
 * three ids in that order and either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogCheckinGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout lotteryShow;

  private DialogCheckinGuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ImageView image, @NonNull FrameLayout lotteryShow) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.lotteryShow = lotteryShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, and attaching is done by hand below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_checkin_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottery_show;
      FrameLayout lotteryShow = ViewBindings.findChildViewById(rootView, id);
      if (lotteryShow == null) {
        break missingId;
      }

      // The cast assumes the root itself is a FrameLayout. A root of another class throws
      // ClassCastException here, after all three children have been found.
      return new DialogCheckinGuideLayoutBinding((FrameLayout) rootView, close, image, lotteryShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
