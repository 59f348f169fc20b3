/*
 * Binds the activity_main_scene_view_guide_circle layout: a GuideLayout root with one required
 * FrameLayout child, guide_content. inflate builds the tree from the resource and hands the root
 * to bind. bind throws if that child is absent, and otherwise returns a binding whose guideLayout
 * field and getRoot both give the root.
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
import com.solnevik.lovinlife.scene.ui.GuideLayout;

public final class ActivityMainSceneViewGuideCircleBinding implements ViewBinding {
  @NonNull
  private final GuideLayout rootView;

  @NonNull
  public final FrameLayout guideContent;

  /**
   * Same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final GuideLayout guideLayout;

  private ActivityMainSceneViewGuideCircleBinding(@NonNull GuideLayout rootView,
      @NonNull FrameLayout guideContent, @NonNull GuideLayout guideLayout) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideLayout = guideLayout;
  }

  @Override
  @NonNull
  public GuideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSceneViewGuideCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewGuideCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent only shapes layout params, and when
    // attachToParent is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_scene_view_guide_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSceneViewGuideCircleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guide_content;
      FrameLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      // Taken from the root rather than searched for; a root of another type makes this cast throw
      // ClassCastException.
      GuideLayout guideLayout = (GuideLayout) rootView;

      return new ActivityMainSceneViewGuideCircleBinding((GuideLayout) rootView, guideContent,
          guideLayout);
    }
    // Only guide_content can be reported here, as it is the single id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
