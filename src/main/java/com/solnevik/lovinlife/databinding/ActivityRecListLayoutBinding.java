/*
 * Binds the record list screen layout to typed references for its ten views that have ids, among
 * them an AgendaRecyclerView, an empty-state LinearLayout and an add button. inflate builds the
 * tree from R.layout.activity_rec_list_layout and passes it to bind; bind also accepts a tree
 * inflated elsewhere. The private constructor runs only after bind has found all ten views, so
 * each public field of an instance is non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaRecyclerView;
import com.solnevik.lovinlife.widget.AnimationImageView;
import com.solnevik.pag.ReducePagView;

public final class ActivityRecListLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout, so any other root type
   * throws ClassCastException once the child lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRec;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Space line;

  @NonNull
  public final ReducePagView pagView;

  @NonNull
  public final AnimationImageView recBg;

  @NonNull
  public final ImageView recDog;

  @NonNull
  public final AgendaRecyclerView recyclerView;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityRecListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addRec, @NonNull LinearLayout emptyView, @NonNull Space line,
      @NonNull ReducePagView pagView, @NonNull AnimationImageView recBg, @NonNull ImageView recDog,
      @NonNull AgendaRecyclerView recyclerView, @NonNull ImageView stateBarBack,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.addRec = addRec;
    this.emptyView = emptyView;
    this.line = line;
    this.pagView = pagView;
    this.recBg = recBg;
    this.recDog = recDog;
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
  public static ActivityRecListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, so parent only provides layout params; when
   * attachToParent is true the root is added by addView, and parent must then be non-null or that
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityRecListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rec_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first view not found; with recycler_view missing,
      // the four ids before it are checked, id is left at R.id.recycler_view and the last three
      // are skipped.
      id = R.id.add_rec;
      ImageView addRec = ViewBindings.findChildViewById(rootView, id);
      if (addRec == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The view with id line is looked up as a Space, so the layout must declare it with that
      // class for the field to hold it.
      id = R.id.line;
      Space line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pag_view;
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rec_bg;
      AnimationImageView recBg = ViewBindings.findChildViewById(rootView, id);
      if (recBg == null) {
        break missingId;
      }

      id = R.id.rec_dog;
      ImageView recDog = ViewBindings.findChildViewById(rootView, id);
      if (recDog == null) {
        break missingId;
      }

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

      // Reached only when every lookup above returned a view.
      return new ActivityRecListLayoutBinding((ConstraintLayout) rootView, addRec, emptyView, line,
          pagView, recBg, recDog, recyclerView, stateBarBack, stateBarName, titleGroup);
    }
    // getResourceName yields the package:type/entry name of the missing id, and that name is
    // appended to the NullPointerException message so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
