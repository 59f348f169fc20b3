/*
 * Binds the dialog_finger_default_auth layout to a holder with the same seven view fields, ids and
 * types as the dialog_finger_auth binding. Only the layout resource passed to the inflater
 * differs. Both inflate overloads funnel into bind. bind checks each id under the LinearLayout
 * root in declaration order and returns the holder only when all seven are present; otherwise it
 * throws for the first missing one.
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

public final class DialogFingerDefaultAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as View rather than a widget subclass, so code using it is limited to View methods
   * unless it casts.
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

  /**
   * Private and reached only from bind, so a holder never exists with an unresolved field.
   */
  private DialogFingerDefaultAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static DialogFingerDefaultAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root therefore gets no layout params
    // until a caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerDefaultAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind casts and
    // keeps. When attachToParent is true, parent must not be null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_finger_default_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerDefaultAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Example: when only tips1 is missing, the first six lookups succeed, id ends at R.id.tips1,
    // and the exception message names tips1.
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

      // Requires a LinearLayout root; any other root class throws ClassCastException at this cast.
      return new DialogFingerDefaultAuthBinding((LinearLayout) rootView, cancel, divider, firstTry,
          goPassword, moveLayout, tips, tips1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
