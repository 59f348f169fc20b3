/*
 * Maps a FrameLayout root holding a background ImageView and a SceneView to typed fields. bind
 * finds bg and then scene_view beneath the root and passes both to the private constructor. If
 * either is absent, it throws a NullPointerException with the name of the first id not found. The
 * inflate methods inflate the layout, optionally attach it to parent, and return what bind
 * returns.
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
import com.solnevik.lovinlife.scene.SceneView;

public final class SceneBitmapAllLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * The view under scene_view must be a SceneView, because bind casts the lookup result to that
   * type on assignment.
   */
  @NonNull
  public final SceneView sceneView;

  private SceneBitmapAllLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.bg = bg;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneBitmapAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneBitmapAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_bitmap_all_layout, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root as this layout's own
    // root; a null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneBitmapAllLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      return new SceneBitmapAllLayoutBinding((FrameLayout) rootView, bg, sceneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
