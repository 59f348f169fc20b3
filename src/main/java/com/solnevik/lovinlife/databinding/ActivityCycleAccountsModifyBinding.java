/*
 * Binds the activity_cycle_accounts_modify layout, exposing a finish TextView, a remark EditText,
 * a StateBarLayout, a back ImageView and six more TextViews as final fields. inflate creates the
 * tree from that layout and defers to bind. bind checks the ten children one by one in declaration
 * order and constructs the binding only after all are present. Callers that already hold an
 * inflated root can call bind directly; either path throws on the first absent id.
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

public final class ActivityCycleAccountsModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView tvAccountBook;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRepeatType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ActivityCycleAccountsModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFinish, @NonNull EditText etRemark, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull TextView tvAccountBook, @NonNull TextView tvAmount,
      @NonNull TextView tvRepeatType, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etRemark = etRemark;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.tvAccountBook = tvAccountBook;
    this.tvAmount = tvAmount;
    this.tvRepeatType = tvRepeatType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleAccountsModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-generated layout params for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleAccountsModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the parent is used both for layout
    // params and for the explicit addView, so it must be non-null then.
    View root = inflater.inflate(R.layout.activity_cycle_accounts_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleAccountsModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so whichever lookup breaks out leaves its own id
    // behind; if only tv_type is missing, nine lookups succeed and tv_type is the one reported.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.state_bar;
      StateBarLayout stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.tv_account_book;
      TextView tvAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBook == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_repeat_type;
      TextView tvRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind also demands that the passed view itself be a
      // ConstraintLayout.
      return new ActivityCycleAccountsModifyBinding((ConstraintLayout) rootView, btnFinish, etRemark,
          stateBar, stateBarBack, tvAccountBook, tvAmount, tvRepeatType, tvTime, tvTitle, tvType);
    }
    // Resolves the numeric id to its resource name so the thrown NullPointerException names the
    // layout's own id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
