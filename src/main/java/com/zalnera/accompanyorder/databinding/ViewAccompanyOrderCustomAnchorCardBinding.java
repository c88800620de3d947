/*
 * Binds an already-inflated card layout whose root must be a ConstraintLayout, giving typed access
 * to twenty-four required child views. bind checks the ids one after another in a fixed order and
 * breaks out of the labelled block at the first view it cannot find, then throws a
 * NullPointerException naming that view's resource. Only when all lookups succeed does it cast the
 * root and pass everything to the private constructor. getRoot and getRootLayout both return that
 * root, and getRoot also brackets the read with MethodTracer calls.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.accompanyorder.ui.widget.AccompanyCustomAnchorCardListView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Instances are made only by bind from an already-inflated view, so every view field is non-null
 * and set once.
 */
public final class ViewAccompanyOrderCustomAnchorCardBinding implements ViewBinding {
  /**
   * Holds the root passed to bind after the ConstraintLayout cast; it is the same object that
   * getRoot and getRootLayout return.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonEffectWalrusView cewVoicePlayWave;

  @NonNull
  public final ConstraintLayout clChatBtn;

  /**
   * Found by searching below the root, so this is a descendant view and not the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVoicePlayContainer;

  @NonNull
  public final AppCompatImageView ivAnchorSignatureBg;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarBg;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivDiscountTag;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final AppCompatImageView ivVoicePlayIcon;

  @NonNull
  public final AppCompatImageView ivVoicePlayWavePlaceHolder;

  @NonNull
  public final LinearLayoutCompat llcMatchDegree;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvAnchorSignature;

  @NonNull
  public final IconFontTextView tvDateForChatting;

  @NonNull
  public final AppCompatTextView tvDiscountCountDown;

  @NonNull
  public final IconFontTextView tvMatchDegree;

  @NonNull
  public final AppCompatTextView tvNewUserTip;

  @NonNull
  public final AppCompatTextView tvOrderPrice;

  @NonNull
  public final IconFontTextView tvVoiceDuration;

  /**
   * viewAnchorLabels and viewAnchorSkills share a type and differ only by id, so swapping them in
   * the constructor call would still compile.
   */
  @NonNull
  public final AccompanyCustomAnchorCardListView viewAnchorLabels;

  @NonNull
  public final AccompanyCustomAnchorCardListView viewAnchorSkills;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewRing;

