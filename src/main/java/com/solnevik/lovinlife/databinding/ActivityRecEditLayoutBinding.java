/*
 * Binds the record edit screen layout to typed references for its eleven views that have ids,
 * including a title EditText and an AgendaInputView. inflate builds the tree from
 * R.layout.activity_rec_edit_layout and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. The constructor is private and bind calls it only after all eleven lookups
 * succeed, so each public field of an instance is non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.solnevik.lovinlife.agenda.widget.AgendaInputView;
import com.solnevik.pag.ReducePagView;

public final class ActivityRecEditLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting its argument to ConstraintLayout, which
   * throws ClassCastException for a root of another type once every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView alarmSelectView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final AgendaInputView inputText;

  @NonNull
  public final ReducePagView pagView;

  @NonNull
  public final LinearLayout roomShow;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  private ActivityRecEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView alarmSelectView, @NonNull EditText etTitle,
      @NonNull TextView inputCount, @NonNull AgendaInputView inputText,
      @NonNull ReducePagView pagView, @NonNull LinearLayout roomShow, @NonNull TextView save,
      @NonNull TextView selectTime, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.alarmSelectView = alarmSelectView;
    this.etTitle = etTitle;
    this.inputCount = inputCount;
    this.inputText = inputText;
    this.pagView = pagView;
    this.roomShow = roomShow;
    this.save = save;
    this.selectTime = selectTime;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies layout params; attaching
   * is done by the addView below. A true attachToParent with a null parent throws a
   * NullPointerException at that call.
   */
  @NonNull
  public static ActivityRecEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rec_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecEditLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this order and the first one not found ends the search, leaving its
      // id in id; with only save missing, the message names save and selectTime is never looked
      // up.
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.alarm_select_view;
      ImageView alarmSelectView = ViewBindings.findChildViewById(rootView, id);
      if (alarmSelectView == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // This lookup uses R.id.inputCount, in camel case unlike the other ids here, so the layout
      // must declare exactly that name for the view to be found.
      id = R.id.inputCount;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.input_text;
      AgendaInputView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.pag_view;
      ReducePagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.room_show;
      LinearLayout roomShow = ViewBindings.findChildViewById(rootView, id);
      if (roomShow == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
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

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityRecEditLayoutBinding((ConstraintLayout) rootView, actionBack,
          alarmSelectView, etTitle, inputCount, inputText, pagView, roomShow, save, selectTime,
          stateBarName, titleGroup);
    }
    // Converts the failing id to its package:type/entry name for the message, so the thrown
    // NullPointerException says which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
