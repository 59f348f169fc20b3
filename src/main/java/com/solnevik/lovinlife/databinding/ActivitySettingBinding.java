/*
 * Holds typed references to the views of the settings layout so callers can reach them without
 * their own lookups. Either inflate overload builds the tree from R.layout.activity_setting and
 * hands it to bind, or callers can call bind directly on a tree they already have. bind resolves
 * eleven child ids in a fixed order. It either returns a binding with every field set or throws on
 * the first id it cannot find, so no instance ever holds a null view.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree, returned by getRoot. bind casts the passed view to this
   * type, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLogOff;

  @NonNull
  public final ConstraintLayout ctlBgMusic;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final SwitchCompat switchBgMusic;

  @NonNull
  public final SwitchCompat switchCircle;

  @NonNull
  public final SwitchCompat switchKeyTone;

  @NonNull
  public final SwitchCompat switchRoom;

  @NonNull
  public final SwitchCompat switchVibration;

  /**
   * The constructor is private, so every instance comes from bind, which only calls it after all
   * eleven lookups have succeeded.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLogOff,
      @NonNull ConstraintLayout ctlBgMusic, @NonNull LinearLayout llTools,
      @NonNull RecyclerView rvMusic, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull SwitchCompat switchBgMusic,
      @NonNull SwitchCompat switchCircle, @NonNull SwitchCompat switchKeyTone,
      @NonNull SwitchCompat switchRoom, @NonNull SwitchCompat switchVibration) {
    this.rootView = rootView;
    this.btnLogOff = btnLogOff;
    this.ctlBgMusic = ctlBgMusic;
    this.llTools = llTools;
    this.rvMusic = rvMusic;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.switchBgMusic = switchBgMusic;
    this.switchCircle = switchCircle;
    this.switchKeyTone = switchKeyTone;
    this.switchRoom = switchRoom;
    this.switchVibration = switchVibration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that container.
    // Attaching is left false and done by hand below, so the value returned is always the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id.
    // Reaching the code after the block therefore always means failure, while success returns from
    // inside.
    missingId: {
      id = R.id.btn_log_off;
      // findChildViewById searches the views under rootView. Assigning its result to a typed local
      // inserts a cast, so a view found under this id but of another class throws
      // ClassCastException instead of breaking out.
      LinearLayout btnLogOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.ctl_bg_music;
      ConstraintLayout ctlBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (ctlBgMusic == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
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

      id = R.id.switch_bg_music;
      SwitchCompat switchBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchBgMusic == null) {
        break missingId;
      }

      id = R.id.switch_circle;
      SwitchCompat switchCircle = ViewBindings.findChildViewById(rootView, id);
      if (switchCircle == null) {
        break missingId;
      }

      id = R.id.switch_key_tone;
      SwitchCompat switchKeyTone = ViewBindings.findChildViewById(rootView, id);
      if (switchKeyTone == null) {
        break missingId;
      }

      id = R.id.switch_room;
      SwitchCompat switchRoom = ViewBindings.findChildViewById(rootView, id);
      if (switchRoom == null) {
        break missingId;
      }

      id = R.id.switch_vibration;
      SwitchCompat switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLogOff, ctlBgMusic,
          llTools, rvMusic, stateBar, stateBarBack, switchBgMusic, switchCircle, switchKeyTone,
          switchRoom, switchVibration);
    }
    // Example: if ll_tools is absent, btn_log_off and ctl_bg_music were already found, id equals
    // R.id.ll_tools, and the message ends with a name of the form package:id/ll_tools.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, and only the first missing id in lookup
    // order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
