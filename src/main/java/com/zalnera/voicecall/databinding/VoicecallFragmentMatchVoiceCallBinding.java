/*
 * Holds typed references to 28 views of the match voice call layout, letting callers read fields
 * instead of looking up ids. Either inflate overload inflates
 * R.layout.voicecall_fragment_match_voice_call and passes the root to bind. bind resolves each id
 * in turn and then builds the instance through the private constructor. bind can also wrap a tree
 * inflated elsewhere, as long as its root is a ConstraintLayout containing all those ids. Every
 * field is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.VoiceCallAvatarView;
import com.zalnera.voicecall.ui.widgets.VoiceCallBottomOperationView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class VoicecallFragmentMatchVoiceCallBinding implements ViewBinding {

  /**
   * The inflated layout's own root, kept private; callers reach it through getRootLayout, or
   * through getRoot typed as View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnReport;

  @NonNull
  public final CommonEffectWalrusView cewHeartEffect;

  @NonNull
  public final CommonEffectWalrusView cewSandLock;

  @NonNull
  public final ConstraintLayout clCardAccompanyContent;

  @NonNull
  public final ConstraintLayout clLimitedLoveTips;

  @NonNull
  public final FontTextView ftvConfigTip;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final AppCompatImageView iconSwitchCall;

  @NonNull
  public final ImageView ivCardMiniGameStart;

  @NonNull
  public final ImageView ivConfigBg;

  @NonNull
  public final VoiceCallAvatarView ivMyAvatar;

  @NonNull
  public final ImageView ivSoundNote;

  @NonNull
  public final VoiceCallAvatarView ivTargetAvatar;

  @NonNull
  public final VoiceCallBottomOperationView mVoiceCallOperationLayout;

  /**
   * Found by id below the root, so this is a descendant ConstraintLayout and never the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RoundTextView rtvMyHost;

  @NonNull
  public final RoundTextView rtvTargetHost;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardAccompanyContent;

  @NonNull
  public final TextView tvCardAccompanyTitle;

  @NonNull
  public final TextView tvCardAfter;

  @NonNull
  public final TextView tvCardBefore;

  @NonNull
  public final IconFontTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSwitchCall;

  @NonNull
  public final IconFontTextView tvVoiceCallMin;

  /**
   * Both ViewStub fields hold the stub objects themselves. After ViewStub.inflate() a stub leaves
   * the hierarchy, so the inflated content is reached through the view that inflate returns, not
   * through these fields.
   */
  @NonNull
  public final ViewStub vbConnectView;

  @NonNull
  public final ViewStub viewStubMiniGame;

  /**
   * Takes views that bind has already resolved and checks nothing itself, so the non-null promise
   * on each field rests entirely on bind.
   */
  private VoicecallFragmentMatchVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnReport, @NonNull CommonEffectWalrusView cewHeartEffect,
      @NonNull CommonEffectWalrusView cewSandLock,
      @NonNull ConstraintLayout clCardAccompanyContent,
      @NonNull ConstraintLayout clLimitedLoveTips, @NonNull FontTextView ftvConfigTip,
      @NonNull ConstraintLayout headContainer, @NonNull AppCompatImageView iconSwitchCall,
      @NonNull ImageView ivCardMiniGameStart, @NonNull ImageView ivConfigBg,
      @NonNull VoiceCallAvatarView ivMyAvatar, @NonNull ImageView ivSoundNote,
      @NonNull VoiceCallAvatarView ivTargetAvatar,
      @NonNull VoiceCallBottomOperationView mVoiceCallOperationLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull RoundTextView rtvMyHost,
      @NonNull RoundTextView rtvTargetHost, @NonNull RecyclerView rvNotification,
      @NonNull TextView tvCard, @NonNull TextView tvCardAccompanyContent,
      @NonNull TextView tvCardAccompanyTitle, @NonNull TextView tvCardAfter,
      @NonNull TextView tvCardBefore, @NonNull IconFontTextView tvDuration,
      @NonNull AppCompatTextView tvSwitchCall, @NonNull IconFontTextView tvVoiceCallMin,
      @NonNull ViewStub vbConnectView, @NonNull ViewStub viewStubMiniGame) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.cewHeartEffect = cewHeartEffect;
    this.cewSandLock = cewSandLock;
    this.clCardAccompanyContent = clCardAccompanyContent;
    this.clLimitedLoveTips = clLimitedLoveTips;
    this.ftvConfigTip = ftvConfigTip;
    this.headContainer = headContainer;
    this.iconSwitchCall = iconSwitchCall;
    this.ivCardMiniGameStart = ivCardMiniGameStart;
    this.ivConfigBg = ivConfigBg;
    this.ivMyAvatar = ivMyAvatar;
    this.ivSoundNote = ivSoundNote;
    this.ivTargetAvatar = ivTargetAvatar;
    this.mVoiceCallOperationLayout = mVoiceCallOperationLayout;
    this.rootContainer = rootContainer;
    this.rtvMyHost = rtvMyHost;
    this.rtvTargetHost = rtvTargetHost;
    this.rvNotification = rvNotification;
    this.tvCard = tvCard;
    this.tvCardAccompanyContent = tvCardAccompanyContent;
    this.tvCardAccompanyTitle = tvCardAccompanyTitle;
    this.tvCardAfter = tvCardAfter;
    this.tvCardBefore = tvCardBefore;
    this.tvDuration = tvDuration;
    this.tvSwitchCall = tvSwitchCall;
    this.tvVoiceCallMin = tvVoiceCallMin;
    this.vbConnectView = vbConnectView;
    this.viewStubMiniGame = viewStubMiniGame;
  }

  /**
   * Returns the same root as getRoot, but with its concrete ConstraintLayout type and without the
   * tracer calls.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // MethodTracer.i and MethodTracer.o are called as a pair with the same number, one on each
    // side of the read.
    MethodTracer.i(31161);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(31161);
    return layout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the root is attached nowhere.
   */
  @NonNull
  public static VoicecallFragmentMatchVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicecallFragmentMatchVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below. This way bind receives the inflated root, not the parent that inflate
    // would return if it attached.
    View root = inflater.inflate(R.layout.voicecall_fragment_match_voice_call, parent, false);
    // attachToParent needs a non-null parent: with a null parent and attachToParent true, the
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicecallFragmentMatchVoiceCallBinding bind(@NonNull View rootView) {
    // Both exits, the return and the throw, call MethodTracer.o with the same number passed here.
    MethodTracer.i(31160);
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in field order, and the first null breaks out of the block with id still set
    // to that view's id. So only the first missing view is reported: for example, if cewSandLock
    // is absent, the 25 later ids are never checked.
    missingId: {
      id = R.id.btnReport;
      // findChildViewById searches the subtrees of rootView's children and yields null when
      // rootView is not a ViewGroup. A root of any other type therefore fails here, and the error
      // names btnReport.
      LinearLayoutCompat btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.cewHeartEffect;
      CommonEffectWalrusView cewHeartEffect = ViewBindings.findChildViewById(rootView, id);
      if (cewHeartEffect == null) {
        break missingId;
      }

      id = R.id.cewSandLock;
      CommonEffectWalrusView cewSandLock = ViewBindings.findChildViewById(rootView, id);
      if (cewSandLock == null) {
        break missingId;
      }

      id = R.id.clCardAccompanyContent;
      ConstraintLayout clCardAccompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (clCardAccompanyContent == null) {
        break missingId;
      }

      id = R.id.clLimitedLoveTips;
      ConstraintLayout clLimitedLoveTips = ViewBindings.findChildViewById(rootView, id);
      if (clLimitedLoveTips == null) {
        break missingId;
      }

      id = R.id.ftvConfigTip;
      FontTextView ftvConfigTip = ViewBindings.findChildViewById(rootView, id);
      if (ftvConfigTip == null) {
        break missingId;
      }

      id = R.id.headContainer;
      ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.iconSwitchCall;
      AppCompatImageView iconSwitchCall = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitchCall == null) {
        break missingId;
      }

      id = R.id.ivCardMiniGameStart;
      ImageView ivCardMiniGameStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMiniGameStart == null) {
        break missingId;
      }

      id = R.id.ivConfigBg;
      ImageView ivConfigBg = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigBg == null) {
        break missingId;
      }

      id = R.id.ivMyAvatar;
      VoiceCallAvatarView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ivSoundNote;
      ImageView ivSoundNote = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundNote == null) {
        break missingId;
      }

      id = R.id.ivTargetAvatar;
      VoiceCallAvatarView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.mVoiceCallOperationLayout;
      VoiceCallBottomOperationView mVoiceCallOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceCallOperationLayout == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rtvMyHost;
      RoundTextView rtvMyHost = ViewBindings.findChildViewById(rootView, id);
      if (rtvMyHost == null) {
        break missingId;
      }

      id = R.id.rtvTargetHost;
      RoundTextView rtvTargetHost = ViewBindings.findChildViewById(rootView, id);
      if (rtvTargetHost == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvCardAccompanyContent;
      TextView tvCardAccompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAccompanyContent == null) {
        break missingId;
      }

      id = R.id.tvCardAccompanyTitle;
      TextView tvCardAccompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAccompanyTitle == null) {
        break missingId;
      }

      id = R.id.tvCardAfter;
      TextView tvCardAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAfter == null) {
        break missingId;
      }

      id = R.id.tvCardBefore;
      TextView tvCardBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBefore == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      IconFontTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSwitchCall;
      AppCompatTextView tvSwitchCall = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCall == null) {
        break missingId;
      }

      id = R.id.tvVoiceCallMin;
      IconFontTextView tvVoiceCallMin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCallMin == null) {
        break missingId;
      }

      id = R.id.vbConnectView;
      ViewStub vbConnectView = ViewBindings.findChildViewById(rootView, id);
      if (vbConnectView == null) {
        break missingId;
      }

      id = R.id.viewStubMiniGame;
      ViewStub viewStubMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMiniGame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all 28 lookups have succeeded.
      VoicecallFragmentMatchVoiceCallBinding binding = new VoicecallFragmentMatchVoiceCallBinding((ConstraintLayout) rootView,
          btnReport, cewHeartEffect, cewSandLock, clCardAccompanyContent, clLimitedLoveTips,
          ftvConfigTip, headContainer, iconSwitchCall, ivCardMiniGameStart, ivConfigBg, ivMyAvatar,
          ivSoundNote, ivTargetAvatar, mVoiceCallOperationLayout, rootContainer, rtvMyHost,
          rtvTargetHost, rvNotification, tvCard, tvCardAccompanyContent, tvCardAccompanyTitle,
          tvCardAfter, tvCardBefore, tvDuration, tvSwitchCall, tvVoiceCallMin, vbConnectView,
          viewStubMiniGame);
      MethodTracer.o(31160);
      return binding;
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, e.g.
    // one ending in id/cewSandLock, and this name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field; this is what lets
    // every public field be marked @NonNull.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(31160);
    throw e;
  }

}
