/*
 * Binds the shared chat message item layout, rooted in a ConstraintLayout, to eighteen required
 * child views of several classes, including a ViewStub. inflate builds the layout, adds it to a
 * parent only on request, and hands the new root to bind. bind can also be called directly on a
 * root that is already inflated. bind checks the children one by one in a fixed order and throws a
 * NullPointerException naming the first missing id, so a binding exists only when every child was
 * found. inflate, bind and getRoot are each wrapped in a matching MethodTracer.i and o pair.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.effect.CommonAvatarFrameView;
import com.zalnera.common.widget.effect.TaillightView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class SocialItemBaseChatMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonAvatarFrameView caAvatarFrame;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clUserMsgContainer;

  @NonNull
  public final ConstraintLayout clUserMsgContainerRoot;

  @NonNull
  public final TaillightView evTaillight;

  @NonNull
  public final FrameLayout flMsgContainer;

  @NonNull
  public final FrameLayout flReferenceMsg;

  @NonNull
  public final FrameLayout flSendState;

  @NonNull
  public final FrameLayout flUserMsgContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSendFail;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ShapeTvTextView tvBottomTips;

  @NonNull
  public final TextView tvMsgReadReceipt;

  @NonNull
  public final TextView tvNewMsgTip;

  @NonNull
  public final TextView tvTime;

  /**
   * This reference stays on the ViewStub object. Once the stub is inflated, Android removes it
   * from the hierarchy, so the reference no longer reflects what is on screen, and inflating the
   * same stub again throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsReferenceMsg;

  private SocialItemBaseChatMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAvatarFrameView caAvatarFrame, @NonNull ConstraintLayout clContentContainer,
      @NonNull ConstraintLayout clStatus, @NonNull ConstraintLayout clUserMsgContainer,
      @NonNull ConstraintLayout clUserMsgContainerRoot, @NonNull TaillightView evTaillight,
      @NonNull FrameLayout flMsgContainer, @NonNull FrameLayout flReferenceMsg,
      @NonNull FrameLayout flSendState, @NonNull FrameLayout flUserMsgContainer,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivSendFail,
      @NonNull ProgressBar pbLoading, @NonNull ShapeTvTextView tvBottomTips,
      @NonNull TextView tvMsgReadReceipt, @NonNull TextView tvNewMsgTip, @NonNull TextView tvTime,
      @NonNull ViewStub vsReferenceMsg) {
    this.rootView = rootView;
    this.caAvatarFrame = caAvatarFrame;
    this.clContentContainer = clContentContainer;
    this.clStatus = clStatus;
    this.clUserMsgContainer = clUserMsgContainer;
    this.clUserMsgContainerRoot = clUserMsgContainerRoot;
    this.evTaillight = evTaillight;
    this.flMsgContainer = flMsgContainer;
    this.flReferenceMsg = flReferenceMsg;
    this.flSendState = flSendState;
    this.flUserMsgContainer = flUserMsgContainer;
    this.ivAvatar = ivAvatar;
    this.ivSendFail = ivSendFail;
    this.pbLoading = pbLoading;
    this.tvBottomTips = tvBottomTips;
    this.tvMsgReadReceipt = tvMsgReadReceipt;
    this.tvNewMsgTip = tvNewMsgTip;
    this.tvTime = tvTime;
    this.vsReferenceMsg = vsReferenceMsg;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27406);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27406);
    return root;
  }

  /**
   * Inflates with attachToParent false and adds the root afterward, because LayoutInflater returns
   * the parent, not the inflated root, when asked to attach. Passing parent still lets the root's
   * layout parameters be generated from it.
   */
  @NonNull
  public static SocialItemBaseChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27404);
    View root = inflater.inflate(R.layout.social_item_base_chat_msg, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only validation step, so a root missing any of the eighteen ids makes inflate
    // throw as well.
    SocialItemBaseChatMsgBinding binding = bind(root);
    MethodTracer.o(27404);
    return binding;
  }

  @NonNull
  public static SocialItemBaseChatMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27405);
    // Holds the id currently being looked up, so the error path after the labeled block can name
    // it.
    int id;
    missingId: {
      // The eighteen lookups run in field order. If both tvTime and vsReferenceMsg were missing,
      // the checks stop at tvTime, the seventeenth, and only that id is reported.
      id = R.id.caAvatarFrame;
      CommonAvatarFrameView caAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (caAvatarFrame == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.clUserMsgContainer;
      ConstraintLayout clUserMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clUserMsgContainer == null) {
        break missingId;
      }

      id = R.id.clUserMsgContainerRoot;
      ConstraintLayout clUserMsgContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (clUserMsgContainerRoot == null) {
        break missingId;
      }

      id = R.id.evTaillight;
      TaillightView evTaillight = ViewBindings.findChildViewById(rootView, id);
      if (evTaillight == null) {
        break missingId;
      }

      id = R.id.flMsgContainer;
      FrameLayout flMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContainer == null) {
        break missingId;
      }

      id = R.id.flReferenceMsg;
      FrameLayout flReferenceMsg = ViewBindings.findChildViewById(rootView, id);
      if (flReferenceMsg == null) {
        break missingId;
      }

      id = R.id.flSendState;
      FrameLayout flSendState = ViewBindings.findChildViewById(rootView, id);
      if (flSendState == null) {
        break missingId;
      }

      id = R.id.flUserMsgContainer;
      FrameLayout flUserMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUserMsgContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSendFail;
      AppCompatImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      ShapeTvTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tvMsgReadReceipt;
      TextView tvMsgReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgReadReceipt == null) {
        break missingId;
      }

      id = R.id.tvNewMsgTip;
      TextView tvNewMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsgTip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vsReferenceMsg;
      ViewStub vsReferenceMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsReferenceMsg == null) {
        break missingId;
      }

      // Reached only with all eighteen views present; the cast requires the root to be a
      // ConstraintLayout.
      SocialItemBaseChatMsgBinding binding = new SocialItemBaseChatMsgBinding((ConstraintLayout) rootView, caAvatarFrame, clContentContainer, clStatus, clUserMsgContainer, clUserMsgContainerRoot, evTaillight, flMsgContainer, flReferenceMsg, flSendState, flUserMsgContainer, ivAvatar, ivSendFail, pbLoading, tvBottomTips, tvMsgReadReceipt, tvNewMsgTip, tvTime, vsReferenceMsg);
      MethodTracer.o(27405);
      return binding;
    }
    // The message ends with the resource name of the failing id, for instance package:id/tvTime
    // when tvTime is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27405);
    throw exception;
  }
}
