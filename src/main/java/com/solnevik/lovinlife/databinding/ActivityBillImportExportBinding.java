/*
 * Typed access to the bill import/export chooser: export and import icons plus a state bar with a
 * back icon. `inflate` creates the view tree from the layout resource and delegates to `bind`.
 * `bind` resolves the four children by id and casts the root to `ConstraintLayout`, so the
 * returned holder exposes every child as a non-null final field.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillImportExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * `btnExport` and `btnImport` are both `ImageView`, so only their ids in `bind` tell them apart.
   */
  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ImageView btnImport;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  /**
   * The argument order must match `bind`; the first two are the same type, so swapping them would
   * compile yet bind each icon to the other's field.
   */
  private ActivityBillImportExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExport, @NonNull ImageView btnImport, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnImport = btnImport;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillImportExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachment, when asked for, happens through
    // `addView` and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_import_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillImportExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checked in the order export, import, state bar, back icon; the first absent one is named
      // in the exception.
      id = R.id.btn_export;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_import;
      ImageView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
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

      // Reached only when none of the four lookups returned null.
      return new ActivityBillImportExportBinding((ConstraintLayout) rootView, btnExport, btnImport,
          stateBar, stateBarBack);
    }
    // A missing import icon, for instance, leaves the id at `btn_import`, and its resource name
    // becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
