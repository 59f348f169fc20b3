/*
 * Wraps the import-bill-record screen's layout, holding typed references to its seven required
 * child views under a ConstraintLayout root. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an existing view tree straight to
 * bind. bind resolves every view before the constructor runs, so an instance exists only once all
 * fields are non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityImportBillRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivFileFrom;

  @NonNull
  public final LinearLayout llFileFrom;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvFileFrom;

  @NonNull
  public final TextView tvFileName;

  private ActivityImportBillRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivFileFrom, @NonNull LinearLayout llFileFrom,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvFileFrom, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivFileFrom = ivFileFrom;
    this.llFileFrom = llFileFrom;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvFileFrom = tvFileFrom;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBillRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBillRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent still
    // supplies layout parameters for the root. Attaching is done separately below, so bind always
    // receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_import_bill_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBillRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw with id
    // still holding that view's ID. For example, if both iv_file_from and tv_file_name were
    // absent, id equals R.id.iv_file_from when the break happens, and only that name is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_file_from;
      ImageView ivFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFileFrom == null) {
        break missingId;
      }

      id = R.id.ll_file_from;
      LinearLayout llFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFileFrom == null) {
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

      id = R.id.tv_file_from;
      TextView tvFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFrom == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. All seven lookups are done
      // first, so a root of another type fails here with ClassCastException.
      return new ActivityImportBillRecordBinding((ConstraintLayout) rootView, btnConfirm,
          ivFileFrom, llFileFrom, stateBar, stateBarBack, tvFileFrom, tvFileName);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
