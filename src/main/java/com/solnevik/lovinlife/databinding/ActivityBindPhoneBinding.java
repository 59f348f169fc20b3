/*
 * Wraps the inflated activity_bind_phone layout in one object whose public final fields give typed
 * access to seven required descendants and the LinearLayout root. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up every id once, in
 * a fixed order, and either returns a fully populated instance or throws, so no field is null
 * after construction.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindByCode;

  @NonNull
  public final TextView btnLoginVerification;

  @NonNull
  public final LinearLayout llLoginVerification;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final TextView stateBarName;

  @NonNull
  public final StateBarLayout titleGroup;

  @NonNull
  public final TextView tvVerificationMobileNumber;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView bindByCode,
      @NonNull TextView btnLoginVerification, @NonNull LinearLayout llLoginVerification,
      @NonNull ImageView stateBarBack, @NonNull TextView stateBarName,
      @NonNull StateBarLayout titleGroup, @NonNull TextView tvVerificationMobileNumber) {
    this.rootView = rootView;
    this.bindByCode = bindByCode;
    this.btnLoginVerification = btnLoginVerification;
    this.llLoginVerification = llLoginVerification;
    this.stateBarBack = stateBarBack;
    this.stateBarName = stateBarName;
    this.titleGroup = titleGroup;
    this.tvVerificationMobileNumber = tvVerificationMobileNumber;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the inflated hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, because attaching would make it return the parent
    // instead of the layout's root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and leaves id at the first lookup that
    // came back null; for example, if both bind_by_code and title_group are missing, only
    // bind_by_code is reported.
    missingId: {
      id = R.id.bind_by_code;
      TextView bindByCode = ViewBindings.findChildViewById(rootView, id);
      if (bindByCode == null) {
        break missingId;
      }

      id = R.id.btn_login_verification;
      TextView btnLoginVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginVerification == null) {
        break missingId;
      }

      id = R.id.ll_login_verification;
      LinearLayout llLoginVerification = ViewBindings.findChildViewById(rootView, id);
      if (llLoginVerification == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageView stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.state_bar_name;
      TextView stateBarName = ViewBindings.findChildViewById(rootView, id);
      if (stateBarName == null) {
        break missingId;
      }

      id = R.id.title_group;
      StateBarLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_verification_mobile_number;
      TextView tvVerificationMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationMobileNumber == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other root type
      // raises ClassCastException even when every id was found.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindByCode, btnLoginVerification,
          llLoginVerification, stateBarBack, stateBarName, titleGroup, tvVerificationMobileNumber);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
