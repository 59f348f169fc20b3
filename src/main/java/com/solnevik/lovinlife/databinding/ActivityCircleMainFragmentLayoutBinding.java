/*
 * Binds the activity_circle_main_fragment_layout layout, whose FrameLayout root holds a
 * RecyclerView, a SmartRefreshLayout and a nested layout bound through LayoutLoadingViewBinding.
 * inflate creates the hierarchy and calls bind, which resolves each id in order and fails with the
 * first missing one. The nested view is bound as soon as it is found, so its own children are
 * checked before the list and refresh views.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovinlife.R;

public final class ActivityCircleMainFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a raw view, giving typed access to the children of the view with
   * id empty.
   */
  @NonNull
  public final LayoutLoadingViewBinding empty;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only from bind, once every view and the nested binding exist.
   */
  private ActivityCircleMainFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingViewBinding empty, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityCircleMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_circle_main_fragment_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleMainFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out with id holding the id that was not found.
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // LayoutLoadingViewBinding.bind runs its own checks; a missing child there ends binding with
      // that binding's exception before list_view is looked up.
      LayoutLoadingViewBinding binding_empty = LayoutLoadingViewBinding.bind(empty);

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root, or this cast throws ClassCastException.
      return new ActivityCircleMainFragmentLayoutBinding((FrameLayout) rootView, binding_empty,
          listView, refreshLayout);
    }
    // Names the first missing id, for example refresh_layout when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
