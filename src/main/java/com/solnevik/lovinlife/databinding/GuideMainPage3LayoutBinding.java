/*
 * Inflates or wraps the guide_main_page_3_layout layout and exposes eight required children as
 * final fields: bg_group as plain View, three Space widgets, circle and hand as ImageViews,
 * item_text1 and a Lottie person view. Both inflate overloads end in bind. bind looks each id up
 * in that order and either builds the binding or throws a NullPointerException naming the first id
 * missing from the tree.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * The private constructor is called only by bind after every lookup succeeds, so no field is ever
 * null.
 */
public final class GuideMainPage3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class with the bg_group id satisfies bind.
   */
  @NonNull
  public final View bgGroup;

  /**
   * Space draws nothing but is still a required child; bind throws if it is absent.
   */
  @NonNull
  public final Space centerLine;

  @NonNull
  public final Space centerLine1;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final Space dogLine;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final LottieAnimationView person;

  private GuideMainPage3LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
      @NonNull Space centerLine, @NonNull Space centerLine1, @NonNull ImageView circle,
      @NonNull Space dogLine, @NonNull ImageView hand, @NonNull TextView itemText1,
      @NonNull LottieAnimationView person) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.circle = circle;
    this.dogLine = dogLine;
    this.hand = hand;
    this.itemText1 = itemText1;
    this.person = person;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainPage3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainPage3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView does it afterwards. So attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_main_page_3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainPage3LayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dog_line;
      Space dogLine = ViewBindings.findChildViewById(rootView, id);
      if (dogLine == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.person;
      LottieAnimationView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new GuideMainPage3LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, circle, dogLine, hand, itemText1, person);
    }
    // Reached only through a break, so id is the first id not found. If center_line1 and hand are
    // both absent, the message names center_line1, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
