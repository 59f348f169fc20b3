/*
 * Holds typed references to the views of the dialog_daily_gift layout, so callers can reach its
 * buttons, text views and containers without looking them up by ID. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds twelve required descendants in a fixed order
 * and only then calls the private constructor. If a view is missing, bind throws an exception
 * naming the first missing ID instead of returning a partial object. Every field is final and set
 * once, so the binding holds no other state.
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

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;

public final class DialogDailyGiftBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot as a LinearLayout; bind casts the
   * view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnForGet;

  /**
   * The only field typed as CenterDrawableTextView; bind's lookup is assigned to that type, so the
   * view with ID btn_for_reward must be of that class or a ClassCastException is thrown.
   */
  @NonNull
  public final CenterDrawableTextView btnForReward;

  @NonNull
  public final TextView btnForVip;

  @NonNull
  public final TextView btnObtainedOk;

  /**
   * Bound to the ID item_ with its trailing underscore, not item; renaming the ID in the layout
   * means changing the lookup in bind too.
   */
  @NonNull
  public final TextView item;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llContentHasTitle;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llObtained;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvObtained;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogDailyGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView btnForGet,
      @NonNull CenterDrawableTextView btnForReward, @NonNull TextView btnForVip,
      @NonNull TextView btnObtainedOk, @NonNull TextView item, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llContentHasTitle, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llObtained, @NonNull TextView tvCoin, @NonNull TextView tvObtained,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnForGet = btnForGet;
    this.btnForReward = btnForReward;
    this.btnForVip = btnForVip;
    this.btnObtainedOk = btnObtainedOk;
    this.item = item;
    this.llBtn = llBtn;
    this.llContentHasTitle = llContentHasTitle;
    this.llGift = llGift;
    this.llObtained = llObtained;
    this.tvCoin = tvCoin;
    this.tvObtained = tvObtained;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not applied from any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but does not attach, so the inflater can build layout parameters from parent
    // while still returning the layout's own root. With attaching, inflate would return parent
    // itself, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_daily_gift, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView by ID and builds the binding. rootView itself must be a
   * LinearLayout, because it is cast for the root field.
   */
  @NonNull
  public static DialogDailyGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block past the return. Reaching the code after
    // the block therefore always means id holds the ID that was not found.
    missingId: {
      id = R.id.btn_for_get;
      TextView btnForGet = ViewBindings.findChildViewById(rootView, id);
      if (btnForGet == null) {
        break missingId;
      }

      id = R.id.btn_for_reward;
      CenterDrawableTextView btnForReward = ViewBindings.findChildViewById(rootView, id);
      if (btnForReward == null) {
        break missingId;
      }

      id = R.id.btn_for_vip;
      TextView btnForVip = ViewBindings.findChildViewById(rootView, id);
      if (btnForVip == null) {
        break missingId;
      }

      id = R.id.btn_obtained_ok;
      TextView btnObtainedOk = ViewBindings.findChildViewById(rootView, id);
      if (btnObtainedOk == null) {
        break missingId;
      }

      id = R.id.item_;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_content_has_title;
      LinearLayout llContentHasTitle = ViewBindings.findChildViewById(rootView, id);
      if (llContentHasTitle == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_obtained;
      LinearLayout llObtained = ViewBindings.findChildViewById(rootView, id);
      if (llObtained == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_obtained;
      TextView tvObtained = ViewBindings.findChildViewById(rootView, id);
      if (tvObtained == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument is non-null, as the
      // constructor's annotations require.
      return new DialogDailyGiftBinding((LinearLayout) rootView, btnForGet, btnForReward, btnForVip,
          btnObtainedOk, item, llBtn, llContentHasTitle, llGift, llObtained, tvCoin, tvObtained,
          tvTitle);
    }
    // Turns the numeric ID into its resource name. For example, if btn_for_get and btn_for_reward
    // are found but btn_for_vip is not, id still holds R.id.btn_for_vip. The message then names it
    // in the package:id/btn_for_vip form, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
