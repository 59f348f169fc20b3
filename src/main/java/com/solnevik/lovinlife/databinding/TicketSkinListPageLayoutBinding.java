/*
 * Gives typed access to a page with a back button, a RecyclerView and an included loading view.
 * bind finds the included view by id and wraps it in its own LayoutLoadingViewBinding, then finds
 * the back button and the list. The first absent view ends the search with an exception; otherwise
 * all three are stored. inflate builds the page from ticket_skin_list_page_layout and defers to
 * bind.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class TicketSkinListPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain view, so the included layout's children are reached
   * through empty's own fields.
   */
  @NonNull
  public final LayoutLoadingViewBinding empty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  private TicketSkinListPageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingViewBinding empty, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSkinListPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSkinListPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_skin_list_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSkinListPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before iv_back is checked, so any exception it raises surfaces before
      // a missing back button would be reported.
      LayoutLoadingViewBinding binding_empty = LayoutLoadingViewBinding.bind(empty);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view found for empty.
      return new TicketSkinListPageLayoutBinding((ConstraintLayout) rootView, binding_empty, ivBack,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
