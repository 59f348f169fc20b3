/*
 * Binds dialog_scene_edit_layout, a FrameLayout root holding cancel and okay TextViews and an
 * EditText for input. Callers inflate through either overload or hand an existing tree to bind.
 * bind resolves the three children in the order cancel, input_text, okay and constructs the
 * binding only when all are present. A missing id ends in a NullPointerException naming that id.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogSceneEditLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView okay;

  private DialogSceneEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull EditText inputText, @NonNull TextView okay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.inputText = inputText;
    this.okay = okay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_scene_edit_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_text;
      // The ids cancel and okay also appear in other bindings, but lookups stay within this
      // rootView's descendants, so matching ids in other trees do not interfere.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      // Example: if input_text is missing, the break comes after cancel succeeds, and the okay
      // lookup never runs.
      return new DialogSceneEditLayoutBinding((FrameLayout) rootView, cancel, inputText, okay);
    }
    // id still holds the failed lookup's value here, because each assignment happens just before
    // its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
