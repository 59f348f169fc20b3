/*
 * Binds the activity_main_scene_view_look layout: a ConstraintLayout root and eighteen required
 * child views. These include a StateBarLayout title group and a CircleImageView, alongside scene
 * views that the main scene layout also looks up. inflate builds the tree from the resource and
 * gives its root to bind, which finds each child by id in declaration order, throws on the first
 * one absent, and passes all of them to the private constructor. A returned binding therefore has
 * every field set.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneAnimationView;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;

public final class ActivityMainSceneViewLookBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SceneAnimationView animtionView;

  /**
   * A ConstraintLayout nested under the root, separate from rootView, and found by id like the
   * other children.
   */
  @NonNull
  public final ConstraintLayout bottomGroup;

  @NonNull
  public final TextView care;

  @NonNull
  public final TextView copy;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final CircleImageView itemHead;

  @NonNull
  public final ImageView jubao;

  @NonNull
  public final ImageView message;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView zan;

  @NonNull
  public final TextView zanValue;

  /**
   * Private: bind is the only caller, and it calls only after every lookup has succeeded.
   */
  private ActivityMainSceneViewLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull SceneAnimationView animtionView, @NonNull ConstraintLayout bottomGroup,
      @NonNull TextView care, @NonNull TextView copy, @NonNull SceneDragLayout dragLayout,
      @NonNull CircleImageView itemHead, @NonNull ImageView jubao, @NonNull ImageView message,
      @NonNull ImageView next, @NonNull ImageView pre, @NonNull ImageView roomBg,
      @NonNull SceneScaleView scaleView, @NonNull SceneView sceneView,
      @NonNull ImageView stateBarBack, @NonNull StateBarLayout titleGroup,
      @NonNull TextView userName, @NonNull ImageView zan, @NonNull TextView zanValue) {
    this.rootView = rootView;
    this.animtionView = animtionView;
    this.bottomGroup = bottomGroup;
    this.care = care;
    this.copy = copy;
    this.dragLayout = dragLayout;
    this.itemHead = itemHead;
    this.jubao = jubao;
    this.message = message;
    this.next = next;
    this.pre = pre;
    this.roomBg = roomBg;
    this.scaleView = scaleView;
    this.sceneView = sceneView;
    this.stateBarBack = stateBarBack;
    this.titleGroup = titleGroup;
    this.userName = userName;
    this.zan = zan;
    this.zanValue = zanValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSceneViewLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs; the parent,
    // when not null, only supplies layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_main_scene_view_look, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSceneViewLookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check assigns id first, so a break leaves id naming the missing view; since the checks
    // run in this order, if both care and zan are absent, care is reported.
    missingId: {
      id = R.id.animtion_view;
      SceneAnimationView animtionView = ViewBindings.findChildViewById(rootView, id);
      if (animtionView == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      ConstraintLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.care;
      TextView care = ViewBindings.findChildViewById(rootView, id);
      if (care == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      // Typed as CircleImageView, so the view with this id must be of that class; a view of
      // another class makes this assignment throw ClassCastException.
      id = R.id.item_head;
      CircleImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.jubao;
      ImageView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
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

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zan;
      ImageView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.zan_value;
      TextView zanValue = ViewBindings.findChildViewById(rootView, id);
      if (zanValue == null) {
        break missingId;
      }

      // All eighteen children are non-null here; the cast of rootView to ConstraintLayout is the
      // last check and throws ClassCastException for another root type.
      return new ActivityMainSceneViewLookBinding((ConstraintLayout) rootView, animtionView,
          bottomGroup, care, copy, dragLayout, itemHead, jubao, message, next, pre, roomBg,
          scaleView, sceneView, stateBarBack, titleGroup, userName, zan, zanValue);
    }
    // Converts the int id to its resource name, e.g. one ending in id/zan_value, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, keeping the @NonNull promise on
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
