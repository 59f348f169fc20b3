/*
 * Holds typed references to the processing dialog's views. inflate builds the layout and passes
 * its root to bind, which looks up the two required children by id. A missing child leaves the
 * labelled block early and throws, naming that id's resource.
 */
package com.solnevik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.R;
import com.solnevik.pag.ReducePagView;

public final class DialogProcessingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReducePagView pagView;

  @NonNull
  public final TextView tvLoading;

  private DialogProcessingBinding(@NonNull FrameLayout rootView, @NonNull ReducePagView pagView,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root returned is the one bound. When attachToParent
    // is true the root is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so the error after the block names the view that was not found.
    missingId: {
      id = R.id.pag_view;
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new DialogProcessingBinding((FrameLayout) rootView, pagView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
