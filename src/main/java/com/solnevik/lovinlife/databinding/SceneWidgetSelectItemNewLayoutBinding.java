/*
 * Gives typed access to a single SceneListView held in a FrameLayout root. inflate builds the tree
 * from scene_widget_select_item_new_layout, and bind finds the list by id. If the list is absent
 * bind throws, so any returned instance holds a non-null list.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.list.SceneListView;

public final class SceneWidgetSelectItemNewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SceneListView so callers get that class's members without a cast. The lookup in bind
   * assigns to this type, so a view of another class under this id fails there.
   */
  @NonNull
  public final SceneListView recyclerView;

  private SceneWidgetSelectItemNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SceneListView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneWidgetSelectItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetSelectItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_widget_select_item_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetSelectItemNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      SceneListView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SceneWidgetSelectItemNewLayoutBinding((FrameLayout) rootView, recyclerView);
    }
    // Only the recycler_view id can reach here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
