/*
 * Wraps one inflated activity_main_scene_view_preview tree and holds a typed reference to each of
 * its eleven named child views plus the root, so callers reach the scene, drag, scale, navigation
 * and top bar widgets without repeated lookups. Both inflate overloads create the view tree and
 * then pass it to bind, which resolves every id. Only a fully resolved tree produces an instance.
 * The references are final and set once in the private constructor, so an instance always mirrors
 * the one tree it was built from.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;
import com.solnevik.lovinlife.widget.navigation.LovinNavigationBar;
import com.solnevik.lovinlife.widget.top.LovinTopFunctionBar;

public final class ActivityMainSceneViewPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root's type is fixed by the ConstraintLayout
   * cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backGroup;

  @NonNull
  public final TextView backView;

  /**
   * Typed as a plain View, so any widget class carrying the click_view id is accepted here.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView createDay;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final ImageView lookAll;

  @NonNull
  public final LovinNavigationBar navigationBar;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final TextView startEdit;

  @NonNull
  public final LovinTopFunctionBar topFunctionBar;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private ActivityMainSceneViewPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backGroup, @NonNull TextView backView, @NonNull View clickView,
      @NonNull ImageView createDay, @NonNull SceneDragLayout dragLayout, @NonNull ImageView lookAll,
      @NonNull LovinNavigationBar navigationBar, @NonNull SceneScaleView scaleView,
      @NonNull SceneView sceneView, @NonNull TextView startEdit,
      @NonNull LovinTopFunctionBar topFunctionBar) {
    this.rootView = rootView;
    this.backGroup = backGroup;
    this.backView = backView;
    this.clickView = clickView;
    this.createDay = createDay;
    this.dragLayout = dragLayout;
    this.lookAll = lookAll;
    this.navigationBar = navigationBar;
    this.scaleView = scaleView;
    this.sceneView = sceneView;
    this.startEdit = startEdit;
    this.topFunctionBar = topFunctionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMainSceneViewPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params for the
    // root, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_main_scene_view_preview, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView. It throws
   * ClassCastException if rootView is not a ConstraintLayout or if a found view's class differs
   * from its field type.
   */
  @NonNull
  public static ActivityMainSceneViewPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the id that failed. Lookups
    // run in field order, so with both back_group and scene_view absent the message names
    // back_group.
    missingId: {
      id = R.id.back_group;
      FrameLayout backGroup = ViewBindings.findChildViewById(rootView, id);
      if (backGroup == null) {
        break missingId;
      }

      id = R.id.back_view;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.create_day;
      ImageView createDay = ViewBindings.findChildViewById(rootView, id);
      if (createDay == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.look_all;
      ImageView lookAll = ViewBindings.findChildViewById(rootView, id);
      if (lookAll == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LovinNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.scale_view;
      SceneScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.start_edit;
      TextView startEdit = ViewBindings.findChildViewById(rootView, id);
      if (startEdit == null) {
        break missingId;
      }

      id = R.id.top_function_bar;
      LovinTopFunctionBar topFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (topFunctionBar == null) {
        break missingId;
      }

      return new ActivityMainSceneViewPreviewBinding((ConstraintLayout) rootView, backGroup,
          backView, clickView, createDay, dragLayout, lookAll, navigationBar, scaleView, sceneView,
          startEdit, topFunctionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
