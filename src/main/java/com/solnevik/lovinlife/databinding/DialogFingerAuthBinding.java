/*
 * Turns the dialog_finger_auth layout into a holder with typed references to the seven views below
 * its LinearLayout root. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an existing root to bind. Both routes finish in bind, which resolves the ids in a fixed
 * order and stops at the first one it cannot find. The returned fields are the hierarchy's own
 * view instances, so changes made through them show in the displayed layout.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogFingerAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstTry;

  @NonNull
  public final TextView goPassword;

  @NonNull
  public final LinearLayout moveLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tips1;

  private DialogFingerAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull View divider, @NonNull LinearLayout firstTry, @NonNull TextView goPassword,
      @NonNull LinearLayout moveLayout, @NonNull TextView tips, @NonNull TextView tips1) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.firstTry = firstTry;
    this.goPassword = goPassword;
    this.moveLayout = moveLayout;
    this.tips = tips;
    this.tips1 = tips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root; they are only settled
    // once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens separately below so that
    // inflate returns the layout's root rather than the parent. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_finger_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Example: if first_try is absent, cancel and divider have already passed, id is left at
    // R.id.first_try, control leaves the block, and the exception names first_try. go_password,
    // move_layout, tips and tips1 are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_try;
      LinearLayout firstTry = ViewBindings.findChildViewById(rootView, id);
      if (firstTry == null) {
        break missingId;
      }

      id = R.id.go_password;
      TextView goPassword = ViewBindings.findChildViewById(rootView, id);
      if (goPassword == null) {
        break missingId;
      }

      id = R.id.move_layout;
      LinearLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type raises
      // ClassCastException.
      return new DialogFingerAuthBinding((LinearLayout) rootView, cancel, divider, firstTry,
          goPassword, moveLayout, tips, tips1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
