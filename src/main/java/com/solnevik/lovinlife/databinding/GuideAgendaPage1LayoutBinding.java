/*
 * Binds the views of the guide_agenda_page_1_layout layout to typed fields. These are a plain
 * View, three Space views, three TextViews and a LottieAnimationView. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up eight ids in a fixed order:
 * bg_group, center_line, center_line1, dog_line, item_text1, look, person, then tips_more. It then
 * builds the instance through the private constructor, so every field is filled. If any id is
 * missing, bind throws a NullPointerException naming the first one and checks none after it.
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

public final class GuideAgendaPage1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the bg_group id may belong to any widget type in the layout.
   */
  @NonNull
  public final View bgGroup;

  @NonNull
  public final Space centerLine;

  /**
   * Space views draw nothing, but each is required here, so deleting one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space centerLine1;

  @NonNull
  public final Space dogLine;

  @NonNull
  public final TextView itemText1;

  /**
   * look and tipsMore are TextViews; bind casts whatever carries those ids without checking, so a
   * view of another type with that id fails at runtime.
   */
  @NonNull
  public final TextView look;

  @NonNull
  public final LottieAnimationView person;

  @NonNull
  public final TextView tipsMore;

  private GuideAgendaPage1LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGroup,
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
  public static GuideAgendaPage1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAgendaPage1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so only the addView below attaches; that call needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_agenda_page_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id can throw with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; any other type throws
   * ClassCastException at construction, after all eight lookups succeed.
   */
  @NonNull
  public static GuideAgendaPage1LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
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

      // look follows item_text1, so a layout missing both look and tips_more reports look only,
      // because the block breaks at the first null.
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

      // tips_more is checked last and is named only when the seven earlier ids were all present.
      id = R.id.tips_more;
      TextView tipsMore = ViewBindings.findChildViewById(rootView, id);
      if (tipsMore == null) {
        break missingId;
      }

      // Runs only when every one of the eight lookups returned a view.
      return new GuideAgendaPage1LayoutBinding((ConstraintLayout) rootView, bgGroup, centerLine,
          centerLine1, dogLine, itemText1, look, person, tipsMore);
    }
    // The last assignment to id precedes the lookup that failed, so the exception names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
