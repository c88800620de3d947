/*
 * Drives one seat cell of a live-room game mode: bindSeat, also reached through setData, stores
 * the position and seat data, then runs a fixed chain of update methods for avatar, name, gender
 * wave colours, status icon, avatar widget, speaking waves, gift receiver and host label, and last
 * starts a per-second countdown toward playGame.validTime. Attaching to a window registers for
 * EventBus emotion events and restarts the countdown; detaching unregisters and disposes the
 * timer. Each tick goes to updateJoinCountdown, which restyles and relabels the join button
 * depending on whether the viewer owns the seat, has already joined, or is blocked. onJoinClick
 * makes the same distinctions to choose which game-room dialog to open.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.helper.PlayGameHelper;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.PlayGameInfo;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.service.roomSeat.bean.PlayGameSeat;
import com.dorvinia.cylavik.livebusiness.gameroom.models.PlayGameManager;
import com.dorvinia.cylavik.livebusiness.gameroom.views.activitys.GameRoomDialog;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.LzLog;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 玩游戏 - 座位
 */

public class GamePlaySeatItemView extends RelativeLayout implements IItemView {

  @BindView(R.id.iv_seat_wave_back)
  ImageView ivWaveBack;
  @BindView(R.id.iv_seat_wave_front)
  ImageView ivWaveFront;
  @BindView(R.id.cv_seat_user_status)
  IconFontTextView iconSeatStatus;
  @BindView(R.id.iv_seat_avatar_widgetview)
  AvatarWidgetView awvUserWidget;
  @BindView(R.id.cv_seat_user_avatar)
  CircleImageView cvUserAvatar;
  @BindView(R.id.stv_seat_user_gender)
  ShapeTextView stvUserGender;
  @BindView(R.id.tv_seat_user_nickname)
  EmojiTextView tvUserNickName;
  @BindView(R.id.tv_seat_host_role)
  ShapeTvTextView stvHostRole;
  @BindView(R.id.cv_seat_user_valid_time)
  ShapeTvTextView tvSeatVaildTime;

  @BindView(R.id.if_seat_user_mic)
  IconFontTextView iconMicView;

  @BindView(R.id.tv_seat_game_info)
  TextView tvGameInfo;
  @BindView(R.id.tv_seat_game_jon)
  ShapeTvTextView tvGameJoin;

  @BindView(R.id.gift_seat_receive_layout)
  FunModeReceiveGiftLayout mGiftReceiveLayout;

  @BindView(R.id.emotion_seat_receive_layout)
  FunSeatItemEmotionView mEmotionView;

  /**
   * Values are parsed as #AARRGGBB, so each wave colour is the matching base colour at alpha 0x80
   * instead of 0xff; the man pair is used for gender 0 and the woman pair for every other value.
   */
  private final String manColor = "#ff8ddfff";
  private final String manWaveColor = "#808ddfff";
  private final String womanColor = "#fff399ff";
  private final String womanWaveColor = "#80f399ff";

  /**
   * timerDisposable is the running countdown; lastValidTime is the validTime that timer counts
   * toward, so rebinding the same game does not restart it, and stopCountdown sets it back to 0.
   */
  private Disposable timerDisposable;
  private long lastValidTime;

  /**
   * Created lazily by ensureWaveDrawables and then reused; each bind only changes their colour.
   */
  private GradientDrawable waveBackDrawable;
  private GradientDrawable waveFrontDrawable;
  private Animation waveBackAnimation = null;
  private Animation waveFrontAnimation = null;

  /**
   * Position 0 is handled as the host seat: preside_seat label, host role tag and no countdown.
   */
  private int seatPosition;
  private PlayGameSeat seatData;

  @Override
  public void setData(int position, Object data) {
    // The cast throws ClassCastException for anything other than a PlayGameSeat.
    bindSeat(position, (PlayGameSeat) data);
  }

  public GamePlaySeatItemView(Context context) {
    this(context, null);
  }

  public GamePlaySeatItemView(Context context, AttributeSet attrs) {
    // Passes -1 as the default style to the three-argument constructor.
    this(context, attrs, -1);
  }

