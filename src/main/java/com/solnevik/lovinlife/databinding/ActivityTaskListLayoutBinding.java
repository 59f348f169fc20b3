/*
 * Gives typed access to the task list layout's ten views: three FrameLayouts, two TaskListView
 * fields, one TaskListView4, a LinearLayout, two ImageViews and a StateBarLayout. inflate builds
 * R.layout.activity_task_list_layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each id in a fixed order and returns a fully populated binding, or throws naming
 * the first id that is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.task.TaskListView;
import com.solnevik.lovinlife.task.TaskListView4;

public final class ActivityTaskListLayoutBinding implements ViewBinding {
  /**
   * bind casts the root view to FrameLayout, so the layout's top element must be a FrameLayout or
   * a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout everyDayGroup;

  @NonNull
  public final TaskListView everyDayList;

  @NonNull
  public final FrameLayout newUserGroup;

  @NonNull
  public final TaskListView newUserList;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final FrameLayout signGroup;

  /**
   * Each field type must match the class used for its id in the layout XML, because bind casts
   * every found view to that type.
   */
  @NonNull
  public final TaskListView4 signList;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final ImageView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  /**
   * Parameter order must match the call at the end of bind. Neighbours such as everyDayGroup and
   * newUserGroup share a type, so swapping them would compile but wire fields to the wrong views.
   */
  private ActivityTaskListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout everyDayGroup, @NonNull TaskListView everyDayList,
      @NonNull FrameLayout newUserGroup, @NonNull TaskListView newUserList,
      @NonNull LinearLayout scrollContent, @NonNull FrameLayout signGroup,
      @NonNull TaskListView4 signList, @NonNull ImageView stateBarBack,
      @NonNull ImageView stateBarName, @NonNull StateBarLayout titleGroup) {
    this.rootView = rootView;
    this.everyDayGroup = everyDayGroup;
    this.everyDayList = everyDayList;
    this.newUserGroup = newUserGroup;
    this.newUserList = newUserList;
    this.scrollContent = scrollContent;
    this.signGroup = signGroup;
    this.signList = signList;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_task_list_layout, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view leaves this block with id set to that view's id, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.every_day_group;
      FrameLayout everyDayGroup = ViewBindings.findChildViewById(rootView, id);
      if (everyDayGroup == null) {
        break missingId;
      }

      id = R.id.every_day_list;
      // The custom list view is found the same way as platform views. If the layout puts another
      // class under this id, the typed assignment throws ClassCastException.
      TaskListView everyDayList = ViewBindings.findChildViewById(rootView, id);
      if (everyDayList == null) {
        break missingId;
      }

      id = R.id.new_user_group;
      FrameLayout newUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (newUserGroup == null) {
        break missingId;
      }

      id = R.id.new_user_list;
      TaskListView newUserList = ViewBindings.findChildViewById(rootView, id);
      if (newUserList == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sign_group;
      FrameLayout signGroup = ViewBindings.findChildViewById(rootView, id);
      if (signGroup == null) {
        break missingId;
      }

      id = R.id.sign_list;
      TaskListView4 signList = ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      // state_bar_back is the same R.id constant used by the other layouts in this package. The
      // search covers only this root's descendants, so the same id elsewhere does not interfere.
      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      ImageView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast fails with ClassCastException if
      // rootView is not a FrameLayout.
      return new ActivityTaskListLayoutBinding((FrameLayout) rootView, everyDayGroup, everyDayList,
          newUserGroup, newUserList, scrollContent, signGroup, signList, stateBarBack, stateBarName,
          titleGroup);
    }
    // Example: if sign_list is missing, the six earlier lookups succeeded, id equals
    // R.id.sign_list, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
