/*
 * Gives typed access to a layout whose root is itself a SceneRatioView2 holding two day labels and
 * a title. bind casts the root to SceneRatioView2 and exposes it both as the root and as
 * ratioView, then looks up the three text views by id. The first absent one makes it throw;
 * otherwise a new instance holds them. inflate builds the tree from scene_view_rec_layout and
 * defers to bind.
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

public final class SceneViewRecLayoutBinding implements ViewBinding {
  @NonNull
  private final SceneRatioView2 rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final SceneRatioView2 ratioView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView title;

  private SceneViewRecLayoutBinding(@NonNull SceneRatioView2 rootView,
      @NonNull SceneRatioView2 ratioView, @NonNull TextView day, @NonNull TextView day1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ratioView = ratioView;
    this.day = day;
    this.day1 = day1;
    this.title = title;
  }

  @Override
  @NonNull
  public SceneRatioView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewRecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewRecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_view_rec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewRecLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup and sets no id, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      SceneRatioView2 ratioView = (SceneRatioView2) rootView;

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SceneViewRecLayoutBinding((SceneRatioView2) rootView, ratioView, day, day1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
