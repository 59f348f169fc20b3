/*
 * Binds the 21 views of the dialog_share layout, some of them app-specific view classes, to public
 * final fields under a ConstraintLayout root. inflate creates the view tree and passes it to bind,
 * which resolves every id in declaration order. bind returns a fully populated binding only when
 * all 21 lookups succeed. At the first lookup that fails, it turns that id into its resource name
 * and throws, so a caller never gets an object with missing views. Callers then read and configure
 * the views straight from the fields, and getRoot gives the view to put inside a dialog or
 * container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;
import com.solnevik.lovinlife.scene.RadiusRatioFrameLayout;
import com.solnevik.lovinlife.scene.SceneView;
import com.solnevik.lovinlife.widget.imageview.CircleImageView;
import com.solnevik.lovinlife.widget.imageview.RoundedImageView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is assigned once in the constructor and never reassigned, so every reference
   * stays tied to the tree that bind searched.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnShareMore;

  @NonNull
  public final ImageView btnShareQq;

  @NonNull
  public final ImageView btnShareSina;

  @NonNull
  public final ImageView btnShareWechat;

  @NonNull
  public final ImageView btnShareWechatCircle;

  @NonNull
  public final ConstraintLayout ctlShareContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSceneView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivDsrSelect;

  @NonNull
  public final RoundedImageView ivSceneBg;

  @NonNull
  public final RoundedImageView ivShareImage;

  @NonNull
  public final ImageView ivSlqSelect;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llHideDsr;

  @NonNull
  public final LinearLayout llHideSlq;

  @NonNull
  public final ConstraintLayout llSahre;

  @NonNull
  public final RadiusRatioFrameLayout rflText;

  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final TextView tvShareText;

  /**
   * The constructor is private, and bind is the only caller. bind passes views in the same order
   * as the fields, so adding a view means updating the field, this signature and the call in bind
   * together.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnShareMore, @NonNull ImageView btnShareQq, @NonNull ImageView btnShareSina,
      @NonNull ImageView btnShareWechat, @NonNull ImageView btnShareWechatCircle,
      @NonNull ConstraintLayout ctlShareContent, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flSceneView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivDsrSelect, @NonNull RoundedImageView ivSceneBg,
      @NonNull RoundedImageView ivShareImage, @NonNull ImageView ivSlqSelect,
      @NonNull LinearLayout llHide, @NonNull LinearLayout llHideDsr,
      @NonNull LinearLayout llHideSlq, @NonNull ConstraintLayout llSahre,
      @NonNull RadiusRatioFrameLayout rflText, @NonNull SceneView sceneView,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShareMore = btnShareMore;
    this.btnShareQq = btnShareQq;
    this.btnShareSina = btnShareSina;
    this.btnShareWechat = btnShareWechat;
    this.btnShareWechatCircle = btnShareWechatCircle;
    this.ctlShareContent = ctlShareContent;
    this.flContent = flContent;
    this.flSceneView = flSceneView;
    this.ivAvatar = ivAvatar;
    this.ivDsrSelect = ivDsrSelect;
    this.ivSceneBg = ivSceneBg;
    this.ivShareImage = ivShareImage;
    this.ivSlqSelect = ivSlqSelect;
    this.llHide = llHide;
    this.llHideDsr = llHideDsr;
    this.llHideSlq = llHideSlq;
    this.llSahre = llSahre;
    this.rflText = rflText;
    this.sceneView = sceneView;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from its layout_ attributes until
    // someone else attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params suited to parent without attaching
    // the root; the explicit addView below does the attaching. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attach, so a missing view throws even though root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error names. If both btn_close and tv_share_text are
      // missing, only btn_close is reported, because the block is left at the first failure.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share_more;
      ImageView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.btn_share_qq;
      ImageView btnShareQq = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQq == null) {
        break missingId;
      }

      id = R.id.btn_share_sina;
      ImageView btnShareSina = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSina == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      ImageView btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat_circle;
      ImageView btnShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatCircle == null) {
        break missingId;
      }

      id = R.id.ctl_share_content;
      ConstraintLayout ctlShareContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlShareContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_scene_view;
      FrameLayout flSceneView = ViewBindings.findChildViewById(rootView, id);
      if (flSceneView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup is generic, so the declared type decides the cast. If the view under iv_avatar
      // is not a CircleImageView, the assignment throws a ClassCastException rather than returning
      // null.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dsr_select;
      ImageView ivDsrSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDsrSelect == null) {
        break missingId;
      }

      id = R.id.iv_scene_bg;
      // The same cast rule applies to RoundedImageView here and for iv_share_image: a view of
      // another class under the id fails with a ClassCastException, not through the missing-id
      // path.
      RoundedImageView ivSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneBg == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      RoundedImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.iv_slq_select;
      ImageView ivSlqSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSlqSelect == null) {
        break missingId;
      }

      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.ll_hide_dsr;
      LinearLayout llHideDsr = ViewBindings.findChildViewById(rootView, id);
      if (llHideDsr == null) {
        break missingId;
      }

      id = R.id.ll_hide_slq;
      LinearLayout llHideSlq = ViewBindings.findChildViewById(rootView, id);
      if (llHideSlq == null) {
        break missingId;
      }

      id = R.id.ll_sahre;
      ConstraintLayout llSahre = ViewBindings.findChildViewById(rootView, id);
      if (llSahre == null) {
        break missingId;
      }

      id = R.id.rfl_text;
      // RadiusRatioFrameLayout and, two steps later, SceneView are also checked only through the
      // cast, so changing their tag in the layout breaks binding at these lines.
      RadiusRatioFrameLayout rflText = ViewBindings.findChildViewById(rootView, id);
      if (rflText == null) {
        break missingId;
      }

      id = R.id.scene_view;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // This point is reached only when all 21 lookups found a view. The cast requires the
      // layout's root element to be a ConstraintLayout.
      return new DialogShareBinding((ConstraintLayout) rootView, btnClose, btnShareMore,
          btnShareQq, btnShareSina, btnShareWechat, btnShareWechatCircle, ctlShareContent,
          flContent, flSceneView, ivAvatar, ivDsrSelect, ivSceneBg, ivShareImage, ivSlqSelect,
          llHide, llHideDsr, llHideSlq, llSahre, rflText, sceneView, tvShareText);
    }
    // The name reads package:type/entry. For example, com.solnevik.lovinlife:id/btn_close when the
    // close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
