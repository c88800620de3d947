/*
 * Connects the seat view's annotated fields to views in its inflated layout by id, and routes
 * clicks on the join view to onJoinClick through a debouncing listener wrapped in instrumentation
 * enter and exit calls. unbind sets every bound field back to null and removes that listener;
 * calling it a second time throws.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunSeatItemEmotionView;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GamePlaySeatItemView_ViewBinding implements Unbinder {
  private GamePlaySeatItemView target;

  /**
   * The join view is kept here so unbind can remove its click listener.
   */
  private View viewGameJoin;

  @UiThread
  public GamePlaySeatItemView_ViewBinding(final GamePlaySeatItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the message names the quoted field.
    target.ivWaveBack = Utils.findRequiredViewAsType(source, R.id.iv_seat_wave_back, "field 'ivWaveBack'", ImageView.class);
    target.ivWaveFront = Utils.findRequiredViewAsType(source, R.id.iv_seat_wave_front, "field 'ivWaveFront'", ImageView.class);
    target.iconSeatStatus = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_status, "field 'iconSeatStatus'", IconFontTextView.class);
    target.awvUserWidget = Utils.findRequiredViewAsType(source, R.id.iv_seat_avatar_widgetview, "field 'awvUserWidget'", AvatarWidgetView.class);
    target.cvUserAvatar = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_avatar, "field 'cvUserAvatar'", CircleImageView.class);
    target.stvUserGender = Utils.findRequiredViewAsType(source, R.id.stv_seat_user_gender, "field 'stvUserGender'", ShapeTextView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_seat_user_nickname, "field 'tvUserNickName'", EmojiTextView.class);
    target.stvHostRole = Utils.findRequiredViewAsType(source, R.id.tv_seat_host_role, "field 'stvHostRole'", ShapeTvTextView.class);
    target.tvSeatVaildTime = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_valid_time, "field 'tvSeatVaildTime'", ShapeTvTextView.class);
    target.iconMicView = Utils.findRequiredViewAsType(source, R.id.if_seat_user_mic, "field 'iconMicView'", IconFontTextView.class);
    target.tvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_seat_game_info, "field 'tvGameInfo'", TextView.class);
    // The join view is looked up once and used both as the tvGameJoin field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_seat_game_jon, "field 'tvGameJoin' and method 'onJoinClick'");
    target.tvGameJoin = Utils.castView(view, R.id.tv_seat_game_jon, "field 'tvGameJoin'", ShapeTvTextView.class);
    viewGameJoin = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps open at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // If onJoinClick throws, onClickEventExit is never reached.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onJoinClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mGiftReceiveLayout = Utils.findRequiredViewAsType(source, R.id.gift_seat_receive_layout, "field 'mGiftReceiveLayout'", FunModeReceiveGiftLayout.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.emotion_seat_receive_layout, "field 'mEmotionView'", FunSeatItemEmotionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePlaySeatItemView target = this.target;
    // target is cleared first, so a repeated unbind fails this check instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWaveBack = null;
    target.ivWaveFront = null;
    target.iconSeatStatus = null;
    target.awvUserWidget = null;
    target.cvUserAvatar = null;
    target.stvUserGender = null;
    target.tvUserNickName = null;
    target.stvHostRole = null;
    target.tvSeatVaildTime = null;
    target.iconMicView = null;
    target.tvGameInfo = null;
    target.tvGameJoin = null;
    target.mGiftReceiveLayout = null;
    target.mEmotionView = null;

    // Removing the listener drops the reference from the join view back to the seat view.
    viewGameJoin.setOnClickListener(null);
    viewGameJoin = null;
  }
}
