/*
 * Gives typed access to a tips dialog layout with a content TextView and an okay TextView under a
 * FrameLayout root. inflate creates it from R.layout.dialog_auth_comlete_tips_layout and bind
 * finds both views, failing with a NullPointerException that names whichever id was missing first.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogAuthComleteTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView okay;

  private DialogAuthComleteTipsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content, @NonNull TextView okay) {
    this.rootView = rootView;
    this.content = content;
    this.okay = okay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthComleteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is attached with
   * parent.addView after inflating with attachToRoot false.
   */
  @NonNull
  public static DialogAuthComleteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auth_comlete_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthComleteTipsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The content lookup runs first, so when both views are absent only content is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout; the lookups above do not check
      // its type.
      return new DialogAuthComleteTipsLayoutBinding((FrameLayout) rootView, content, okay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
