/*
 * Binds the main page layout: a FrameLayout root with three required children found by ID, plus
 * rootContent, which is the root itself. The inflate overloads inflate the layout and pass the
 * root to bind. bind either fills every field or throws with the first missing ID. getRoot and
 * rootContent return the same FrameLayout.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

/**
 * 主页面
 */
public final class ActivityMainPageBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a FrameLayout, and rootContent refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final FrameLayout tabGroupView;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private ActivityMainPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout rootContent,
      @NonNull FrameLayout tabGroupView, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rootContent = rootContent;
    this.tabGroupView = tabGroupView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; it is attached below, and only when
    // attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.activity_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageBinding bind(@NonNull View rootView) {
    int id;
    // rootContent is taken by a cast, not a lookup, so it can never trigger a break. If both
    // content_layout and tab_layout are absent, content_layout is reported, since it is checked
    // first.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view itself serves as root_content.
      FrameLayout rootContent = (FrameLayout) rootView;

      id = R.id.tab_group_view;
      FrameLayout tabGroupView = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast both here and for rootContent throws ClassCastException if the root is not a
      // FrameLayout.
      return new ActivityMainPageBinding((FrameLayout) rootView, contentLayout, rootContent,
          tabGroupView, tabLayout);
    }
    // Reached only by a break; id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
