/*
 * Binds the dialog_photo_preview_layout tree, a FrameLayout root holding one HackyViewPager, so
 * callers get the pager without a manual id lookup. inflate builds the tree and delegates to bind,
 * which throws with the view_pager resource name if the pager is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.HackyViewPager;
import com.solnevik.lovinlife.R;

public final class DialogPhotoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HackyViewPager viewPager;

  private DialogPhotoPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root and not the parent; the parent
    // is attached afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_photo_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // view_pager is searched only among rootView's descendants, so a root view carrying this id
      // would not match.
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing pager is reported before a wrong
      // root type.
      return new DialogPhotoPreviewLayoutBinding((FrameLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
