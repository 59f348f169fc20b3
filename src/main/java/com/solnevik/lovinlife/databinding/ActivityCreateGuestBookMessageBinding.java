/*
 * Holds typed references to the six required children of a ConstraintLayout-rooted layout: two
 * TextViews named btnPublish and tvLength, an EditText, an ImageView, a second TextView and a
 * StateBarLayout. The no-parent inflate overload delegates to the three-argument one, which
 * inflates the layout and hands its root to bind. bind finds each child by ID in a fixed order and
 * returns a holder only when all six are present. Otherwise it throws a NullPointerException
 * naming the first ID it could not find. After construction the fields never change, because they
 * are final and set only by the private constructor.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

/**
 * 创建留言板消息
 */
public final class ActivityCreateGuestBookMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView tvLength;

  /**
   * Private, so bind is the only way to obtain an instance, and it checks every argument for null
   * first.
   */
  private ActivityCreateGuestBookMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPublish, @NonNull EditText etInput, @NonNull ImageView stateBarBack,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup,
      @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etInput = etInput;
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
  public static ActivityCreateGuestBookMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGuestBookMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root instead of the parent; a true
    // attachToParent needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_create_guest_book_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGuestBookMessageBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every lookup means a break leaves id naming the view that was missing,
    // and later IDs are not checked.
    missingId: {
      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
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

      // Worked case: if only tv_length were absent, the first five lookups pass, id holds
      // R.id.tv_length at the break, and the exception names tv_length.
      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here
      // instead of the missing-ID error.
      return new ActivityCreateGuestBookMessageBinding((ConstraintLayout) rootView, btnPublish,
          etInput, stateBarBack, stateBarName, titleGroup, tvLength);
    }
    // This line is reached only through a break, so id is always one of the six IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
