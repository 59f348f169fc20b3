/*
 * Binds the activity_main layout: a ConstraintLayout root with a back-to-now image, a
 * LovinNavigationBar, a RecyclerView, a LovinTopFunctionBar, and an included layout wrapped as its
 * own LayoutSpreadViewBinding. bind looks up each child by id in order and throws, naming the
 * first absent one. The included layout is found as a plain View and wrapped by its own binding
 * before the outer instance is built.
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
import com.solnevik.lovinlife.widget.navigation.LovinNavigationBar;
import com.solnevik.lovinlife.widget.top.LovinTopFunctionBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackNow;

  @NonNull
  public final LovinNavigationBar navigationBar;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Holds the nested binding rather than the raw view. The included layout's children are reached
   * as fields of spread, and its root through spread.getRoot().
   */
  @NonNull
  public final LayoutSpreadViewBinding spread;

  @NonNull
  public final LovinTopFunctionBar topFunctionBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBackNow,
      @NonNull LovinNavigationBar navigationBar, @NonNull RecyclerView rvContent,
      @NonNull LayoutSpreadViewBinding spread, @NonNull LovinTopFunctionBar topFunctionBar) {
    this.rootView = rootView;
    this.btnBackNow = btnBackNow;
    this.navigationBar = navigationBar;
    this.rvContent = rvContent;
    this.spread = spread;
    this.topFunctionBar = topFunctionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_now;
      ImageView btnBackNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNow == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LovinNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.spread;
      // The include's root is looked up as a plain View because only the nested binding knows its
      // concrete type and children.
      View spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }
      // Runs before top_function_bar is checked, so the nested bind happens even when that later
      // lookup then fails.
      LayoutSpreadViewBinding binding_spread = LayoutSpreadViewBinding.bind(spread);

      id = R.id.top_function_bar;
      LovinTopFunctionBar topFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (topFunctionBar == null) {
        break missingId;
      }

      // The stored value is binding_spread, not the spread view found above.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnBackNow, navigationBar,
          rvContent, binding_spread, topFunctionBar);
    }
    // Reports only the first missing id in lookup order; views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
