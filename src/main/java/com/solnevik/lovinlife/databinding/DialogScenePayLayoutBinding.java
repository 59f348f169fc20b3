/*
 * Binds the views of the dialog_scene_pay_layout layout to typed final fields, so callers reach
 * each view without looking it up themselves. The inflate methods inflate the layout and pass its
 * root to bind, or a caller can call bind directly on a root it already has. bind looks up seven
 * child views in a fixed order and then either builds the object or throws, naming the first id it
 * could not find.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogScenePayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout memberGroup;

  @NonNull
  public final TextView noCoinTips;

  @NonNull
  public final TextView okay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sceneCount;

  @NonNull
  public final TextView scenePrice;

  /**
   * The constructor is private, so instances come only from bind, and bind passes it views it has
   * already checked are non-null.
   */
  private DialogScenePayLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout memberGroup, @NonNull TextView noCoinTips, @NonNull TextView okay,
      @NonNull RecyclerView recyclerView, @NonNull TextView sceneCount,
      @NonNull TextView scenePrice) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.memberGroup = memberGroup;
    this.noCoinTips = noCoinTips;
    this.okay = okay;
    this.recyclerView = recyclerView;
    this.sceneCount = sceneCount;
    this.scenePrice = scenePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenePayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes take no effect here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenePayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and false stops the
    // inflater from attaching it; attaching is done just below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_scene_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root has been added to parent, so a layout that lacks a required
    // view throws while the root stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogScenePayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.member_group;
      LinearLayout memberGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberGroup == null) {
        break missingId;
      }

      id = R.id.no_coin_tips;
      TextView noCoinTips = ViewBindings.findChildViewById(rootView, id);
      if (noCoinTips == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scene_count;
      TextView sceneCount = ViewBindings.findChildViewById(rootView, id);
      if (sceneCount == null) {
        break missingId;
      }

      id = R.id.scene_price;
      TextView scenePrice = ViewBindings.findChildViewById(rootView, id);
      if (scenePrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws a
      // ClassCastException here.
      return new DialogScenePayLayoutBinding((FrameLayout) rootView, cancel, memberGroup,
          noCoinTips, okay, recyclerView, sceneCount, scenePrice);
    }
    // The name has the form package:type/entry, for example com.solnevik.lovinlife:id/okay when
    // okay is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
