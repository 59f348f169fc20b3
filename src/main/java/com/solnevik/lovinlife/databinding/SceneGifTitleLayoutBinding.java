/*
 * Wraps the scene_gif_title_layout view tree in an object holding typed references to its root
 * LinearLayout and its item_title TextView. Both inflate overloads build the tree and pass it to
 * bind, and bind can also be called directly on a tree that is already inflated. The references
 * are final, so a binding always points at the tree it was built from.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class SceneGifTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout ratioView;

  private SceneGifTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
      @NonNull LinearLayout ratioView) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.ratioView = ratioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneGifTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneGifTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so a non-null parent only supplies layout params;
    // the addView below does the attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.scene_gif_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneGifTitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only item_title is looked up; id keeps the id being tried, so a break here leaves the
    // missing id ready for the message.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // ratioView is the root itself, so ratioView and getRoot return the same object; because
      // this cast follows the lookup, a missing item_title is reported before any wrong root type.
      LinearLayout ratioView = (LinearLayout) rootView;

      return new SceneGifTitleLayoutBinding((LinearLayout) rootView, itemTitle, ratioView);
    }
    // The resource name in package:type/entry form makes the exception message readable instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
