/*
 * Binds the ticket detail dialog layout's views to typed fields so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind resolves
 * the eighteen child ids in a fixed order and builds the instance only when every one is found.
 * The first absent id ends the search and is reported by its resource name in a
 * NullPointerException. getRoot returns the ConstraintLayout root that every field sits under.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.page.account.dialog.TicketTouchLayout;

public final class DialogTicketDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts it to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnShareQq;

  @NonNull
  public final LinearLayout btnShareSave;

  @NonNull
  public final LinearLayout btnShareWechat;

  @NonNull
  public final LinearLayout btnShareWechatCircle;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView expenditure;

  @NonNull
  public final TextView income;

  @NonNull
  public final LinearLayout llSahre;

  @NonNull
  public final TextView residue;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final LinearLayout ticketDetailGroup;

  @NonNull
  public final TextView time;

  @NonNull
  public final Space topSpace;

  /**
   * A project view type, so the view carrying this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TicketTouchLayout touchLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before these fields are assigned.
   */
  private DialogTicketDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnShareQq, @NonNull LinearLayout btnShareSave,
      @NonNull LinearLayout btnShareWechat, @NonNull LinearLayout btnShareWechatCircle,
      @NonNull LinearLayout content1, @NonNull ImageView edit, @NonNull TextView expenditure,
      @NonNull TextView income, @NonNull LinearLayout llSahre, @NonNull TextView residue,
      @NonNull LinearLayout scrollContent, @NonNull ScrollView scrollView,
      @NonNull ImageView share, @NonNull FrameLayout shareContent,
      @NonNull LinearLayout ticketDetailGroup, @NonNull TextView time, @NonNull Space topSpace,
      @NonNull TicketTouchLayout touchLayout) {
    this.rootView = rootView;
    this.btnShareQq = btnShareQq;
    this.btnShareSave = btnShareSave;
    this.btnShareWechat = btnShareWechat;
    this.btnShareWechatCircle = btnShareWechatCircle;
    this.content1 = content1;
    this.edit = edit;
    this.expenditure = expenditure;
    this.income = income;
    this.llSahre = llSahre;
    this.residue = residue;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.share = share;
    this.shareContent = shareContent;
    this.ticketDetailGroup = ticketDetailGroup;
    this.time = time;
    this.topSpace = topSpace;
    this.touchLayout = touchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams and the view is
   * left unattached, so whichever container it is added to later supplies the layout params.
   */
  @NonNull
  public static DialogTicketDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build the root's layout params. Attaching
    // is left false here and done by addView below instead.
    View root = inflater.inflate(R.layout.dialog_ticket_detail_layout, parent, false);
    // The parent must be non-null when attachToParent is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Call this directly when the view tree is already inflated. The inflate methods also finish
   * here.
   */
  @NonNull
  public static DialogTicketDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it names the view that was
      // missing. For example, if btn_share_save is absent, id still holds R.id.btn_share_save when
      // control reaches the throw.
      id = R.id.btn_share_qq;
      LinearLayout btnShareQq = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQq == null) {
        break missingId;
      }

      id = R.id.btn_share_save;
      LinearLayout btnShareSave = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSave == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      LinearLayout btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_circle;
      LinearLayout btnShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatCircle == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.expenditure;
      TextView expenditure = ViewBindings.findChildViewById(rootView, id);
      if (expenditure == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.ll_sahre;
      LinearLayout llSahre = ViewBindings.findChildViewById(rootView, id);
      if (llSahre == null) {
        break missingId;
      }

      id = R.id.residue;
      TextView residue = ViewBindings.findChildViewById(rootView, id);
      if (residue == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_content;
      FrameLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.ticket_detail_group;
      LinearLayout ticketDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailGroup == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      TicketTouchLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new DialogTicketDetailLayoutBinding((ConstraintLayout) rootView, btnShareQq,
          btnShareSave, btnShareWechat, btnShareWechatCircle, content1, edit, expenditure, income,
          llSahre, residue, scrollContent, scrollView, share, shareContent, ticketDetailGroup, time,
          topSpace, touchLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
