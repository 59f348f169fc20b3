/*
 * Exposes the eight required views of the activity_agenda_detail_layout layout as non-null fields,
 * with the StateBarLayout taken from the title_group id and a separate state_bar_name text.
 * inflate inflates the layout and hands the root to bind, which is also usable on its own. bind
 * checks the eight ids in declaration order and throws a NullPointerException naming the first one
 * it does not find. Otherwise it wraps them all together with the ConstraintLayout root.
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

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaTextView;

public final class ActivityAgendaDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgendaTextView agendaText;

  @NonNull
  public final ImageView character;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final TextView time;

  /**
   * Looked up by title_group, not state_bar, so a layout bound here must give its StateBarLayout
   * that id.
   */
  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityAgendaDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgendaTextView agendaText, @NonNull ImageView character, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull ImageView stateBarBack, @NonNull TextView stateBarName,
      @NonNull TextView time, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.agendaText = agendaText;
    this.character = character;
    this.delete = delete;
    this.edit = edit;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.time = time;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root even when a parent is given.
    // parent.addView then does the attaching, and it throws NullPointerException for a null parent
    // with attachToParent true.
    View root = inflater.inflate(R.layout.activity_agenda_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so whichever lookup returns null leaves its own id
    // behind for the error message. A layout missing only time reports time after the first six
    // lookups succeed.
    missingId: {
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

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // All eight views exist at this point; a root that is not a ConstraintLayout would fail this
      // cast with ClassCastException.
      return new ActivityAgendaDetailLayoutBinding((ConstraintLayout) rootView, agendaText,
          character, delete, edit, stateBarBack, stateBarName, time, titleGroup);
    }
    // The message ends with the resource name of the id left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
