/*
 * Wraps a layout whose root is a FrameLayout and gives typed, non-null access to thirteen views
 * inside it. The static bind method is the only way to build an instance. It searches the root for
 * each id in a fixed order and stops at the first that is absent. It then either returns a binding
 * holding all thirteen or throws an error naming that id. getRoot and getRootLayout both return
 * the FrameLayout passed to bind. Every field is final and set once in the constructor.
 */
package com.zalnera.match.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class GlobalTipItemV2LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's children, so it is a separate view from the FrameLayout held in
   * rootView even though both act as containers.
   */
  @NonNull
  public final RoundConstraintLayout rootContainer;

  @NonNull
  public final RoundConstraintLayout answerButton;

  @NonNull
  public final IconFontTextView answerButtonIcon;

  @NonNull
  public final TextView answerButtonText;

  @NonNull
  public final IconFontTextView callMessage;

  @NonNull
  public final ImageView recallTipBg;

  @NonNull
  public final RoundTextView rejectButton;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final IconFontTextView userName;

  @NonNull
  public final TextView gameTipText;

  /**
   * Typed only as View, so any behaviour beyond the base View class needs a cast by the caller.
   */
  @NonNull
  public final View viewRing;

  /**
   * All fourteen arguments are positional, and several share a type (three IconFontTextView, three
   * TextView, two RoundConstraintLayout), so swapping two of the same type in the call from bind
   * would compile and silently assign the wrong views.
   */
  private GlobalTipItemV2LayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundConstraintLayout rootContainer, @NonNull RoundConstraintLayout answerButton,
      @NonNull IconFontTextView answerButtonIcon, @NonNull TextView answerButtonText,
      @NonNull IconFontTextView callMessage, @NonNull ImageView recallTipBg,
      @NonNull RoundTextView rejectButton, @NonNull ConstraintLayout reminderLayout,
      @NonNull TextView tipDesc, @NonNull ShapeableImageView userAvatar,
      @NonNull IconFontTextView userName, @NonNull TextView gameTipText, @NonNull View viewRing) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.answerButton = answerButton;
    this.answerButtonIcon = answerButtonIcon;
    this.answerButtonText = answerButtonText;
    this.callMessage = callMessage;
    this.recallTipBg = recallTipBg;
    this.rejectButton = rejectButton;
    this.reminderLayout = reminderLayout;
    this.tipDesc = tipDesc;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.gameTipText = gameTipText;
    this.viewRing = viewRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(40825);
    FrameLayout rootLayout = getRootLayout();
    MethodTracer.o(40825);
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GlobalTipItemV2LayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(40824);
    int id;
    // The thirteen lookups run in this order and the first null one breaks out with id still set
    // to it. Only one missing view is reported: if both mTipDesc and viewRing are absent, the
    // message names mTipDesc because it is checked first.
    missingId: {
      id = R.id.clRoot;
      RoundConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.mAnswerButton;
      RoundConstraintLayout answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.mAnswerButtonIcon;
      IconFontTextView answerButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonIcon == null) {
        break missingId;
      }

      id = R.id.mAnswerButtonText;
      TextView answerButtonText = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonText == null) {
        break missingId;
      }

      id = R.id.mCallMessage;
      IconFontTextView callMessage = ViewBindings.findChildViewById(rootView, id);
      if (callMessage == null) {
        break missingId;
      }

      id = R.id.mRecallTipBg;
      ImageView recallTipBg = ViewBindings.findChildViewById(rootView, id);
      if (recallTipBg == null) {
        break missingId;
      }

      id = R.id.mRejectButton;
      RoundTextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.mReminderCL;
      ConstraintLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.mTipDesc;
      TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.mUserAvater;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.mUserName;
      IconFontTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tvGameTips;
      TextView gameTipText = ViewBindings.findChildViewById(rootView, id);
      if (gameTipText == null) {
        break missingId;
      }

      id = R.id.viewRing;
      View viewRing = ViewBindings.findChildViewById(rootView, id);
      if (viewRing == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root is cast rather than
      // checked, so a root that is not a FrameLayout throws ClassCastException here.
      GlobalTipItemV2LayoutBinding binding = new GlobalTipItemV2LayoutBinding((FrameLayout) rootView,
          rootContainer, answerButton, answerButtonIcon, answerButtonText, callMessage, recallTipBg,
          rejectButton, reminderLayout, tipDesc, userAvatar, userName, gameTipText, viewRing);
      MethodTracer.o(40824);
      return binding;
    }
    // getResourceName turns the id left by the break into its readable name for the message; o is
    // called before the throw so this exit, like the return, follows the i call made at entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(40824);
    throw e;
  }
}
