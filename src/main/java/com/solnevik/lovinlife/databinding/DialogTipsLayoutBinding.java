/*
 * Binds the three text views of the tips dialog layout, cancel, content and okay, under a
 * FrameLayout root. Both inflate methods end in bind, which looks the ids up in that order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class DialogTipsLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView okay;

  private DialogTipsLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView okay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.okay = okay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the view is added by addView below; the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_tips_layout, parent, false);
    // If attachToParent is true and the parent is null, addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      // Built only after all three lookups have succeeded.
      return new DialogTipsLayoutBinding((FrameLayout) rootView, cancel, content, okay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
