/*
 * Binds the drag button layout's views, five ImageView controls and the doubleGroup LinearLayout,
 * all under a FrameLayout root. The inflate methods inflate the layout and pass the root to bind,
 * and bind can also be called on a tree inflated elsewhere. bind resolves delete, double_group,
 * go_bottom, go_top, okay and switch_id in that order. It throws a NullPointerException naming the
 * first id it cannot find.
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

import com.solnevik.lovinlife.R;

public final class DragButtonLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout doubleGroup;

  @NonNull
  public final ImageView goBottom;

  @NonNull
  public final ImageView goTop;

  @NonNull
  public final ImageView okay;

  @NonNull
  public final ImageView switchId;

  private DragButtonLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull LinearLayout doubleGroup, @NonNull ImageView goBottom, @NonNull ImageView goTop,
      @NonNull ImageView okay, @NonNull ImageView switchId) {
    this.rootView = rootView;
    this.delete = delete;
    this.doubleGroup = doubleGroup;
    this.goBottom = goBottom;
    this.goTop = goTop;
    this.okay = okay;
    this.switchId = switchId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root takes no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drag_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragButtonLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // The id is set before each lookup so it still names the failed view after a break. For
      // example, a missing go_top leaves R.id.go_top for the message.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.double_group;
      LinearLayout doubleGroup = ViewBindings.findChildViewById(rootView, id);
      if (doubleGroup == null) {
        break missingId;
      }

      id = R.id.go_bottom;
      ImageView goBottom = ViewBindings.findChildViewById(rootView, id);
      if (goBottom == null) {
        break missingId;
      }

      id = R.id.go_top;
      ImageView goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.okay;
      ImageView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.switch_id;
      ImageView switchId = ViewBindings.findChildViewById(rootView, id);
      if (switchId == null) {
        break missingId;
      }

      return new DragButtonLayoutBinding((FrameLayout) rootView, delete, doubleGroup, goBottom,
          goTop, okay, switchId);
    }
    // Turns the numeric id into its resource name for a readable message. This call can itself
    // throw Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
