/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a custom text view from the
 * agenda widget package, an image and two plain text views. inflate builds the tree, optionally
 * attaches it, and passes the root to bind. Bind checks four ids in order and either constructs
 * the binding or throws a NullPointerException naming the first id it could not find.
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
import com.solnevik.lovinlife.agenda.widget.AgendaTextView;

public final class ActivityAgendaNotifyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgendaTextView agendaText;

  @NonNull
  public final ImageView character;

  @NonNull
  public final TextView okay;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ActivityAgendaNotifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgendaTextView agendaText, @NonNull ImageView character, @NonNull TextView okay,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.agendaText = agendaText;
    this.character = character;
    this.okay = okay;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_agenda_notify_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaNotifyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // agenda_text is checked first. If several ids are absent, the message names the earliest in
      // this order: agenda_text, character, okay, time.
      id = R.id.agenda_text;
      AgendaTextView agendaText = ViewBindings.findChildViewById(rootView, id);
      if (agendaText == null) {
        break missingId;
      }

      id = R.id.character;
      ImageView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // ClassCastException here means the bound view's root is not a ConstraintLayout.
      return new ActivityAgendaNotifyLayoutBinding((ConstraintLayout) rootView, agendaText,
          character, okay, time);
    }
    // Reached only after a break, so id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
