/*
 * Inflates or wraps the guide_main_page_0_layout layout and exposes eight required children as
 * final fields. Among them are three Space widgets, a Lottie view and bgGroup, which is typed only
 * as View. Both inflate overloads end in bind. bind checks the ids in declaration order, then
 * either builds the binding or throws a NullPointerException naming the first id that is missing.
 * The binding holds nothing beyond these references.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.lovinlife.R;

/**
 * Every field is set once by the private constructor, using bind's non-null lookups.
 */
public final class GuideMainPage0LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with the bg_group id satisfies the lookup.
   */
  @NonNull
  public final View bgGroup;

  /**
   * Space draws nothing, but bind still requires it; taking it out of the layout makes bind throw.
   */
  @NonNull
  public final Space centerLine;

  @NonNull
  public final Space centerLine1;

  @NonNull
  public final Space dogLine;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final LottieAnimationView person;

  @NonNull
  public final TextView skip;

  private GuideMainPage0LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
      @NonNull Space centerLine, @NonNull Space centerLine1, @NonNull Space dogLine,
      @NonNull TextView itemText1, @NonNull TextView itemText2,
      @NonNull LottieAnimationView person, @NonNull TextView skip) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.dogLine = dogLine;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.person = person;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainPage0LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainPage0LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. attachToParent set to true needs a non-null parent,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.guide_main_page_0_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainPage0LayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_group;
      View bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
        break missingId;
      }

      id = R.id.center_line;
      Space centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_line1;
      Space centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.dog_line;
      Space dogLine = ViewBindings.findChildViewById(rootView, id);
      if (dogLine == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.person;
      LottieAnimationView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new GuideMainPage0LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, dogLine, itemText1, itemText2, person, skip);
    }
    // Reached only through a break, so id is the first missing one in check order. With both
    // dog_line and skip absent, the message names dog_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
