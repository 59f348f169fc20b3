/*
 * Binds the activity_manga_detail layout, holding typed references to its image RecyclerView, a
 * back ImageView, a name TextView and a StateBarLayout. Both inflate overloads hand the new tree
 * to bind, which looks up each id and builds the binding only when all four are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityMangaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private ActivityMangaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvImages, @NonNull ImageView stateBarBack,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMangaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater itself never attaches, so the
   * root takes the parent's layout params and is then added explicitly.
   */
  @NonNull
  public static ActivityMangaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manga_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMangaDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure message names the absent view. For
    // example, it names rv_images when the tree lacks it, even if later ids are also missing.
    int id;
    missingId: {
      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMangaDetailBinding((ConstraintLayout) rootView, rvImages, stateBarBack,
          stateBarName, titleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
