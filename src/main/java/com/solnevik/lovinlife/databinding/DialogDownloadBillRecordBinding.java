/*
 * Exposes four share entries from the dialog_download_bill_record layout, each a LinearLayout,
 * plus an inner ConstraintLayout named llSahre. The inflate overloads produce the view tree and
 * pass its root to bind. bind finds each required child in declaration order. It returns a binding
 * only when all five exist, and otherwise throws with the missing ID's resource name.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogDownloadBillRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix these are LinearLayout containers; bind assigns each lookup to that
   * type, so the layout must declare them as LinearLayouts.
   */
  @NonNull
  public final LinearLayout btnShareLocal;

  @NonNull
  public final LinearLayout btnShareMore;

  @NonNull
  public final LinearLayout btnShareQq;

  @NonNull
  public final LinearLayout btnShareWechat;

  /**
   * Matches the ID ll_sahre exactly; the field name, the lookup and the layout ID must change
   * together.
   */
  @NonNull
  public final ConstraintLayout llSahre;

  private DialogDownloadBillRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnShareLocal, @NonNull LinearLayout btnShareMore,
      @NonNull LinearLayout btnShareQq, @NonNull LinearLayout btnShareWechat,
      @NonNull ConstraintLayout llSahre) {
    this.rootView = rootView;
    this.btnShareLocal = btnShareLocal;
    this.btnShareMore = btnShareMore;
    this.btnShareQq = btnShareQq;
    this.btnShareWechat = btnShareWechat;
    this.llSahre = llSahre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBillRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBillRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout parameters and the
    // returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_download_bill_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBillRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the absent view's ID, so the
    // error path below always knows which view was missing.
    missingId: {
      id = R.id.btn_share_local;
      LinearLayout btnShareLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocal == null) {
        break missingId;
      }

      id = R.id.btn_share_more;
      LinearLayout btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.btn_share_qq;
      LinearLayout btnShareQq = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQq == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      LinearLayout btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.ll_sahre;
      ConstraintLayout llSahre = ViewBindings.findChildViewById(rootView, id);
      if (llSahre == null) {
        break missingId;
      }

      // Only rootView is cast here. llSahre already has the ConstraintLayout type from its lookup,
      // and every child is non-null.
      return new DialogDownloadBillRecordBinding((ConstraintLayout) rootView, btnShareLocal,
          btnShareMore, btnShareQq, btnShareWechat, llSahre);
    }
    // Example: if only btn_share_wechat is missing, the first three lookups pass and id holds
    // R.id.btn_share_wechat. ll_sahre is never checked, and the message ends in
    // id/btn_share_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
