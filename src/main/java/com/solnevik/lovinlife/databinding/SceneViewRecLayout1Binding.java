/*
 * Binds scene_view_rec_layout1: a SceneRatioView2 root containing three TextViews, day, day_1 and
 * title, with the root also exposed as ratioView. Both inflate overloads end in bind. bind looks
 * up the children in a fixed order, keeping the id being tried in id, so the exception it throws
 * names the first view that is absent.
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

public final class SceneViewRecLayout1Binding implements ViewBinding {
  @NonNull
  private final SceneRatioView2 rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView day1;

  @NonNull
  public final SceneRatioView2 ratioView;

  @NonNull
  public final TextView title;

  private SceneViewRecLayout1Binding(@NonNull SceneRatioView2 rootView, @NonNull TextView day,
      @NonNull TextView day1, @NonNull SceneRatioView2 ratioView, @NonNull TextView title) {
    this.rootView = rootView;
    this.day = day;
    this.day1 = day1;
    this.ratioView = ratioView;
    this.title = title;
  }

  @Override
  @NonNull
  public SceneRatioView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewRecLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewRecLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with false only sets layout params; true attaches through the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_view_rec_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewRecLayout1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // Ids are tried in the order day, day_1, title. If day_1 and title are both missing, id
      // still holds day_1 at the break, so the message names day_1.
      id = R.id.day_1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a SceneRatioView2 throws
      // ClassCastException only once day and day_1 are found, and title is checked after that.
      SceneRatioView2 ratioView = (SceneRatioView2) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SceneViewRecLayout1Binding((SceneRatioView2) rootView, day, day1, ratioView,
          title);
    }
    // The exception message carries the resource name of whichever id was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
