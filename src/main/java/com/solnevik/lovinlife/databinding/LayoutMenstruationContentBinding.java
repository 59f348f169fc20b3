/*
 * Maps the menstruation content layout, a FrameLayout root with seventeen required descendants, to
 * typed fields. Buttons, labels, containers and three app-specific view classes are looked up by
 * id in bind; inflate only inflates the layout, attaches it on request and hands the root to bind.
 * bind checks the ids in the order of its statements and reports only the first one not found, so
 * the error names a single missing view even when several are absent. Nothing in this class reads
 * or changes the state of the views it holds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.menstruation.widget.CircleMenstruationView;
import com.solnevik.lovinlife.page.menstruation.widget.MenstruationCalendarView;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;

public final class LayoutMenstruationContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBegin;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnModeChange;

  @NonNull
  public final TextView btnMonthLast;

  @NonNull
  public final TextView btnMonthNext;

  @NonNull
  public final TextView btnReset;

  /**
   * The lookup result is assigned to this MenstruationCalendarView type. A view with id
   * calendar_view of any other class therefore makes bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MenstruationCalendarView calendarView;

  @NonNull
  public final CircleMenstruationView circleMenstruation;

  /**
   * Declared as RadiusRatioFrameLayout rather than FrameLayout, so the view under fl_content has
   * to be that class for bind to succeed.
   */
  @NonNull
  public final RadiusRatioFrameLayout flContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTag;

  /**
   * rootCalendar and rootCircle are child FrameLayouts found by id, not the binding's root; only
   * getRoot returns the layout's root view.
   */
  @NonNull
  public final FrameLayout rootCalendar;

  @NonNull
  public final FrameLayout rootCircle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLadyType;

  @NonNull
  public final TextView tvLadyTypeDay;

  @NonNull
  public final TextView tvMonthCurr;

  /**
   * Private, and it takes every view already resolved, so the parameter order here must match the
   * call in bind, where all seventeen children are passed by position after the root. Swapping two
   * arguments of the same type, such as btnBegin and btnEnd, still compiles but binds each field
   * to the other view.
   */
  private LayoutMenstruationContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnBegin, @NonNull TextView btnEnd, @NonNull TextView btnModeChange,
      @NonNull TextView btnMonthLast, @NonNull TextView btnMonthNext, @NonNull TextView btnReset,
      @NonNull MenstruationCalendarView calendarView,
      @NonNull CircleMenstruationView circleMenstruation,
      @NonNull RadiusRatioFrameLayout flContent, @NonNull ImageView ivBg,
      @NonNull LinearLayout llTag, @NonNull FrameLayout rootCalendar,
      @NonNull FrameLayout rootCircle, @NonNull TextView tvDay, @NonNull TextView tvLadyType,
      @NonNull TextView tvLadyTypeDay, @NonNull TextView tvMonthCurr) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.btnEnd = btnEnd;
    this.btnModeChange = btnModeChange;
    this.btnMonthLast = btnMonthLast;
    this.btnMonthNext = btnMonthNext;
    this.btnReset = btnReset;
    this.calendarView = calendarView;
    this.circleMenstruation = circleMenstruation;
    this.flContent = flContent;
    this.ivBg = ivBg;
    this.llTag = llTag;
    this.rootCalendar = rootCalendar;
    this.rootCircle = rootCircle;
    this.tvDay = tvDay;
    this.tvLadyType = tvLadyType;
    this.tvLadyTypeDay = tvLadyTypeDay;
    this.tvMonthCurr = tvMonthCurr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenstruationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenstruationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches through the inflater, so it always gets back the layout's own root
    // rather than parent, and that root is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_menstruation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenstruationContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so these ids must belong to descendants;
      // an id placed on the root itself would be reported missing.
      id = R.id.btn_begin;
      TextView btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.btn_end;
      TextView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_mode_change;
      TextView btnModeChange = ViewBindings.findChildViewById(rootView, id);
      if (btnModeChange == null) {
        break missingId;
      }

      id = R.id.btn_month_last;
      TextView btnMonthLast = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthLast == null) {
        break missingId;
      }

      id = R.id.btn_month_next;
      TextView btnMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MenstruationCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.circle_menstruation;
      CircleMenstruationView circleMenstruation = ViewBindings.findChildViewById(rootView, id);
      if (circleMenstruation == null) {
        break missingId;
      }

      id = R.id.fl_content;
      RadiusRatioFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Example: if iv_bg is present but ll_tag and tv_day are both absent, the break here leaves
      // id at ll_tag and the later lookups never run, so only ll_tag appears in the message.
      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.root_calendar;
      FrameLayout rootCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rootCalendar == null) {
        break missingId;
      }

      id = R.id.root_circle;
      FrameLayout rootCircle = ViewBindings.findChildViewById(rootView, id);
      if (rootCircle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_lady_type;
      TextView tvLadyType = ViewBindings.findChildViewById(rootView, id);
      if (tvLadyType == null) {
        break missingId;
      }

      id = R.id.tv_lady_type_day;
      TextView tvLadyTypeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLadyTypeDay == null) {
        break missingId;
      }

      id = R.id.tv_month_curr;
      TextView tvMonthCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCurr == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seventeen lookups succeed, so a root of
      // another type throws ClassCastException here, not the missing-view exception.
      return new LayoutMenstruationContentBinding((FrameLayout) rootView, btnBegin, btnEnd,
          btnModeChange, btnMonthLast, btnMonthNext, btnReset, calendarView, circleMenstruation,
          flContent, ivBg, llTag, rootCalendar, rootCircle, tvDay, tvLadyType, tvLadyTypeDay,
          tvMonthCurr);
    }
    // getResourceName yields the full package:type/entry form of the id, which is appended to the
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
