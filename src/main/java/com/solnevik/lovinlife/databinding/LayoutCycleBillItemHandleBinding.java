/*
 * Binds R.layout.layout_cycle_bill_item_handle, a LinearLayout root with two required LinearLayout
 * children. bind checks btn_delete and then btn_edit and passes both to the private constructor.
 * Both inflate overloads end in bind, so an instance is created only when both children are
 * present.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

@SuppressWarnings("ALL")
public final class LayoutCycleBillItemHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both children share the root's class, LinearLayout, so a type check would not catch a mix-up
   * between them or the root; only the ID lookup keeps them apart.
   */
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEdit;

  private LayoutCycleBillItemHandleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEdit) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCycleBillItemHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCycleBillItemHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cycle_bill_item_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCycleBillItemHandleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      return new LayoutCycleBillItemHandleBinding((LinearLayout) rootView, btnDelete, btnEdit);
    }
    // Runs only after a break; id then holds whichever of the two IDs was not found, with
    // btn_delete reported if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
