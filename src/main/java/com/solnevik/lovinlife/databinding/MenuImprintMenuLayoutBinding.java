/*
 * Wraps menu_imprint_menu_layout, a FrameLayout root holding two TextViews, all and mine. inflate
 * builds the tree and passes its root to bind. bind finds all first and then mine by id, and
 * either returns a binding holding both or throws an exception naming the first one it could not
 * find.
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

public final class MenuImprintMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView mine;

  private MenuImprintMenuLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull TextView mine) {
    this.rootView = rootView;
    this.all = all;
    this.mine = mine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImprintMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImprintMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so it returns this layout's
    // root.
    View root = inflater.inflate(R.layout.menu_imprint_menu_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImprintMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      // When all exists but mine does not, id is R.id.mine at the break and the message names
      // mine.
      id = R.id.mine;
      TextView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a FrameLayout.
      return new MenuImprintMenuLayoutBinding((FrameLayout) rootView, all, mine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
