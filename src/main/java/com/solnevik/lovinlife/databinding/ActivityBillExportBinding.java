/*
 * Typed access to the bill-export screen: a confirm text button, a state bar with a back icon, and
 * text views for the account book and for the start and end times. `inflate` turns the layout
 * resource into a view tree and hands its root to `bind`. `bind` looks up the six children by id
 * and either returns a holder with all of them or throws naming the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A `TextView`, not a `Button`, so code that touches it must use the `TextView` API.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBook;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The three same-typed `TextView` parameters after `stateBarBack` must stay in the order `bind`
   * passes them, or the start and end time fields would swap silently.
   */
  private ActivityBillExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvAccountBook,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBook = tvAccountBook;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillExportBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is inflated standalone and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it provide layout params without returning
    // the parent. A true `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.activity_bill_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The confirm button is checked first, so when it is absent no other lookup runs and the
      // message names `btn_confirm`.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.tv_account_book;
      TextView tvAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBook == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Last of six lookups; reaching it means the five before it all succeeded.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // All six references are non-null here; the cast requires the layout's root to be a
      // `ConstraintLayout`.
      return new ActivityBillExportBinding((ConstraintLayout) rootView, btnConfirm, stateBar,
          stateBarBack, tvAccountBook, tvEndTime, tvStartTime);
    }
    // `getResourceName` maps the failing id to its `package:id/name` form, for example ending in
    // `id/tv_start_time`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
