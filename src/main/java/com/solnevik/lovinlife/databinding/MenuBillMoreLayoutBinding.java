/*
 * Wraps menu_bill_more_layout: a FrameLayout root with three TextViews, btnBillImport, btnBillYear
 * and btnCycleAccounts. Both inflate overloads end in bind. bind resolves the three in that order
 * and builds the binding only when all exist, otherwise it throws with the first missing id.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class MenuBillMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBillImport;

  @NonNull
  public final TextView btnBillYear;

  @NonNull
  public final TextView btnCycleAccounts;

  private MenuBillMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnBillImport, @NonNull TextView btnBillYear,
      @NonNull TextView btnCycleAccounts) {
    this.rootView = rootView;
    this.btnBillImport = btnBillImport;
    this.btnBillYear = btnBillYear;
    this.btnCycleAccounts = btnCycleAccounts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBillMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and its layout_* attributes are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBillMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the FrameLayout root, so bind can cast
    // it; attaching happens next.
    View root = inflater.inflate(R.layout.menu_bill_more_layout, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBillMoreLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_bill_import;
      TextView btnBillImport = ViewBindings.findChildViewById(rootView, id);
      if (btnBillImport == null) {
        break missingId;
      }

      id = R.id.btn_bill_year;
      TextView btnBillYear = ViewBindings.findChildViewById(rootView, id);
      if (btnBillYear == null) {
        break missingId;
      }

      // This is the last of three lookups; reaching it means the first two ids were found.
      id = R.id.btn_cycle_accounts;
      TextView btnCycleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (btnCycleAccounts == null) {
        break missingId;
      }

      return new MenuBillMoreLayoutBinding((FrameLayout) rootView, btnBillImport, btnBillYear,
          btnCycleAccounts);
    }
    // Resources.getResourceName gives the full package:id/name string, for example ending in
    // id/btn_cycle_accounts when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
