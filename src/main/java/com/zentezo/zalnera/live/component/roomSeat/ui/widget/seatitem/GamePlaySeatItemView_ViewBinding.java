/*
 * Binds the child views of a GamePlaySeatItemView's layout to its fields and wires the join view's
 * click to target.onJoinClick(). unbind() clears all of it again. The constructor looks up each
 * view by id under source and assigns it to a target field. It fails at once if a required view is
 * missing or has the wrong class. Only the join view gets a listener, so only that view is kept in
 * gameJoinView for unbind() to detach. Each binding can be cleared once, and a second unbind()
 * throws.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GamePlaySeatItemView_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so the field assignments can be undone; a null value afterwards marks the
   * binding as cleared.
   */
  private GamePlaySeatItemView target;

  /**
   * Kept only so unbind() can remove the click listener, because unbind() nulls the target's
   * tvGameJoin field before it detaches the listener.
   */
  private View gameJoinView;

  /**
   * Uses the item view itself as the root to search, so its own layout must contain every id
   * listed below.
   */
  @UiThread
  public GamePlaySeatItemView_ViewBinding(GamePlaySeatItemView target) {
    this(target, target);
  }

  /**
   * source is the root searched for each id, and target receives the views. Each lookup throws
   * IllegalStateException, naming the field, if the id is absent under source or the view is not
   * of the requested class. Fields assigned before a failing lookup stay set.
   */
  @UiThread
  public GamePlaySeatItemView_ViewBinding(final GamePlaySeatItemView target, View source) {
    this.target = target;

    View view;
    target.ivWaveBack = Utils.findRequiredViewAsType(source, R.id.iv_seat_wave_back, "field 'ivWaveBack'", ImageView.class);
    target.ivWaveFront = Utils.findRequiredViewAsType(source, R.id.iv_seat_wave_front, "field 'ivWaveFront'", ImageView.class);
    target.iconSeatStatus = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_status, "field 'iconSeatStatus'", IconFontTextView.class);
    target.awvUserWidget = Utils.findRequiredViewAsType(source, R.id.iv_seat_avatar_widgetview, "field 'awvUserWidget'", AvatarWidgetView.class);
    target.cvUserAvatar = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_avatar, "field 'cvUserAvatar'", CircleImageView.class);
    target.stvUserGender = Utils.findRequiredViewAsType(source, R.id.stv_seat_user_gender, "field 'stvUserGender'", ShapeTextView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_seat_user_nickname, "field 'tvUserNickName'", TextView.class);
    target.stvHostRole = Utils.findRequiredViewAsType(source, R.id.tv_seat_host_role, "field 'stvHostRole'", ShapeTvTextView.class);
    target.tvSeatVaildTime = Utils.findRequiredViewAsType(source, R.id.cv_seat_user_valid_time, "field 'tvSeatVaildTime'", ShapeTvTextView.class);
    target.iconMicView = Utils.findRequiredViewAsType(source, R.id.if_seat_user_mic, "field 'iconMicView'", IconFontTextView.class);
    target.tvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_seat_game_info, "field 'tvGameInfo'", TextView.class);
    // The join view is fetched untyped first because it serves both a field and a click method,
    // then cast separately; the id tv_seat_game_jon must match the layout exactly as spelled.
    view = Utils.findRequiredView(source, R.id.tv_seat_game_jon, "field 'tvGameJoin' and method 'onJoinClick'");
    target.tvGameJoin = Utils.castView(view, R.id.tv_seat_game_jon, "field 'tvGameJoin'", ShapeTvTextView.class);
    gameJoinView = view;
    // The anonymous listener captures target, so clicks call onJoinClick() on that item view. The
    // debouncing listener filters out a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MethodTracer.i(92873);
        target.onJoinClick();
        MethodTracer.o(92873);
      }
    });
    target.mGiftReceiveLayout = Utils.findRequiredViewAsType(source, R.id.gift_seat_receive_layout, "field 'mGiftReceiveLayout'", FunModeReceiveGiftLayout.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.emotion_seat_receive_layout, "field 'mEmotionView'", FunSeatItemEmotionView.class);
    target.mSeatOnCallingView = Utils.findRequiredViewAsType(source, R.id.item_seat_user_oncalling, "field 'mSeatOnCallingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(104324);
    GamePlaySeatItemView target = this.target;
    // A null target means unbind() already ran, so a second call fails here instead of silently
    // repeating.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(104324);
      throw exception;
    } else {
      // target is cleared before the fields so the binding is recorded as spent, while the local
      // copy still reaches the item view for the assignments below.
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
      target.mSeatOnCallingView = null;
      // Detaches the listener so the view no longer holds the anonymous listener, which references
      // target.
      this.gameJoinView.setOnClickListener(null);
      this.gameJoinView = null;
      MethodTracer.o(104324);
    }
  }
}
