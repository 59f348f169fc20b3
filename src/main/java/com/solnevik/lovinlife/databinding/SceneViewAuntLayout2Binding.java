/*
 * Binds scene_view_aunt_layout2: a SceneRatioView2 root with an aunt_text TextView beneath it,
 * where the root serves both as getRoot and as ratioView. inflate builds the tree, adds it to the
 * parent only when attachToParent is true, and passes it to bind. bind throws with the resource
 * name of aunt_text if that view is not found.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneRatioView2;

public final class SceneViewAuntLayout2Binding implements ViewBinding {
  @NonNull
  private final SceneRatioView2 rootView;

  @NonNull
  public final TextView auntText;

  @NonNull
  public final SceneRatioView2 ratioView;

  private SceneViewAuntLayout2Binding(@NonNull SceneRatioView2 rootView,
      @NonNull TextView auntText, @NonNull SceneRatioView2 ratioView) {
    this.rootView = rootView;
    this.auntText = auntText;
    this.ratioView = ratioView;
  }

  @Override
  @NonNull
  public SceneRatioView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewAuntLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewAuntLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; true with null fails at addView.
    View root = inflater.inflate(R.layout.scene_view_aunt_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewAuntLayout2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aunt_text;
      // The lookup covers only descendants of rootView, so an aunt_text id on the root itself
      // would not be found.
      TextView auntText = ViewBindings.findChildViewById(rootView, id);
      if (auntText == null) {
        break missingId;
      }

      // The root cast happens after the text lookup, so a missing aunt_text throws the missing-id
      // exception first and a non-SceneRatioView2 root throws ClassCastException second.
      SceneRatioView2 ratioView = (SceneRatioView2) rootView;

      return new SceneViewAuntLayout2Binding((SceneRatioView2) rootView, auntText, ratioView);
    }
    // The message carries the resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
