/*
 * Gives typed access to a LinearLayout-rooted layout with one required FrameLayout child. inflate
 * builds the tree and calls bind, which returns the binding or throws a NullPointerException
 * naming that child's id.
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

public final class ActivityAgendaToolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolContentGroup;

  private ActivityAgendaToolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toolContentGroup) {
    this.rootView = rootView;
    this.toolContentGroup = toolContentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root even when a parent is supplied for
    // layout params.
    View root = inflater.inflate(R.layout.activity_agenda_tool_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaToolLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its id.
    int id;
    // There is only one lookup, so any failure message names tool_content_group.
    missingId: {
      id = R.id.tool_content_group;
      FrameLayout toolContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolContentGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAgendaToolLayoutBinding((LinearLayout) rootView, toolContentGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
