/*
 * Binds the activity_main_page_main_fragment layout to typed references: a FrameLayout root plus
 * the scene, spread, tool and background views under it. The inflate overloads inflate the layout
 * and hand it to bind. bind looks up eight children by id, reuses the root itself as rootContent,
 * and only then calls the private constructor. A missing child stops the process with an exception
 * that names its id, so a returned binding has every field set.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneAnimationView;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;
import com.solnevik.lovinlife.widget.LovinSpreadView;
import com.solnevik.lovinlife.widget.MainToolLayout;

public final class ActivityMainPageMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SceneAnimationView animationView;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final LovinSpreadView lovinSpread;

  @NonNull
  public final MainToolLayout mainToolView;

  @NonNull
  public final ImageView roomBg;

  /**
   * Same object as rootView: bind assigns the cast root here, so getRoot and this field both reach
   * one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final FrameLayout sceneShareView;

  @NonNull
  public final SceneView sceneView;

  private ActivityMainPageMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SceneAnimationView animationView, @NonNull SceneDragLayout dragLayout,
      @NonNull LovinSpreadView lovinSpread, @NonNull MainToolLayout mainToolView,
      @NonNull ImageView roomBg, @NonNull FrameLayout rootContent,
      @NonNull SceneScaleView scaleView, @NonNull FrameLayout sceneShareView,
      @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.dragLayout = dragLayout;
    this.lovinSpread = lovinSpread;
    this.mainToolView = mainToolView;
    this.roomBg = roomBg;
    this.rootContent = rootContent;
    this.scaleView = scaleView;
    this.sceneShareView = sceneShareView;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so it can supply layout params; the view is attached by the
   * addView call below. attachToParent true with a null parent throws at that call.
   */
  @NonNull
  public static ActivityMainPageMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_page_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageMainFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If animation_view is found but drag_layout is not, id still holds R.id.drag_layout when
    // control leaves the block, and that is the id put in the message.
    missingId: {
      id = R.id.animation_view;
      SceneAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.lovin_spread;
      LovinSpreadView lovinSpread = ViewBindings.findChildViewById(rootView, id);
      if (lovinSpread == null) {
        break missingId;
      }

      id = R.id.main_tool_view;
      MainToolLayout mainToolView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolView == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it cannot be missing and needs no null
      // check. A root that is not a FrameLayout throws ClassCastException here, after five lookups
      // have already run.
      FrameLayout rootContent = (FrameLayout) rootView;

      id = R.id.scale_view;
      SceneScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.scene_share_view;
      // The view under this id must be a FrameLayout or a subclass. The generic lookup is checked
      // only on assignment, which throws ClassCastException for any other type instead of breaking
      // out.
      FrameLayout sceneShareView = ViewBindings.findChildViewById(rootView, id);
      if (sceneShareView == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      return new ActivityMainPageMainFragmentBinding((FrameLayout) rootView, animationView,
          dragLayout, lovinSpread, mainToolView, roomBg, rootContent, scaleView, sceneShareView,
          sceneView);
    }
    // Runs only after a break; the resource name has the package:type/entry form, for example
    // ending in id/scene_view when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
