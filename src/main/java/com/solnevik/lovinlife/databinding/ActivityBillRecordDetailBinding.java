/*
 * Typed access to the bill-record detail screen: delete and edit text buttons, a category cover
 * image and name, a parent linear layout, a `RecyclerView` of photos, a state bar with a back
 * icon, and text views for the account book, amount, remark and time. `inflate` builds the tree
 * from the layout resource and passes its root to `bind`. `bind` resolves all twelve children by
 * id and returns a holder with final references. It throws on the first child it cannot find, so a
 * binding never exists with only some of its views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBillRecordDetailBinding implements ViewBinding {
  /**
   * Exposed through `getRoot`; it is the view given to `bind`, cast to `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageView ivCategoryCover;

  /**
   * `llParent` is a `LinearLayout` inside the root, not the root itself; the root is held
   * separately as `rootView`.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * Only the `RecyclerView` is held here; it gets no adapter or layout manager in this class.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBookName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow `bind`'s lookup order. Seven are `TextView`, so any reordering of those
   * would compile while mixing up amount, remark, time and the other labels.
   */
  private ActivityBillRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull ImageView ivCategoryCover,
      @NonNull LinearLayout llParent, @NonNull RecyclerView rvPhotos,
      @NonNull StateBarLayout stateBar, @NonNull ImageView stateBarBack,
      @NonNull TextView tvAccountBookName, @NonNull TextView tvAmount,
      @NonNull TextView tvCategoryName, @NonNull TextView tvRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivCategoryCover = ivCategoryCover;
    this.llParent = llParent;
    this.rvPhotos = rvPhotos;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBookName = tvAccountBookName;
    this.tvAmount = tvAmount;
    this.tvCategoryName = tvCategoryName;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that `bind` sees this layout's root. A true
    // `attachToParent` then requires a non-null parent for `addView`.
    View root = inflater.inflate(R.layout.activity_bill_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillRecordDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Twelve lookups run in this fixed order. If `tv_remark` (the eleventh) is absent, ten
      // succeed first, the message names `tv_remark`, and `tv_time` is never checked.
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_category_cover;
      ImageView ivCategoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryCover == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // Found like the other children; finding it does not depend on whether it has any items.
      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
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

      id = R.id.tv_account_book_name;
      TextView tvAccountBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBookName == null) {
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

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Last lookup; after it succeeds, every field the constructor takes has been resolved.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout's root is not a `ConstraintLayout`.
      return new ActivityBillRecordDetailBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          ivCategoryCover, llParent, rvPhotos, stateBar, stateBarBack, tvAccountBookName, tvAmount,
          tvCategoryName, tvRemark, tvTime);
    }
    // The id kept from the failed step becomes a `package:id/name` string, for example ending in
    // `id/tv_time`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
