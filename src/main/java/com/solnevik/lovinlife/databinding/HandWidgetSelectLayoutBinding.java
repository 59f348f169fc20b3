/*
 * Wraps the hand_widget_select_layout view tree in an object holding its LinearLayout root and
 * seven named children, so callers reach them without repeated lookups. Both inflate overloads
 * build the tree and pass it to bind, which finds every child by id in a fixed order before the
 * constructor stores them. bind can also be called directly on a tree that was inflated elsewhere.
 * An instance is created only after all seven lookups succeed.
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
import androidx.viewpager.widget.ViewPager;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.widget.TabNormalLayout;

public final class HandWidgetSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final FrameLayout bottomGroupPadding;

  @NonNull
  public final TextView save;

  @NonNull
  public final FrameLayout sceneOnlyMine;

  @NonNull
  public final ImageView sceneOnlyMineImage;

  @NonNull
  public final TabNormalLayout sceneTabLayout;

  @NonNull
  public final ViewPager sceneViewPager;

  private HandWidgetSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomGroup, @NonNull FrameLayout bottomGroupPadding,
      @NonNull TextView save, @NonNull FrameLayout sceneOnlyMine,
      @NonNull ImageView sceneOnlyMineImage, @NonNull TabNormalLayout sceneTabLayout,
      @NonNull ViewPager sceneViewPager) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.bottomGroupPadding = bottomGroupPadding;
    this.save = save;
    this.sceneOnlyMine = sceneOnlyMine;
    this.sceneOnlyMineImage = sceneOnlyMineImage;
    this.sceneTabLayout = sceneTabLayout;
    this.sceneViewPager = sceneViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandWidgetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to generate layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandWidgetSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root rather than the
    // parent. The root is then added by hand, which means parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hand_widget_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandWidgetSelectLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first child that
    // was not found.
    int id;
    // A null result from any lookup leaves the block. For example, if bottom_group and
    // bottom_group_padding are found but save is not, the block exits with id equal to R.id.save,
    // and the message names that resource.
    missingId: {
      id = R.id.bottom_group;
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.bottom_group_padding;
      FrameLayout bottomGroupPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroupPadding == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scene_only_mine;
      FrameLayout sceneOnlyMine = ViewBindings.findChildViewById(rootView, id);
      if (sceneOnlyMine == null) {
        break missingId;
      }

      id = R.id.scene_only_mine_image;
      ImageView sceneOnlyMineImage = ViewBindings.findChildViewById(rootView, id);
      if (sceneOnlyMineImage == null) {
        break missingId;
      }

      id = R.id.scene_tab_layout;
      TabNormalLayout sceneTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTabLayout == null) {
        break missingId;
      }

      id = R.id.scene_view_pager;
      ViewPager sceneViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sceneViewPager == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HandWidgetSelectLayoutBinding((LinearLayout) rootView, bottomGroup,
          bottomGroupPadding, save, sceneOnlyMine, sceneOnlyMineImage, sceneTabLayout,
          sceneViewPager);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
