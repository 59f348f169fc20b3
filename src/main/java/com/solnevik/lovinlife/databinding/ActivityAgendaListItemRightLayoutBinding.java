/*
 * Mirrors the left item binding but inflates the right item layout: a ConstraintLayout root with
 * the same six children under the same ids. Either inflate overload ends in bind, which checks
 * each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Callers read the public final view fields directly, and getRoot returns the root. The two
 * classes share no type beyond ViewBinding, so each side's fields are reached through its own
 * class.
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

public final class ActivityAgendaListItemRightLayoutBinding implements ViewBinding {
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
   * Called only from bind after all six lookups succeed, so no field of a constructed instance is
   * ever null.
   */
  private ActivityAgendaListItemRightLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAgendaListItemRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied. Callers that
    // need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaListItemRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root, not parent. parent, when
    // given, is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_agenda_list_item_right_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaListItemRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the failed one.
    // For example, if both R.id.date and R.id.person_view are absent, the block breaks at date and
    // only date is named in the message.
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

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new ActivityAgendaListItemRightLayoutBinding((ConstraintLayout) rootView, agendaGroup,
          agendaToolView, content, date, invalid, personView);
    }
    // The resource name is looked up only on this failure path, so a successful bind never touches
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
