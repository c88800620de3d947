/*
 * Binds a seat layout with a plain View root to nineteen required children. These mix
 * WalrusAnimView views, image and text views, a ViewFlipper, two PalaceGameConstraintLayout
 * containers and several custom widgets. bind looks each child up by id in field order, keeps the
 * current id in id, and breaks out at the first absent child so the NullPointerException can name
 * it. When all are found, the private constructor receives them positionally into public final
 * fields. The root is never cast, so any View type is accepted.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.PalaceGameConstraintLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemFunModePalaceSeatBinding implements ViewBinding {
  /**
   * rootView is the View passed to bind and keeps the plain View type, unlike the
   * ConstraintLayout-rooted bindings in this package.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WalrusAnimView avatorPalaceUpdate;

  @NonNull
  public final ImageView backBgIv;

  @NonNull
  public final WalrusAnimView backPalaceAssitance;

  /**
   * backSeat and frontSeat share the PalaceGameConstraintLayout type and are told apart only by
   * the id bind finds each under.
   */
  @NonNull
  public final PalaceGameConstraintLayout backSeat;

  @NonNull
  public final WalrusAnimView frontPalaceAssitance;

  @NonNull
  public final PalaceGameConstraintLayout frontSeat;

  @NonNull
  public final ImageView itemEntMainAvatar;

  @NonNull
  public final GradientBorderLayout itemEntMainAvatarLayout;

  @NonNull
  public final IconFontTextView itemEntMainMic;

  @NonNull
  public final IconFontTextView itemEntMainStatus;

  @NonNull
  public final WalrusAnimView magicGiftEnd;

  @NonNull
  public final ImageView palaceHatIv;

  @NonNull
  public final ImageView palaceLabelIv;

  @NonNull
  public final TextView palaceUserNameTv;

  /**
   * palaceVf is a ViewFlipper, so which of its children is showing is state held by that widget,
   * not by this binding.
   */
  @NonNull
  public final ViewFlipper palaceVf;

  @NonNull
  public final ImageView palaceflipIv;

  @NonNull
  public final FunModeReceiveGiftLayout receiveGiftLayout;

  @NonNull
  public final CommonEffectWalrusView svgaBeat;

  @NonNull
  public final LiveSeatVoiceItemView voiceGiftView;

  /**
   * Argument order must match the call in bind exactly. Four parameters are WalrusAnimView and
   * five are ImageView, so swapping two of the same type compiles and silently attaches views to
   * the wrong fields.
   */
  private LiveItemFunModePalaceSeatBinding(@NonNull View rootView,
      @NonNull WalrusAnimView avatorPalaceUpdate, @NonNull ImageView backBgIv,
      @NonNull WalrusAnimView backPalaceAssitance, @NonNull PalaceGameConstraintLayout backSeat,
      @NonNull WalrusAnimView frontPalaceAssitance,
      @NonNull PalaceGameConstraintLayout frontSeat, @NonNull ImageView itemEntMainAvatar,
      @NonNull GradientBorderLayout itemEntMainAvatarLayout,
      @NonNull IconFontTextView itemEntMainMic, @NonNull IconFontTextView itemEntMainStatus,
      @NonNull WalrusAnimView magicGiftEnd, @NonNull ImageView palaceHatIv,
      @NonNull ImageView palaceLabelIv, @NonNull TextView palaceUserNameTv,
      @NonNull ViewFlipper palaceVf, @NonNull ImageView palaceflipIv,
      @NonNull FunModeReceiveGiftLayout receiveGiftLayout,
      @NonNull CommonEffectWalrusView svgaBeat, @NonNull LiveSeatVoiceItemView voiceGiftView) {
    this.rootView = rootView;
    this.avatorPalaceUpdate = avatorPalaceUpdate;
    this.backBgIv = backBgIv;
    this.backPalaceAssitance = backPalaceAssitance;
    this.backSeat = backSeat;
    this.frontPalaceAssitance = frontPalaceAssitance;
    this.frontSeat = frontSeat;
    this.itemEntMainAvatar = itemEntMainAvatar;
    this.itemEntMainAvatarLayout = itemEntMainAvatarLayout;
    this.itemEntMainMic = itemEntMainMic;
    this.itemEntMainStatus = itemEntMainStatus;
    this.magicGiftEnd = magicGiftEnd;
    this.palaceHatIv = palaceHatIv;
    this.palaceLabelIv = palaceLabelIv;
    this.palaceUserNameTv = palaceUserNameTv;
    this.palaceVf = palaceVf;
    this.palaceflipIv = palaceflipIv;
    this.receiveGiftLayout = receiveGiftLayout;
    this.svgaBeat = svgaBeat;
    this.voiceGiftView = voiceGiftView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact View given to bind, untyped, since bind never casts it.
    return rootView;
  }

  @NonNull
  public static LiveItemFunModePalaceSeatBinding bind(@NonNull View rootView) {
    MethodTracer.i(21836);
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.avatorPalaceUpdate;
      // findChildViewById is generic, so the cast to WalrusAnimView happens at this assignment. An
      // id bound to a view of another class throws ClassCastException here rather than the
      // missing-view NullPointerException.
      WalrusAnimView avatorPalaceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (avatorPalaceUpdate == null) {
        break missingId;
      }

      id = R.id.backBgIv;
      ImageView backBgIv = ViewBindings.findChildViewById(rootView, id);
      if (backBgIv == null) {
        break missingId;
      }

      id = R.id.backPalaceAssitance;
      WalrusAnimView backPalaceAssitance = ViewBindings.findChildViewById(rootView, id);
      if (backPalaceAssitance == null) {
        break missingId;
      }

      id = R.id.backSeat;
      PalaceGameConstraintLayout backSeat = ViewBindings.findChildViewById(rootView, id);
      if (backSeat == null) {
        break missingId;
      }

      id = R.id.frontPalaceAssitance;
      WalrusAnimView frontPalaceAssitance = ViewBindings.findChildViewById(rootView, id);
      if (frontPalaceAssitance == null) {
        break missingId;
      }

      id = R.id.frontSeat;
      PalaceGameConstraintLayout frontSeat = ViewBindings.findChildViewById(rootView, id);
      if (frontSeat == null) {
        break missingId;
      }

      // From here the ids are snake_case while the fields stay camelCase; for example,
      // R.id.item_ent_main_avatar fills itemEntMainAvatar.
      id = R.id.item_ent_main_avatar;
      ImageView itemEntMainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemEntMainAvatar == null) {
        break missingId;
      }

      id = R.id.item_ent_main_avatar_layout;
      GradientBorderLayout itemEntMainAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEntMainAvatarLayout == null) {
        break missingId;
      }

      id = R.id.item_ent_main_mic;
      IconFontTextView itemEntMainMic = ViewBindings.findChildViewById(rootView, id);
      if (itemEntMainMic == null) {
        break missingId;
      }

      id = R.id.item_ent_main_status;
      IconFontTextView itemEntMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemEntMainStatus == null) {
        break missingId;
      }

      // R.id.magicGiftEnd is the same id LiveItemFunSeatMagicGiftBinding.bind requires, so each of
      // the two layouts must carry its own WalrusAnimView under that id.
      id = R.id.magicGiftEnd;
      WalrusAnimView magicGiftEnd = ViewBindings.findChildViewById(rootView, id);
      if (magicGiftEnd == null) {
        break missingId;
      }

      id = R.id.palaceHatIv;
      ImageView palaceHatIv = ViewBindings.findChildViewById(rootView, id);
      if (palaceHatIv == null) {
        break missingId;
      }

      id = R.id.palaceLabelIv;
      ImageView palaceLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (palaceLabelIv == null) {
        break missingId;
      }

      id = R.id.palaceUserNameTv;
      TextView palaceUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (palaceUserNameTv == null) {
        break missingId;
      }

      id = R.id.palaceVf;
      ViewFlipper palaceVf = ViewBindings.findChildViewById(rootView, id);
      if (palaceVf == null) {
        break missingId;
      }

      id = R.id.palaceflipIv;
      ImageView palaceflipIv = ViewBindings.findChildViewById(rootView, id);
      if (palaceflipIv == null) {
        break missingId;
      }

      id = R.id.receiveGiftLayout;
      FunModeReceiveGiftLayout receiveGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftLayout == null) {
        break missingId;
      }

      id = R.id.svga_beat;
      CommonEffectWalrusView svgaBeat = ViewBindings.findChildViewById(rootView, id);
      if (svgaBeat == null) {
        break missingId;
      }

      // voiceGiftView is the last lookup, so reaching the constructor call means all nineteen ids
      // resolved to non-null views.
      id = R.id.voice_gift_view;
      LiveSeatVoiceItemView voiceGiftView = ViewBindings.findChildViewById(rootView, id);
      if (voiceGiftView == null) {
        break missingId;
      }

      // Every local passed here is non-null because of the checks above, which is what the
      // @NonNull on each field relies on.
      LiveItemFunModePalaceSeatBinding binding = new LiveItemFunModePalaceSeatBinding(rootView, avatorPalaceUpdate, backBgIv, backPalaceAssitance, backSeat, frontPalaceAssitance, frontSeat, itemEntMainAvatar, itemEntMainAvatarLayout, itemEntMainMic, itemEntMainStatus, magicGiftEnd, palaceHatIv, palaceLabelIv, palaceUserNameTv, palaceVf, palaceflipIv, receiveGiftLayout, svgaBeat, voiceGiftView);
      MethodTracer.o(21836);
      return binding;
    }
    // id still holds the value from the failed step. For example, if backSeat is the first absent
    // child, the message names that resource and nothing from frontSeat onward was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before throwing so the tracer sees the same exit on the failure path as on the
    // success path above.
    MethodTracer.o(21836);
    throw exception;
  }
}
