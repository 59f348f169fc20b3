/*
 * Binds the item_coin_record layout. inflate builds the views and delegates to bind, which
 * resolves six child ids in sequence and only then calls the private constructor. When an id is
 * not found, the labelled block is left with id still set to it, and that id is reported by
 * resource name in a NullPointerException. A returned binding therefore has all six views and the
 * ConstraintLayout root non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemCoinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBorder;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ItemCoinRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View lineBorder,
      @NonNull TextView tvCoinValue, @NonNull TextView tvName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lineBorder = lineBorder;
    this.tvCoinValue = tvCoinValue;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the item itself. Adding it to the parent
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. When the block exits early, id names the first
      // child not found; if tv_order_no and tv_time are both absent, tv_order_no is reported.
      id = R.id.line_border;
      View lineBorder = ViewBindings.findChildViewById(rootView, id);
      if (lineBorder == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      // The returned view is cast to TextView here, so a view of another class under tv_coin_value
      // throws ClassCastException rather than being treated as missing.
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only once all six views are found. The root cast throws if bind received something
      // other than a ConstraintLayout.
      return new ItemCoinRecordBinding((ConstraintLayout) rootView, lineBorder, tvCoinValue, tvName,
          tvOrderNo, tvPrice, tvTime);
    }
    // getResourceName gives the id as package:type/entry. A missing tv_price, for example, yields
    // a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