  public GamePlaySeatItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflation and binding must come first, because every update method writes to the bound
    // views.
    initView(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    registerEventBus();
    // Restarts the countdown with the time remaining now, since detaching cleared lastValidTime
    // along with the timer.
    startCountdown();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unregisterEventBus();
    stopCountdown();
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    inflate(context, R.layout.item_fun_mode_playgame_seat, this);
    ButterKnife.bind(this);
    setupLayout();
  }

  @OnClick(R.id.tv_seat_game_jon)
  public void onJoinClick() {
    // The current game is cleared on every click, before any check; only the own-seat branch with
    // applicants sets it again.
    PlayGameManager.getInstance().setCurrentGame((PlayGameInfo) null);

    long liveId = LivePlayerHelper.getInstance().getLiveId();
    // Blocked viewers and seats without data or game do nothing, but the current game has already
    // been cleared.
    if (isPlayGameBlocked() || seatData == null || seatData.playGame == null) {
      return;
    }

    // Checked in order: seat already joined, then the viewer's own seat, then anyone else's; an
    // own seat with applyCount 0 does nothing.
    if (seatData.playGame.isJoined()) {
      GameRoomDialog.startShowJoinedPlayGameRoom(getContext(), liveId, seatData.userId);
    } else if (seatData.userId == LzSession.getUserHelper().getSessionUid()) {
      if (seatData.playGame.applyCount > 0) {
        GameRoomDialog.startShowAcceptPlayGameRoom(getContext(), liveId);
        PlayGameHelper.onAcceptDialogShown(liveId, seatData.playGame.applyCount);
        PlayGameManager.getInstance().setCurrentGame(seatData.playGame);
      }
    } else {
      // A viewer who has already joined a game in this live gets a toast instead of the join
      // dialog.
      if (com.dorvinia.cylavik.livebusiness.funmode.managers.FunModeManager.getInstance().isJoinedPlayGame(liveId)) {
        Toast.makeText(getContext(), getResources().getString(R.string.toast_playgame_joined_toast),
            Toast.LENGTH_SHORT).show();
      } else {
        GameRoomDialog.startShowJoinPlayGameRoom(getContext(), liveId, seatData.userId);
      }
    }
  }

  private void setupLayout() {
    setPadding(0, 0, 0, DensityUtils.dpToPx(10f));

    // Lets the wave circles and gift effects draw past the cell's bounds.
    setClipChildren(false);

    // 54dp matches the size given to the wave drawables in ensureWaveDrawables.
    mGiftReceiveLayout.setGiftSize(DensityUtils.dpToPx(54f));

    tvSeatVaildTime.setEnableTouchEvent(false);
  }

  private void updateUserInfo() {
    // A seat counts as occupied only when it has a user object and a positive userId; anything
    // else is drawn as empty.
    if (seatData != null && seatData.user != null && seatData.userId > 0) {
      // 头像
      cvUserAvatar.setVisibility(VISIBLE);
      ImageLoader.loadImage(seatData.user != null ? seatData.user.portrait : "", cvUserAvatar);
      // 昵称
      tvUserNickName.setText(seatData.user.name);
      // 性别
      ensureWaveDrawables();
      stvUserGender.setVisibility(VISIBLE);
      // Gender 0 takes the man palette, and any other value takes the woman palette.
      if (seatData.user.gender == 0) {
        waveBackDrawable.setColor(Color.parseColor(manColor));
        waveFrontDrawable.setColor(Color.parseColor(manWaveColor));
        ivWaveBack.setBackground(waveBackDrawable);
        ivWaveFront.setBackground(waveFrontDrawable);
        stvUserGender.setText(getResources().getString(R.string.live_usr_gender_man));
        stvUserGender.setNormalBackgroundColor(R.color.color_37c4dd);
      } else {
        waveBackDrawable.setColor(Color.parseColor(womanColor));
        waveFrontDrawable.setColor(Color.parseColor(womanWaveColor));
        ivWaveBack.setBackground(waveBackDrawable);
        ivWaveFront.setBackground(waveFrontDrawable);
        stvUserGender.setText(getResources().getString(R.string.live_usr_gender_women));
        stvUserGender.setNormalBackgroundColor(R.color.color_ff278e);
      }
    } else {
      // The empty branch hides the join button, game info, timer label and waves; updateHostRole
      // shows join and info again only for userId > 0, so they stay hidden here.
      cvUserAvatar.setVisibility(INVISIBLE);
      if (seatPosition == 0) {
        tvUserNickName.setText(getResources().getString(R.string.preside_seat));
      } else {
        // The label is one-based, so position 3 shows seat 4.
        tvUserNickName.setText(
            getResources().getString(R.string.live_fun_seat_position, (seatPosition + 1)));
      }
      stvUserGender.setVisibility(GONE);

      tvGameJoin.setVisibility(INVISIBLE);
      tvGameInfo.setVisibility(INVISIBLE);
      tvSeatVaildTime.setVisibility(GONE);

      ivWaveBack.setVisibility(GONE);
      ivWaveFront.setVisibility(GONE);
    }
  }

