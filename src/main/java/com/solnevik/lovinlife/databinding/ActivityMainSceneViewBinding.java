/*
 * Wraps the view tree of the activity_main_scene_view layout in an object whose final fields hold
 * its root ConstraintLayout and nineteen required child views. Either inflate overload builds the
 * tree from the layout resource and hands its root to bind. bind looks up every child by id in a
 * fixed order, fails on the first one absent, and only then calls the private constructor. Callers
 * therefore get either a fully populated binding or an exception, never a binding with a null
 * field, and the views are found once rather than on each access.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneAnimationView;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;
import com.solnevik.lovinlife.scene.ui.SceneSelectView;
import com.solnevik.lovinlife.widget.LovinSpreadView;
import com.solnevik.lovinlife.widget.navigation.LovinNavigationBar;
import com.solnevik.lovinlife.widget.top.LovinTopFunctionBar;

public final class ActivityMainSceneViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SceneAnimationView animtionView;

  @NonNull
  public final FrameLayout backGroup;

  @NonNull
  public final TextView backView;

  @NonNull
  public final ImageView createDay;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final ImageView lookAll;

  @NonNull
  public final LovinSpreadView lovinSpread;

  @NonNull
  public final LovinNavigationBar navigationBar;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final ImageView scaleBig;

  @NonNull
  public final ImageView scaleSmall;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final SceneSelectView sceneSelectView;

  @NonNull
  public final FrameLayout sceneShareView;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarGroup;

  @NonNull
  public final TextView startEdit;

  @NonNull
  public final LovinTopFunctionBar topFunctionBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private ActivityMainSceneViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SceneAnimationView animtionView, @NonNull FrameLayout backGroup,
      @NonNull TextView backView, @NonNull ImageView createDay, @NonNull SceneDragLayout dragLayout,
      @NonNull ImageView lookAll, @NonNull LovinSpreadView lovinSpread,
      @NonNull LovinNavigationBar navigationBar, @NonNull ImageView roomBg,
      @NonNull ImageView scaleBig, @NonNull ImageView scaleSmall, @NonNull SceneScaleView scaleView,
      @NonNull SceneSelectView sceneSelectView, @NonNull FrameLayout sceneShareView,
      @NonNull SceneView sceneView, @NonNull SeekBar seekBar, @NonNull LinearLayout seekBarGroup,
      @NonNull TextView startEdit, @NonNull LovinTopFunctionBar topFunctionBar) {
    this.rootView = rootView;
    this.animtionView = animtionView;
    this.backGroup = backGroup;
    this.backView = backView;
    this.createDay = createDay;
    this.dragLayout = dragLayout;
    this.lookAll = lookAll;
    this.lovinSpread = lovinSpread;
    this.navigationBar = navigationBar;
    this.roomBg = roomBg;
    this.scaleBig = scaleBig;
    this.scaleSmall = scaleSmall;
    this.scaleView = scaleView;
    this.sceneSelectView = sceneSelectView;
    this.sceneShareView = sceneShareView;
    this.sceneView = sceneView;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
    this.startEdit = startEdit;
    this.topFunctionBar = topFunctionBar;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * need no cast to use the root, for example as a content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater builds no
   * layout params for the root from its layout_ attributes, so whatever container later adds the
   * root supplies them.
   */
  @NonNull
  public static ActivityMainSceneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attachToParent is true: the parent is used only so the
    // inflater can create matching layout params, and attaching is done below, so the value
    // returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_scene_view, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, including one inflated elsewhere; each
   * child is found by id beneath rootView, and rootView itself must be a ConstraintLayout or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityMainSceneViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so when a lookup returns null and the block is left, id
    // still names the view that was not found. The order of the checks decides which id is
    // reported when several are missing; for example, with both seek_bar and start_edit absent,
    // seek_bar is named.
    missingId: {
      id = R.id.animtion_view;
      SceneAnimationView animtionView = ViewBindings.findChildViewById(rootView, id);
      if (animtionView == null) {
        break missingId;
      }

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

      id = R.id.lovin_spread;
      LovinSpreadView lovinSpread = ViewBindings.findChildViewById(rootView, id);
      if (lovinSpread == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LovinNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.scale_big;
      ImageView scaleBig = ViewBindings.findChildViewById(rootView, id);
      if (scaleBig == null) {
        break missingId;
      }

      id = R.id.scale_small;
      ImageView scaleSmall = ViewBindings.findChildViewById(rootView, id);
      if (scaleSmall == null) {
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

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_group;
      LinearLayout seekBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGroup == null) {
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

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null; the cast of rootView happens here, after the child checks.
      return new ActivityMainSceneViewBinding((ConstraintLayout) rootView, animtionView, backGroup,
          backView, createDay, dragLayout, lookAll, lovinSpread, navigationBar, roomBg, scaleBig,
          scaleSmall, scaleView, sceneSelectView, sceneShareView, sceneView, seekBar, seekBarGroup,
          startEdit, topFunctionBar);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, e.g. one
    // ending in id/back_view, so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning a partial binding, keeping the @NonNull
    // promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
