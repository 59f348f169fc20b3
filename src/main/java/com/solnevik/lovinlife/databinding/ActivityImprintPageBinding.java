/*
 * Binds the imprint page layout, holding typed references to its five required views, two of them
 * RecyclerViews, under a ConstraintLayout root. Both inflate overloads end in bind, and bind is
 * also the entry point for an already inflated tree. An instance is built only after every lookup
 * returns a view, so a caller never sees a partly filled binding.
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
import com.solnevik.lovinlife.widget.top.LovinTopFunctionBar;

public final class ActivityImprintPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnBackNow;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final LovinTopFunctionBar topFunctionBar;

  /**
   * The constructor is private, so bind is its only caller and each argument reaching it has
   * already passed a null check.
   */
  private ActivityImprintPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView btnBackNow, @NonNull RecyclerView rvAll, @NonNull RecyclerView rvMine,
      @NonNull LovinTopFunctionBar topFunctionBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackNow = btnBackNow;
    this.rvAll = rvAll;
    this.rvMine = rvMine;
    this.topFunctionBar = topFunctionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImprintPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprintPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imprint_page, parent, false);
    // A true attachToParent must come with a non-null parent, since the parent is dereferenced
    // here with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprintPageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the missing view. If several are
    // missing, the message names whichever comes first in the order btn_back, btn_back_now,
    // rv_all, rv_mine, top_function_bar.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_now;
      ImageView btnBackNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNow == null) {
        break missingId;
      }

      id = R.id.rv_all;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rv_mine;
      RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
      if (rvMine == null) {
        break missingId;
      }

      id = R.id.top_function_bar;
      LovinTopFunctionBar topFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (topFunctionBar == null) {
        break missingId;
      }

      return new ActivityImprintPageBinding((ConstraintLayout) rootView, btnBack, btnBackNow,
          rvAll, rvMine, topFunctionBar);
    }
    // getResourceName yields the full resource name, so the exception text says which ID the
    // layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
