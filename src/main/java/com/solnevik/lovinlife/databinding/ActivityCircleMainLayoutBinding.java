/*
 * Holds typed references to the children of a layout whose root is a LinearLayout, so callers
 * reach each view without their own lookups. Both inflate overloads end in bind. bind looks up all
 * seventeen required children by ID in a fixed order and builds the holder only once every one has
 * been found. The first ID that cannot be found stops the lookup and is reported by resource name
 * in a NullPointerException. After construction nothing changes: the private constructor is the
 * only place the final fields are written, and bind is its only caller.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

/**
 * Every public field is non-null once bind returns, because bind never reaches the constructor
 * while any lookup has come back null.
 */
public final class ActivityCircleMainLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its declared
   * type matches the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barBack;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView circleQuestion;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final LinearLayout searchClick;

  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final LinearLayout searchContentGroup;

  @NonNull
  public final EditText searchLayout;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final TextView tab01;

  @NonNull
  public final TextView tab02;

  @NonNull
  public final TextView tab03;

  @NonNull
  public final TextView tab04;

  @NonNull
  public final View tabTag;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView zanView;

  private ActivityCircleMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barBack, @NonNull TextView cancelButton,
      @NonNull ImageView circleQuestion, @NonNull TextView searchButton,
      @NonNull LinearLayout searchClick, @NonNull FrameLayout searchContent,
      @NonNull LinearLayout searchContentGroup, @NonNull EditText searchLayout,
      @NonNull TextView stateBarName, @NonNull TextView tab01, @NonNull TextView tab02,
      @NonNull TextView tab03, @NonNull TextView tab04, @NonNull View tabTag,
      @NonNull StateBarLayout titleGroup, @NonNull ViewPager2 viewPager,
      @NonNull TextView zanView) {
    this.rootView = rootView;
    this.barBack = barBack;
    this.cancelButton = cancelButton;
    this.circleQuestion = circleQuestion;
    this.searchButton = searchButton;
    this.searchClick = searchClick;
    this.searchContent = searchContent;
    this.searchContentGroup = searchContentGroup;
    this.searchLayout = searchLayout;
    this.stateBarName = stateBarName;
    this.tab01 = tab01;
    this.tab02 = tab02;
    this.tab03 = tab03;
    this.tab04 = tab04;
    this.tabTag = tabTag;
    this.titleGroup = titleGroup;
    this.viewPager = viewPager;
    this.zanView = zanView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params; with true it would return the parent instead of the layout's own root, and
    // bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_circle_main_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleMainLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null; falling off the end of the
    // block means every required view was found.
    missingId: {
      id = R.id.bar_back;
      // findChildViewById searches the descendants of rootView rather than rootView itself.
      ImageView barBack = ViewBindings.findChildViewById(rootView, id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.circle_question;
      ImageView circleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (circleQuestion == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_click;
      LinearLayout searchClick = ViewBindings.findChildViewById(rootView, id);
      if (searchClick == null) {
        break missingId;
      }

      id = R.id.search_content;
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_content_group;
      LinearLayout searchContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchContentGroup == null) {
        break missingId;
      }

      id = R.id.search_layout;
      EditText searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.tab_01;
      TextView tab01 = ViewBindings.findChildViewById(rootView, id);
      if (tab01 == null) {
        break missingId;
      }

      id = R.id.tab_02;
      TextView tab02 = ViewBindings.findChildViewById(rootView, id);
      if (tab02 == null) {
        break missingId;
      }

      id = R.id.tab_03;
      TextView tab03 = ViewBindings.findChildViewById(rootView, id);
      if (tab03 == null) {
        break missingId;
      }

      // Worked case: if the layout lacked tab_04, id would hold R.id.tab_04 when the break runs,
      // the lookups for tab_tag through zan_view would never run, and the message would name
      // tab_04.
      id = R.id.tab_04;
      TextView tab04 = ViewBindings.findChildViewById(rootView, id);
      if (tab04 == null) {
        break missingId;
      }

      id = R.id.tab_tag;
      View tabTag = ViewBindings.findChildViewById(rootView, id);
      if (tabTag == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zan_view;
      TextView zanView = ViewBindings.findChildViewById(rootView, id);
      if (zanView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-ID error.
      return new ActivityCircleMainLayoutBinding((LinearLayout) rootView, barBack, cancelButton,
          circleQuestion, searchButton, searchClick, searchContent, searchContentGroup, searchLayout,
          stateBarName, tab01, tab02, tab03, tab04, tabTag, titleGroup, viewPager, zanView);
    }
    // This line is reached only through a break, so id is always one of the IDs checked above;
    // getResourceName turns that number into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
