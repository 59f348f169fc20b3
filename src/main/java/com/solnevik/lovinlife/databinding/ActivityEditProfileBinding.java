/*
 * Binds activity_edit_profile and exposes a save TextView, an AgendaInputView, a FrameLayout, a
 * back ImageView, a name TextView, a StateBarLayout and a length TextView as final fields.
 * Inflating goes through bind, which tries the seven ids in order and builds the binding only when
 * all are found, throwing otherwise.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.agenda.widget.AgendaInputView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AgendaInputView etInput;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  /**
   * Unlike the stateBar fields of the other bindings here, this StateBarLayout is looked up under
   * title_group and exposed as titleGroup.
   */
  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView tvLength;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull AgendaInputView etInput, @NonNull FrameLayout flContent,
      @NonNull ImageView stateBarBack, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInput = etInput;
    this.flContent = flContent;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a free-standing root to attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; passing attachToParent true
    // requires a parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable tracks the current lookup, so after a break it identifies the view that was
    // absent; with et_input missing, btn_save succeeds first and et_input is reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The generic lookup is assigned straight to the custom AgendaInputView type; a view of
      // another class under et_input would fail with ClassCastException instead of the
      // missing-view error.
      AgendaInputView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // Casting the root means bind only accepts a ConstraintLayout as the view passed in.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnSave, etInput, flContent,
          stateBarBack, stateBarName, titleGroup, tvLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
