/*
 * Binds dialog_checkin_auth_layout, whose root is a FrameLayout, to fifteen typed view references.
 * These are seven TextViews, one ImageView, four LinearLayouts, one ConstraintLayout and the two
 * EditText fields user_name and user_phone. Both inflate methods build the tree and hand its root
 * to bind, and bind also works on a root inflated elsewhere. bind resolves each id in a fixed
 * order and either returns an instance holding all of them or throws, so a returned binding never
 * has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class DialogCheckinAuthLayoutBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot. bind casts it to FrameLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout lotteryShow;

  @NonNull
  public final TextView okay;

  @NonNull
  public final LinearLayout payAli;

  @NonNull
  public final LinearLayout payWeixin;

  @NonNull
  public final TextView steep1Bind;

  @NonNull
  public final TextView steep1Button;

  @NonNull
  public final TextView steep1Tips;

  @NonNull
  public final LinearLayout steep2Button;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final TextView userPhoneText;

  private DialogCheckinAuthLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull ImageView close, @NonNull LinearLayout content,
      @NonNull ConstraintLayout lotteryShow, @NonNull TextView okay, @NonNull LinearLayout payAli,
      @NonNull LinearLayout payWeixin, @NonNull TextView steep1Bind, @NonNull TextView steep1Button,
      @NonNull TextView steep1Tips, @NonNull LinearLayout steep2Button, @NonNull EditText userName,
      @NonNull TextView userNameText, @NonNull EditText userPhone,
      @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.content = content;
    this.lotteryShow = lotteryShow;
    this.okay = okay;
    this.payAli = payAli;
    this.payWeixin = payWeixin;
    this.steep1Bind = steep1Bind;
    this.steep1Button = steep1Button;
    this.steep1Tips = steep1Tips;
    this.steep2Button = steep2Button;
    this.userName = userName;
    this.userNameText = userNameText;
    this.userPhone = userPhone;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the parent only
    // shapes layout parameters. The explicit addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_checkin_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinAuthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, a lookup that returns null breaks out with id still set to that
    // view's id; passing every check reaches the return. With fifteen checks, the reported id is
    // the first missing one in field order. For example, if both okay and user_phone are absent,
    // the message names okay.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottery_show;
      ConstraintLayout lotteryShow = ViewBindings.findChildViewById(rootView, id);
      if (lotteryShow == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.pay_ali;
      LinearLayout payAli = ViewBindings.findChildViewById(rootView, id);
      if (payAli == null) {
        break missingId;
      }

      id = R.id.pay_weixin;
      LinearLayout payWeixin = ViewBindings.findChildViewById(rootView, id);
      if (payWeixin == null) {
        break missingId;
      }

      id = R.id.steep1_bind;
      TextView steep1Bind = ViewBindings.findChildViewById(rootView, id);
      if (steep1Bind == null) {
        break missingId;
      }

      id = R.id.steep1_button;
      TextView steep1Button = ViewBindings.findChildViewById(rootView, id);
      if (steep1Button == null) {
        break missingId;
      }

      id = R.id.steep1_tips;
      TextView steep1Tips = ViewBindings.findChildViewById(rootView, id);
      if (steep1Tips == null) {
        break missingId;
      }

      id = R.id.steep2_button;
      LinearLayout steep2Button = ViewBindings.findChildViewById(rootView, id);
      if (steep2Button == null) {
        break missingId;
      }

      id = R.id.user_name;
      // The result is assigned to an EditText, so a view with this id whose class is not an
      // EditText throws ClassCastException instead of breaking out.
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_phone_text;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      return new DialogCheckinAuthLayoutBinding((FrameLayout) rootView, back, close, content,
          lotteryShow, okay, payAli, payWeixin, steep1Bind, steep1Button, steep1Tips, steep2Button,
          userName, userNameText, userPhone, userPhoneText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // local String shares the label's name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
