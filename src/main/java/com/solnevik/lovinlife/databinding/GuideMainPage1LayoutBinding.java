/*
 * Inflates or wraps the guide_main_page_1_layout layout and exposes eight required children as
 * final fields. These include two ImageViews, three Space widgets, a Lottie view and bgGroup typed
 * as plain View. inflate creates the tree and, if asked, adds it to the parent, then hands the
 * root to bind. bind checks each id in order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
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
 * Built only through bind, so a binding never holds a null field.
 */
public final class GuideMainPage1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so whatever view class carries bg_group in the layout is accepted.
   */
  @NonNull
  public final View bgGroup;

  /**
   * The Space fields draw nothing but are still required; the lookup fails if any is removed from
   * the layout.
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

  private GuideMainPage1LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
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
  public static GuideMainPage1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainPage1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_main_page_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainPage1LayoutBinding bind(@NonNull View rootView) {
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

      // Reached only after all eight lookups found a view. The cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new GuideMainPage1LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, circle, dogLine, hand, itemText1, person);
    }
    // id still holds the failing lookup. For example, if circle is absent, the earlier ids were
    // found and the message names circle, even if hand or person are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
