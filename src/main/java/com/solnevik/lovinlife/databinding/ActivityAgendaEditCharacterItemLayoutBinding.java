/*
 * Binds a small character item layout so its image view and text view are available as fields. The
 * inflate overloads inflate the layout and optionally attach it to a parent. bind then resolves
 * both children by ID and fails with the first missing ID before any instance is created.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ActivityAgendaEditCharacterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView character;

  @NonNull
  public final TextView lookVip;

  /**
   * Private so that bind, which checks both views first, is the only source of instances.
   */
  private ActivityAgendaEditCharacterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView character, @NonNull TextView lookVip) {
    this.rootView = rootView;
    this.character = character;
    this.lookVip = lookVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaEditCharacterItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaEditCharacterItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the item root, and the optional addView
    // below attaches it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_agenda_edit_character_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaEditCharacterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // character is looked up before look_vip. If both are missing, the error names character,
    // because the break happens at the first null.
    missingId: {
      id = R.id.character;
      ImageView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.look_vip;
      TextView lookVip = ViewBindings.findChildViewById(rootView, id);
      if (lookVip == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new ActivityAgendaEditCharacterItemLayoutBinding((ConstraintLayout) rootView,
          character, lookVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
