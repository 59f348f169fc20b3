/*
 * Binds the budget-editing dialog layout to typed final fields: a FrameLayout root holding two
 * TextView buttons and an EditText for the budget. Both inflate overloads create the tree from
 * R.layout.dialog_account_book_edit_budget and pass its root to bind. bind looks up btn_cancel,
 * btn_okay and et_budget in that order and constructs the binding only when all three exist.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogAccountBookEditBudgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOkay;

  @NonNull
  public final EditText etBudget;

  private DialogAccountBookEditBudgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOkay, @NonNull EditText etBudget) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.etBudget = etBudget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBookEditBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null because the root is added through
   * parent.addView after inflation.
   */
  @NonNull
  public static DialogAccountBookEditBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_book_edit_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBookEditBudgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return and reaches the throw; for instance, a layout lacking only
    // et_budget passes two lookups and reports R.id.et_budget by its resource name.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      TextView btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.et_budget;
      EditText etBudget = ViewBindings.findChildViewById(rootView, id);
      if (etBudget == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast fails with ClassCastException.
      return new DialogAccountBookEditBudgetBinding((FrameLayout) rootView, btnCancel, btnOkay,
          etBudget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
