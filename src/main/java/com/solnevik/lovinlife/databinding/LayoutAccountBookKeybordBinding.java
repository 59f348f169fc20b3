/*
 * Holds typed references to the twenty-one required children of
 * R.layout.layout_account_book_keybord under a LinearLayout root: an ImageView, an EditText, a
 * RecyclerView, two CenterDrawableTextView instances and sixteen TextViews. Either inflate
 * overload inflates the layout and hands its root to bind. bind resolves every child in
 * declaration order, then passes them all to the private constructor in one call, so an object
 * exists only once the whole set has been found.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.CenterDrawableTextView;
import com.solnevik.lovinlife.R;

@SuppressWarnings("ALL")
public final class LayoutAccountBookKeybordBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot is the only way out, and the cast in bind
   * fixes this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView rvHotRemark;

  @NonNull
  public final TextView tvDate;

  /**
   * The ten digit keys are separate fields, one per ID from tv_keyboard_0 to tv_keyboard_9, not an
   * array, so code that loops over them has to gather them itself.
   */
  @NonNull
  public final TextView tvKeyboard0;

  @NonNull
  public final TextView tvKeyboard1;

  @NonNull
  public final TextView tvKeyboard2;

  @NonNull
  public final TextView tvKeyboard3;

  @NonNull
  public final TextView tvKeyboard4;

  @NonNull
  public final TextView tvKeyboard5;

  @NonNull
  public final TextView tvKeyboard6;

  @NonNull
  public final TextView tvKeyboard7;

  @NonNull
  public final TextView tvKeyboard8;

  @NonNull
  public final TextView tvKeyboard9;

  @NonNull
  public final TextView tvKeyboardAdd;

  @NonNull
  public final TextView tvKeyboardConfirm;

  /**
   * Typed as CenterDrawableTextView, unlike most keys; the layout must declare that class for this
   * ID or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CenterDrawableTextView tvKeyboardDelete;

  @NonNull
  public final TextView tvKeyboardDot;

  @NonNull
  public final TextView tvKeyboardMinus;

  @NonNull
  public final CenterDrawableTextView tvKeyboardModel;

  @NonNull
  public final TextView tvValue;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them would still
   * compile; the order here must match the call at the end of bind.
   */
  private LayoutAccountBookKeybordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCamera, @NonNull EditText etRemark, @NonNull RecyclerView rvHotRemark,
      @NonNull TextView tvDate, @NonNull TextView tvKeyboard0, @NonNull TextView tvKeyboard1,
      @NonNull TextView tvKeyboard2, @NonNull TextView tvKeyboard3, @NonNull TextView tvKeyboard4,
      @NonNull TextView tvKeyboard5, @NonNull TextView tvKeyboard6, @NonNull TextView tvKeyboard7,
      @NonNull TextView tvKeyboard8, @NonNull TextView tvKeyboard9, @NonNull TextView tvKeyboardAdd,
      @NonNull TextView tvKeyboardConfirm, @NonNull CenterDrawableTextView tvKeyboardDelete,
      @NonNull TextView tvKeyboardDot, @NonNull TextView tvKeyboardMinus,
      @NonNull CenterDrawableTextView tvKeyboardModel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.etRemark = etRemark;
    this.rvHotRemark = rvHotRemark;
    this.tvDate = tvDate;
    this.tvKeyboard0 = tvKeyboard0;
    this.tvKeyboard1 = tvKeyboard1;
    this.tvKeyboard2 = tvKeyboard2;
    this.tvKeyboard3 = tvKeyboard3;
    this.tvKeyboard4 = tvKeyboard4;
    this.tvKeyboard5 = tvKeyboard5;
    this.tvKeyboard6 = tvKeyboard6;
    this.tvKeyboard7 = tvKeyboard7;
    this.tvKeyboard8 = tvKeyboard8;
    this.tvKeyboard9 = tvKeyboard9;
    this.tvKeyboardAdd = tvKeyboardAdd;
    this.tvKeyboardConfirm = tvKeyboardConfirm;
    this.tvKeyboardDelete = tvKeyboardDelete;
    this.tvKeyboardDot = tvKeyboardDot;
    this.tvKeyboardMinus = tvKeyboardMinus;
    this.tvKeyboardModel = tvKeyboardModel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBookKeybordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBookKeybordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_account_book_keybord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBookKeybordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The checks run top to bottom and the block is left at the first null, so when several views
    // are absent only the earliest is named. For example, missing et_remark and tv_value reports
    // et_remark.
    missingId: {
      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.rv_hot_remark;
      RecyclerView rvHotRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRemark == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_0;
      TextView tvKeyboard0 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard0 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_1;
      TextView tvKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard1 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_2;
      TextView tvKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard2 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_3;
      TextView tvKeyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard3 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_4;
      TextView tvKeyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard4 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_5;
      TextView tvKeyboard5 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard5 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_6;
      TextView tvKeyboard6 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard6 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_7;
      TextView tvKeyboard7 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard7 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_8;
      TextView tvKeyboard8 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard8 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_9;
      TextView tvKeyboard9 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard9 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_add;
      TextView tvKeyboardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardAdd == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_confirm;
      TextView tvKeyboardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardConfirm == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_delete;
      // The declared local type fixes the generic return of findChildViewById, so a view of a
      // different class here throws ClassCastException instead of breaking to the missing-ID
      // report.
      CenterDrawableTextView tvKeyboardDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardDelete == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_dot;
      TextView tvKeyboardDot = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardDot == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_minus;
      TextView tvKeyboardMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardMinus == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_model;
      CenterDrawableTextView tvKeyboardModel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardModel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only once all twenty-one lookups have succeeded; the root cast to LinearLayout
      // throws ClassCastException if bind is given a view of another class.
      return new LayoutAccountBookKeybordBinding((LinearLayout) rootView, btnCamera, etRemark,
          rvHotRemark, tvDate, tvKeyboard0, tvKeyboard1, tvKeyboard2, tvKeyboard3, tvKeyboard4,
          tvKeyboard5, tvKeyboard6, tvKeyboard7, tvKeyboard8, tvKeyboard9, tvKeyboardAdd,
          tvKeyboardConfirm, tvKeyboardDelete, tvKeyboardDot, tvKeyboardMinus, tvKeyboardModel,
          tvValue);
    }
    // id still holds the value set just before the failing lookup, which is why each step assigns
    // it first; getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised for a layout mismatch, so here it signals a view absent
    // from the inflated tree rather than a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
