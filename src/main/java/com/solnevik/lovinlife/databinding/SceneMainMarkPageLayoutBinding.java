/*
 * Binds the scene mark page layout to typed fields, either by inflating it or by wrapping a view
 * that already exists. Both inflate overloads funnel into bind, which is the only caller of the
 * private constructor. bind looks up fifteen descendant views by ID in a fixed order. It passes
 * the root itself as rootContent. If any lookup returns null, bind resolves that ID to its
 * resource name and throws, so a half-filled binding never reaches the caller.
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
import com.solnevik.lovinlife.scene.SceneAnimationView;
import com.solnevik.lovinlife.scene.SceneDragLayout;
import com.solnevik.lovinlife.scene.SceneScaleView;
import com.solnevik.lovinlife.scene.SceneView;

/**
 * A view binding for the R.layout.scene_main_mark_page_layout layout file, whose root
 * element is a {@link FrameLayout}.
 */
public final class SceneMainMarkPageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object as rootContent, so the two fields never
   * differ.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SceneAnimationView animationView;

  @NonNull
  public final FrameLayout bottomButtonGroup;

  @NonNull
  public final FrameLayout bottomButtonGroupPadding;

  @NonNull
  public final FrameLayout dateGroup;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final SceneDragLayout dragLayout;

  @NonNull
  public final TextView fillMark;

  @NonNull
  public final LinearLayout haveMarkGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final ImageView moreFillMark;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final SceneScaleView scaleView;

  @NonNull
  public final FrameLayout sceneShareView;

  @NonNull
  public final SceneView sceneView;

  /**
   * Only bind calls this, so each field is either a found view or the root; fields are final and
   * never change after construction.
   */
  private SceneMainMarkPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SceneAnimationView animationView, @NonNull FrameLayout bottomButtonGroup,
      @NonNull FrameLayout bottomButtonGroupPadding, @NonNull FrameLayout dateGroup,
      @NonNull TextView dateTv, @NonNull SceneDragLayout dragLayout, @NonNull TextView fillMark,
      @NonNull LinearLayout haveMarkGroup, @NonNull ImageView ivBack, @NonNull ImageView menuView,
      @NonNull ImageView moreFillMark, @NonNull ImageView roomBg, @NonNull FrameLayout rootContent,
      @NonNull SceneScaleView scaleView, @NonNull FrameLayout sceneShareView,
      @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomButtonGroup = bottomButtonGroup;
    this.bottomButtonGroupPadding = bottomButtonGroupPadding;
    this.dateGroup = dateGroup;
    this.dateTv = dateTv;
    this.dragLayout = dragLayout;
    this.fillMark = fillMark;
    this.haveMarkGroup = haveMarkGroup;
    this.ivBack = ivBack;
    this.menuView = menuView;
    this.moreFillMark = moreFillMark;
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

  /**
   * Shortcut for a detached inflate: a null parent and no attach leave the root without layout
   * params from a container.
   */
  @NonNull
  public static SceneMainMarkPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneMainMarkPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // the optional attach happens separately below.
    View root = inflater.inflate(R.layout.scene_main_mark_page_layout, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the caller gets the same binding in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static SceneMainMarkPageLayoutBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so it always matches the view that failed when control
    // leaves the block.
    int id;
    // Every null check breaks to the code after this block, which throws; falling through to the
    // return requires all fifteen lookups to succeed.
    missingId: {
      id = R.id.animation_view;
      // Lookups run in the order written, so when several views are absent the exception names the
      // first one in this sequence.
      SceneAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_button_group;
      // The typed local casts whatever view carries this ID, so a matching ID on a view that is
      // not a FrameLayout throws ClassCastException, not the missing-view exception.
      FrameLayout bottomButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonGroup == null) {
        break missingId;
      }

      id = R.id.bottom_button_group_padding;
      FrameLayout bottomButtonGroupPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonGroupPadding == null) {
        break missingId;
      }

      id = R.id.date_group;
      FrameLayout dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      SceneDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.fill_mark;
      TextView fillMark = ViewBindings.findChildViewById(rootView, id);
      if (fillMark == null) {
        break missingId;
      }

      id = R.id.have_mark_group;
      LinearLayout haveMarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (haveMarkGroup == null) {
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

      id = R.id.more_fill_mark;
      ImageView moreFillMark = ViewBindings.findChildViewById(rootView, id);
      if (moreFillMark == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // rootContent comes from casting the root, with no ID search; a root of any other class
      // throws ClassCastException at this point.
      FrameLayout rootContent2 = (FrameLayout) rootView;

      id = R.id.scale_view;
      SceneScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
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

      // The root is cast again for the rootView argument, which gives the same object as
      // rootContent2.
      return new SceneMainMarkPageLayoutBinding((FrameLayout) rootView, animationView,
          bottomButtonGroup, bottomButtonGroupPadding, dateGroup, dateTv, dragLayout, fillMark,
          haveMarkGroup, ivBack, menuView, moreFillMark, roomBg, rootContent2, scaleView,
          sceneShareView, sceneView);
    }
    // The name from getResourceName takes the package:type/name form, for example the scene_view
    // entry if that lookup was the one that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