  private void updateGameInfo() {
    if (seatData != null && seatData.playGame != null) {
      // With name "A" and detail "B" this shows "A-B"; when there is no game the text is left
      // unchanged.
      tvGameInfo.setText(String.format("%s-%s", seatData.playGame.gameName, seatData.playGame.gameDetail));
    }
  }

  private void updateSeatStatus() {
    // 先隐藏麦克风图标
    iconMicView.setVisibility(INVISIBLE);
    // seatData is read without a null check here and in the later update methods, so bindSeat
    // needs non-null data. State 2 shows the lock glyph, 3 changes nothing, 4 shows the silence
    // mic icon, and every other value shows the seat glyph; iconSeatStatus is never hidden, so for
    // 3 and 4 it keeps its earlier visibility.
    switch (seatData.state) {
      case 2:
        iconSeatStatus.setVisibility(VISIBLE);
        iconSeatStatus.setTextSize(20);
        iconSeatStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        iconSeatStatus.setText(R.string.ic_lock);
        iconSeatStatus.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
        break;
      case 3:
        break;
      case 4:
        iconMicView.setVisibility(VISIBLE);
        iconMicView.setTextSize(12);
        iconMicView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        iconMicView.setText(R.string.ic_live_control_silence);
        iconMicView.setBackgroundResource(R.drawable.bg_circle_80000000);
        break;
      default:
        iconSeatStatus.setVisibility(VISIBLE);
        iconSeatStatus.setTextSize(20);
        iconSeatStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        iconSeatStatus.setText(R.string.ic_seat);
        iconSeatStatus.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
        break;
    }
  }

  private void updateAvatarWidget() {
    awvUserWidget.loadWidget(1003, seatData.userId);
  }

  private void updateWaveAnimation() {
    // speakState 2 leaves the waves as they are, running or stopped; they start only for
    // speakState 1 with state 3, and every other combination stops and hides them.
    if (seatData.speakState == 2){
      return;
    }else if (seatData.speakState == 1 && seatData.state == 3){
      startWaveAnimation();
    }else {
      stopWaveAnimation();
    }
  }

  private void updateGiftReceiver() {
    mGiftReceiveLayout.setReceiveId(seatData.userId);

    // The receive id is always updated; states 3 and 4 queue the seat's gift effects, 1 and 2
    // reset the layout, and other states leave it alone.
    if (seatData.state == 4
        || seatData.state == 3) {
      mGiftReceiveLayout.addEffectList(seatData.getGiftEffects());
    } else if (seatData.state == 1
        || seatData.state == 2) {
      mGiftReceiveLayout.reset();
    }
  }

  private void updateHostRole() {
    // An occupied host seat shows only the role tag; other seats show game info and join only when
    // occupied, and always hide the tag.
    if (seatPosition == 0 && seatData.userId > 0) {
      tvGameInfo.setVisibility(INVISIBLE);
      tvGameJoin.setVisibility(INVISIBLE);
      stvHostRole.setVisibility(VISIBLE);
    } else {
      if (seatData.userId > 0) {
        tvGameInfo.setVisibility(VISIBLE);
        tvGameJoin.setVisibility(VISIBLE);
      }
      stvHostRole.setVisibility(INVISIBLE);
    }
  }

