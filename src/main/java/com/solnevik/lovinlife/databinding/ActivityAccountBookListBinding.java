/*
 * Binds the activity_account_book_list layout: a ConstraintLayout root with an add-button image, a
 * RecyclerView list and a total-amount TextView. Callers either inflate the layout with inflate or
 * wrap an existing view with bind. Both paths end in bind, which resolves all three children or
 * throws.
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

import com.solnevik.lovinlife.R;

public final class ActivityAccountBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTotalAmount;

  private ActivityAccountBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull RecyclerView rvList, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvList = rvList;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView sends both cases through the same bind path.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBookListBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value, the id that failed, is
    // still available after the break.
    int id;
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

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new ActivityAccountBookListBinding((ConstraintLayout) rootView, btnAdd, rvList,
          tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
