/*
 * Wraps the dialog_hand_detail_layout layout. The static inflate methods build the view tree and
 * pass its root to bind, which looks up sixteen required child views by id and hands them to the
 * private constructor. The finished object exposes those views as final fields and returns the
 * FrameLayout root from getRoot. Callers can only get an instance through inflate or bind, so a
 * returned binding always has every view set. A layout missing any of the ids makes bind throw
 * instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.hand.HandView;
import com.solnevik.lovinlife.hand.select.HandDragView;
import com.solnevik.lovinlife.widget.OwnScrollView;

public final class DialogHandDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a layout with a different root
   * type fails with ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final LinearLayout allGroup;

  @NonNull
  public final RecyclerView allList;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView change;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView delete;

  @NonNull
  public final FrameLayout detailGroup;

  @NonNull
  public final TextView edit;

  /**
   * The custom view types are checked when findChildViewById's generic result is assigned. A view
   * of another class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final HandDragView handDrag;

  @NonNull
  public final HandView handView;

  @NonNull
  public final OwnScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolGroup;

  @NonNull
  public final LinearLayout topGroup;

  private DialogHandDetailLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull LinearLayout allGroup, @NonNull RecyclerView allList, @NonNull TextView back,
      @NonNull TextView change, @NonNull ImageView contentBg, @NonNull TextView date,
      @NonNull TextView delete, @NonNull FrameLayout detailGroup, @NonNull TextView edit,
      @NonNull HandDragView handDrag, @NonNull HandView handView, @NonNull OwnScrollView scrollView,
      @NonNull TextView title, @NonNull LinearLayout toolGroup, @NonNull LinearLayout topGroup) {
    this.rootView = rootView;
    this.all = all;
    this.allGroup = allGroup;
    this.allList = allList;
    this.back = back;
    this.change = change;
    this.contentBg = contentBg;
    this.date = date;
    this.delete = delete;
    this.detailGroup = detailGroup;
    this.edit = edit;
    this.handDrag = handDrag;
    this.handView = handView;
    this.scrollView = scrollView;
    this.title = title;
    this.toolGroup = toolGroup;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params from the
    // parent without adding the view. With attach true the inflater would return the parent, and
    // bind would search the wrong root.
    View root = inflater.inflate(R.layout.dialog_hand_detail_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Lookups run in field declaration order, and id is reassigned before each one. After a break,
    // id therefore holds the view that was not found. For example, if allGroup is absent, id is
    // R.id.all_group and the fourteen later views are never searched.
    missingId: {
      id = R.id.all;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. An id placed on the root would count as missing.
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_group;
      LinearLayout allGroup = ViewBindings.findChildViewById(rootView, id);
      if (allGroup == null) {
        break missingId;
      }

      id = R.id.all_list;
      RecyclerView allList = ViewBindings.findChildViewById(rootView, id);
      if (allList == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detail_group;
      FrameLayout detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hand_drag;
      HandDragView handDrag = ViewBindings.findChildViewById(rootView, id);
      if (handDrag == null) {
        break missingId;
      }

      id = R.id.hand_view;
      HandView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OwnScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_group;
      LinearLayout toolGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolGroup == null) {
        break missingId;
      }

      id = R.id.top_group;
      LinearLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new DialogHandDetailLayoutBinding((FrameLayout) rootView, all, allGroup, allList, back,
          change, contentBg, date, delete, detailGroup, edit, handDrag, handView, scrollView, title,
          toolGroup, topGroup);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
