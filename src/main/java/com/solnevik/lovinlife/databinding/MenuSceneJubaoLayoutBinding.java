/*
 * Wraps menu_scene_jubao_layout, a FrameLayout root containing one LinearLayout, jubao. Callers
 * reach bind either directly with an inflated view or through inflate. bind finds jubao by id and
 * returns the binding, or throws an exception with the id's resource name when it is missing.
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

public final class MenuSceneJubaoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout jubao;

  private MenuSceneJubaoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout jubao) {
    this.rootView = rootView;
    this.jubao = jubao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSceneJubaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSceneJubaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not parent, comes back for bind to cast.
    View root = inflater.inflate(R.layout.menu_scene_jubao_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSceneJubaoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.jubao;
      LinearLayout jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      return new MenuSceneJubaoLayoutBinding((FrameLayout) rootView, jubao);
    }
    // Only one id is checked, so reaching here always means R.id.jubao was not found below
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
