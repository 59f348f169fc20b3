/*
 * Gives typed access to the views of the scene_widget_select_item_layout2 layout, a LinearLayout
 * root and its SceneTemplateView child with id template_view. Both inflate overloads lead into
 * bind. bind looks the child up once, stores it in a final field and returns the new instance, or
 * throws when the child cannot be found.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.ui.SceneTemplateView;

public final class SceneWidgetSelectItemLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SceneTemplateView templateView;

  private SceneWidgetSelectItemLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull SceneTemplateView templateView) {
    this.rootView = rootView;
    this.templateView = templateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneWidgetSelectItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneWidgetSelectItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false so the call returns the layout root itself, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.scene_widget_select_item_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneWidgetSelectItemLayout2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.template_view;
      SceneTemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SceneWidgetSelectItemLayout2Binding((LinearLayout) rootView, templateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
