/*
 * Binds the dialog_main_tool_more_layout layout, whose root is a ConstraintLayout holding a
 * LinearLayout and an ImageView. Inflation always goes through bind, which looks up both children
 * by id and builds the binding only if both exist, throwing with the missing id's name otherwise.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogMainToolMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView ivTag;

  private DialogMainToolMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainToolMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainToolMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_main_tool_more_layout, parent, false);
    // attachToParent true assumes parent is non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainToolMoreLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // content_view is looked up before iv_tag; the first one not found decides the id reported.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root view has to be a ConstraintLayout for this cast to
      // succeed.
      return new DialogMainToolMoreLayoutBinding((ConstraintLayout) rootView, contentView, ivTag);
    }
    // Maps the first missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
