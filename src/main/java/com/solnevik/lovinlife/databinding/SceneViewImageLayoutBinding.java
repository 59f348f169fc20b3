/*
 * Binds scene_view_image_layout: a FrameLayout root with an edit_tag view and an ImageView,
 * item_iamge, below it. inflate creates the tree, adds it to the parent only when asked, and
 * passes it to bind. bind checks edit_tag and then item_iamge, and throws naming the first that is
 * absent, so a returned binding has both.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class SceneViewImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View editTag;

  @NonNull
  public final ImageView itemIamge;

  private SceneViewImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull View editTag,
      @NonNull ImageView itemIamge) {
    this.rootView = rootView;
    this.editTag = editTag;
    this.itemIamge = itemIamge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; a non-null parent still provides layout
    // params, and addView attaches when the flag is true.
    View root = inflater.inflate(R.layout.scene_view_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewImageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_tag;
      // editTag is typed as plain View, so a view of any class with this id is accepted; it is
      // checked before item_iamge, which fixes which id a failure reports when both are absent.
      View editTag = ViewBindings.findChildViewById(rootView, id);
      if (editTag == null) {
        break missingId;
      }

      id = R.id.item_iamge;
      ImageView itemIamge = ViewBindings.findChildViewById(rootView, id);
      if (itemIamge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a wrong root type
      // surfaces as ClassCastException after the id checks pass.
      return new SceneViewImageLayoutBinding((FrameLayout) rootView, editTag, itemIamge);
    }
    // The exception message uses the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
