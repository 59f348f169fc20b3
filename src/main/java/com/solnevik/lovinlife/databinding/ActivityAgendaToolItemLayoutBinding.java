/*
 * Gives typed access to a small layout whose root and both children are LinearLayouts. inflate
 * creates the tree and delegates to bind, which finds the two children by id and returns the
 * binding, or throws a NullPointerException naming whichever was missing first.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ActivityAgendaToolItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout edit;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ActivityAgendaToolItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delete, @NonNull LinearLayout edit) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attachToRoot so that the returned view is this layout's root. That keeps the
    // cast in bind valid even when a parent is given.
    View root = inflater.inflate(R.layout.activity_agenda_tool_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaToolItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // With only two lookups, a view lacking both children reports delete, since it is checked
    // first.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityAgendaToolItemLayoutBinding((LinearLayout) rootView, delete, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
