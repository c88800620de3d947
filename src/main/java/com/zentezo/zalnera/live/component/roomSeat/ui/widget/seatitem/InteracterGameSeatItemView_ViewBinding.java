/*
 * Binds eighteen child views of an InteracterGameSeatItemView's layout to its fields by id and
 * releases them again in unbind(). The constructor runs every lookup in order against source. The
 * first missing or mistyped id throws and leaves the later fields unset. No click listeners are
 * registered, so unbind() only nulls the target's fields and the stored target. Each binding can
 * be cleared once, and a second unbind() throws IllegalStateException.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class InteracterGameSeatItemView_ViewBinding implements Unbinder {
  /**
   * Reference to the bound item view. unbind() sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private InteracterGameSeatItemView target;

  /**
   * Passes the item view as both target and search root, so its own inflated layout must contain
   * all the ids used below.
   */
  @UiThread
  public InteracterGameSeatItemView_ViewBinding(InteracterGameSeatItemView target) {
    this(target, target);
  }

  /**
   * A lookup throws IllegalStateException naming the field when an id is absent under source or
   * the view found is not the requested class; fields assigned before the failing lookup stay set.
   */
  @UiThread
  public InteracterGameSeatItemView_ViewBinding(InteracterGameSeatItemView target, View source) {
    this.target = target;

    target.mWaveBack = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
    target.mWaveFront = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
    target.mAvatarBack = Utils.findRequiredViewAsType(source, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
    target.mStatusMic = Utils.findRequiredViewAsType(source, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
    // mAvatarBorder and mAvatar use the same item_ent_main ids that the palace seat binding also
    // requires, so both seat layouts must define views with those ids.
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar_layout, "field 'mAvatarBorder'", GradientBorderLayout.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_name, "field 'mNameView'", TextView.class);
    target.mReceiveGiftLayout = Utils.findRequiredViewAsType(source, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
    target.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(source, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
    target.mGameHost = Utils.findRequiredViewAsType(source, R.id.iv_game_host, "field 'mGameHost'", ImageView.class);
    target.tvGameStage = Utils.findRequiredViewAsType(source, R.id.item_game_stage, "field 'tvGameStage'", IconFontTextView.class);
    target.gamePunish = Utils.findRequiredViewAsType(source, R.id.tv_game_punish, "field 'gamePunish'", ImageView.class);
    target.gameJoinIndex = Utils.findRequiredViewAsType(source, R.id.tv_game_join_index, "field 'gameJoinIndex'", TextView.class);
    target.gameLabel = Utils.findRequiredViewAsType(source, R.id.tv_game_label, "field 'gameLabel'", TextView.class);
    target.mVotedText = Utils.findRequiredViewAsType(source, R.id.item_game_voted, "field 'mVotedText'", TextView.class);
    target.mIvVotedHands = Utils.findRequiredViewAsType(source, R.id.iv_voted_hands, "field 'mIvVotedHands'", ImageView.class);
    // magicGiftEnd is cast to WalrusAnimView, so the view at that id must be that class or a
    // subclass for binding to succeed.
    target.magicGiftEnd = Utils.findRequiredViewAsType(source, R.id.magicGiftEnd, "field 'magicGiftEnd'", WalrusAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(107306);
    InteracterGameSeatItemView target = this.target;
    // Guards against a repeated unbind(): the first call nulls target, so a second call lands here
    // and throws.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(107306);
      throw exception;
    } else {
      // Clearing target first records the binding as spent. The local copy still reaches the item
      // view, so each field below can be nulled and the binding keeps no view references
      // afterwards.
      this.target = null;
      target.mWaveBack = null;
      target.mWaveFront = null;
      target.mAvatar = null;
      target.mAvatarBack = null;
      target.mStatusView = null;
      target.mStatusMic = null;
      target.mAvatarBorder = null;
      target.mNameView = null;
      target.mReceiveGiftLayout = null;
      target.mFunSeatItemEmojiView = null;
      target.mGameHost = null;
      target.tvGameStage = null;
      target.gamePunish = null;
      target.gameJoinIndex = null;
      target.gameLabel = null;
      target.mVotedText = null;
      target.mIvVotedHands = null;
      target.magicGiftEnd = null;
      MethodTracer.o(107306);
    }
  }
}
