/*
 * Links the host seat view's eight annotated fields to views inside its inflated layout and later
 * clears them. The constructor runs when the view calls ButterKnife.bind in init; it looks up each
 * id in source and casts the view to the field's type. unbind nulls every field and the target
 * reference, and throws IllegalStateException if the bindings were already cleared.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunHostSeatView_ViewBinding implements Unbinder {
  private FunHostSeatView target;

  @UiThread
  public FunHostSeatView_ViewBinding(FunHostSeatView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view found has another type. The layout must keep all eight ids and the
    // FunModeReceiveGiftLayout, FunSeatItemEmotionView and IconFontTextView types.
    target.mWaveBack = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
    target.mWaveFront = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
    target.mAvatarBack = Utils.findRequiredViewAsType(source, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
    target.mStatusMic = Utils.findRequiredViewAsType(source, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
    target.mReceiveGiftLayout = Utils.findRequiredViewAsType(source, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
    target.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(source, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunHostSeatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mWaveBack = null;
    target.mWaveFront = null;
    target.mAvatar = null;
    target.mAvatarBack = null;
    target.mStatusView = null;
    target.mStatusMic = null;
    target.mReceiveGiftLayout = null;
    // After unbind, view methods that touch these fields, such as stopWave or refreshStatus, would
    // hit null references.
    target.mFunSeatItemEmojiView = null;
  }
}
