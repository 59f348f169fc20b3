/*
 * Binds the guide_mark_page_1_layout layout to eight typed view fields. Inflation runs through the
 * two inflate overloads into bind, and bind can also wrap a root the caller already has. bind
 * resolves each child id in turn and builds the object only when all of them are found; otherwise
 * it throws with the resource name of the first missing id. Callers read the public final fields
 * directly and use getRoot for the ConstraintLayout that holds them.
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

public final class GuideMarkPage1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGroup;

  @NonNull
  public final Space centerLine;

  @NonNull
  public final Space centerLine1;

  @NonNull
  public final Space dogLine;

  @NonNull
  public final TextView itemText1;

  /**
   * Shares the TextView type with itemText1 and tipsMore, so any of the three can be used wherever
   * a TextView is expected.
   */
  @NonNull
  public final TextView look;

  @NonNull
  public final LottieAnimationView person;

  @NonNull
  public final TextView tipsMore;

  /**
   * Private; bind is the only caller, and it passes no nulls, so the NonNull annotations on the
   * fields hold.
   */
  private GuideMarkPage1LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
      @NonNull Space centerLine, @NonNull Space centerLine1, @NonNull Space dogLine,
      @NonNull TextView itemText1, @NonNull TextView look, @NonNull LottieAnimationView person,
      @NonNull TextView tipsMore) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.dogLine = dogLine;
    this.itemText1 = itemText1;
    this.look = look;
    this.person = person;
    this.tipsMore = tipsMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMarkPage1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the view has no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMarkPage1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the choice in this method; when attachToParent is true,
    // addView on a null parent throws, so a parent is required in that case.
    View root = inflater.inflate(R.layout.guide_mark_page_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMarkPage1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out of the block, id names the view
    // that was not found. Views after the first failure are not searched.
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

      id = R.id.tips_more;
      TextView tipsMore = ViewBindings.findChildViewById(rootView, id);
      if (tipsMore == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null views. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new GuideMarkPage1LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, dogLine, itemText1, look, person, tipsMore);
    }
    // Turns the numeric id into its resource name. For example, a missing look view yields a
    // message ending in package:id/look.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
