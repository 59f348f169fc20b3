/*
 * Gives typed access to the views of the guide_mark_page_0_layout layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up seven child views by id in a fixed
 * order. bind calls the private constructor only after every lookup has returned a view, so no
 * field of a built instance is null. If a view is missing, binding stops with an exception that
 * names the first absent id. getRoot hands back the ConstraintLayout root for the caller to
 * display or attach.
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

public final class GuideMarkPage0LayoutBinding implements ViewBinding {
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

  @NonNull
  public final LottieAnimationView person;

  @NonNull
  public final TextView skip;

  /**
   * Private, so the only way to get an instance is bind, after all of its null checks have passed.
   */
  private GuideMarkPage0LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
      @NonNull Space centerLine, @NonNull Space centerLine1, @NonNull Space dogLine,
      @NonNull TextView itemText1, @NonNull LottieAnimationView person, @NonNull TextView skip) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.dogLine = dogLine;
    this.itemText1 = itemText1;
    this.person = person;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMarkPage0LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMarkPage0LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be built from it; attaching
    // happens on the next line, and only on request. When attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.guide_mark_page_0_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMarkPage0LayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Lookups run top to bottom, so only the first missing view is reported.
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

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuideMarkPage0LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, dogLine, itemText1, person, skip);
    }
    // Example: if center_line is absent, id equals R.id.center_line here, and the message ends
    // with its full name in the form package:id/center_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
