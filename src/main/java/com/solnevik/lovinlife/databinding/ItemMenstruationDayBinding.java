/*
 * Gives typed access to the background, tag and day-number views of a single day cell, rooted in a
 * FrameLayout. inflate builds the tree from item_menstruation_day, and bind resolves the three
 * children in order. bind returns a populated instance or throws for the first id it cannot find.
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

public final class ItemMenstruationDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These are plain View references, so callers can only change generic properties such as
   * visibility or background without a cast.
   */
  @NonNull
  public final View dayBg;

  @NonNull
  public final View dayTag;

  @NonNull
  public final TextView tvDay;

  private ItemMenstruationDayBinding(@NonNull FrameLayout rootView, @NonNull View dayBg,
      @NonNull View dayTag, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.dayBg = dayBg;
    this.dayTag = dayTag;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenstruationDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The caller adds getRoot wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenstruationDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menstruation_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenstruationDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_bg;
      View dayBg = ViewBindings.findChildViewById(rootView, id);
      if (dayBg == null) {
        break missingId;
      }

      id = R.id.day_tag;
      View dayTag = ViewBindings.findChildViewById(rootView, id);
      if (dayTag == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemMenstruationDayBinding((FrameLayout) rootView, dayBg, dayTag, tvDay);
    }
    // Reached only through a break. getResourceName turns the id left in id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
