/*
 * Binds the activity_main_scene_view_last_guide layout, whose LinearLayout root has no child
 * exposed by id, so the binding gives access only to that root through getRoot.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovinlife.R;

public final class ActivityMainSceneViewLastGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainSceneViewLastGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSceneViewLastGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSceneViewLastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only sets the root's layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main_scene_view_last_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSceneViewLastGuideBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; the cast below throws
    // ClassCastException when the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainSceneViewLastGuideBinding((LinearLayout) rootView);
  }
}
