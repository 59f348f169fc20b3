/*
 * Binds the video pay layout's views: two LinearLayout containers, adPay and member, and the
 * content text view, all under a FrameLayout root. Either inflate method ends in bind. bind
 * resolves ad_pay, content and member in that order and throws a NullPointerException naming the
 * first id that is absent.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogVideoPayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adPay;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout member;

  private DialogVideoPayLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adPay,
      @NonNull TextView content, @NonNull LinearLayout member) {
    this.rootView = rootView;
    this.adPay = adPay;
    this.content = content;
    this.member = member;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root are not turned into layout params and
    // the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPayLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.ad_pay;
      LinearLayout adPay = ViewBindings.findChildViewById(rootView, id);
      if (adPay == null) {
        break missingId;
      }

      // The lookup searches only inside rootView, so another layout using the same content id does
      // not affect it.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.member;
      LinearLayout member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      return new DialogVideoPayLayoutBinding((FrameLayout) rootView, adPay, content, member);
    }
    // Reached only through a break, while id still holds the first id that could not be found. For
    // example, a missing member view puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
