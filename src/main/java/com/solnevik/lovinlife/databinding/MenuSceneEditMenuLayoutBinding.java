/*
 * Wraps menu_scene_edit_menu_layout, a FrameLayout root holding one LinearLayout named save. Both
 * inflate overloads end in bind. bind finds save by id and builds the binding, or throws an
 * exception naming the id when save is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class MenuSceneEditMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout save;

  private MenuSceneEditMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout save) {
    this.rootView = rootView;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSceneEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSceneEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself; parent is used only to resolve its
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.menu_scene_edit_menu_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSceneEditMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout raises ClassCastException here even though save was
      // found.
      return new MenuSceneEditMenuLayoutBinding((FrameLayout) rootView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
