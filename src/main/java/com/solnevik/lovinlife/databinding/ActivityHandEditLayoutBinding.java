/*
 * Holds typed references to the 35 child views of the activity_hand_edit_layout layout, plus its
 * InsetLinearLayout root. Each inflate call inflates the layout without attaching it, optionally
 * adds the root to the parent afterwards, and then hands the root to bind. bind looks up every
 * child by ID and builds the binding only when all of them are found. The fields are final and set
 * once in the private constructor, so a binding instance never holds a null view. An absent view
 * surfaces as an exception from bind instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.hand.HandView;
import com.solnevik.lovinlife.hand.select.HandDragView;
import com.solnevik.lovinlife.hand.select.HandSelectView;
import com.solnevik.lovinlife.widget.InsetLinearLayout;
import com.solnevik.lovinlife.widget.OwnScrollView;

public final class ActivityHandEditLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it as an InsetLinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final InsetLinearLayout rootView;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView date;

  /**
   * handDrag, handSelectView and handView use app-specific view classes. bind assigns each lookup
   * result straight to this declared type, so the layout must declare these views with compatible
   * classes.
   */
  @NonNull
  public final HandDragView handDrag;

  @NonNull
  public final ImageView handSelectTimeTag;

  @NonNull
  public final HandSelectView handSelectView;

  @NonNull
  public final HandView handView;

  @NonNull
  public final ConstraintLayout page;

  /**
   * rvTextColor and rvTextStyle are bare RecyclerView references. Nothing in this binding gives
   * them an adapter or layout manager, so the code that uses the binding has to supply both.
   */
  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final RecyclerView rvTextStyle;

  @NonNull
  public final ImageView save;

  @NonNull
  public final OwnScrollView scrollView;

  /**
   * selectAdd and selectAdd1 are distinct views, bound from IDs select_add and select_add_1.
   * selectRemove and selectRemove1 follow the same pattern.
   */
  @NonNull
  public final TextView selectAdd;

  @NonNull
  public final TextView selectAdd1;

  @NonNull
  public final TextView selectBackground;

  @NonNull
  public final TextView selectImage;

  @NonNull
  public final TextView selectRemove;

  @NonNull
  public final TextView selectRemove1;

  @NonNull
  public final TextView selectScene;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final FrameLayout textColorSelectGroup;

  @NonNull
  public final ImageView textColorSwitch;

  @NonNull
  public final FrameLayout textGroup;

  /**
   * textInput and title are the only EditText fields, so they are the two views here that accept
   * typed text.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final FrameLayout textInputGroup;

  @NonNull
  public final ImageView textInputSwitch;

  @NonNull
  public final TextView textOkay;

  @NonNull
  public final ImageView textSizeAdd;

  @NonNull
  public final ImageView textSizeMinus;

  @NonNull
  public final TextView textSizeValue;

  @NonNull
  public final FrameLayout textStyleSelectGroup;

  @NonNull
  public final ImageView textStyleSwitch;

  @NonNull
  public final EditText title;

  @NonNull
  public final LinearLayout topGroup;

  private ActivityHandEditLayoutBinding(@NonNull InsetLinearLayout rootView,
      @NonNull LinearLayout bottomGroup, @NonNull ImageView cancel, @NonNull TextView date,
      @NonNull HandDragView handDrag, @NonNull ImageView handSelectTimeTag,
      @NonNull HandSelectView handSelectView, @NonNull HandView handView,
      @NonNull ConstraintLayout page, @NonNull RecyclerView rvTextColor,
      @NonNull RecyclerView rvTextStyle, @NonNull ImageView save, @NonNull OwnScrollView scrollView,
      @NonNull TextView selectAdd, @NonNull TextView selectAdd1, @NonNull TextView selectBackground,
      @NonNull TextView selectImage, @NonNull TextView selectRemove, @NonNull TextView selectRemove1,
      @NonNull TextView selectScene, @NonNull TextView selectText, @NonNull TextView textCancel,
      @NonNull FrameLayout textColorSelectGroup, @NonNull ImageView textColorSwitch,
      @NonNull FrameLayout textGroup, @NonNull EditText textInput,
      @NonNull FrameLayout textInputGroup, @NonNull ImageView textInputSwitch,
      @NonNull TextView textOkay, @NonNull ImageView textSizeAdd, @NonNull ImageView textSizeMinus,
      @NonNull TextView textSizeValue, @NonNull FrameLayout textStyleSelectGroup,
      @NonNull ImageView textStyleSwitch, @NonNull EditText title,
      @NonNull LinearLayout topGroup) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.cancel = cancel;
    this.date = date;
    this.handDrag = handDrag;
    this.handSelectTimeTag = handSelectTimeTag;
    this.handSelectView = handSelectView;
    this.handView = handView;
    this.page = page;
    this.rvTextColor = rvTextColor;
    this.rvTextStyle = rvTextStyle;
    this.save = save;
    this.scrollView = scrollView;
    this.selectAdd = selectAdd;
    this.selectAdd1 = selectAdd1;
    this.selectBackground = selectBackground;
    this.selectImage = selectImage;
    this.selectRemove = selectRemove;
    this.selectRemove1 = selectRemove1;
    this.selectScene = selectScene;
    this.selectText = selectText;
    this.textCancel = textCancel;
    this.textColorSelectGroup = textColorSelectGroup;
    this.textColorSwitch = textColorSwitch;
    this.textGroup = textGroup;
    this.textInput = textInput;
    this.textInputGroup = textInputGroup;
    this.textInputSwitch = textInputSwitch;
    this.textOkay = textOkay;
    this.textSizeAdd = textSizeAdd;
    this.textSizeMinus = textSizeMinus;
    this.textSizeValue = textSizeValue;
    this.textStyleSelectGroup = textStyleSelectGroup;
    this.textStyleSwitch = textStyleSwitch;
    this.title = title;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public InsetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false. The root is therefore detached, and its layout_* attributes
    // have no parent to resolve LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // LayoutParams. With true, inflate would return the parent instead of the layout root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_hand_edit_layout, parent, false);
    // A true attachToParent needs a non-null parent, or this addView call has no target.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandEditLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    // Every break jumps past the return below to the error path. This replaces 35 separate throw
    // statements with one shared one.
    missingId: {
      // Lookups run in alphabetical order of ID. The first absent view stops the search, so later
      // IDs are never checked and only one missing ID is reported.
      id = R.id.bottom_group;
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.hand_drag;
      // findChildViewById is generic and its result is assigned without a check. A view with this
      // ID but an incompatible class throws ClassCastException here, not the missing-ID error.
      HandDragView handDrag = ViewBindings.findChildViewById(rootView, id);
      if (handDrag == null) {
        break missingId;
      }

      id = R.id.hand_select_time_tag;
      ImageView handSelectTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (handSelectTimeTag == null) {
        break missingId;
      }

      id = R.id.hand_select_view;
      HandSelectView handSelectView = ViewBindings.findChildViewById(rootView, id);
      if (handSelectView == null) {
        break missingId;
      }

      id = R.id.hand_view;
      HandView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.page;
      ConstraintLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_text_color;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.rv_text_style;
      RecyclerView rvTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvTextStyle == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scrollView is typed as the app's OwnScrollView. It follows the same rule: the layout must
      // declare this ID with a compatible class.
      OwnScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_add;
      TextView selectAdd = ViewBindings.findChildViewById(rootView, id);
      if (selectAdd == null) {
        break missingId;
      }

      id = R.id.select_add_1;
      TextView selectAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (selectAdd1 == null) {
        break missingId;
      }

      id = R.id.select_background;
      TextView selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.select_image;
      TextView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_remove;
      TextView selectRemove = ViewBindings.findChildViewById(rootView, id);
      if (selectRemove == null) {
        break missingId;
      }

      id = R.id.select_remove_1;
      TextView selectRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (selectRemove1 == null) {
        break missingId;
      }

      id = R.id.select_scene;
      TextView selectScene = ViewBindings.findChildViewById(rootView, id);
      if (selectScene == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_color_select_group;
      FrameLayout textColorSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (textColorSelectGroup == null) {
        break missingId;
      }

      id = R.id.text_color_switch;
      ImageView textColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textColorSwitch == null) {
        break missingId;
      }

      id = R.id.text_group;
      FrameLayout textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      // Worked example: if text_input is absent but every earlier ID was found, the break leaves
      // id equal to R.id.text_input. The thrown message then ends in "id/text_input".
      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_group;
      FrameLayout textInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (textInputGroup == null) {
        break missingId;
      }

      id = R.id.text_input_switch;
      ImageView textInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textInputSwitch == null) {
        break missingId;
      }

      id = R.id.text_okay;
      TextView textOkay = ViewBindings.findChildViewById(rootView, id);
      if (textOkay == null) {
        break missingId;
      }

      id = R.id.text_size_add;
      ImageView textSizeAdd = ViewBindings.findChildViewById(rootView, id);
      if (textSizeAdd == null) {
        break missingId;
      }

      id = R.id.text_size_minus;
      ImageView textSizeMinus = ViewBindings.findChildViewById(rootView, id);
      if (textSizeMinus == null) {
        break missingId;
      }

      id = R.id.text_size_value;
      TextView textSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textSizeValue == null) {
        break missingId;
      }

      id = R.id.text_style_select_group;
      FrameLayout textStyleSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (textStyleSelectGroup == null) {
        break missingId;
      }

      id = R.id.text_style_switch;
      ImageView textStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textStyleSwitch == null) {
        break missingId;
      }

      // Before this point, 33 views have been found.
      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 35 children exist.
      id = R.id.top_group;
      LinearLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // The root is cast to InsetLinearLayout only here, after every child is found. A root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityHandEditLayoutBinding((InsetLinearLayout) rootView, bottomGroup, cancel,
          date, handDrag, handSelectTimeTag, handSelectView, handView, page, rvTextColor,
          rvTextStyle, save, scrollView, selectAdd, selectAdd1, selectBackground, selectImage,
          selectRemove, selectRemove1, selectScene, selectText, textCancel, textColorSelectGroup,
          textColorSwitch, textGroup, textInput, textInputGroup, textInputSwitch, textOkay,
          textSizeAdd, textSizeMinus, textSizeValue, textStyleSelectGroup, textStyleSwitch, title,
          topGroup);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the message
    // shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing ID in lookup order, even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
