/*
 * Binds the activity_menstruation layout and exposes its twenty-one named children as typed final
 * fields. These cover navigation controls, three NumberPicker widgets and three FrameLayouts, a
 * settings area, a show-in-house check, status bar views, progress and title texts, and an
 * included content layout held as a nested LayoutMenstruationContentBinding. Each inflate overload
 * creates the tree and calls bind, which resolves every id in field order. The constructor runs
 * only after all ids resolve, so no field of an instance is null, and a single missing id aborts
 * the whole bind with an exception naming it.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.solnevik.lovinlife.widget.check.LovinCheckView1;

/**
 * Implements ViewBinding, so getRoot gives callers the root of the bound tree.
 */
public final class ActivityMenstruationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLast;

  /**
   * btnNext is a ConstraintLayout, not a Button. The lookup assigns whatever view carries
   * btn_next, so changing that view's class in the layout requires changing this field type too,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final LovinCheckView1 checkShowInHouse;

  @NonNull
  public final FrameLayout flBegin;

  @NonNull
  public final FrameLayout flContinued;

  @NonNull
  public final FrameLayout flInterval;

  /**
   * A project widget from the scene package; the found view must be exactly that class or a
   * subclass of it.
   */
  @NonNull
  public final RadiusRatioFrameLayout flSetting;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llSettingButton;

  @NonNull
  public final LinearLayout llShowInHouse;

  /**
   * The three pickers come from the date_time_picker library, not android.widget.NumberPicker, so
   * that library's API applies to them.
   */
  @NonNull
  public final NumberPicker pickerBegin;

  @NonNull
  public final NumberPicker pickerContinued;

  @NonNull
  public final NumberPicker pickerInterval;

  /**
   * Nested binding for the included root_content layout. Its own views are reached through this
   * object, while its root view is not stored in this class directly.
   */
  @NonNull
  public final LayoutMenstruationContentBinding rootContent;

  @NonNull
  public final LinearLayout rootSetting;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Takes twenty-two arguments in the same order as the fields, and bind must pass them
   * positionally. Several adjacent parameters share a type, so a swapped pair would still compile.
   */
  private ActivityMenstruationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLast, @NonNull ConstraintLayout btnNext,
      @NonNull LovinCheckView1 checkShowInHouse, @NonNull FrameLayout flBegin,
      @NonNull FrameLayout flContinued, @NonNull FrameLayout flInterval,
      @NonNull RadiusRatioFrameLayout flSetting, @NonNull ImageView ivBg,
      @NonNull LinearLayout llSettingButton, @NonNull LinearLayout llShowInHouse,
      @NonNull NumberPicker pickerBegin, @NonNull NumberPicker pickerContinued,
      @NonNull NumberPicker pickerInterval, @NonNull LayoutMenstruationContentBinding rootContent,
      @NonNull LinearLayout rootSetting, @NonNull ImageView stateBarBack,
      @NonNull TextView stateBarName, @NonNull StateBarLayout titleGroup, @NonNull TextView tvNext,
      @NonNull TextView tvProgress, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.btnLast = btnLast;
    this.btnNext = btnNext;
    this.checkShowInHouse = checkShowInHouse;
    this.flBegin = flBegin;
    this.flContinued = flContinued;
    this.flInterval = flInterval;
    this.flSetting = flSetting;
    this.ivBg = ivBg;
    this.llSettingButton = llSettingButton;
    this.llShowInHouse = llShowInHouse;
    this.pickerBegin = pickerBegin;
    this.pickerContinued = pickerContinued;
    this.pickerInterval = pickerInterval;
    this.rootContent = rootContent;
    this.rootSetting = rootSetting;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so the root carries no container layout params until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityMenstruationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstruationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menstruation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstruationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the first absent view,
    // for example btn_last if that view is missing, regardless of later gaps.
    int id;
    missingId: {
      id = R.id.btn_last;
      TextView btnLast = ViewBindings.findChildViewById(rootView, id);
      if (btnLast == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_show_in_house;
      LovinCheckView1 checkShowInHouse = ViewBindings.findChildViewById(rootView, id);
      if (checkShowInHouse == null) {
        break missingId;
      }

      id = R.id.fl_begin;
      FrameLayout flBegin = ViewBindings.findChildViewById(rootView, id);
      if (flBegin == null) {
        break missingId;
      }

      id = R.id.fl_continued;
      FrameLayout flContinued = ViewBindings.findChildViewById(rootView, id);
      if (flContinued == null) {
        break missingId;
      }

      id = R.id.fl_interval;
      FrameLayout flInterval = ViewBindings.findChildViewById(rootView, id);
      if (flInterval == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      RadiusRatioFrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_setting_button;
      LinearLayout llSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (llSettingButton == null) {
        break missingId;
      }

      id = R.id.ll_show_in_house;
      LinearLayout llShowInHouse = ViewBindings.findChildViewById(rootView, id);
      if (llShowInHouse == null) {
        break missingId;
      }

      id = R.id.picker_begin;
      NumberPicker pickerBegin = ViewBindings.findChildViewById(rootView, id);
      if (pickerBegin == null) {
        break missingId;
      }

      id = R.id.picker_continued;
      NumberPicker pickerContinued = ViewBindings.findChildViewById(rootView, id);
      if (pickerContinued == null) {
        break missingId;
      }

      id = R.id.picker_interval;
      NumberPicker pickerInterval = ViewBindings.findChildViewById(rootView, id);
      if (pickerInterval == null) {
        break missingId;
      }

      id = R.id.root_content;
      // Looked up as a plain View because only the included root is needed here.
      // LayoutMenstruationContentBinding.bind then resolves its inside, and anything it throws
      // escapes before root_setting is checked.
      View rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }
      LayoutMenstruationContentBinding binding_rootContent = LayoutMenstruationContentBinding.bind(rootContent);

      id = R.id.root_setting;
      LinearLayout rootSetting = ViewBindings.findChildViewById(rootView, id);
      if (rootSetting == null) {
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivityMenstruationBinding((ConstraintLayout) rootView, btnLast, btnNext,
          checkShowInHouse, flBegin, flContinued, flInterval, flSetting, ivBg, llSettingButton,
          llShowInHouse, pickerBegin, pickerContinued, pickerInterval, binding_rootContent,
          rootSetting, stateBarBack, stateBarName, titleGroup, tvNext, tvProgress, tvSettingTitle);
    }
    // getResourceName maps the int id to its package-qualified name for the message, for example a
    // name ending in id/tv_next if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
