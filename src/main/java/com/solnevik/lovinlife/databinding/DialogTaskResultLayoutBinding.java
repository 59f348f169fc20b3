/*
 * Binds the seven views of the dialog_task_result_layout layout, under a LinearLayout root, to
 * public final fields. The inflate methods create the tree and pass it to bind, which resolves
 * each id in a fixed order. bind either returns the binding or throws, naming the first id it did
 * not find. After that, callers set text and visibility on the fields directly and place getRoot
 * where the layout is shown.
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

public final class DialogTaskResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnObtainedOk;

  @NonNull
  public final TextView item;

  @NonNull
  public final LinearLayout llContentHasTitle;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llObtained;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, and every argument has already
   * been checked for null.
   */
  private DialogTaskResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnObtainedOk, @NonNull TextView item,
      @NonNull LinearLayout llContentHasTitle, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llObtained, @NonNull TextView tvCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnObtainedOk = btnObtainedOk;
    this.item = item;
    this.llContentHasTitle = llContentHasTitle;
    this.llGift = llGift;
    this.llObtained = llObtained;
    this.tvCoin = tvCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build matching layout params, and false defers attaching to the
    // addView below. If attachToParent is true while parent is null, that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_task_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskResultLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_obtained_ok;
      TextView btnObtainedOk = ViewBindings.findChildViewById(rootView, id);
      if (btnObtainedOk == null) {
        break missingId;
      }

      // The resource id is item_ while the field is item. Renaming the id in the layout requires
      // changing this reference, or R.id.item_ no longer resolves.
      id = R.id.item_;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, and anything else throws a ClassCastException.
      return new DialogTaskResultLayoutBinding((LinearLayout) rootView, btnObtainedOk, item,
          llContentHasTitle, llGift, llObtained, tvCoin, tvTitle);
    }
    // For example, com.solnevik.lovinlife:id/item_ when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
