/*
 * Wraps layout_task_center_suiji: a ConstraintLayout root holding a LinearLayout llGet, a
 * LotteryView and two TextViews. inflate produces the view tree and hands its root to bind. bind
 * resolves the four children by id in a fixed order and either returns a binding with all of them
 * set or throws an exception naming the first id it could not find.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.lottery.LotteryView;

public final class LayoutTaskCenterSuijiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LotteryView lotteryView;

  @NonNull
  public final TextView tempTitle;

  @NonNull
  public final TextView tvDesc;

  private LayoutTaskCenterSuijiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGet, @NonNull LotteryView lotteryView, @NonNull TextView tempTitle,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llGet = llGet;
    this.lotteryView = lotteryView;
    this.tempTitle = tempTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskCenterSuijiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout_* attributes on the root have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskCenterSuijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root of the layout, which is what bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_task_center_suiji, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskCenterSuijiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_get;
      LinearLayout llGet = ViewBindings.findChildViewById(rootView, id);
      if (llGet == null) {
        break missingId;
      }

      // The lookup goes by id only; a view of another class at this id fails at the assignment
      // with ClassCastException.
      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.temp_title;
      TextView tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutTaskCenterSuijiBinding((ConstraintLayout) rootView, llGet, lotteryView,
          tempTitle, tvDesc);
    }
    // For a missing tv_desc, for example, the message ends with the resource name of R.id.tv_desc
    // in package:id/tv_desc form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
