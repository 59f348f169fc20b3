/*
 * Binds the dialog_edit_bill_record_photo layout: a ConstraintLayout root with a background view,
 * negative, positive and vip text buttons, an llVip container, and a RecyclerView for photos.
 * inflate builds the tree and hands the root to bind. bind requires all six children in order and
 * throws naming the first absent one instead of returning a partial binding. The binding only
 * stores final references and sets no listeners or adapters.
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

public final class DialogEditBillRecordPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only the presence of btn_bg is checked, not its class.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Gets no adapter or layout manager here; the caller must set both before any photos appear.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  private DialogEditBillRecordPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull TextView btnVip,
      @NonNull LinearLayout llVip, @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnVip = btnVip;
    this.llVip = llVip;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBillRecordPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBillRecordPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout parameters while bind receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_edit_bill_record_photo, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBillRecordPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id naming that view, skipping the remaining
    // lookups and the return.
    missingId: {
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // btn_vip and ll_vip are both required; a layout without them fails here even though no
      // other view depends on them.
      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new DialogEditBillRecordPhotoBinding((ConstraintLayout) rootView, btnBg, btnNegative,
          btnPositive, btnVip, llVip, rvPhotos);
    }
    // Example: if ll_vip is missing, the four lookups before it have passed, id holds R.id.ll_vip,
    // and rv_photos is never checked, so the message names ll_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
