/*
 * Binds the fifteen required views of activity_agenda_edit_layout to non-null fields, among them a
 * custom AgendaInputView, a ScrollView, two LinearLayout groups and the StateBarLayout under
 * title_group. The inflate overloads create the view tree and hand its root to bind, and bind may
 * also be called on a root inflated elsewhere. bind searches the ids in the order its fields are
 * declared and stops on the first missing one. As a result, a holder never exists with any view
 * unset.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaInputView;

public final class ActivityAgendaEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, set once in the private constructor from a lookup that bind already
   * checked for null.
   */
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView alarmSelectView;

  @NonNull
  public final ImageView character;

  @NonNull
  public final LinearLayout characterGroup;

  @NonNull
  public final TextView inputCount;

  /**
   * Declared with the custom AgendaInputView type, so the view under input_text must be that class
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final AgendaInputView inputText;

  @NonNull
  public final TextView lookVip;

  @NonNull
  public final LinearLayout needAlarm;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView okay;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Takes the root plus fifteen views in the same order as bind's lookups. Swapping two arguments
   * of the same type, such as next and pre, would compile yet bind the wrong views.
   */
  private ActivityAgendaEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView alarmSelectView,
      @NonNull ImageView character, @NonNull LinearLayout characterGroup,
      @NonNull TextView inputCount, @NonNull AgendaInputView inputText, @NonNull TextView lookVip,
      @NonNull LinearLayout needAlarm, @NonNull ImageView next, @NonNull TextView okay,
      @NonNull ImageView pre, @NonNull ScrollView scrollView, @NonNull TextView selectTime,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.alarmSelectView = alarmSelectView;
    this.character = character;
    this.characterGroup = characterGroup;
    this.inputCount = inputCount;
    this.inputText = inputText;
    this.lookVip = lookVip;
    this.needAlarm = needAlarm;
    this.next = next;
    this.okay = okay;
    this.pre = pre;
    this.scrollView = scrollView;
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
  public static ActivityAgendaEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which makes it return the layout root instead of parent.
    // parent still supplies layout params, and the explicit addView attaches only when asked,
    // which requires parent to be non-null then.
    View root = inflater.inflate(R.layout.activity_agenda_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block records the id, searches for it, and on null breaks to the code after this block
    // with that id kept. If action_back and alarm_select_view are found but character is not, the
    // exception names character and the other twelve ids are never searched.
    missingId: {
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

      id = R.id.character;
      ImageView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.character_group;
      LinearLayout characterGroup = ViewBindings.findChildViewById(rootView, id);
      if (characterGroup == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.input_text;
      AgendaInputView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.look_vip;
      TextView lookVip = ViewBindings.findChildViewById(rootView, id);
      if (lookVip == null) {
        break missingId;
      }

      id = R.id.need_alarm;
      LinearLayout needAlarm = ViewBindings.findChildViewById(rootView, id);
      if (needAlarm == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // title_group is the last id checked, so it is reported only when all fourteen earlier views
      // were found.
      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // All fifteen views are confirmed non-null here; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ActivityAgendaEditLayoutBinding((ConstraintLayout) rootView, actionBack,
          alarmSelectView, character, characterGroup, inputCount, inputText, lookVip, needAlarm,
          next, okay, pre, scrollView, selectTime, stateBarName, titleGroup);
    }
    // Reached only through a break; the int id is resolved to its resource name so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