  /**
   * Copies the already-checked references; the first parameter is named rootView but is stored in
   * rootLayout.
   */
  private ViewAccompanyOrderCustomAnchorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEffectWalrusView cewVoicePlayWave, @NonNull ConstraintLayout clChatBtn,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clVoicePlayContainer,
      @NonNull AppCompatImageView ivAnchorSignatureBg, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarBg, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivDiscountTag, @NonNull AppCompatImageView ivShadow,
      @NonNull AppCompatImageView ivVoicePlayIcon,
      @NonNull AppCompatImageView ivVoicePlayWavePlaceHolder,
      @NonNull LinearLayoutCompat llcMatchDegree, @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvAnchorSignature, @NonNull IconFontTextView tvDateForChatting,
      @NonNull AppCompatTextView tvDiscountCountDown, @NonNull IconFontTextView tvMatchDegree,
      @NonNull AppCompatTextView tvNewUserTip, @NonNull AppCompatTextView tvOrderPrice,
      @NonNull IconFontTextView tvVoiceDuration,
      @NonNull AccompanyCustomAnchorCardListView viewAnchorLabels,
      @NonNull AccompanyCustomAnchorCardListView viewAnchorSkills, @NonNull View viewRing) {
    this.rootLayout = rootView;
    this.cewVoicePlayWave = cewVoicePlayWave;
    this.clChatBtn = clChatBtn;
    this.clRoot = clRoot;
    this.clVoicePlayContainer = clVoicePlayContainer;
    this.ivAnchorSignatureBg = ivAnchorSignatureBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBg = ivBg;
    this.ivDiscountTag = ivDiscountTag;
    this.ivShadow = ivShadow;
    this.ivVoicePlayIcon = ivVoicePlayIcon;
    this.ivVoicePlayWavePlaceHolder = ivVoicePlayWavePlaceHolder;
    this.llcMatchDegree = llcMatchDegree;
    this.tvAnchorName = tvAnchorName;
    this.tvAnchorSignature = tvAnchorSignature;
    this.tvDateForChatting = tvDateForChatting;
    this.tvDiscountCountDown = tvDiscountCountDown;
    this.tvMatchDegree = tvMatchDegree;
    this.tvNewUserTip = tvNewUserTip;
    this.tvOrderPrice = tvOrderPrice;
    this.tvVoiceDuration = tvVoiceDuration;
    this.viewAnchorLabels = viewAnchorLabels;
    this.viewAnchorSkills = viewAnchorSkills;
    this.viewRing = viewRing;
  }

  /**
   * Plain accessor with no tracing; getRoot below returns the same object typed as View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the root through getRootLayout, bracketed by MethodTracer.i and MethodTracer.o with
   * the same number, so every getRoot call is traced.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42346);
    ConstraintLayout localConstraintLayout = getRootLayout();
    MethodTracer.o(42346);
    return localConstraintLayout;
  }

  /**
   * Expects rootView to be a ConstraintLayout with all twenty-four ids among its descendants. The
   * search runs below the root, so the root itself never fills one of the fields.
   */
  @NonNull
  public static ViewAccompanyOrderCustomAnchorCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(42345);
    // Declared before the labelled block so that its last value, the id that failed, can still be
    // read after break missingId leaves the block.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it on the missing view, not the
      // one before it.
      id = R.id.cewVoicePlayWave;
      CommonEffectWalrusView cewVoicePlayWave = ViewBindings.findChildViewById(rootView, id);
      // break missingId jumps to the statement after the block and skips the remaining lookups.
      // For example, if clChatBtn and tvOrderPrice are both absent, the second lookup breaks and
      // the exception names clChatBtn only.
      if (cewVoicePlayWave == null) {
        break missingId;
      }

      id = R.id.clChatBtn;
      ConstraintLayout clChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (clChatBtn == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.clVoicePlayContainer;
      ConstraintLayout clVoicePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVoicePlayContainer == null) {
        break missingId;
      }

      id = R.id.ivAnchorSignatureBg;
      AppCompatImageView ivAnchorSignatureBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorSignatureBg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      AppCompatImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDiscountTag;
      AppCompatImageView ivDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountTag == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      AppCompatImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivVoicePlayIcon;
      AppCompatImageView ivVoicePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlayIcon == null) {
        break missingId;
      }

      id = R.id.ivVoicePlayWavePlaceHolder;
      AppCompatImageView ivVoicePlayWavePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlayWavePlaceHolder == null) {
        break missingId;
      }

      id = R.id.llcMatchDegree;
      LinearLayoutCompat llcMatchDegree = ViewBindings.findChildViewById(rootView, id);
      if (llcMatchDegree == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      AppCompatTextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvAnchorSignature;
      AppCompatTextView tvAnchorSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorSignature == null) {
        break missingId;
      }

      id = R.id.tvDateForChatting;
      IconFontTextView tvDateForChatting = ViewBindings.findChildViewById(rootView, id);
      if (tvDateForChatting == null) {
        break missingId;
      }

      id = R.id.tvDiscountCountDown;
      AppCompatTextView tvDiscountCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCountDown == null) {
        break missingId;
      }

      id = R.id.tvMatchDegree;
      IconFontTextView tvMatchDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDegree == null) {
        break missingId;
      }

      id = R.id.tvNewUserTip;
      AppCompatTextView tvNewUserTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTip == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      AppCompatTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvVoiceDuration;
      IconFontTextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.viewAnchorLabels;
      AccompanyCustomAnchorCardListView viewAnchorLabels = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorLabels == null) {
        break missingId;
      }

      id = R.id.viewAnchorSkills;
      AccompanyCustomAnchorCardListView viewAnchorSkills = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorSkills == null) {
        break missingId;
      }

      id = R.id.viewRing;
      View viewRing = ViewBindings.findChildViewById(rootView, id);
      if (viewRing == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast comes last, so a root that
      // holds every id but is not a ConstraintLayout fails with ClassCastException instead of the
      // missing-view NullPointerException.
      ViewAccompanyOrderCustomAnchorCardBinding localViewAccompanyOrderCustomAnchorCardBinding = new ViewAccompanyOrderCustomAnchorCardBinding((ConstraintLayout) rootView, cewVoicePlayWave, clChatBtn, clRoot, clVoicePlayContainer, ivAnchorSignatureBg, ivAvatar, ivAvatarBg, ivBg, ivDiscountTag, ivShadow, ivVoicePlayIcon, ivVoicePlayWavePlaceHolder, llcMatchDegree, tvAnchorName, tvAnchorSignature, tvDateForChatting, tvDiscountCountDown, tvMatchDegree, tvNewUserTip, tvOrderPrice, tvVoiceDuration, viewAnchorLabels, viewAnchorSkills, viewRing);
      // Closes the tracer before returning, matching the i call at the top of bind.
      MethodTracer.o(42345);
      return localViewAccompanyOrderCustomAnchorCardBinding;
    }
    // Maps the failed id to its "package:type/entry" resource name for the message;
    // Resources.getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the prefix "Missing required view
    // with ID: ".
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the tracer before throwing so the failure path is paired like the success path.
    MethodTracer.o(42345);
    throw localNullPointerException;
  }
}
