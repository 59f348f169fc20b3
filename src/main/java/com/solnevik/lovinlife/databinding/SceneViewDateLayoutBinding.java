/*
 * Binds scene_view_date_layout: a SceneRatioView2 root containing a LinearLayout date_view and two
 * TextViews, item_date and item_week. bind checks the three ids in that order, keeping the current
 * one in id so a failure names the first absent view, then casts the root for ratioView. Both
 * inflate overloads end in bind, and a parent passed with attachToParent false only shapes layout
 * params.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.SceneRatioView2;

public final class SceneViewDateLayoutBinding implements ViewBinding {
  @NonNull
  private final SceneRatioView2 rootView;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemWeek;

  @NonNull
  public final SceneRatioView2 ratioView;

  private SceneViewDateLayoutBinding(@NonNull SceneRatioView2 rootView,
      @NonNull LinearLayout dateView, @NonNull TextView itemDate, @NonNull TextView itemWeek,
      @NonNull SceneRatioView2 ratioView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.itemDate = itemDate;
    this.itemWeek = itemWeek;
    this.ratioView = ratioView;
  }

  @Override
  @NonNull
  public SceneRatioView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneViewDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so true with a null parent fails there.
    View root = inflater.inflate(R.layout.scene_view_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewDateLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date_view;
      // Views are found anywhere below the root, so these lookups succeed whether or not the
      // TextViews sit inside date_view. For example, with item_date and item_week both missing, id
      // still holds item_date at the break, so the message names item_date.
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_week;
      TextView itemWeek = ViewBindings.findChildViewById(rootView, id);
      if (itemWeek == null) {
        break missingId;
      }

      // ratioView is the root itself, cast after all three lookups, so missing children are
      // reported before a wrong root type.
      SceneRatioView2 ratioView = (SceneRatioView2) rootView;

      return new SceneViewDateLayoutBinding((SceneRatioView2) rootView, dateView, itemDate,
          itemWeek, ratioView);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
