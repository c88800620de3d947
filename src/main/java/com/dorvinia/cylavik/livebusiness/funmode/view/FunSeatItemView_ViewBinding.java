/*
 * Binds the @BindView fields of a FunSeatItemView to the matching child views found under a source
 * view. ButterKnife.bind(this) in FunSeatItemView.init creates this binding. The constructor fills
 * all seventeen fields, and unbind sets the same fields back to null, so the references are valid
 * only between those two calls.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

public class FunSeatItemView_ViewBinding implements Unbinder {
  /**
   * The bound seat view; nulled by unbind so that a second unbind can be detected.
   */
  private FunSeatItemView target;

  @UiThread
  public FunSeatItemView_ViewBinding(FunSeatItemView target, View source) {
    this.target = target;

    // Each lookup finds the id under source and checks its type; a missing or mismatched view
    // fails the whole bind with an exception naming the field.
    target.mWaveBack = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
    target.mWaveFront = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
    target.mAvatarBack = Utils.findRequiredViewAsType(source, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
    target.mLikeStatusView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_like_status, "field 'mLikeStatusView'", TextView.class);
    target.mStatusMic = Utils.findRequiredViewAsType(source, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar_layout, "field 'mAvatarBorder'", GradientBorderLayout.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_name, "field 'mNameView'", TextView.class);
    target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_ent_main_like_icon, "field 'mLikeIcon'", IconFontTextView.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.item_ent_main_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.item_ent_main_like_count, "field 'mLikeCount'", TextView.class);
    target.mReceiveGiftLayout = Utils.findRequiredViewAsType(source, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
    target.mMyLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_seat_my_like, "field 'mMyLikeIcon'", ImageView.class);
    target.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(source, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
    target.mFunSeatMvp = Utils.findRequiredViewAsType(source, R.id.item_ent_mvp, "field 'mFunSeatMvp'", ImageView.class);
    target.mAvatarWidgetView = Utils.findRequiredViewAsType(source, R.id.live_fun_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunSeatItemView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears, one by one, the fields the constructor assigned.
    target.mWaveBack = null;
    target.mWaveFront = null;
    target.mAvatar = null;
    target.mAvatarBack = null;
    target.mStatusView = null;
    target.mLikeStatusView = null;
    target.mStatusMic = null;
    target.mAvatarBorder = null;
    target.mNameView = null;
    target.mLikeIcon = null;
    target.mLikeLayout = null;
    target.mLikeCount = null;
    target.mReceiveGiftLayout = null;
    target.mMyLikeIcon = null;
    target.mFunSeatItemEmojiView = null;
    target.mFunSeatMvp = null;
    target.mAvatarWidgetView = null;
  }
}
