/*
 * Binds the permission tips layout so its title and content text views can be reached as fields
 * instead of being looked up by ID each time. Both inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind looks up each required child, and an object is
 * created only if both are found.
 */
package com.solnevik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.R;

public final class PermissionTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Private, so bind is the only way to create an instance, and both text view fields are non-null
   * whenever an object exists.
   */
  private PermissionTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionContent, @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.permissionContent = permissionContent;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while
    // attaching stays optional. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw. id still holds the ID
    // that was last tried, so the error names the missing view.
    missingId: {
      id = R.id.permission_content;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PermissionTipsLayoutBinding((LinearLayout) rootView, permissionContent,
          permissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
