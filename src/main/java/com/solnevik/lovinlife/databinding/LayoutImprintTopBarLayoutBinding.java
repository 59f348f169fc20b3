/*
 * Binds R.layout.layout_imprint_top_bar_layout, a ConstraintLayout root with five required
 * children, among them a nested ConstraintLayout and an ImprintTabSwitchView. An inflate overload
 * builds the tree, and bind resolves each child by ID in a fixed order. The private constructor
 * runs only when all five are found, and getRoot hands back the root.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.imprint.widget.ImprintTabSwitchView;

@SuppressWarnings("ALL")
public final class LayoutImprintTopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShare;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view found by ctl_date_picker, not
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout ctlDatePicker;

  @NonNull
  public final ImageView ivDateChooseTag;

  /**
   * Typed as ImprintTabSwitchView, so the layout must declare that class for tabSwitch or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImprintTabSwitchView tabSwitch;

  @NonNull
  public final TextView tvDatePicker;

  private LayoutImprintTopBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout ctlDatePicker,
      @NonNull ImageView ivDateChooseTag, @NonNull ImprintTabSwitchView tabSwitch,
      @NonNull TextView tvDatePicker) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ctlDatePicker = ctlDatePicker;
    this.ivDateChooseTag = ivDateChooseTag;
    this.tabSwitch = tabSwitch;
    this.tvDatePicker = tvDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImprintTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImprintTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent by hand only when attachToParent is true; a null parent
    // with that flag set fails at addView.
    View root = inflater.inflate(R.layout.layout_imprint_top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImprintTopBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ctl_date_picker;
      ConstraintLayout ctlDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (ctlDatePicker == null) {
        break missingId;
      }

      id = R.id.iv_date_choose_tag;
      ImageView ivDateChooseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDateChooseTag == null) {
        break missingId;
      }

      // This ID is camelCase while the others are snake_case, so references to it must use
      // R.id.tabSwitch exactly as written.
      id = R.id.tabSwitch;
      ImprintTabSwitchView tabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitch == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      return new LayoutImprintTopBarLayoutBinding((ConstraintLayout) rootView, btnShare,
          ctlDatePicker, ivDateChooseTag, tabSwitch, tvDatePicker);
    }
    // Only reached via break; if both btn_share and tv_date_picker are absent, the message names
    // btn_share, the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
