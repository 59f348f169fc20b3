/*
 * Gives typed access to the left and right LinearLayout groups inside a FrameLayout root. inflate
 * builds the tree from view_home_activity_menu_parent_layout, and bind finds both groups by id so
 * callers can add child views to either side through the fields. An absent group makes bind throw
 * instead.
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

public final class ViewHomeActivityMenuParentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout leftGroup;

  @NonNull
  public final LinearLayout rightGroup;

  private ViewHomeActivityMenuParentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout leftGroup, @NonNull LinearLayout rightGroup) {
    this.rootView = rootView;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeActivityMenuParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller places getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeActivityMenuParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_activity_menu_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeActivityMenuParentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // left_group is checked first, so a layout lacking both groups reports left_group.
      id = R.id.left_group;
      LinearLayout leftGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftGroup == null) {
        break missingId;
      }

      id = R.id.right_group;
      LinearLayout rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      return new ViewHomeActivityMenuParentLayoutBinding((FrameLayout) rootView, leftGroup,
          rightGroup);
    }
    // id holds the resource of the group that was missing, and getResourceName gives its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
