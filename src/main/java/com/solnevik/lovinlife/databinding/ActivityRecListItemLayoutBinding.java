/*
 * Binds one row of the record list to typed references for its six views that have ids, under a
 * FrameLayout root. inflate builds the row from R.layout.activity_rec_list_item_layout and passes
 * it to bind; bind alone can wrap a row view that already exists. bind looks up every view before
 * the private constructor runs, so each public field of an instance is non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaToolView;
import com.solnevik.lovinlife.rec.widget.RecTimeView;

public final class ActivityRecListItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts its argument to that type, so a row root of
   * another type throws ClassCastException after the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AgendaToolView agendaTool;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final RecTimeView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView roomShowTag;

  @NonNull
  public final LinearLayout rootData;

  private ActivityRecListItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AgendaToolView agendaTool, @NonNull TextView itemContent,
      @NonNull RecTimeView itemTime, @NonNull TextView itemTitle, @NonNull ImageView roomShowTag,
      @NonNull LinearLayout rootData) {
    this.rootView = rootView;
    this.agendaTool = agendaTool;
    this.itemContent = itemContent;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.roomShowTag = roomShowTag;
    this.rootData = rootData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the containing ViewGroup with attachToParent false gives the row layout params from
   * that parent without adding it; with attachToParent true the row is added by addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityRecListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rec_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The first missing view in this order stops the search: if agenda_tool and item_content
      // exist but item_time does not, id ends as R.id.item_time and the message names it.
      id = R.id.agenda_tool;
      AgendaToolView agendaTool = ViewBindings.findChildViewById(rootView, id);
      if (agendaTool == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_time;
      RecTimeView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.room_show_tag;
      ImageView roomShowTag = ViewBindings.findChildViewById(rootView, id);
      if (roomShowTag == null) {
        break missingId;
      }

      id = R.id.root_data;
      LinearLayout rootData = ViewBindings.findChildViewById(rootView, id);
      if (rootData == null) {
        break missingId;
      }

      // Constructed only after all six lookups found their views.
      return new ActivityRecListItemLayoutBinding((FrameLayout) rootView, agendaTool, itemContent,
          itemTime, itemTitle, roomShowTag, rootData);
    }
    // The resource name of the missing id goes into the NullPointerException message, so a row
    // layout lacking one of these ids fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
