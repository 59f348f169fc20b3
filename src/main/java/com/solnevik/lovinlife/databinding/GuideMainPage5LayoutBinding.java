/*
 * Inflates or wraps the guide_main_page_5_layout layout and exposes nine required children as
 * final fields. These are bg_group as plain View, four Space widgets, an ImageView, two TextViews
 * and a Lottie person view. Both inflate overloads end in bind. bind checks the ids in declaration
 * order, then either constructs the binding or throws a NullPointerException naming the first id
 * that is missing. The binding holds only these references and the ConstraintLayout root returned
 * by getRoot.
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
 * Instances come only from bind, so every field is non-null on a live binding.
 */
public final class GuideMainPage5LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the bg_group lookup accepts any view class.
   */
  @NonNull
  public final View bgGroup;

  @NonNull
  public final Space centerLine;

  @NonNull
  public final Space centerLine1;

  /**
   * Like the other Space fields, it draws nothing but is required; bind throws if center_line111
   * is not in the tree.
   */
  @NonNull
  public final Space centerLine111;

  @NonNull
  public final Space dogLine;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView look;

  @NonNull
  public final LottieAnimationView person;

  private GuideMainPage5LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
      @NonNull Space centerLine, @NonNull Space centerLine1, @NonNull Space centerLine111,
      @NonNull Space dogLine, @NonNull ImageView itemLine, @NonNull TextView itemText1,
      @NonNull TextView look, @NonNull LottieAnimationView person) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.centerLine111 = centerLine111;
    this.dogLine = dogLine;
    this.itemLine = itemLine;
    this.itemText1 = itemText1;
    this.look = look;
    this.person = person;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainPage5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainPage5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it next. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.guide_main_page_5_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainPage5LayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.center_line111;
      Space centerLine111 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine111 == null) {
        break missingId;
      }

      id = R.id.dog_line;
      Space dogLine = ViewBindings.findChildViewById(rootView, id);
      if (dogLine == null) {
        break missingId;
      }

      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.look;
      TextView look = ViewBindings.findChildViewById(rootView, id);
      if (look == null) {
        break missingId;
      }

      id = R.id.person;
      LottieAnimationView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuideMainPage5LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, centerLine111, dogLine, itemLine, itemText1, look, person);
    }
    // Only a break reaches here, so id is the first missing id in check order. With both item_line
    // and look absent, item_line is checked first and is the one named. getResourceName turns the
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
