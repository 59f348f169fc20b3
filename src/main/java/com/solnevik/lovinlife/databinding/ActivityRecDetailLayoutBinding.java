/*
 * Binds the record detail screen layout to typed references for its twelve views that have ids, so
 * callers read fields instead of calling findViewById. An instance comes either from inflate,
 * which builds the tree from R.layout.activity_rec_detail_layout and hands it to bind, or from
 * bind alone for a tree that already exists. bind does every lookup, and the private constructor
 * only stores what bind found, so each public field of an instance is non-null.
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
import com.solnevik.lovinlife.rec.widget.RecTimeView;
import com.solnevik.pag.ReducePagView;

public final class ActivityRecDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException, after all
   * child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout detailGroup;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ReducePagView pagView;

  @NonNull
  public final RecTimeView recDate;

  @NonNull
  public final ImageView showRoom;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final TextView title;

  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityRecDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull ImageView delete, @NonNull LinearLayout detailGroup,
      @NonNull ImageView edit, @NonNull ReducePagView pagView, @NonNull RecTimeView recDate,
      @NonNull ImageView showRoom, @NonNull ImageView stateBarBack, @NonNull TextView stateBarName,
      @NonNull TextView title, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.delete = delete;
    this.detailGroup = detailGroup;
    this.edit = edit;
    this.pagView = pagView;
    this.recDate = recDate;
    this.showRoom = showRoom;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.title = title;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
   * build the root's layout params while the attach happens through the explicit addView below.
   * When attachToParent is true, parent must be non-null or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityRecDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rec_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so the exception names only
      // that view: if content is found but date is not, id holds R.id.date and the later ids are
      // never looked up.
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

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detail_group;
      LinearLayout detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.pag_view;
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rec_date;
      RecTimeView recDate = ViewBindings.findChildViewById(rootView, id);
      if (recDate == null) {
        break missingId;
      }

      id = R.id.show_room;
      ImageView showRoom = ViewBindings.findChildViewById(rootView, id);
      if (showRoom == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      return new ActivityRecDetailLayoutBinding((ConstraintLayout) rootView, content, date, delete,
          detailGroup, edit, pagView, recDate, showRoom, stateBarBack, stateBarName, title,
          titleGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/date"; a layout change that drops or
    // renames one of these ids fails here at bind time rather than at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
