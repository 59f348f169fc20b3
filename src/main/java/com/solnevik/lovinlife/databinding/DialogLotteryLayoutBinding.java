/*
 * Holds typed references to the root FrameLayout and fifteen child views of the
 * dialog_lottery_layout resource, so callers can reach them without repeated id lookups. Either
 * inflate overload builds the view tree and passes it to bind, or a caller can hand an already
 * inflated tree straight to bind. bind looks up each required child by id in a fixed order and
 * constructs the binding only once all are found. The first absent id stops the lookups with an
 * exception naming that resource, and the fields never change after construction.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.lottery.LotteryView;
import com.solnevik.lovinlife.widget.TimeView;

public final class DialogLotteryLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed FrameLayout because bind casts the passed root
   * to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final TimeView button2;

  @NonNull
  public final ImageView defaultButton;

  @NonNull
  public final TextView lotteryCount;

  @NonNull
  public final FrameLayout lotteryResult;

  @NonNull
  public final FrameLayout lotteryShow;

  @NonNull
  public final LotteryView lotteryView;

  @NonNull
  public final ImageView lotteryingPage;

  @NonNull
  public final ImageView resultButton;

  @NonNull
  public final TextView resultButtonText;

  @NonNull
  public final TextView resultHaved;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final LinearLayout waitButton;

  @NonNull
  public final TextView waitText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private DialogLotteryLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView button1,
      @NonNull TimeView button2, @NonNull ImageView defaultButton, @NonNull TextView lotteryCount,
      @NonNull FrameLayout lotteryResult, @NonNull FrameLayout lotteryShow,
      @NonNull LotteryView lotteryView, @NonNull ImageView lotteryingPage,
      @NonNull ImageView resultButton, @NonNull TextView resultButtonText,
      @NonNull TextView resultHaved, @NonNull ImageView resultImage, @NonNull TextView resultTitle,
      @NonNull LinearLayout waitButton, @NonNull TextView waitText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.defaultButton = defaultButton;
    this.lotteryCount = lotteryCount;
    this.lotteryResult = lotteryResult;
    this.lotteryShow = lotteryShow;
    this.lotteryView = lotteryView;
    this.lotteryingPage = lotteryingPage;
    this.resultButton = resultButton;
    this.resultButtonText = resultButtonText;
    this.resultHaved = resultHaved;
    this.resultImage = resultImage;
    this.resultTitle = resultTitle;
    this.waitButton = waitButton;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's container-dependent layout attributes have nothing to
    // resolve against; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. This keeps the returned view the layout root, which bind needs;
    // with attachToRoot true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_lottery_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that could not
    // be found.
    int id;
    // Every failed lookup jumps out of this labeled block to the single error path below; the
    // success path returns from inside, so code after the block runs only on a failure.
    missingId: {
      id = R.id.button_1;
      // findChildViewById searches only the descendants of rootView, so a root that is not a
      // ViewGroup finds nothing and fails on this first id.
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      // The assignment casts the result to TimeView, so a view that has this id but a different
      // class throws ClassCastException rather than taking the missing-id path.
      TimeView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.default_button;
      ImageView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.lottery_count;
      TextView lotteryCount = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCount == null) {
        break missingId;
      }

      id = R.id.lottery_result;
      FrameLayout lotteryResult = ViewBindings.findChildViewById(rootView, id);
      if (lotteryResult == null) {
        break missingId;
      }

      id = R.id.lottery_show;
      FrameLayout lotteryShow = ViewBindings.findChildViewById(rootView, id);
      if (lotteryShow == null) {
        break missingId;
      }

      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.lotterying_page;
      ImageView lotteryingPage = ViewBindings.findChildViewById(rootView, id);
      if (lotteryingPage == null) {
        break missingId;
      }

      id = R.id.result_button;
      ImageView resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.result_button_text;
      TextView resultButtonText = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonText == null) {
        break missingId;
      }

      id = R.id.result_haved;
      TextView resultHaved = ViewBindings.findChildViewById(rootView, id);
      if (resultHaved == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.wait_button;
      LinearLayout waitButton = ViewBindings.findChildViewById(rootView, id);
      if (waitButton == null) {
        break missingId;
      }

      id = R.id.wait_text;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fifteen lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new DialogLotteryLayoutBinding((FrameLayout) rootView, button1, button2, defaultButton,
          lotteryCount, lotteryResult, lotteryShow, lotteryView, lotteryingPage, resultButton,
          resultButtonText, resultHaved, resultImage, resultTitle, waitButton, waitText);
    }
    // Example: if lottery_show is absent, the five earlier lookups succeed and id was last set to
    // R.id.lottery_show. The message therefore ends with that resource's package:type/entry name,
    // ending in id/lottery_show.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
