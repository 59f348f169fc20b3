/*
 * Wraps menu_scene_fill_mark_layout, a FrameLayout root holding a single TextView, fillMark.
 * inflate creates the tree and hands its root to bind. bind looks fillMark up by id and returns
 * the binding, or throws an exception carrying the id's resource name if it is absent.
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

public final class MenuSceneFillMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fillMark;

  private MenuSceneFillMarkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fillMark) {
    this.rootView = rootView;
    this.fillMark = fillMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSceneFillMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSceneFillMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root that bind expects; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.menu_scene_fill_mark_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSceneFillMarkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fill_mark;
      TextView fillMark = ViewBindings.findChildViewById(rootView, id);
      if (fillMark == null) {
        break missingId;
      }

      return new MenuSceneFillMarkLayoutBinding((FrameLayout) rootView, fillMark);
    }
    // With only one lookup, id here is always R.id.fill_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
