/*
 * Binds the cross-room PK invite dialog layout. The static bind method takes a view that is
 * already inflated, looks up nine required children by resource id in a fixed order, and hands
 * them to the private constructor, which stores each one in a final field. Callers then read the
 * public fields for the accept and refuse buttons, the images and the text views. getRoot and
 * getRootLayout both return the same ConstraintLayout root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房PK邀请弹窗绑定类
 */
public final class LiveCrossRoomPkInviteDialogBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot exposes it only as a View, while
   * getRootLayout returns it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPButton acceptButton;

  @NonNull
  public final PPButton refuseButton;

  @NonNull
  public final AppCompatImageView matchBg;

  @NonNull
  public final AppCompatImageView pkCrownIcon;

  @NonNull
  public final AppCompatImageView pkIcon;

  @NonNull
  public final ShapeableImageView roomCover;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView roomTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LiveCrossRoomPkInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPButton acceptButton, @NonNull PPButton refuseButton,
      @NonNull AppCompatImageView matchBg, @NonNull AppCompatImageView pkCrownIcon,
      @NonNull AppCompatImageView pkIcon, @NonNull ShapeableImageView roomCover,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView roomTitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.refuseButton = refuseButton;
    this.matchBg = matchBg;
    this.pkCrownIcon = pkCrownIcon;
    this.pkIcon = pkIcon;
    this.roomCover = roomCover;
    this.duration = duration;
    this.roomTitle = roomTitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21499);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21499);
    return layout;
  }

  @NonNull
  public static LiveCrossRoomPkInviteDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(21498);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAccept;
      PPButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnRefuse;
      PPButton refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.ivMatchBg;
      AppCompatImageView matchBg = ViewBindings.findChildViewById(rootView, id);
      if (matchBg == null) {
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

      id = R.id.ivRoomCover;
      ShapeableImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvRoomTitle;
      AppCompatTextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other view type throws
      // ClassCastException here, after all nine lookups have succeeded.
      LiveCrossRoomPkInviteDialogBinding binding = new LiveCrossRoomPkInviteDialogBinding((ConstraintLayout) rootView, acceptButton, refuseButton, matchBg, pkCrownIcon, pkIcon, roomCover, duration, roomTitle, title);
      MethodTracer.o(21498);
      return binding;
    }
    // Reached only by a break. MethodTracer.o is still called before the throw, so the i call made
    // on entry gets its matching o on this path too.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21498);
    throw e;
  }
}