  private void updateJoinCountdown(long seconds) {
    // Same guard as startCountdown; late ticks after the seat empties are ignored.
    if (seatData == null || seatData.userId <= 0 || seatData.playGame == null) {
      return;
    }

    // Only the timer's final tick is negative (-1), which leads to the ended branch.
    if (seconds >= 0) {
      long liveId = LivePlayerHelper.getInstance().getLiveId();
      // A viewer who has joined or is blocked sees a bare number in normal style on other people's
      // seats; on their own seat execution falls through to the usual branches.
      if (com.dorvinia.cylavik.livebusiness.funmode.managers.FunModeManager.getInstance().isJoinedPlayGame(liveId)
          || isPlayGameBlocked()) {
        if (seatData.userId == LzSession.getUserHelper().getSessionUid()) {
          // 上麦者为自己不做禁用操作
        } else {
          // 已加入游戏或受限时，只显示倒计时
          setJoinButtonNormal();
          tvGameJoin.setText(String.format("%s", String.valueOf(seconds)));
          return;
        }
      }

      // Priority: joined seat gets the disabled "wait" text, own seat with applicants the
      // highlighted count, own seat without applicants a bare number, and any other seat the
      // join-with-countdown text.
      if (seatData.playGame.isJoined()) {
        setJoinButtonDisabled();
        tvGameJoin.setText(
            String.format(getResources().getString(R.string.playgame_seat_walt_him), String.valueOf(seconds)));
      } else if (seatData.userId == LzSession.getUserHelper().getSessionUid()) {
        if (seatData.playGame.applyCount > 0) {
          setJoinButtonHighlighted();
          tvGameJoin.setText(
              String.format(getResources().getString(R.string.playgame_seat_join_myself),
                  seatData.playGame.applyCount));
          // setJoinButtonHighlighted has just made the valid-time label visible, so only this
          // branch shows the seconds there.
          tvSeatVaildTime.setText(String.format("%s", String.valueOf(seconds)));
        } else {
          setJoinButtonNormal();
          tvGameJoin.setText(String.format("%s", String.valueOf(seconds)));
        }
      } else {
        setJoinButtonNormal();
        tvGameJoin.setText(
            String.format(getResources().getString(R.string.playgame_seat_join_him_num), String.valueOf(seconds)));
      }
    } else {
      // 倒计时结束
      tvSeatVaildTime.setVisibility(GONE);
      // The button keeps the style set by the last tick; only its text and the timer label change.
      tvGameJoin.setText(getResources().getString(R.string.playgame_seat_join_him));
    }
  }

