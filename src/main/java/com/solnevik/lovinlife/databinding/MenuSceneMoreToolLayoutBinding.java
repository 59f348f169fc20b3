/*
 * Wraps menu_scene_more_tool_layout, a FrameLayout root with two TextViews, mineMarks and
 * startScene. inflate produces the tree and passes its root to bind. bind resolves mine_marks and
 * then start_scene by id, and either returns the binding or throws an exception naming the first
 * id not found.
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

public final class MenuSceneMoreToolLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mineMarks;

  @NonNull
  public final TextView startScene;

  private MenuSceneMoreToolLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mineMarks, @NonNull TextView startScene) {
    this.rootView = rootView;
    this.mineMarks = mineMarks;
    this.startScene = startScene;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSceneMoreToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSceneMoreToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent-based layout params yet returns this
    // layout's root, which bind casts.
    View root = inflater.inflate(R.layout.menu_scene_more_tool_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSceneMoreToolLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mine_marks;
      TextView mineMarks = ViewBindings.findChildViewById(rootView, id);
      if (mineMarks == null) {
        break missingId;
      }

      // If mine_marks was found but start_scene is not, id stays R.id.start_scene and the
      // exception reports it.
      id = R.id.start_scene;
      TextView startScene = ViewBindings.findChildViewById(rootView, id);
      if (startScene == null) {
        break missingId;
      }

      return new MenuSceneMoreToolLayoutBinding((FrameLayout) rootView, mineMarks, startScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
