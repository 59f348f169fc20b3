/*
 * Holds typed references to the six required views of the activity_add_bill_record layout, among
 * them a custom keypad, a type switch and a ViewPager2, and guarantees each one was present when
 * the holder was made. Callers get an instance from an inflate overload, which inflates and then
 * delegates to bind, or from bind on an existing root. bind checks the ids one after another and
 * aborts on the first absent one with a NullPointerException that carries its resource name.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.core.widget.StateBarLayout;
import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.accountbook.widget.AccountBookKeyboardView;
import com.solnevik.lovinlife.page.accountbook.widget.AccountBookTypeSwitchView;

public final class ActivityAddBillRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AccountBookKeyboardView, so if the view found at numeric_keypad is of some other
   * class, the assignment in bind throws ClassCastException instead of reaching the missing-id
   * path.
   */
  @NonNull
  public final AccountBookKeyboardView numericKeypad;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ImageView stateBarBack;

  @NonNull
  public final AccountBookTypeSwitchView switchType;

  @NonNull
  public final TextView tvCurrAccountBook;

  @NonNull
  public final ViewPager2 vpCategory;

  private ActivityAddBillRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBookKeyboardView numericKeypad, @NonNull StateBarLayout stateBar,
      @NonNull ImageView stateBarBack, @NonNull AccountBookTypeSwitchView switchType,
      @NonNull TextView tvCurrAccountBook, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.numericKeypad = numericKeypad;
    this.stateBar = stateBar;
    this.stateBarBack = stateBarBack;
    this.switchType = switchType;
    this.tvCurrAccountBook = tvCurrAccountBook;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // to parent afterwards, and a null parent in that case fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_add_bill_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out to the error path below with id still holding the id just
    // searched. The views are therefore validated in the order numeric_keypad, state_bar,
    // state_bar_back, switch_type, tv_curr_account_book, vp_category, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.numeric_keypad;
      AccountBookKeyboardView numericKeypad = ViewBindings.findChildViewById(rootView, id);
      if (numericKeypad == null) {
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

      id = R.id.switch_type;
      AccountBookTypeSwitchView switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.tv_curr_account_book;
      TextView tvCurrAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrAccountBook == null) {
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      return new ActivityAddBillRecordBinding((ConstraintLayout) rootView, numericKeypad, stateBar,
          stateBarBack, switchType, tvCurrAccountBook, vpCategory);
    }
    // getResourceName converts the int id into its full resource name, so the exception message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
