/*
 * Renders one seat of a game-play room: updateSeat, also reached through setData, stores the seat
 * index and PlayGameSeat, then refreshes the avatar, nickname, gender colors, status icons, wave
 * animation, gifts, host-role tag and join countdown in a fixed order. The countdown is an RxJava
 * interval whose ticks reach updateJoinCountdown on the main thread to restyle the join button.
 * Its Disposable and lastValidTime are shared with stopCountdown, so an update with an unchanged
 * valid time does not restart it. Attaching registers with EventBus and restarts the countdown,
 * detaching unregisters and disposes it, and a join click opens one of three GameRoomDialog
 * screens.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.service.roomSeat.bean.PlayGameSeat;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zentezo.zalnera.standard.toast.util.PPToast;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoadUtil;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.R2;
import com.dorvinia.cylavik.livebusiness.common.role.LiveRoleManager;
import com.dorvinia.cylavik.livebusiness.common.statistics.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.gameroom.views.activitys.GameRoomDialog;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.playgame.manager.PlayGameSeatManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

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

public class GamePlaySeatItemView extends RelativeLayout implements IItemView {
    // region View定义
    @BindView(R2.id.cv_user_avatar)
    CircleImageView cvUserAvatar;
    @BindView(R2.id.icon_mic_view)
    IconFontTextView iconMicView;
    @BindView(R2.id.tv_game_join)
    ShapeTvTextView tvGameJoin;
    @BindView(R2.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R2.id.tv_game_info)
    TextView tvGameInfo;
    @BindView(R2.id.awv_user_widget)
    AvatarWidgetView awvUserWidget;
    @BindView(R2.id.icon_seat_status)
    IconFontTextView iconSeatStatus;
    @BindView(R2.id.tv_seat_vaild_time)
    ShapeTvTextView tvSeatVaildTime;

    @BindView(R2.id.iv_wave_back)
    ImageView ivWaveBack;
    @BindView(R2.id.iv_wave_front)
    ImageView ivWaveFront;

    @BindView(R2.id.stv_user_gender)
    ShapeTextView stvUserGender;

    @BindView(R2.id.stv_host_role)
    ShapeTvTextView stvHostRole;

    @BindView(R2.id.mEmotionView)
    FunSeatItemEmotionView mEmotionView;

    @BindView(R2.id.mGiftReceiveLayout)
    FunModeReceiveGiftLayout mGiftReceiveLayout;

    @BindView(R2.id.mSeatOnCallingView)
    LinearLayout mSeatOnCallingView;
    // endregion

    private long lastValidTime;
    /**
     * Index 0 is handled as the host seat: preside placeholder name, host role tag and no
     * countdown.
     */
    private int seatIndex;
    private PlayGameSeat playSeat;
    /**
     * Set in the countdown's onSubscribe and cleared by stopCountdown.
     */
    private Disposable countdownDisposable;

    /**
     * Parsed as ARGB by Color.parseColor; each front color keeps its back color's RGB with a lower
     * alpha, so the front ring is translucent over the back one.
     */
    private final String maleWaveColor = "#ff8ddfff";
    private final String maleWaveFrontColor = "#808ddfff";
    private final String femaleWaveColor = "#fff399ff";
    private final String femaleWaveFrontColor = "#80f399ff";

    /**
     * Reloaded on every startWaveAnimation and kept in fields only so stopWaveAnimation can cancel
     * them.
     */
    private Animation waveBackAnim = null;
    private Animation waveFrontAnim = null;
    private GradientDrawable waveBackDrawable;
    private GradientDrawable waveFrontDrawable;


    public GamePlaySeatItemView(Context context) {
        this(context, null);
    }

    public GamePlaySeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GamePlaySeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    // region 初始化方法
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the seat layout into this view itself, so the ButterKnife bind that follows
        // finds the @BindView targets among its children; binding first would find no views.
        RelativeLayout.inflate(context, R.layout.item_fun_mode_playgame_seat, this);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        // The 10dp bottom padding adds space under the seat, and disabling clipping lets child
        // views draw past this view's bounds.
        setPadding(0, 0, 0, DensityUtils.dpToPx(10.0F));
        setClipChildren(false);

        mGiftReceiveLayout.setGiftSize(DensityUtils.dpToPx(54.0F));
        tvSeatVaildTime.setEnableTouchEvent(false);
    }

    /**
     * Creates the two 54dp oval drawables once; updateUserInfo only recolors these same instances
     * on later updates.
     */
    private void ensureWaveDrawables() {
        if (waveBackDrawable == null) {
            waveBackDrawable = new GradientDrawable();
            waveBackDrawable.setShape(GradientDrawable.OVAL);
            waveBackDrawable.setSize(DensityUtils.dpToPx(54.0F), DensityUtils.dpToPx(54.0F));
        }

        if (waveFrontDrawable == null) {
            waveFrontDrawable = new GradientDrawable();
            waveFrontDrawable.setShape(GradientDrawable.OVAL);
            waveFrontDrawable.setSize(DensityUtils.dpToPx(54.0F), DensityUtils.dpToPx(54.0F));
        }
    }
    // endregion

    // region 核心逻辑
    private boolean checkJoinPermission() {
        // True when the logged-in user holds role 1. onJoinClick then returns without opening any
        // dialog, and updateJoinCountdown greys out the button on other users' seats.
        return LiveRoleManager.getInstance().getRoleChecker().hasRole(com.zalnera.base.utils.LoginUserInfoUtil.getUserId(), 1);
    }
    // endregion

    // region 私有方法 - 更新视图逻辑
    private void updateUserWidget() {
        // Dereferences playSeat without a null check, as do the other updaters except
        // updateUserInfo and updateGameInfo, so updateSeat must be given a non-null seat.
        awvUserWidget.setUserWidget(1003, playSeat.userId);
    }

    private void updateGameInfo() {
        if (playSeat != null && playSeat.playGameSeat != null) {
            // For example gameName "A" and gameArea "B" shows "A-B"; a missing playGameSeat leaves
            // the previous text.
            tvGameInfo.setText(String.format("%s-%s", playSeat.playGameSeat.gameName, playSeat.playGameSeat.gameArea));
        }
    }

    private void updateGiftLayout() {
        mGiftReceiveLayout.setReceiveId(playSeat.userId);
        // States 1 and 2 clear gift effects and states 3 and 4 show the seat's effects; state 3
        // runs on into default, which only breaks, and other states change nothing but the receive
        // id.
        switch (playSeat.state) {
            case 1:
            case 2:
                mGiftReceiveLayout.clearGiftEffects();
                break;
            case 3:
            case 4:
                mGiftReceiveLayout.setGiftEffects(playSeat.getGiftEffects());
            default:
                break;
        }
    }

    private void updateHostRoleVisibility() {
        // An occupied host seat swaps game info and join button for the role tag. Other seats show
        // game info and join only when occupied; an empty one keeps the INVISIBLE that
        // updateUserInfo set earlier, so that method must run first.
        if (seatIndex == 0 && playSeat.userId > 0) {
            tvGameInfo.setVisibility(INVISIBLE);
            tvGameJoin.setVisibility(INVISIBLE);
            stvHostRole.setVisibility(VISIBLE);
        } else {
            if (playSeat.userId > 0) {
                tvGameInfo.setVisibility(VISIBLE);
                tvGameJoin.setVisibility(VISIBLE);
            }
            stvHostRole.setVisibility(INVISIBLE);
        }
    }

    private void updateSeatStatusIcon() {
        // Hidden first so only state 4 shows the mute icon. State 2 shows a lock, states 3 and 4
        // leave iconSeatStatus as the previous update left it, and every other state shows the
        // empty-seat icon.
        iconMicView.setVisibility(INVISIBLE);
        switch (playSeat.state) {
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

    private void updateWaveAnimation() {
        // speakState 2 leaves the waves as they are, running or stopped; speakState 1 on a state-3
        // seat starts them, and anything else stops them.
        if (playSeat.speakState == 2) {
            return;
        }
        if (playSeat.speakState == 1
                && playSeat.state == 3) {
            startWaveAnimation();
        } else {
            stopWaveAnimation();
        }
    }

    private void updateCallingView() {
        Logz.tag("LiveStatePause").i("mPlayGameSeat.userState = " + this.playSeat.userState);
        // userState 1 or 2 shows the calling overlay; every other value removes it from layout
        // with GONE.
        if (playSeat.userState == 1 ||
                playSeat.userState == 2) {
            mSeatOnCallingView.setVisibility(VISIBLE);
        } else {
            mSeatOnCallingView.setVisibility(GONE);
        }
    }

    private void updateUserInfo() {

        // Any of a null seat, null liveUser or non-positive userId counts as empty. The
        // placeholder is the preside string for index 0, otherwise the position string with
        // seatIndex + 1, so index 2 reads as position 3.
        if (playSeat == null || playSeat.liveUser == null || playSeat.userId <= 0) {
            cvUserAvatar.setVisibility(INVISIBLE);
            //若用户不存在，判断用户位于第1位还是其他位
            if (seatIndex == 0) {
                tvUserNickName.setText(getResources().getString(R.string.preside_seat));
            } else {
                tvUserNickName.setText(getResources().getString(R.string.live_fun_seat_position, seatIndex + 1));
            }
            stvUserGender.setVisibility(GONE);
            tvGameJoin.setVisibility(INVISIBLE);
            tvGameInfo.setVisibility(INVISIBLE);
            tvSeatVaildTime.setVisibility(GONE);
            ivWaveBack.setVisibility(GONE);
            ivWaveFront.setVisibility(GONE);
        } else {
            cvUserAvatar.setVisibility(VISIBLE);

            ImageLoadUtil.loadImage(playSeat.liveUser != null ? playSeat.liveUser.portrait : "", cvUserAvatar);
            tvUserNickName.setText(playSeat.liveUser.name);
            // Must come before the gender branch, which recolors both drawables and sets them as
            // wave backgrounds.
            ensureWaveDrawables();

            stvUserGender.setVisibility(VISIBLE);
            // Gender 0 gets the male colors and label; every other value gets the female ones.
            if (playSeat.liveUser.gender == 0) {
                waveBackDrawable.setColor(Color.parseColor(maleWaveColor));
                waveFrontDrawable.setColor(Color.parseColor(maleWaveFrontColor));
                ivWaveBack.setBackground(waveBackDrawable);
                ivWaveFront.setBackground(waveFrontDrawable);
                stvUserGender.setText(getResources().getString(R.string.live_usr_gender_man));
                stvUserGender.setNormalBackgroundColor(R.color.color_37c4dd);
            } else {
                waveBackDrawable.setColor(Color.parseColor(femaleWaveColor));
                waveFrontDrawable.setColor(Color.parseColor(femaleWaveFrontColor));
                ivWaveBack.setBackground(waveBackDrawable);
                ivWaveFront.setBackground(waveFrontDrawable);
                stvUserGender.setText(getResources().getString(R.string.live_usr_gender_women));
                stvUserGender.setNormalBackgroundColor(R.color.color_ff278e);
            }

        }
    }
    // endregion

    private void startWaveAnimation() {
        // Fresh animation objects each call, so a start replaces the previous pair.
        waveBackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveFrontAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);

        ivWaveBack.setVisibility(VISIBLE);
        ivWaveFront.setVisibility(VISIBLE);

        ivWaveBack.setAnimation(waveBackAnim);
        ivWaveFront.setAnimation(waveFrontAnim);

        // The back ring starts now and the front one 300ms later, so the two rings pulse out of
        // step.
        waveBackAnim.startNow();
        waveFrontAnim.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
    }

    private void stopWaveAnimation() {
        // Null checks cover a stop that runs before any start, such as a first update with a
        // silent user.
        if (waveBackAnim != null) {
            waveBackAnim.cancel();
        }
        if (waveFrontAnim != null) {
            waveFrontAnim.cancel();
        }

        ivWaveBack.clearAnimation();
        ivWaveBack.setVisibility(GONE);
        ivWaveFront.clearAnimation();
        ivWaveFront.setVisibility(GONE);
    }

    // region 倒计时影响

    private void startValidTimeCountdown() {
        // Hidden up front; only setJoinButtonHighlighted shows the label again during ticks.
        tvSeatVaildTime.setVisibility(GONE);
        // Without a user or game data any running countdown is stopped.
        if (playSeat == null
                || playSeat.userId <= 0
                || playSeat.playGameSeat == null
        ) {
            stopCountdown();
            return;
        }

        // The host seat never counts down, but a countdown already running is not stopped here.
        if (seatIndex == 0) {
            return;
        }

        //相同有效时间
        if (lastValidTime == playSeat.playGameSeat.validTime) {
            return;
        }
        stopCountdown();
        // Seconds left are truncated from milliseconds. Example: validTime 5500ms ahead gives 5;
        // take(7) lets the interval emit 0..6, mapped to 5, 4, 3, 2, 1, 0, -1, with the first tick
        // at once. The final -1 makes updateJoinCountdown hide the label and show the join-him
        // text before onComplete stops the timer.
        int seconds = (int) ((playSeat.playGameSeat.validTime - System.currentTimeMillis()) / 1000);
        Logz.d("距离有效时长为 %d 秒", seconds);
        if (seconds > 0) {
            // Recorded only when a countdown really starts; an expired time starts nothing and
            // leaves the button text as it was.
            lastValidTime = playSeat.playGameSeat.validTime;
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(seconds + 2)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return seconds - aLong;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Stored so stopCountdown, the next start or detaching can cancel this
                            // timer.
                            countdownDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long remain) {
                            updateJoinCountdown(remain);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                            // Completion clears the timer through the same path as a manual stop.
                            stopCountdown();
                        }
                    });
        }
    }

    private void stopCountdown() {
        // The guard makes repeated calls harmless; lastValidTime resets only when a live
        // subscription is disposed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            Logz.d("stopTimer 停止定时器 " + seatIndex);
            countdownDisposable.dispose();
            countdownDisposable = null;
            lastValidTime = 0;
        }

    }

    @OnClick(R2.id.tv_game_join)
    public void onJoinClick() {
        // Cleared before any check, so every path that returns leaves no pending seat; only the
        // own-seat accept path sets it again.
        PlayGameSeatManager.getInstance().setPendingSeat(null);
        long liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId();
        if (checkJoinPermission()) {
            return;
        }

        if (playSeat != null && playSeat.playGameSeat != null) {
            // A really joined seat opens the joined screen for that seat's user. An unjoined own
            // seat opens the accept screen only when joinNum is positive, logs the click and keeps
            // the seat pending. Another user's seat shows a toast if the current user already
            // joined in this live, otherwise opens the join screen.
            if (playSeat.playGameSeat.isRealJoin()) {
                GameRoomDialog.startShowJoinedPlayGameRoom(getContext(),
                        liveId,
                        playSeat.userId);
            } else {
                if (playSeat.userId == SessionManager.getInstance().getUserId()) {
                    if (playSeat.playGameSeat.joinNum <= 0) {
                        return;
                    }

                    GameRoomDialog.startShowAcceptPlayGameRoom(getContext(),
                            liveId);
                    GameRoomStatistics.onAcceptPlayGameClick(liveId,
                            playSeat.playGameSeat.joinNum);
                    PlayGameSeatManager.getInstance().setPendingSeat(playSeat.playGameSeat);
                } else {
                    //还没有真正加入陪玩房间的用户，可以加入。
                    if (FunSeatManager.getInstance().hasJoinedPlayGame(liveId)) {
                        PPToast.makeText(getContext(), getResources().getString(R.string.toast_playgame_joined_toast), 0).show();
                        return;
                    }
                    GameRoomDialog.startShowJoinPlayGameRoom(getContext(),
                            liveId,
                            playSeat.userId);
                }

            }
        }

    }

    private void updateJoinCountdown(long remainSeconds) {
        // The same emptiness guards as startValidTimeCountdown, since ticks can arrive after the
        // seat changed.
        if (playSeat == null
                || playSeat.userId <= 0
                || playSeat.playGameSeat == null) {
            return;
        }

        // Only the final tick (-1) is negative.
        if (remainSeconds < 0) {
            tvSeatVaildTime.setVisibility(GONE);
            tvGameJoin.setText(getResources().getString(R.string.playgame_seat_join_him));
            return;
        }
        long liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId();
        // Already joined, or holding role 1: other users' seats get a disabled button showing the
        // bare seconds, while the user's own seat falls through to the normal branches.
        if (FunSeatManager.getInstance().hasJoinedPlayGame(liveId)
                || checkJoinPermission()) {
            if (playSeat.userId != SessionManager.getInstance().getUserId()) {
                setJoinButtonDisabled();
                tvGameJoin.setText(String.format("%s", String.valueOf(remainSeconds)));
                return;
            }
        }

        // Really joined shows the inactive style with the wait text. On an unjoined own seat, a
        // positive joinNum highlights the button with the join count and puts the seconds in the
        // label, otherwise it shows disabled seconds. Another user's seat is disabled with the
        // join-count text.
        if (playSeat.playGameSeat.isRealJoin()) {
            setJoinButtonInactive();
            tvGameJoin.setText(String.format(getResources().getString(R.string.playgame_seat_walt_him),
                    String.valueOf(remainSeconds)));

        } else {
            if (playSeat.userId == SessionManager.getInstance().getUserId()) {
                if (playSeat.playGameSeat.joinNum > 0) {
                    setJoinButtonHighlighted();
                    tvGameJoin.setText(String.format(getResources().getString(R.string.playgame_seat_join_myself), playSeat.playGameSeat.joinNum));
                    tvSeatVaildTime.setText(String.format("%s", String.valueOf(remainSeconds)));
                } else {
                    setJoinButtonDisabled();
                    tvGameJoin.setText(String.format("%s", String.valueOf(remainSeconds)));
                }
            } else {
                setJoinButtonDisabled();
                tvGameJoin.setText(String.format(getResources().getString(R.string.playgame_seat_join_him_num), String.valueOf(remainSeconds)));
            }
        }
    }
    // endregion

    private void setJoinButtonDisabled() {
        // Of the three style helpers only the highlighted one shows the valid-time label, so it is
        // visible only on the user's own unjoined seat with a positive joinNum.
        if (tvGameJoin == null) {
            return;
        }
        tvSeatVaildTime.setVisibility(GONE);
        tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.white_30),
                ContextCompat.getColor(getContext(), R.color.white_30));
        tvGameJoin.setStroke(DensityUtils.dpToPx(0.5F), ContextCompat.getColor(getContext(), R.color.color_4cffffff));
    }

    private void setJoinButtonInactive() {
        if (tvGameJoin == null) {
            return;
        }

        tvSeatVaildTime.setVisibility(GONE);
        tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_4c000000),
                ContextCompat.getColor(getContext(), R.color.color_4c000000));
        tvGameJoin.setstorkeWidth(0);
    }

    private void setJoinButtonHighlighted() {
        if (tvGameJoin == null) {
            return;
        }
        tvSeatVaildTime.setVisibility(VISIBLE);
        tvGameJoin.setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_ff278e),
                ContextCompat.getColor(getContext(), R.color.color_ff278e));
        tvGameJoin.setstorkeWidth(0);
    }

    // region 事件订阅
    public void registerEvents() {
        // Public and also called from onAttachedToWindow; the check prevents registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    // endregion

    // region 公开API

    public void updateSeat(int index, PlayGameSeat newPlaySeat) {
        // Order matters: updateUserInfo creates the wave drawables and hides widgets of an empty
        // seat before the wave, host-role and countdown steps rely on them, and the countdown
        // starts last so its ticks read the new seat.
        this.seatIndex = index;
        this.playSeat = newPlaySeat;

        updateUserInfo();
        updateGameInfo();
        updateSeatStatusIcon();
        updateCallingView();
        updateUserWidget();
        updateWaveAnimation();
        updateGiftLayout();
        updateHostRoleVisibility();
        startValidTimeCountdown();
    }
    // endregion

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvents();
        // Detaching stopped the timer and reset lastValidTime, so reattaching counts down the same
        // validTime again.
        startValidTimeCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEvents();
        stopCountdown();
    }

    /**
     * Matches the event to this seat by liveUser.id. The gift effect is dismissed before the
     * emotion plays, and isOnEmotion is set on the seat object that updateSeat received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEmotionEvent(LiveEmotionEvent event) {
        if (event.emotion != null &&
                playSeat != null &&
                playSeat.liveUser != null &&
                playSeat.liveUser.id == event.userId) {

            mGiftReceiveLayout.dismissGiftEffect();

            mEmotionView.playEmotion(event.emotion);
            playSeat.isOnEmotion = true;
        }
    }

    @Override
    public void setData(int position, Object object) {
        // A non-PlayGameSeat object throws ClassCastException; null passes through to updateSeat.
        updateSeat(position, (PlayGameSeat) object);
    }
}
