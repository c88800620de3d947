/*
 * Binds an already inflated dialog bottom layout with a LinearLayout root, collecting fourteen
 * views. bind looks up each child by id in field order, fills contentLayout from the root itself,
 * and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the id that failed. No inflate helpers exist here, so the caller
 * supplies the inflated root.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class DialogDraggedBottomVoiceLayoutBinding implements ViewBinding {
  /**
   * The root as passed to bind; getRoot and getRootLayout both return this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final PPIconFontTextView iconSayHi;

  @NonNull
  public final AppCompatImageView ivAudioHolder;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivPlayState;

  @NonNull
  public final RoundConstraintLayout llControl;

  @NonNull
  public final RoundConstraintLayout llSayHi;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Same object as rootLayout: bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WalrusAnimView svgaAudio;

  @NonNull
  public final IconFontTextView tvArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final PPIconFontTextView tvCountDown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSayHiHint;

  /**
   * Private, so instances only come from bind, whose checks guarantee every argument is non-null
   * before it gets here.
   */
  private DialogDraggedBottomVoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PPIconFontTextView iconSayHi, @NonNull AppCompatImageView ivAudioHolder,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivPlayState,
      @NonNull RoundConstraintLayout llControl, @NonNull RoundConstraintLayout llSayHi,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout contentLayout,
      @NonNull WalrusAnimView svgaAudio, @NonNull IconFontTextView tvArrow,
      @NonNull TextView tvContent, @NonNull PPIconFontTextView tvCountDown, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvSayHiHint) {
    this.rootLayout = rootView;
    this.iconSayHi = iconSayHi;
    this.ivAudioHolder = ivAudioHolder;
    this.ivAvatar = ivAvatar;
    this.ivPlayState = ivPlayState;
    this.llControl = llControl;
    this.llSayHi = llSayHi;
    this.llUserInfo = llUserInfo;
    this.contentLayout = contentLayout;
    this.svgaAudio = svgaAudio;
    this.tvArrow = tvArrow;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvSayHiHint = tvSayHiHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout inside a MethodTracer section with id 39528, which differs from
    // bind's 39527.
    MethodTracer.i(39528);
    var out = getRootLayout();
    MethodTracer.o(39528);
    return out;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogDraggedBottomVoiceLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(39527);
    int id;
    // Thirteen children are checked here, one per id, each breaking out to the error path on null;
    // contentLayout is the fourteenth field and needs no check.
    missingId: {
      // findChildViewById looks below the root only, so an id placed on the root view itself would
      // not be found and would be reported as missing.
      id = R.id.icon_say_hi;
      PPIconFontTextView iconSayHi = ViewBindings.findChildViewById(rootView, id);
      if (iconSayHi == null) {
        break missingId;
      }

      id = R.id.ivAudioHolder;
      AppCompatImageView ivAudioHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioHolder == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPlayState;
      AppCompatImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.llControl;
      RoundConstraintLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_say_hi;
      RoundConstraintLayout llSayHi = ViewBindings.findChildViewById(rootView, id);
      if (llSayHi == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // A plain cast with no lookup; it runs after ll_user_info is found, so a missing view from
      // icon_say_hi through ll_user_info is reported before a wrong root type would be.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.svgaAudio;
      WalrusAnimView svgaAudio = ViewBindings.findChildViewById(rootView, id);
      if (svgaAudio == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      IconFontTextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      PPIconFontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_say_hi_hint;
      AppCompatTextView tvSayHiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiHint == null) {
        break missingId;
      }

      // The root is cast again here; by this point the earlier cast has already succeeded, so this
      // one cannot fail.
      DialogDraggedBottomVoiceLayoutBinding out = new DialogDraggedBottomVoiceLayoutBinding(
          (LinearLayout) rootView, iconSayHi, ivAudioHolder, ivAvatar, ivPlayState, llControl,
          llSayHi, llUserInfo, contentLayout, svgaAudio, tvArrow, tvContent, tvCountDown, tvName,
          tvSayHiHint);
      MethodTracer.o(39527);
      return out;
    }
    // For example, if tvCountDown is absent, the checks for icon_say_hi through tv_content pass,
    // id is left at R.id.tvCountDown, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace opened at the top of bind before throwing, so the section ends on this path
    // as it does on the return path.
    MethodTracer.o(39527);
    throw e;
  }
}
