/*
 * Binds R.layout.layout_account_book_type_tab, whose FrameLayout root holds two TextViews and an
 * ImageView, all of them required. Inflating and direct binding share one path: inflate produces
 * the view tree, and bind finds each child by ID before constructing the object, so every instance
 * has all its fields set.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

@SuppressWarnings("ALL")
public final class LayoutAccountBookTypeTabBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a root of a different class makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvExpenses;

  @NonNull
  public final ImageView viewFocusBg;

  private LayoutAccountBookTypeTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvEarnings, @NonNull TextView tvExpenses, @NonNull ImageView viewFocusBg) {
    this.rootView = rootView;
    this.tvEarnings = tvEarnings;
    this.tvExpenses = tvExpenses;
    this.viewFocusBg = viewFocusBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBookTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBookTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred: the inflater only uses parent for layout params, and addView
    // runs afterwards only when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_book_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBookTypeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order is tv_earnings, tv_expenses, view_focus_bg; if the last two are both
    // missing, the error names tv_expenses because the block exits at the first null.
    missingId: {
      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_expenses;
      TextView tvExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenses == null) {
        break missingId;
      }

      id = R.id.view_focus_bg;
      ImageView viewFocusBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusBg == null) {
        break missingId;
      }

      return new LayoutAccountBookTypeTabBinding((FrameLayout) rootView, tvEarnings, tvExpenses,
          viewFocusBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