  private void setJoinButtonNormal() {
    // Each style also sets the timer label's visibility, and only the highlighted style shows it;
    // the null check covers calls after unbind has cleared the fields.
    if (tvGameJoin != null) {
      tvSeatVaildTime.setVisibility(GONE);
      tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.white_30),
          ContextCompat.getColor(getContext(), R.color.white_30));
      tvGameJoin.setStroke(DensityUtils.dpToPx(0.5f),
          ContextCompat.getColor(getContext(), R.color.color_4cffffff));
    }
  }

  private void setJoinButtonDisabled() {
    if (tvGameJoin != null) {
      tvSeatVaildTime.setVisibility(GONE);
      tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_4c000000),
          ContextCompat.getColor(getContext(), R.color.color_4c000000));
      tvGameJoin.setstorkeWidth(0);
    }
  }

  private void setJoinButtonHighlighted() {
    if (tvGameJoin != null) {
      tvSeatVaildTime.setVisibility(VISIBLE);
      tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_ff278e),
          ContextCompat.getColor(getContext(), R.color.color_ff278e));
      tvGameJoin.setstorkeWidth(0);
    }
  }

  private void ensureWaveDrawables() {
    // Both ovals are built once at 54dp on the first occupied bind; later binds reuse them.
    if (waveBackDrawable == null) {
      waveBackDrawable = new GradientDrawable();
      waveBackDrawable.setShape(GradientDrawable.OVAL);
      waveBackDrawable.setSize(DensityUtils.dpToPx(54f), DensityUtils.dpToPx(54f));
    }

    if (waveFrontDrawable == null) {
      waveFrontDrawable = new GradientDrawable();
      waveFrontDrawable.setShape(GradientDrawable.OVAL);
      waveFrontDrawable.setSize(DensityUtils.dpToPx(54f), DensityUtils.dpToPx(54f));
    }
  }

  private void startWaveAnimation() {

    // 打开语音波纹动画
    waveBackAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
    waveFrontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
    // The waves become visible only here, since updateUserInfo never shows them for an occupied
    // seat.
    ivWaveBack.setVisibility(VISIBLE);
    ivWaveFront.setVisibility(VISIBLE);
    ivWaveBack.setAnimation(waveBackAnimation);
    ivWaveFront.setAnimation(waveFrontAnimation);
    waveBackAnimation.startNow();
    // The front wave starts 300 ms from now, staggered against the back one.
    waveFrontAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
  }

  private void stopWaveAnimation() {
    // The null checks cover a stop that happens before any start, when neither animation has been
    // loaded yet.
    if (waveBackAnimation != null) {
      waveBackAnimation.cancel();
    }
    if (waveFrontAnimation != null) {
      waveFrontAnimation.cancel();
    }
    ivWaveBack.clearAnimation();
    ivWaveBack.setVisibility(GONE);
    ivWaveFront.clearAnimation();
    ivWaveFront.setVisibility(GONE);
  }

  /**
   * eventbus 反注册
   */
  public void unregisterEventBus() {
    // The isRegistered checks make both calls safe to repeat across attach and detach cycles.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * 注册 eventbus
   */
  public void registerEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveEmotionEvent(LiveEmotionEvent event) {
    // Events are ignored when the seat has no user, because the match below needs
    // seatData.user.id.
    if (event.emotion == null || seatData == null || seatData.user == null) {
      return;
    }

    // 播放表情
    if (seatData.user.id == event.userId) {
      // Any running gift animation is stopped before the emotion plays; the isEmotionPlaying flag
      // is set on the shared seat object and nothing here clears it.
      mGiftReceiveLayout.stopGiftAnim();
      mEmotionView.playEmotion(event.emotion);
      seatData.isEmotionPlaying = true;
    }
  }

  /**
   * 启动关于计时器相关 ↓
   **/

  private void startCountdown() {
    // The label is hidden on every call, even when the early return below keeps the current timer;
    // the next highlighted tick shows it again.
    tvSeatVaildTime.setVisibility(GONE);

    if (seatData == null || seatData.userId <= 0 || seatData.playGame == null) {
      stopCountdown();
      return;
    }

    // The host seat never counts down, and a timer already running toward the same validTime is
    // kept.
    if (seatPosition == 0 || lastValidTime == seatData.playGame.validTime) {
      return;
    }

    stopCountdown();

    // 计算有效时间
    int validSeconds = (int) ((seatData.playGame.validTime - System.currentTimeMillis()) / 1000);
    LzLog.log("距离有效时长为 %d 秒", validSeconds);

    // 启动倒计时
    if (validSeconds > 0) {
      lastValidTime = seatData.playGame.validTime;
      // Emits validSeconds+2 ticks starting at once; with validSeconds 45 the values run 45, 44, …
      // 0, -1.
      Observable.interval(0L, 1L, TimeUnit.SECONDS)
          .take(validSeconds + 2)
          .map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
              return validSeconds - aLong;
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
              // The disposable is kept so stopCountdown and detaching can end the timer early.
              timerDisposable = d;
            }

            @Override
            public void onNext(Long seconds) {
              updateCountdown(seconds);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
              // Runs after the -1 tick and clears the timer state so a new validTime can start a
              // fresh countdown.
              stopCountdown();
            }
          });
    }

  }

  private void stopCountdown() {
    // lastValidTime is reset only when a live timer is actually disposed.
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      LzLog.log("stopTimer 停止定时器 " + seatPosition);
      timerDisposable.dispose();
      timerDisposable = null;
      lastValidTime = 0;
    }
  }

  private void updateCountdown(Long seconds) {
    updateJoinCountdown(seconds);
  }

  private boolean isPlayGameBlocked() {
    // True when the role manager reports role 1 for the current room; both the join click and the
    // countdown check it.
    return com.dorvinia.cylavik.livebusiness.common.managers.LiveRoleManager.getInstance().getRoles().hasRole(
        LivePlayerHelper.getInstance().getRoomId(), 1);
  }

  /**
   * ↑ 启动关于计时器相关
   **/
  public void bindSeat(int seatPosition, PlayGameSeat seatData) {
    // Order matters: updateUserInfo hides join and info for empty seats before updateHostRole
    // shows them again for occupied ones, and startCountdown runs last so it reads the new data.
    this.seatPosition = seatPosition;
    this.seatData = seatData;
    updateUserInfo();
    updateGameInfo();
    updateSeatStatus();
    updateAvatarWidget();
    updateWaveAnimation();
    updateGiftReceiver();
    updateHostRole();
    startCountdown();
  }
}
