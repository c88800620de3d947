/*
 * Binds a view tree to fifteen typed, final child fields under a ConstraintLayout root, among them
 * three RoundTextView buttons, two widgets from this module's ui.widgets package, and several text
 * and image views. bind looks up each child by id in a fixed order and aborts at the first missing
 * one with a NullPointerException that names its resource. Otherwise it passes all of them, in the
 * same order, to the private constructor. getRoot returns the root through getRootLayout, wrapped
 * in MethodTracer calls with 31153.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.zalnera.voicecall.ui.widgets.VoiceCallAvatarView;
import com.zalnera.voicecall.ui.widgets.VoiceCallFinishEvaluateContainerView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class VoicecallFragmentFreeVoiceCallFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final RoundTextView btnChat;

  @NonNull
  public final RoundTextView btnChatHighLight;

  @NonNull
  public final RoundTextView btnLiveRoom;

  @NonNull
  public final ConstraintLayout clFreeVoiceCallContainer;

  @NonNull
  public final VoiceCallFinishEvaluateContainerView evaluateBtnContainer;

  @NonNull
  public final ConstraintLayout evaluateLayout;

  @NonNull
  public final ConstraintLayout incomeLayout;

  @NonNull
  public final AppCompatImageView ivIncomeIcon;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final VoiceCallAvatarView targetUserInfo;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final AppCompatTextView tvIncomeCount;

  @NonNull
  public final AppCompatTextView tvIncomeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's construction call. Neighbouring
   * parameters share types (btnChat, btnChatHighLight and btnLiveRoom are all RoundTextView), so a
   * swap would still compile but wire the wrong view.
   */
  private VoicecallFragmentFreeVoiceCallFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back, @NonNull RoundTextView btnChat,
      @NonNull RoundTextView btnChatHighLight, @NonNull RoundTextView btnLiveRoom,
      @NonNull ConstraintLayout clFreeVoiceCallContainer,
      @NonNull VoiceCallFinishEvaluateContainerView evaluateBtnContainer,
      @NonNull ConstraintLayout evaluateLayout, @NonNull ConstraintLayout incomeLayout,
      @NonNull AppCompatImageView ivIncomeIcon, @NonNull ImageView shape,
      @NonNull VoiceCallAvatarView targetUserInfo, @NonNull TextView tvEvaluateTitle,
      @NonNull AppCompatTextView tvIncomeCount, @NonNull AppCompatTextView tvIncomeTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnChat = btnChat;
    this.btnChatHighLight = btnChatHighLight;
    this.btnLiveRoom = btnLiveRoom;
    this.clFreeVoiceCallContainer = clFreeVoiceCallContainer;
    this.evaluateBtnContainer = evaluateBtnContainer;
    this.evaluateLayout = evaluateLayout;
    this.incomeLayout = incomeLayout;
    this.ivIncomeIcon = ivIncomeIcon;
    this.shape = shape;
    this.targetUserInfo = targetUserInfo;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvIncomeCount = tvIncomeCount;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot uses its own value, 31153, separate from the 31152 used by bind.
    MethodTracer.i(31153);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31153);
    return view;
  }

  /**
   * This is the only way to obtain an instance: the caller passes a root that is already inflated,
   * and every one of the fifteen ids must resolve beneath it.
   */
  @NonNull
  public static VoicecallFragmentFreeVoiceCallFinishBinding bind(@NonNull View rootView) {
    MethodTracer.i(31152);
    int id;
    // Each lookup assigns id first, so a break leaves id on the view that was not found. For
    // example, if the first eleven succeed and tvEvaluateTitle is null, the error message names
    // tvEvaluateTitle.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnChat;
      RoundTextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnChatHighLight;
      RoundTextView btnChatHighLight = ViewBindings.findChildViewById(rootView, id);
      if (btnChatHighLight == null) {
        break missingId;
      }

      id = R.id.btnLiveRoom;
      RoundTextView btnLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveRoom == null) {
        break missingId;
      }

      id = R.id.clFreeVoiceCallContainer;
      ConstraintLayout clFreeVoiceCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFreeVoiceCallContainer == null) {
        break missingId;
      }

      // evaluateBtnContainer and, below, targetUserInfo use widget classes from this module, so
      // the layout must inflate those classes or subclasses at these ids.
      id = R.id.evaluateBtnContainer;
      VoiceCallFinishEvaluateContainerView evaluateBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (evaluateBtnContainer == null) {
        break missingId;
      }

      id = R.id.evaluateLayout;
      ConstraintLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLayout == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      ConstraintLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.ivIncomeIcon;
      AppCompatImageView ivIncomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomeIcon == null) {
        break missingId;
      }

      id = R.id.shape;
      ImageView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.targetUserInfo;
      VoiceCallAvatarView targetUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (targetUserInfo == null) {
        break missingId;
      }

      // Declared as plain TextView, unlike the AppCompatTextView fields, so any TextView subclass
      // at this id is accepted.
      id = R.id.tvEvaluateTitle;
      TextView tvEvaluateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTitle == null) {
        break missingId;
      }

      id = R.id.tvIncomeCount;
      AppCompatTextView tvIncomeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeCount == null) {
        break missingId;
      }

      id = R.id.tvIncomeTitle;
      AppCompatTextView tvIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      VoicecallFragmentFreeVoiceCallFinishBinding viewBinding = new VoicecallFragmentFreeVoiceCallFinishBinding(
          (ConstraintLayout) rootView, back, btnChat, btnChatHighLight, btnLiveRoom,
          clFreeVoiceCallContainer, evaluateBtnContainer, evaluateLayout, incomeLayout, ivIncomeIcon,
          shape, targetUserInfo, tvEvaluateTitle, tvIncomeCount, tvIncomeTitle, tvTitle);
      MethodTracer.o(31152);
      return viewBinding;
    }
    // Only reached through a break. getResourceName gives a package:type/entry name, so a missing
    // tvTitle yields a message ending in id/tvTitle. An id unknown to the resources would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer pair for 31152 is closed before the throw, just as it is before the return on the
    // success path.
    MethodTracer.o(31152);
    throw e;
  }
}
