/*
 * Gives typed access to the five required views of the dialog_daily_random_gift layout, whose root
 * is a ConstraintLayout. The inflate overloads build the views and pass the root to bind. bind
 * looks up btn_get, item_title, ratio_view, rv_decorate and tv_countdown in that order. It either
 * returns a binding holding all five or throws naming the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogDailyRandomGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGet;

  @NonNull
  public final TextView itemTitle;

  /**
   * Held as a LinearLayout; bind assigns the lookup to that type, so the view with ID ratio_view
   * must be one.
   */
  @NonNull
  public final LinearLayout ratioView;

  /**
   * Only referenced here; no adapter or layout manager is set, so the caller must supply both
   * before the list shows items.
   */
  @NonNull
  public final RecyclerView rvDecorate;

  @NonNull
  public final TextView tvCountdown;

  private DialogDailyRandomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGet, @NonNull TextView itemTitle, @NonNull LinearLayout ratioView,
      @NonNull RecyclerView rvDecorate, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.itemTitle = itemTitle;
    this.ratioView = ratioView;
    this.rvDecorate = rvDecorate;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyRandomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyRandomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can supply layout parameters while the
    // returned view stays the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_daily_random_gift, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyRandomGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's ID; only a
    // complete set of lookups reaches the return inside.
    missingId: {
      id = R.id.btn_get;
      TextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ratio_view;
      LinearLayout ratioView = ViewBindings.findChildViewById(rootView, id);
      if (ratioView == null) {
        break missingId;
      }

      id = R.id.rv_decorate;
      RecyclerView rvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (rvDecorate == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed; all five children are
      // non-null at this point.
      return new DialogDailyRandomGiftBinding((ConstraintLayout) rootView, btnGet, itemTitle,
          ratioView, rvDecorate, tvCountdown);
    }
    // Example: if rv_decorate is absent, the lookups for btn_get, item_title and ratio_view have
    // passed and id equals R.id.rv_decorate. tv_countdown is never checked, so only rv_decorate is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
