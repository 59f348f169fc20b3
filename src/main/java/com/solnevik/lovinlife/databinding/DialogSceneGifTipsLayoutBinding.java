/*
 * Binds dialog_scene_gif_tips_layout, a FrameLayout root holding cancel and okay TextViews and a
 * RecyclerView named gifList. inflate builds the view tree and delegates to bind. bind looks up
 * the three children in order and returns a binding only when all are present. Otherwise it throws
 * with the resource name of the first missing id.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogSceneGifTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Returned exactly as found; nothing here attaches an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView gifList;

  @NonNull
  public final TextView okay;

  private DialogSceneGifTipsLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView gifList, @NonNull TextView okay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gifList = gifList;
    this.okay = okay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneGifTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneGifTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.dialog_scene_gif_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneGifTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gif_list;
      // The assignment casts the result to RecyclerView, so a view of another class under gif_list
      // throws ClassCastException.
      RecyclerView gifList = ViewBindings.findChildViewById(rootView, id);
      if (gifList == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      // All three views were found; the FrameLayout cast on the root is the final check.
      return new DialogSceneGifTipsLayoutBinding((FrameLayout) rootView, cancel, gifList, okay);
    }
    // Example: with only okay missing, cancel and gif_list succeed, id ends as R.id.okay, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
