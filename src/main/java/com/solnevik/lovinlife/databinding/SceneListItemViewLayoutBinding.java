/*
 * Binds scene_list_item_view_layout, whose root is itself a SceneListView4, so that one view is
 * exposed both through getRoot and as sceneListView. inflate builds the tree, attaches it to the
 * parent if asked, and hands it to bind. bind looks up no children; it only checks the root and
 * casts it.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.list.SceneListView4;

public final class SceneListItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SceneListView4 rootView;

  @NonNull
  public final SceneListView4 sceneListView;

  private SceneListItemViewLayoutBinding(@NonNull SceneListView4 rootView,
      @NonNull SceneListView4 sceneListView) {
    this.rootView = rootView;
    this.sceneListView = sceneListView;
  }

  @Override
  @NonNull
  public SceneListView4 getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView; with false, the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.scene_list_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneListItemViewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup, this explicit check is the only null guard; a root of any other type
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SceneListView4 sceneListView = (SceneListView4) rootView;

    return new SceneListItemViewLayoutBinding((SceneListView4) rootView, sceneListView);
  }
}
