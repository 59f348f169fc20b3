/*
 * Binds the launcher layout, holding a logo image, a background view and two ReducePagView views
 * under a ConstraintLayout root. Callers either inflate through one of the inflate overloads,
 * which hand the new root to bind, or call bind on a tree they already have. bind fails with an
 * exception naming the missing view rather than returning a partly filled binding.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.pag.ReducePagView;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This field is typed only as View, so any view class placed in the layout under this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View pagBg;

  @NonNull
  public final ReducePagView pagButton;

  @NonNull
  public final ReducePagView pagView;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull View pagBg, @NonNull ReducePagView pagButton, @NonNull ReducePagView pagView) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pagBg = pagBg;
    this.pagButton = pagButton;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than the parent,
    // which is what bind expects to cast and search.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pag_bg;
      View pagBg = ViewBindings.findChildViewById(rootView, id);
      if (pagBg == null) {
        break missingId;
      }

      id = R.id.pag_button;
      ReducePagView pagButton = ViewBindings.findChildViewById(rootView, id);
      if (pagButton == null) {
        break missingId;
      }

      id = R.id.pag_view;
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout. The four children are
      // checked first, so a wrong root type surfaces only after they are all found.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, ivLogo, pagBg, pagButton,
          pagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
