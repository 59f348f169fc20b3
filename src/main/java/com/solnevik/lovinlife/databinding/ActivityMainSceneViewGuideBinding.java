/*
 * Binds the activity_main_scene_view_guide layout, whose root is a GuideLayout holding a TextView
 * and a FrameLayout that are found by id. The inflate overloads build the tree and pass its root
 * to bind. bind checks guide1 and then guide_content, and either throws for the first absent one
 * or builds the binding.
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
import com.solnevik.lovinlife.scene.ui.GuideLayout;

public final class ActivityMainSceneViewGuideBinding implements ViewBinding {
  @NonNull
  private final GuideLayout rootView;

  @NonNull
  public final TextView guide1;

  @NonNull
  public final FrameLayout guideContent;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than looking it
   * up by id.
   */
  @NonNull
  public final GuideLayout guideLayout;

  private ActivityMainSceneViewGuideBinding(@NonNull GuideLayout rootView,
      @NonNull TextView guide1, @NonNull FrameLayout guideContent,
      @NonNull GuideLayout guideLayout) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guideContent = guideContent;
    this.guideLayout = guideLayout;
  }

  @Override
  @NonNull
  public GuideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSceneViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so the view returned
    // here is the GuideLayout root.
    View root = inflater.inflate(R.layout.activity_main_scene_view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSceneViewGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guide1;
      TextView guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_content;
      FrameLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      // The root's own view needs no lookup; this cast throws ClassCastException when rootView is
      // not a GuideLayout, and it runs only after both children were found.
      GuideLayout guideLayout = (GuideLayout) rootView;

      return new ActivityMainSceneViewGuideBinding((GuideLayout) rootView, guide1, guideContent,
          guideLayout);
    }
    // id holds whichever of guide1 or guide_content was last assigned before the break, which is
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
