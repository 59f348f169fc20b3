/*
 * Wraps the activity_add_custom_category layout so the six views with ids btn_save, et_name,
 * ll_indicator, rv_coins, state_bar and state_bar_back are available as non-null fields. inflate
 * creates the view tree and passes its root to bind, which can also be called on a root inflated
 * by other means. A root missing any of these ids makes bind throw rather than return a partly
 * filled holder.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityAddCustomCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  private ActivityAddCustomCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etName, @NonNull LinearLayout llIndicator,
      @NonNull RecyclerView rvCoins, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etName = etName;
    this.llIndicator = llIndicator;
    this.rvCoins = rvCoins;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, giving a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it shape the layout params without adding
    // the view; addView then attaches only on request.
    View root = inflater.inflate(R.layout.activity_add_custom_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A found view passes straight to the next lookup, and the first null jumps past the return to
    // the error path carrying its id. For a layout lacking both ll_indicator and rv_coins, only
    // ll_indicator is reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.rv_coins;
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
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

      // Reached only when all six lookups succeeded; the cast expects a ConstraintLayout root.
      return new ActivityAddCustomCategoryBinding((ConstraintLayout) rootView, btnSave, etName,
          llIndicator, rvCoins, stateBar, stateBarBack);
    }
    // Runs only after a break, so id holds the id of the missing view, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
