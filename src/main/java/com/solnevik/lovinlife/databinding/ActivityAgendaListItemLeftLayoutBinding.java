/*
 * Gives typed access to the views of a list item layout whose root is a ConstraintLayout, so
 * callers avoid repeated findViewById calls. Both inflate overloads end in bind, which resolves
 * every child once and fails fast with a NullPointerException naming the first absent id. The
 * one-argument inflate uses no parent; the three-argument form lets the caller supply a parent for
 * layout parameters and optionally attach to it. Each instance is immutable after construction,
 * and the root is reachable only through getRoot.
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
import com.solnevik.lovinlife.agenda.widget.AgendaToolView;

public final class ActivityAgendaListItemLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agendaGroup;

  @NonNull
  public final AgendaToolView agendaToolView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView invalid;

  @NonNull
  public final ImageView personView;

  /**
   * Private, so bind is the only way to build an instance. Bind calls it only after every lookup
   * returned non-null, which keeps the NonNull annotations on all six fields true.
   */
  private ActivityAgendaListItemLeftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agendaGroup, @NonNull AgendaToolView agendaToolView,
      @NonNull TextView content, @NonNull TextView date, @NonNull TextView invalid,
      @NonNull ImageView personView) {
    this.rootView = rootView;
    this.agendaGroup = agendaGroup;
    this.agendaToolView = agendaToolView;
    this.content = content;
    this.date = date;
    this.invalid = invalid;
    this.personView = personView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaListItemLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to resolve the root's layout_ attributes
    // against and drops them. Pass a parent through the other overload when those attributes
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaListItemLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root itself rather than
    // the parent, which is what bind needs. Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_agenda_list_item_left_layout, parent, false);
    if (attachToParent) {
      // parent is Nullable, yet passing attachToParent true with a null parent makes this call
      // throw NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaListItemLeftLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.agenda_group;
      ConstraintLayout agendaGroup = ViewBindings.findChildViewById(rootView, id);
      if (agendaGroup == null) {
        break missingId;
      }

      id = R.id.agenda_tool_view;
      AgendaToolView agendaToolView = ViewBindings.findChildViewById(rootView, id);
      if (agendaToolView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.invalid;
      TextView invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.person_view;
      ImageView personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind has a root that is not a
      // ConstraintLayout, for example a view inflated from another layout that happens to contain
      // the same ids.
      return new ActivityAgendaListItemLeftLayoutBinding((ConstraintLayout) rootView, agendaGroup,
          agendaToolView, content, date, invalid, personView);
    }
    // Reached only through a break, so id still holds the resource whose lookup failed.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
