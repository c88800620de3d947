/*
 * Binds the cross-room PK matching dialog layout, which holds eighteen required child views:
 * cancel and minimize buttons, a nested info ConstraintLayout, several image and cover views, a
 * Space, text views for count-down, duration and titles, and a CommonEffectWalrusView. bind
 * resolves each child by id in a fixed order and passes them all to the private constructor, so a
 * binding exists only when every view is found. getRoot and getRootLayout return the same
 * ConstraintLayout root, the first as a View and the second with its concrete type.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房PK匹配中弹窗绑定类
 */
public final class LiveCrossRoomPkMatchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPButton cancelMatchButton;

  @NonNull
  public final PPButton minimizeButton;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView. Both are bound, so
   * layout changes must keep the clInfo id on this inner container.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatImageView matchBg;

  @NonNull
  public final AppCompatImageView otherInfoBg;

  @NonNull
  public final ShapeableImageView ourCover;

  @NonNull
  public final AppCompatImageView ourInfoBg;

  @NonNull
  public final AppCompatImageView pkCrownIcon;

  @NonNull
  public final AppCompatImageView pkIcon;

  @NonNull
  public final ShapeableImageView waitingCover;

  @NonNull
  public final ShapeableImageView waitingCoverMask;

  /**
   * Bound as a plain android.widget.Space, which draws nothing. bind still requires it, so
   * removing spaceInfoGap from the layout makes bind throw.
   */
  @NonNull
  public final Space infoGapSpace;

  @NonNull
  public final AppCompatTextView countDown;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView ourRoom;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView waiting;

  @NonNull
  public final CommonEffectWalrusView waitingWalrusView;

  /**
   * Takes the eighteen children in the same order bind finds them. Adding a view means changing
   * this signature, the field list and the call in bind together.
   */
  private LiveCrossRoomPkMatchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPButton cancelMatchButton, @NonNull PPButton minimizeButton,
      @NonNull ConstraintLayout infoLayout, @NonNull AppCompatImageView matchBg,
      @NonNull AppCompatImageView otherInfoBg, @NonNull ShapeableImageView ourCover,
      @NonNull AppCompatImageView ourInfoBg, @NonNull AppCompatImageView pkCrownIcon,
      @NonNull AppCompatImageView pkIcon, @NonNull ShapeableImageView waitingCover,
      @NonNull ShapeableImageView waitingCoverMask, @NonNull Space infoGapSpace,
      @NonNull AppCompatTextView countDown, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView ourRoom, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView waiting, @NonNull CommonEffectWalrusView waitingWalrusView) {
    this.rootView = rootView;
    this.cancelMatchButton = cancelMatchButton;
    this.minimizeButton = minimizeButton;
    this.infoLayout = infoLayout;
    this.matchBg = matchBg;
    this.otherInfoBg = otherInfoBg;
    this.ourCover = ourCover;
    this.ourInfoBg = ourInfoBg;
    this.pkCrownIcon = pkCrownIcon;
    this.pkIcon = pkIcon;
    this.waitingCover = waitingCover;
    this.waitingCoverMask = waitingCoverMask;
    this.infoGapSpace = infoGapSpace;
    this.countDown = countDown;
    this.duration = duration;
    this.ourRoom = ourRoom;
    this.title = title;
    this.waiting = waiting;
    this.waitingWalrusView = waitingWalrusView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Only returns the root through getRootLayout; the MethodTracer pair uses the same number on
    // both sides.
    MethodTracer.i(21503);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21503);
    return layout;
  }

  @NonNull
  public static LiveCrossRoomPkMatchDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(21502);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancelMatch;
      PPButton cancelMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMatchButton == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      PPButton minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // ivMatchBg, ivPKCrownIcon, ivPKIcon, tvDuration and tvTitle also appear in the invite
      // dialog binding. The lookup searches only under this root, so a shared id name does not
      // pick up views from another dialog.
      id = R.id.ivMatchBg;
      AppCompatImageView matchBg = ViewBindings.findChildViewById(rootView, id);
      if (matchBg == null) {
        break missingId;
      }

      id = R.id.ivOtherInfoBg;
      AppCompatImageView otherInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoBg == null) {
        break missingId;
      }

      id = R.id.ivOurCover;
      ShapeableImageView ourCover = ViewBindings.findChildViewById(rootView, id);
      if (ourCover == null) {
        break missingId;
      }

      id = R.id.ivOurInfoBg;
      AppCompatImageView ourInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ourInfoBg == null) {
        break missingId;
      }

      id = R.id.ivPKCrownIcon;
      AppCompatImageView pkCrownIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkCrownIcon == null) {
        break missingId;
      }

      id = R.id.ivPKIcon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      id = R.id.ivWaitingCover;
      ShapeableImageView waitingCover = ViewBindings.findChildViewById(rootView, id);
      if (waitingCover == null) {
        break missingId;
      }

      id = R.id.ivWaitingCoverMask;
      ShapeableImageView waitingCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (waitingCoverMask == null) {
        break missingId;
      }

      id = R.id.spaceInfoGap;
      Space infoGapSpace = ViewBindings.findChildViewById(rootView, id);
      if (infoGapSpace == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppCompatTextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvOurRoom;
      AppCompatTextView ourRoom = ViewBindings.findChildViewById(rootView, id);
      if (ourRoom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      AppCompatTextView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // Last lookup. The generic findChildViewById result is assigned to CommonEffectWalrusView,
      // so a different view class under this id would fail with ClassCastException rather than
      // returning null.
      id = R.id.wavWaiting;
      CommonEffectWalrusView waitingWalrusView = ViewBindings.findChildViewById(rootView, id);
      if (waitingWalrusView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout is the last check. A root of another type throws
      // ClassCastException instead of the NullPointerException used for absent views.
      LiveCrossRoomPkMatchDialogBinding binding = new LiveCrossRoomPkMatchDialogBinding((ConstraintLayout) rootView, cancelMatchButton, minimizeButton, infoLayout, matchBg, otherInfoBg, ourCover, ourInfoBg, pkCrownIcon, pkIcon, waitingCover, waitingCoverMask, infoGapSpace, countDown, duration, ourRoom, title, waiting, waitingWalrusView);
      MethodTracer.o(21502);
      return binding;
    }
    // getResourceName turns the int id into a readable name for the message. MethodTracer.o runs
    // before the throw to close the i call made on entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21502);
    throw e;
  }
}
