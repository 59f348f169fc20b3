/*
 * Gives typed access to one ranking row for a category: icon, name, a progress bar, a total count
 * and a value, all under a ConstraintLayout. inflate builds the row from item_ranking_category and
 * passes it to bind. bind looks up the five children by id in order and either returns them stored
 * in a new instance or throws naming the first that is absent. The private constructor keeps every
 * instance fully populated.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemRankingCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  /**
   * The typed lookup in bind assigns this view to a ProgressBar, so a view with this id of another
   * class fails there with ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvValue;

  private ItemRankingCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategory, @NonNull ProgressBar progress, @NonNull TextView tvCategory,
      @NonNull TextView tvTotalCount, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.progress = progress;
    this.tvCategory = tvCategory;
    this.tvTotalCount = tvTotalCount;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ranking_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable tracks the step reached. For example, with progress absent, id equals
    // R.id.progress when the break jumps out, and the three later lookups never run.
    missingId: {
      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemRankingCategoryBinding((ConstraintLayout) rootView, ivCategory, progress,
          tvCategory, tvTotalCount, tvValue);
    }
    // The message joins the fixed prefix with the resource name; in the case above it ends in
    // id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
