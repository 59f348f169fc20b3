/*
 * Binds a small tool row layout, a LinearLayout root with two LinearLayout children, to typed
 * fields. inflate builds it from R.layout.activity_rec_tool_item_layout and passes it to bind,
 * which looks up both children before the private constructor runs, so both fields are non-null.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ActivityRecToolItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, which throws ClassCastException
   * for another root type after both lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout roomShow;

  private ActivityRecToolItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delete, @NonNull LinearLayout roomShow) {
    this.rootView = rootView;
    this.delete = delete;
    this.roomShow = roomShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching is done by addView, which needs
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityRecToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rec_tool_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecToolItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // delete is checked before room_show, so when both are missing the message names delete.
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.room_show;
      LinearLayout roomShow = ViewBindings.findChildViewById(rootView, id);
      if (roomShow == null) {
        break missingId;
      }

      return new ActivityRecToolItemLayoutBinding((LinearLayout) rootView, delete, roomShow);
    }
    // The missing id's resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
