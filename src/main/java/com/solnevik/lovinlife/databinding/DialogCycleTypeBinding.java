/*
 * Binds dialog_cycle_type: a FrameLayout root holding a ConstraintLayout ctl_root and a
 * NumberPicker picker from the com.loper7 library. inflate creates the views and passes the root
 * to bind. bind finds ctl_root, then picker, and returns both with the root, or throws
 * NullPointerException naming the first one missing.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.solnevik.lovinlife.R;

public final class DialogCycleTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final NumberPicker picker;

  private DialogCycleTypeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout ctlRoot,
      @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.picker = picker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cycle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCycleTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctl_root;
      ConstraintLayout ctlRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctlRoot == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed, and the root must itself be a
      // FrameLayout for the cast to pass.
      return new DialogCycleTypeBinding((FrameLayout) rootView, ctlRoot, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
