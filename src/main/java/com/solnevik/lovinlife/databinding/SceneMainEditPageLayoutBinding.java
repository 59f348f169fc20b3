/*
 * Inflates or wraps the scene edit page layout and hands the caller typed references to its views
 * in one object. Both inflate overloads end in bind, and bind alone calls the private constructor.
 * bind looks up ten views by ID below the root. It also reuses the root itself as rootContent. The
 * first view it cannot find stops it with a NullPointerException, so any binding that is returned
 * holds every view.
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
import com.solnevik.lovinlife.scene.ui.SceneSelectView;

/**
 * A view binding for the R.layout.scene_main_edit_page_layout layout file, whose root
 * element is a {@link FrameLayout}.
 */
public final class SceneMainEditPageLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field, and rootContent holds the same object, because bind casts the one
   * rootView for both constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SceneAnimationView animationView;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final SceneSelectView sceneSelectView;

  @NonNull
  public final FrameLayout sceneShareView;

  @NonNull
  public final SceneView sceneView;

  /**
   * Private, so bind is the only way in; every argument has already passed a null check or is the
   * root itself.
   */
  private SceneMainEditPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SceneAnimationView animationView, @NonNull SceneDragLayout dragLayout,
      @NonNull ImageView ivBack, @NonNull ImageView menuView, @NonNull ImageView roomBg,
      @NonNull FrameLayout rootContent, @NonNull ImageView saveButton,
      @NonNull SceneScaleView scaleView, @NonNull SceneSelectView sceneSelectView,
      @NonNull FrameLayout sceneShareView, @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.dragLayout = dragLayout;
    this.ivBack = ivBack;
    this.menuView = menuView;
    this.roomBg = roomBg;
    this.rootContent = rootContent;
    this.saveButton = saveButton;
    this.scaleView = scaleView;
    this.sceneSelectView = sceneSelectView;
    this.sceneShareView = sceneShareView;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no container to build layout params
   * for the root; the caller's addView decides them.
   */
  @NonNull
  public static SceneMainEditPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneMainEditPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because an attaching inflate returns the parent instead of the
    // layout root; attaching by hand below keeps root as the new view for bind.
    View root = inflater.inflate(R.layout.scene_main_edit_page_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneMainEditPageLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; only a full set of
    // views reaches the constructor.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches the views below rootView; the typed local adds a cast, so a
      // view of another class under this ID throws ClassCastException.
      SceneAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // No lookup for rootContent; it is the root itself, and a root that is not a FrameLayout
      // throws ClassCastException here before the remaining lookups run.
      FrameLayout rootContent2 = (FrameLayout) rootView;

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scale_view;
      SceneScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.scene_select_view;
      SceneSelectView sceneSelectView = ViewBindings.findChildViewById(rootView, id);
      if (sceneSelectView == null) {
        break missingId;
      }

      id = R.id.scene_share_view;
      FrameLayout sceneShareView = ViewBindings.findChildViewById(rootView, id);
      if (sceneShareView == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      return new SceneMainEditPageLayoutBinding((FrameLayout) rootView, animationView, dragLayout,
          ivBack, menuView, roomBg, rootContent2, saveButton, scaleView, sceneSelectView,
          sceneShareView, sceneView);
    }
    // Reached only after a break; if scale_view were absent, id still holds R.id.scale_view and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
