/*
 * Inflates or wraps the scene template detail layout, whose root is a LinearLayout, and gathers
 * sixteen of its views into final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. bind looks each view up by ID in a fixed order. It stops at
 * the first one missing and throws a NullPointerException carrying that ID's resource name. Unlike
 * the FrameLayout-rooted bindings, no field other than rootView refers to the root itself.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RadiusFrameLayout;
import com.solnevik.lovinlife.scene.SceneAnimationView;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;

/**
 * A view binding for the R.layout.scene_template_detail_layout layout file, whose root
 * element is a {@link LinearLayout}.
 */
public final class SceneTemplateDetailLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SceneAnimationView animationView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final ImageView editTag;

  @NonNull
  public final LinearLayout editTagGroup;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final SceneScaleView scaleView;

  /**
   * Typed as RadiusFrameLayout, so the view carrying scene_share_view in this layout must be that
   * class for bind to succeed.
   */
  @NonNull
  public final RadiusFrameLayout sceneShareView;

  @NonNull
  public final SceneView sceneView;

  /**
   * Plain View type: bind accepts any view class under top_line_view, so this lookup can fail only
   * by being absent.
   */
  @NonNull
  public final View topLineView;

  @NonNull
  public final FrameLayout typeGroup;

  @NonNull
  public final TextView typeHot;

  @NonNull
  public final TextView typeOwn;

  @NonNull
  public final TextView use;

  /**
   * Private: instances come only from bind, after all sixteen lookups have returned non-null
   * views.
   */
  private SceneTemplateDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SceneAnimationView animationView, @NonNull TextView cancel,
      @NonNull ImageView closeDialog, @NonNull SceneDragLayout dragLayout,
      @NonNull ImageView editTag, @NonNull LinearLayout editTagGroup, @NonNull TextView editTitle,
      @NonNull ImageView roomBg, @NonNull SceneScaleView scaleView,
      @NonNull RadiusFrameLayout sceneShareView, @NonNull SceneView sceneView,
      @NonNull View topLineView, @NonNull FrameLayout typeGroup, @NonNull TextView typeHot,
      @NonNull TextView typeOwn, @NonNull TextView use) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cancel = cancel;
    this.closeDialog = closeDialog;
    this.dragLayout = dragLayout;
    this.editTag = editTag;
    this.editTagGroup = editTagGroup;
    this.editTitle = editTitle;
    this.roomBg = roomBg;
    this.scaleView = scaleView;
    this.sceneShareView = sceneShareView;
    this.sceneView = sceneView;
    this.topLineView = topLineView;
    this.typeGroup = typeGroup;
    this.typeHot = typeHot;
    this.typeOwn = typeOwn;
    this.use = use;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no layout params derived
   * from a container.
   */
  @NonNull
  public static SceneTemplateDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneTemplateDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; an attaching inflate would return the parent, and bind must
    // get the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.scene_template_detail_layout, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneTemplateDetailLayoutBinding bind(@NonNull View rootView) {
    // Tracks which ID is being looked up; the code after the labeled block reads it to report the
    // failure.
    int id;
    // Any null result breaks here; the constructor call at the end of the block runs only if every
    // lookup found its view.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches below rootView, and assigning to a typed local adds a cast, so
      // a view of the wrong class under a known ID throws ClassCastException.
      SceneAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.edit_tag;
      ImageView editTag = ViewBindings.findChildViewById(rootView, id);
      if (editTag == null) {
        break missingId;
      }

      id = R.id.edit_tag_group;
      LinearLayout editTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (editTagGroup == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.scale_view;
      SceneScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.scene_share_view;
      // A view under scene_share_view that is not a RadiusFrameLayout fails at this assignment
      // with ClassCastException rather than reaching the null check.
      RadiusFrameLayout sceneShareView = ViewBindings.findChildViewById(rootView, id);
      if (sceneShareView == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.type_group;
      FrameLayout typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.type_hot;
      TextView typeHot = ViewBindings.findChildViewById(rootView, id);
      if (typeHot == null) {
        break missingId;
      }

      id = R.id.type_own;
      TextView typeOwn = ViewBindings.findChildViewById(rootView, id);
      if (typeOwn == null) {
        break missingId;
      }

      id = R.id.use;
      // Last lookup: with two views missing, say cancel and use, the exception names cancel
      // because it is checked first.
      TextView use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every view has been found.
      return new SceneTemplateDetailLayoutBinding((LinearLayout) rootView, animationView, cancel,
          closeDialog, dragLayout, editTag, editTagGroup, editTitle, roomBg, scaleView,
          sceneShareView, sceneView, topLineView, typeGroup, typeHot, typeOwn, use);
    }
    // Reached only by a break; getResourceName turns the stored id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
