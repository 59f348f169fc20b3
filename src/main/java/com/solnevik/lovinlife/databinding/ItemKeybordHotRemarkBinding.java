/*
 * Wraps a layout whose only view is its TextView root, so the binding has no child fields and the
 * root is the only view it exposes.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovinlife.R;

/**
 * A view binding for the layout file bound to {@code R.layout.item_keybord_hot_remark}.
 */
public final class ItemKeybordHotRemarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemKeybordHotRemarkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeybordHotRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeybordHotRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. A true flag needs it non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_keybord_hot_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeybordHotRemarkBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so bind only checks the argument itself and then casts it. A
    // root that is not a TextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemKeybordHotRemarkBinding((TextView) rootView);
  }
}
