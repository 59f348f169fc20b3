/*
 * Binds the activity_modify_category layout to typed references for its seven required children: a
 * CenterDrawableTextView, two RecyclerViews, two TextViews, a StateBarLayout and an ImageView. The
 * inflate overloads produce the root view and pass it to bind, which looks up each id in a fixed
 * order. It stops at the first missing one and throws with that id's resource name. The private
 * constructor runs only when all seven lookups succeed, so none of the child fields is ever null.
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

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityModifyCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a CenterDrawableTextView, so bind fails with ClassCastException if the layout
   * holds a view of another class under btn_add_custom.
   */
  @NonNull
  public final CenterDrawableTextView btnAddCustom;

  @NonNull
  public final TextView emptyCanAdd;

  @NonNull
  public final RecyclerView rvCanAdd;

  @NonNull
  public final RecyclerView rvUsing;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvUsingTitle;

  private ActivityModifyCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterDrawableTextView btnAddCustom, @NonNull TextView emptyCanAdd,
      @NonNull RecyclerView rvCanAdd, @NonNull RecyclerView rvUsing,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvUsingTitle) {
    this.rootView = rootView;
    this.btnAddCustom = btnAddCustom;
    this.emptyCanAdd = emptyCanAdd;
    this.rvCanAdd = rvCanAdd;
    this.rvUsing = rvUsing;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvUsingTitle = tvUsingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_modify_category, parent, false);
    // Asking to attach while passing a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_add_custom;
      CenterDrawableTextView btnAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustom == null) {
        break missingId;
      }

      id = R.id.empty_can_add;
      TextView emptyCanAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptyCanAdd == null) {
        break missingId;
      }

      id = R.id.rv_can_add;
      // The two RecyclerView fields are resolved by distinct ids, rv_can_add and then rv_using.
      // Swapping those ids in the layout would silently swap the lists rather than fail.
      RecyclerView rvCanAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvCanAdd == null) {
        break missingId;
      }

      id = R.id.rv_using;
      RecyclerView rvUsing = ViewBindings.findChildViewById(rootView, id);
      if (rvUsing == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tv_using_title;
      TextView tvUsingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsingTitle == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the cast assumes the root is a
      // ConstraintLayout.
      return new ActivityModifyCategoryBinding((ConstraintLayout) rootView, btnAddCustom, emptyCanAdd,
          rvCanAdd, rvUsing, stateBar, stateBarBack, tvUsingTitle);
    }
    // getResourceName maps the int back to a package:type/entry name, so a layout lacking rv_using
    // yields a message ending in id/rv_using.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
