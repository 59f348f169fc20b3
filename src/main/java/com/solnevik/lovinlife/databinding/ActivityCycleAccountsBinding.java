/*
 * Gives typed access to the views of the activity_cycle_accounts layout: two image views, a
 * recycler view, a StateBarLayout and a text view, each held in a final field. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required child by id in a
 * fixed order and only then calls the private constructor; it also works on a tree inflated
 * elsewhere. If any child is absent, no binding is returned and an exception names the first
 * missing id.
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

public final class ActivityCycleAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView viewEmpty;

  /**
   * Private, so every instance comes out of bind with all five views already found non-null.
   */
  private ActivityCycleAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull RecyclerView rvList, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView viewEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvList = rvList;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so a non-null parent only supplies layout params and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_cycle_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if btn_add and rv_list are both absent, the break happens at
    // btn_add and that id is reported.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.view_empty;
      TextView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new ActivityCycleAccountsBinding((ConstraintLayout) rootView, btnAdd, rvList,
          stateBar, stateBarBack, viewEmpty);
    }
    // Reached only by a break; getResourceName expands id to its full package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
