/*
 * Binds the dialog_main_tool_more_item_layout layout, exposing its LinearLayout root, a TextView
 * and a MainToolMoreView as final fields. The inflate overloads create the view tree and pass it
 * to bind, which requires both children to be present before building the binding; otherwise it
 * throws naming the missing one.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.task.MainToolMoreView;

public final class DialogMainToolMoreItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final MainToolMoreView toolView;

  private DialogMainToolMoreItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitle, @NonNull MainToolMoreView toolView) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.toolView = toolView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainToolMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainToolMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; parent only
    // supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.dialog_main_tool_more_item_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainToolMoreItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // item_title is checked before tool_view, so if both are missing the message names item_title.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tool_view;
      MainToolMoreView toolView = ViewBindings.findChildViewById(rootView, id);
      if (toolView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new DialogMainToolMoreItemLayoutBinding((LinearLayout) rootView, itemTitle, toolView);
    }
    // id holds the first id whose lookup returned null; its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
