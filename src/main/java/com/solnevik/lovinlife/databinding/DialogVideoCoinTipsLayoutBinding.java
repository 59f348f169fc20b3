/*
 * Binds the one text view of the video coin tips layout under its FrameLayout root. inflate hands
 * the root to bind, which returns an instance only when coin_text is found inside the root;
 * otherwise it throws a NullPointerException with that id's resource name.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogVideoCoinTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinText;

  private DialogVideoCoinTipsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView coinText) {
    this.rootView = rootView;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCoinTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCoinTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. Passing false leaves
    // attaching to the addView call below.
    View root = inflater.inflate(R.layout.dialog_video_coin_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCoinTipsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // With a single lookup, coin_text is the only id this method can ever report.
      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a FrameLayout.
      return new DialogVideoCoinTipsLayoutBinding((FrameLayout) rootView, coinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
