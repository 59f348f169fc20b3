/*
 * Wraps one inflated list item so callers reach its nine child views through typed final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which resolves every child by id and only then builds the instance through the private
 * constructor. bind can also be called on a view that was inflated elsewhere. Once built, the
 * fields and the root never change, and getRoot returns the top FrameLayout.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaToolView;

/**
 * A view binding for the layout file bound to {@code R.layout.item_cycle_bill_list}.
 */
public final class ItemCycleBillListBinding implements ViewBinding {
  /**
   * Top view of the layout. It is reachable only through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AgendaToolView agendaTool;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvAccountBook;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so an instance can only come from bind, which ensures all ten views are present and
   * correctly typed.
   */
  private ItemCycleBillListBinding(@NonNull FrameLayout rootView,
      @NonNull AgendaToolView agendaTool, @NonNull ImageView ivCategory, @NonNull View line,
      @NonNull LinearLayout llView, @NonNull TextView tvAccountBook, @NonNull TextView tvAmount,
      @NonNull TextView tvCategoryName, @NonNull TextView tvDesc, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.agendaTool = agendaTool;
    this.ivCategory = ivCategory;
    this.line = line;
    this.llView = llView;
    this.tvAccountBook = tvAccountBook;
    this.tvAmount = tvAmount;
    this.tvCategoryName = tvCategoryName;
    this.tvDesc = tvDesc;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCycleBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCycleBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. The parent, when given,
    // only supplies layout params for the root, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.item_cycle_bill_list, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCycleBillListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if agenda_tool
    // is found but iv_category is not, id still holds iv_category when control leaves the block.
    missingId: {
      id = R.id.agenda_tool;
      AgendaToolView agendaTool = ViewBindings.findChildViewById(rootView, id);
      if (agendaTool == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_account_book;
      TextView tvAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBook == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemCycleBillListBinding((FrameLayout) rootView, agendaTool, ivCategory, line,
          llView, tvAccountBook, tvAmount, tvCategoryName, tvDesc, tvRemark);
    }
    // Reached only by a break, so id names the view that was not found. It is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
