/*
 * Holds the eight required views found under a ConstraintLayout root. bind, the only factory,
 * searches rootView for each id in alphabetical order and stops at the first miss with a
 * NullPointerException naming that id's resource. When all eight are found, it casts the root and
 * calls the private constructor. getRoot goes through getRootLayout so the typed accessor and the
 * ViewBinding accessor agree. getRoot and bind each enclose their work in MethodTracer.i and
 * MethodTracer.o with one number per method.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FragmentAccompanyOrderReceivedNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogBg;

  @NonNull
  public final AppCompatImageView ivFindTaBtn;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  /**
   * A view of another class at this id, or at tvDialogTitle, fails its assignment in bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final IconFontTextView tvCloseBtn;

  @NonNull
  public final AppCompatTextView tvDialogTip;

  @NonNull
  public final IconFontTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvUsername;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewAvatarRing;

  /**
   * Several parameters share the AppCompatImageView, IconFontTextView or AppCompatTextView types,
   * so the compiler cannot catch a swapped argument in bind; only position keeps them apart.
   */
  private FragmentAccompanyOrderReceivedNotifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogBg, @NonNull AppCompatImageView ivFindTaBtn,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull IconFontTextView tvCloseBtn,
      @NonNull AppCompatTextView tvDialogTip, @NonNull IconFontTextView tvDialogTitle,
      @NonNull AppCompatTextView tvUsername, @NonNull View viewAvatarRing) {
    this.rootView = rootView;
    this.ivDialogBg = ivDialogBg;
    this.ivFindTaBtn = ivFindTaBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCloseBtn = tvCloseBtn;
    this.tvDialogTip = tvDialogTip;
    this.tvDialogTitle = tvDialogTitle;
    this.tvUsername = tvUsername;
    this.viewAvatarRing = viewAvatarRing;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42302);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42302);
    return layout;
  }

  @NonNull
  public static FragmentAccompanyOrderReceivedNotifyDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(42301);
    int id;
    // id is overwritten before each lookup, so a break leaves it at the absent view. Example: with
    // ivUserAvatar missing, ivDialogBg and ivFindTaBtn are found, the block exits on the third
    // lookup, and the message ends in id/ivUserAvatar.
    missingId: {
      id = R.id.ivDialogBg;
      AppCompatImageView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivFindTaBtn;
      AppCompatImageView ivFindTaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFindTaBtn == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvCloseBtn;
      IconFontTextView tvCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogTip;
      AppCompatTextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      IconFontTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewAvatarRing;
      View viewAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarRing == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after all eight lookups, so a root of another type
      // is reported as ClassCastException, not as a missing view.
      FragmentAccompanyOrderReceivedNotifyDialogBinding binding = new FragmentAccompanyOrderReceivedNotifyDialogBinding((ConstraintLayout) rootView, ivDialogBg, ivFindTaBtn, ivUserAvatar, tvCloseBtn, tvDialogTip, tvDialogTitle, tvUsername, viewAvatarRing);
      MethodTracer.o(42301);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42301);
    throw e;
  }
}
