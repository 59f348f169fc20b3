/*
 * Gives typed access to the views of a ConstraintLayout-rooted list screen, including a custom
 * recycler and a bar layout from the core widget package. inflate creates the view tree and hands
 * its root to bind. Bind resolves six children in declaration order and either returns a fully
 * populated instance or throws a NullPointerException carrying the missing id's resource name.
 * Nothing is cached; each call yields a new instance tied to the root it was given.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaRecyclerView;

public final class ActivityAgendaListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAgenda;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AgendaRecyclerView recyclerView;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Private and reached only from bind once all six views are found, so every public field is
   * non-null.
   */
  private ActivityAgendaListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAgenda, @NonNull LinearLayout emptyView,
      @NonNull AgendaRecyclerView recyclerView, @NonNull ImageView stateBarBack,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.addAgenda = addAgenda;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any parent. The caller must add getRoot() to a window or
    // container itself, and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment is decided separately below so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_agenda_list_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.add_agenda;
      ImageView addAgenda = ViewBindings.findChildViewById(rootView, id);
      if (addAgenda == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the variable's declared type. A view of another
      // class under this id therefore throws ClassCastException instead of taking the null branch.
      id = R.id.recycler_view;
      AgendaRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding a view with any other root
      // class throws ClassCastException.
      return new ActivityAgendaListLayoutBinding((ConstraintLayout) rootView, addAgenda, emptyView,
          recyclerView, stateBarBack, stateBarName, titleGroup);
    }
    // id still holds the last id assigned before the break, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
