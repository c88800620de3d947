/*
 * Renders one seat tile of an in-room interactive game: avatar, name, mic or lock status, speaking
 * waves, received gifts, emotions, magic gift animations and the per-stage game labels for seat
 * role, vote and punishment. bindSeat is the single entry point, also reached through setData. It
 * stores the seat, reads the game type and stage from the activity's
 * RoomGamePlatformServiceDelegate, and passes them to the avatar, status and game-label updaters,
 * which choose helpers by stage and seat role. While attached, the view is registered on the
 * default EventBus for emotion and guest-guide events. It can also post a
 * ShowGuestGuideApplySeatBeforeEvent after layout, and that event comes back to every seat
 * subscriber. Taps pass through a GestureDetector so single and double clicks reach separate
 * listeners, and service lookup casts the view's context to FragmentActivity.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSeatHelper;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatBeforeEvent;
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteractWhoamiSeatData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterSeatGameData;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.InteracterGameSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.bridge.model.WalrusAnimParams;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides drawing itself, the view implements the seat-view interfaces so shared seat code can
 * reach its child views through the getM* getters. Getters for views this layout does not contain
 * return null.
 */
public class InteracterGameSeatItemView extends ConstraintLayout implements ILiveSeatSingleClickLayout, ICustomLayout, ICustomDoubleClickLayout, IItemView<InteracterGameSeat>, ILiveFunSeatView, ISimpleStateHelper {
    /**
     * Row height used only when the seat is in a team war and not on the viewer's own live, as
     * chosen in updateLayoutHeight.
     */
    private static final int ITEM_HEIGHT_TEAM_WAR = ViewUtils.dpToPx(100.0F);
    /**
     * Default row height, applied once in init and again by updateLayoutHeight on each bind.
     */
    private static final int ITEM_HEIGHT = ViewUtils.dpToPx(90.0F);
    /**
     * Avatar size passed to every Glide circle load, and reported through getAvatarWith and
     * getAvatarHeight.
     */
    private static final int AVATAR_WIDTH = ViewUtils.dpToPx(60.0F);
    private static final int AVATAR_HEIGHT = ViewUtils.dpToPx(60.0F);

    private static final int COLOR_PINK = Color.parseColor("#ee5090");
    private static final int COLOR_YELLOW = Color.parseColor("#faeb51");
    private static final int COLOR_CYAN = Color.parseColor("#03fdcb");

    /**
     * Set to true when guideLayoutListener is registered, and reset to false at the start of
     * notifyGuestGuideOnLayout and after the listener fires.
     */
    private boolean layoutListenerAdded;
    /**
     * One-shot layout listener that posts the guest-guide position. It is kept across detach so
     * onAttachedToWindow can register it again, and it is nulled once it has posted.
     */
    private ViewTreeObserver.OnGlobalLayoutListener guideLayoutListener;

    /**
     * Child views looked up once in init from the inflated layout. Several are exposed through the
     * getM* getters.
     */
    ImageView waveBack;
    ImageView waveFront;
    ImageView avatar;
    ImageView avatarBack;
    TextView statusView;
    IconFontTextView statusMic;
    GradientBorderLayout avatarBorder;
    TextView nameView;
    FunModeReceiveGiftLayout receiveGiftLayout;
    FunSeatItemEmotionView emojiView;
    ImageView hostIcon;
    IconFontTextView stageLabel;
    ImageView punishIcon;
    TextView joinIndexView;
    TextView labelView;
    TextView votedText;
    ImageView votedHands;
    WalrusAnimView magicGiftAnimView;

    /**
     * Set through the interface setters and invoked only from the GestureDetector callbacks in
     * init.
     */
    private ICustomDoubleClickLayout.OnDoubleClickListener doubleClickListener;
    private ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener singleClickListener;
    private GestureDetector gestureDetector;

    /**
     * Seat from the last bindSeat call, null until then. Label, vote and animation helpers read
     * it, and most of them guard against null.
     */
    private InteracterGameSeat seat;
    /**
     * Position of the last bind. An empty seat shows position + 1 as its name, so position 0 is
     * formatted as 1.
     */
    private int position;
    private Context context;

    /**
     * Recreated on each startWaveAnimation so each wave gets its own start time. They are null
     * until the first start, which is why stopWaveAnimation checks them.
     */
    private Animation waveBackAnim = null;
    private Animation waveFrontAnim = null;
    /**
     * Oval backgrounds created lazily by initWaveDrawables and recolored on every bind of an
     * occupied seat.
     */
    private GradientDrawable waveBackDrawable;
    private GradientDrawable waveFrontDrawable;
    /**
     * Strong colors go to the back wave and weak colors to the front wave. The weak ones have
     * alpha 0x80 in #AARRGGBB form, which is about half opacity.
     */
    private final String colorCyanStrong = "#ff8ddfff";
    private final String colorCyanWeak = "#808ddfff";
    private final String colorPinkStrong = "#fff399ff";
    private final String colorPinkWeak = "#80f399ff";

    public InteracterGameSeatItemView(Context context) {
        this(context, null);
    }

    public InteracterGameSeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance no matter which
     * constructor is used.
     */
    public InteracterGameSeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated into this view by init.
        return R.layout.live_item_fun_mode_interacter_game_seat;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Must run before any bind, because it resolves every child view that the update methods
        // touch without null checks.
        MethodTracer.i(19077);
        inflate(context, getLayoutId(), this);
        waveBack = findViewById(R.id.ent_mode_wave_back);
        waveFront = findViewById(R.id.ent_mode_wave_front);
        avatar = findViewById(R.id.item_ent_main_avatar);
        avatarBack = findViewById(R.id.item_ent_back_cover);
        statusView = findViewById(R.id.item_ent_main_status);
        statusMic = findViewById(R.id.item_ent_main_mic);
        avatarBorder = findViewById(R.id.item_ent_main_avatar_layout);
        nameView = findViewById(R.id.item_ent_main_name);
        receiveGiftLayout = findViewById(R.id.receiveGiftLayout);
        emojiView = findViewById(R.id.ent_mode_live_emotion);
        hostIcon = findViewById(R.id.iv_game_host);
        stageLabel = findViewById(R.id.item_game_stage);
        punishIcon = findViewById(R.id.tv_game_punish);
        joinIndexView = findViewById(R.id.tv_game_join_index);
        labelView = findViewById(R.id.tv_game_label);
        votedText = findViewById(R.id.item_game_voted);
        votedHands = findViewById(R.id.iv_voted_hands);
        magicGiftAnimView = findViewById(R.id.magicGiftEnd);
        this.context = context;
        ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the tile fills the parent's width.
        layoutParams.width = -1;
        layoutParams.height = ITEM_HEIGHT;
        setLayoutParams(layoutParams);

        // When an emotion finishes playing, the gift layout is told it can resume and the seat's
        // isOnEmotion flag, set in onLiveEmotionEvent, is cleared.
        emojiView.setEmotionListener(new FunSeatItemEmotionView.emotionListener() {
            @Override
            public void emotionFinish() {
                MethodTracer.i(19071);
                receiveGiftLayout.onEmotionEnd();
                seat.isOnEmotion = false;
                MethodTracer.o(19071);
            }
        });

        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, so one gesture never triggers both listeners. Both callbacks return true to report
        // the event as handled.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MethodTracer.i(19072);
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(InteracterGameSeatItemView.this);
                }
                MethodTracer.o(19072);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                MethodTracer.i(19073);
                if (singleClickListener != null) {
                    singleClickListener.onClick(InteracterGameSeatItemView.this);
                }
                MethodTracer.o(19073);
                return true;
            }
        });
        MethodTracer.o(19077);
    }

    /**
     * Fields are stored first because every updater below reads this.seat and this.position. If
     * the platform service lookup returns null, avatar, status icon and game labels keep what the
     * previous bind drew, while gifts, height, guide and magic gift are still updated.
     */
    public void bindSeat(int position, InteracterGameSeat seat) {
        MethodTracer.i(19078);
        this.position = position;
        this.seat = seat;

        // While a like-moment selection is in progress, the wave state is left as it is instead of
        // being started or stopped from speakState.
        if (!isLikeMomentSelecting()) {
            updateWaveAnimation();
        }

        if (getGamePlatformService() != null) {
            int gameType = getGamePlatformService().getGameType();
            updateSeatAvatar(gameType);
            updateSeatStatusIcon(gameType);
            updateGameSeat(this.seat.seatGameData, gameType, getGamePlatformService().getGameStage());
        }
        receiveGiftLayout.setReceiveId(seat.userId);
        receiveGiftLayout.setGiftNumTextSize(20);
        receiveGiftLayout.updateGiftData(seat.state, seat.getGiftEffects());
        // For seat state 1 or 2, beat effects are stopped and any running emotion is cleared.
        // updateSeatStatusIcon also shows the lock drawable for state 2.
        if (seat.state == 1 || seat.state == 2) {
            receiveGiftLayout.stopBeatEffectAnimation();
            emojiView.clearEmotion();
        }
        // isMyLive is passed as updateLayoutHeight's isMyHost parameter, and the same pair sizes
        // the gift background so it matches the row height.
        updateLayoutHeight(seat.isTeamWar, seat.isMyLive);
        receiveGiftLayout.setReceiveGiftBgHeight(seat.isTeamWar, seat.isMyLive);
        // Runs on every bind so a listener left from an earlier seat is dropped before a new one
        // may be added.
        notifyGuestGuideOnLayout(position, seat);
        playMagicGiftAnim(seat);
        MethodTracer.o(19078);
    }

    /**
     * Dereferences seat, so it is only valid after bindSeat has stored a seat.
     */
    public boolean isLikeMomentSelecting() {
        MethodTracer.i(19086);
        boolean isLikeMomentSelecting = seat.likeMoment != null && seat.likeMoment.isSelecting();
        MethodTracer.o(19086);
        return isLikeMomentSelecting;
    }

    public void startWaveAnimation() {
        MethodTracer.i(19084);
        // A fresh Animation per view is loaded so the back and front waves can be started at
        // different times.
        waveBackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveFrontAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveBack.setVisibility(VISIBLE);
        waveFront.setVisibility(VISIBLE);
        // setAnimation attaches the animation without starting it. The start times are set
        // explicitly on the next lines.
        waveBack.setAnimation(waveBackAnim);
        waveFront.setAnimation(waveFrontAnim);
        waveBackAnim.startNow();
        // The back wave starts immediately, while the front wave starts 300 ms from now.
        waveFrontAnim.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
        MethodTracer.o(19084);
    }

    /**
     * Cancels both animations, then clears them from the views and hides the views so no frozen
     * frame stays visible.
     */
    public void stopWaveAnimation() {
        MethodTracer.i(19085);
        if (waveBackAnim != null) {
            waveBackAnim.cancel();
        }
        if (waveFrontAnim != null) {
            waveFrontAnim.cancel();
        }
        waveBack.clearAnimation();
        waveBack.setVisibility(GONE);
        waveFront.clearAnimation();
        waveFront.setVisibility(GONE);
        MethodTracer.o(19085);
    }

    /**
     * Delivered on the main thread. It is ignored in home preview mode and applied only when the
     * event's userId equals the bound seat's liveUser id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEmotionEvent(LiveEmotionEvent event) {
        MethodTracer.i(19087);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19087);
            return;
        }
        if (event.data != null && seat != null && seat.liveUser != null && seat.liveUser.id == event.userId) {
            // Gift effects are stopped so the emotion plays alone. The emotionFinish callback set
            // in init later resets isOnEmotion.
            receiveGiftLayout.stopAllEffectAnimation();
            emojiView.showEmotion(event.data);
            seat.isOnEmotion = true;
            Logz.d("emotion - onLiveEmotionEvent");
        }
        MethodTracer.o(19087);
    }

    /**
     * The target id comes from LivePlayerHelper.getLikeCount(). A value of 0 or less does nothing.
     * Otherwise the seat whose userId equals it gets a 2 dp border in #FF278E, set as both
     * gradient ends so the border is a solid color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(ShowGuestGuideApplySeatBeforeEvent event) {
        MethodTracer.i(19088);
        long targetUserId = LivePlayerHelper.getInstance().getLikeCount();
        if (targetUserId > 0) {
            if (SimpleSeatHelper.isHomePreviewMode(this)) {
                MethodTracer.o(19088);
                return;
            }
            if (seat != null && seat.userId == targetUserId) {
                avatarBorder.setBorderWidth(ViewUtils.dpToPx(2.0F));
                int borderColor = Color.parseColor("#FF278E");
                avatarBorder.setGradientColors(borderColor, borderColor);
            }
        }
        MethodTracer.o(19088);
    }

    /**
     * Returns 0 when no seat has been bound yet.
     */
    @Override
    public long getUserId() {
        if (seat == null) {
            return 0;
        }
        return seat.userId;
    }


    /**
     * gameType 3 switches the placeholder to the bomb-named empty drawable. An occupied seat
     * (userId > 0) first loads the placeholder, then the portrait. An empty seat hides the avatar,
     * shows its position number as its name and hides all game views.
     */
    private void updateSeatAvatar(int gameType) {
        MethodTracer.i(19080);
        int placeholder = R.drawable.live_ic_game_seat_empty;
        if (gameType == 3) {
            placeholder = R.drawable.live_ic_game_seat_bomb_empty;
        }
        if (seat != null && seat.userId > 0) {
            avatar.setVisibility(VISIBLE);
            GlideUtils glideUtils = GlideUtils.INSTANCE;
            glideUtils.loadCircleSized(context, placeholder, avatar, AVATAR_WIDTH, AVATAR_HEIGHT);

            // Seat roles 1 and 2 get a white circle border of width 1.0 around the portrait, and
            // every other role gets a plain circle at avatar size. A null liveUser passes an empty
            // portrait URL.
            if (seat.seatGameData != null && (seat.seatGameData.getSeatRole() == 2 || seat.seatGameData.getSeatRole() == 1)) {
                glideUtils.loadUrlWithOptions(
                        context,
                        seat.liveUser != null ? seat.liveUser.portrait : "",
                        avatar,
                        glideUtils.buildCircleBorderOptionsById(context, 1.0F, context.getResources().getColor(R.color.white), placeholder)
                );
            } else {
                glideUtils.loadCircleCurrent(
                        context,
                        seat.liveUser != null ? seat.liveUser.portrait : "",
                        avatar,
                        AVATAR_WIDTH,
                        AVATAR_HEIGHT
                );
            }
            avatarBack.setVisibility(VISIBLE);
            // With a null liveUser, the name and wave colors keep their values from the previous
            // bind.
            if (seat.liveUser != null) {
                UserNoteManager.INSTANCE.setNoteNameText(nameView, seat.liveUser.id, seat.liveUser.name);
                initWaveDrawables();
                // Gender 0 uses the cyan pair and any other gender value uses the pink pair. The
                // strong color always goes to the back wave.
                if (seat.liveUser.gender == 0) {
                    waveBackDrawable.setColor(Color.parseColor(colorCyanStrong));
                    waveFrontDrawable.setColor(Color.parseColor(colorCyanWeak));
                    waveBack.setBackground(waveBackDrawable);
                    waveFront.setBackground(waveFrontDrawable);
                } else {
                    waveBackDrawable.setColor(Color.parseColor(colorPinkStrong));
                    waveFrontDrawable.setColor(Color.parseColor(colorPinkWeak));
                    waveBack.setBackground(waveBackDrawable);
                    waveFront.setBackground(waveFrontDrawable);
                }
            }
        } else {
            avatar.setVisibility(GONE);
            GlideUtils.INSTANCE.loadCircleSized(context, placeholder, avatar, AVATAR_WIDTH, AVATAR_HEIGHT);
            avatarBack.setVisibility(GONE);
            // Empty seats are named by the formatted position string, for example position 2 shows
            // 3.
            nameView.setText(getResources().getString(R.string.live_fun_seat_position, position + 1));
            hideGameViews();
        }
        MethodTracer.o(19080);
    }

    /**
     * Builds each 50 dp oval only once. Later calls reuse them, and only their colors change per
     * bind.
     */
    private void initWaveDrawables() {
        MethodTracer.i(19081);
        if (waveBackDrawable == null) {
            waveBackDrawable = new GradientDrawable();
            waveBackDrawable.setShape(GradientDrawable.OVAL);
            waveBackDrawable.setSize(ViewUtils.dpToPx(50.0F), ViewUtils.dpToPx(50.0F));
        }
        if (waveFrontDrawable == null) {
            waveFrontDrawable = new GradientDrawable();
            waveFrontDrawable.setShape(GradientDrawable.OVAL);
            waveFrontDrawable.setSize(ViewUtils.dpToPx(50.0F), ViewUtils.dpToPx(50.0F));
        }
        MethodTracer.o(19081);
    }

    /**
     * Hides both status views first, then branches on seat.state. State 2 shows the lock drawable,
     * state 3 shows nothing, state 4 shows the silenced-mic glyph unless a werewolf game is
     * playing, and every other state shows the empty-seat drawable. gameType 3 selects the
     * bomb-named drawables. It reads seat without a null check, so a seat must be bound.
     */
    private void updateSeatStatusIcon(int gameType) {
        MethodTracer.i(19082);
        statusMic.setVisibility(GONE);
        statusView.setVisibility(GONE);
        switch (seat.state) {
            case 2:
                statusView.setVisibility(VISIBLE);
                if (gameType == 3) {
                    statusView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_seat_bomb_lock));
                } else {
                    statusView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_seat_lock));
                }
                break;
            case 3:
                statusView.setVisibility(GONE);
                break;
            case 4:
                // During a werewolf game the mute glyph stays hidden even for state 4.
                if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                    statusMic.setVisibility(GONE);
                } else {
                    statusMic.setVisibility(VISIBLE);
                    statusMic.setTextSize(10);
                    statusMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    statusMic.setText(R.string.ic_live_control_silence);
                    statusMic.setBackgroundResource(R.drawable.bg_circle_30000000);
                }
                break;
            default:
                statusView.setVisibility(VISIBLE);
                if (gameType == 3) {
                    statusView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_seat_bomb_empty));
                } else {
                    statusView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_seat_empty));
                }
                break;
        }
        MethodTracer.o(19082);
    }

    /**
     * Waves run only when speakState is 1 and state is 3. For example, state 3 with speakState 0
     * stops them, and so does speakState 1 with state 4.
     */
    private void updateWaveAnimation() {
        MethodTracer.i(19083);
        if (seat.speakState == 1 && seat.state == 3) {
            startWaveAnimation();
        } else {
            stopWaveAnimation();
        }
        MethodTracer.o(19083);
    }

    private void updateGameSeat(LiveInteracterSeatGameData seatGameData, int gameType, int gameStage) {
        MethodTracer.i(19089);
        // The click listener that updateMyVoteLabel may attach is removed on each bind, so a stale
        // vote click cannot outlive the stage that enabled it.
        labelView.setOnClickListener(null);
        hideGameViews();
        // Game views appear only when game data exists and the seat is not empty. Stages 2 through
        // 8 pass the range check, so stage 1 or 9 leaves everything hidden by hideGameViews.
        if (seatGameData != null && (seat == null || seat.userId != 0)) {
            if (gameStage > 1 && gameStage <= 8) {
                // Game type 2 uses the full role and vote label logic. Game type 3 uses the bomb
                // label logic. Any other type hides all game views.
                if (gameType == 2) {
                    updateHostIcon(gameType, seatGameData.getSeatRole());
                    updateJoinIndex(gameType, seatGameData.getSeatRole(), seatGameData.getIndex(), gameStage, seatGameData.getWhoMiSeatData());
                    updateGameLabel(gameType, gameStage, seatGameData.getSeatRole(), seatGameData.getWhoMiSeatData());
                } else if (gameType == 3) {
                    updateHostIcon(gameType, seatGameData.getSeatRole());
                    updateJoinIndex(gameType, seatGameData.getSeatRole(), seatGameData.getIndex(), gameStage, seatGameData.getWhoMiSeatData());
                    updateBombGameLabels(gameType, gameStage, seatGameData.getSeatRole());
                } else {
                    hideGameViews();
                }
            }
        }
        MethodTracer.o(19089);
    }

    /**
     * Role 1 shows the host icon with a drawable chosen by game type 2 or 3. Any other combination
     * hides it and drops its background.
     */
    private void updateHostIcon(int gameType, int seatRole) {
        MethodTracer.i(19090);
        if (gameType == 2 && seatRole == 1) {
            hostIcon.setVisibility(VISIBLE);
            hostIcon.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_host));
        } else if (gameType == 3 && seatRole == 1) {
            hostIcon.setVisibility(VISIBLE);
            hostIcon.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_bomb_host));
        } else {
            hostIcon.setVisibility(GONE);
            hostIcon.setBackground(null);
        }
        MethodTracer.o(19090);
    }

    /**
     * Only seat role 2 shows a join index. For game type 2, the #A1C8DE style is used when vote
     * status is 3 and the stage is 4 to 7. Otherwise #FFE178 is used, so status 3 at stage 5 gets
     * #A1C8DE while status 3 at stage 8 gets #FFE178. Type 3 always uses #FF8ADE.
     */
    private void updateJoinIndex(int gameType, int seatRole, int joinIndex, int gameStage, LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19091);
        if (seatRole != 2) {
            joinIndexView.setVisibility(GONE);
            MethodTracer.o(19091);
            return;
        }
        switch (gameType) {
            case 2:
                if (whoamiSeatData == null || whoamiSeatData.getVoteStatus() != 3 || gameStage < 4 || gameStage == 8) {
                    ShapeUtils.of(1).stroke(1, R.color.white).solidColor("#FFE178").cornerRadius(10.0F).into(joinIndexView);
                    joinIndexView.setTextColor(Color.parseColor("#502600"));
                } else {
                    ShapeUtils.of(1).stroke(1, R.color.white).solidColor("#A1C8DE").cornerRadius(10.0F).into(joinIndexView);
                    joinIndexView.setTextColor(Color.parseColor("#012959"));
                }
                break;
            case 3:
                ShapeUtils.of(1).stroke(1, R.color.white).solidColor("#FF8ADE").cornerRadius(10.0F).into(joinIndexView);
                joinIndexView.setTextColor(Color.parseColor("#500039"));
                break;
        }
        joinIndexView.setVisibility(VISIBLE);
        // Concatenation with an empty string turns the int into text, so 3 displays as "3".
        joinIndexView.setText("" + joinIndex);
        MethodTracer.o(19091);
    }

    /**
     * Each label view is reset to INVISIBLE before the stage switch, so a view that no branch sets
     * stays hidden but keeps its space. Stage 2 or lower, or missing who-am-i data, hides the
     * label and stops here.
     */
    private void updateGameLabel(int gameType, int gameStage, int seatRole, LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19093);
        labelView.setVisibility(INVISIBLE);
        punishIcon.setVisibility(INVISIBLE);
        stageLabel.setVisibility(INVISIBLE);
        votedText.setVisibility(INVISIBLE);
        votedHands.setVisibility(INVISIBLE);
        if (gameStage <= 2 || whoamiSeatData == null) {
            labelView.setVisibility(GONE);
            MethodTracer.o(19093);
            return;
        }
        switch (gameStage) {
            case 3:
                // Stage 3: a player sees their own answer on their own seat, the game host sees
                // each player's role label, and everyone else sees no label.
                if (isRoleTwo(seatRole) && isSelfJoined()) {
                    showLabel(R.drawable.live_ic_game_label_nomal, whoamiSeatData.getActorAnswer(), "#331D00");
                } else if (isRoleTwo(seatRole) && getGamePlatformService().isInteractGameHost()) {
                    showRoleLabel(whoamiSeatData);
                } else {
                    labelView.setVisibility(GONE);
                    stageLabel.setVisibility(GONE);
                }
                break;
            case 4:
            case 6:
                if (isRoleTwo(seatRole) && isSelfJoined()) {
                    // The boolean result is ignored. The call is made only for its side effect of
                    // showing or hiding the failed mark on stageLabel.
                    isVoteFailed(whoamiSeatData);
                    showLabel(R.drawable.live_ic_game_label_nomal, whoamiSeatData.getActorAnswer(), "#331D00");
                } else if (isRoleTwo(seatRole) && isOtherPlayerJoined()) {
                    isVoteFailed(whoamiSeatData);
                    if (getGamePlatformService().isSelfObsolete()) {
                        showRoleLabel(whoamiSeatData);
                    } else {
                        labelView.setVisibility(GONE);
                    }
                } else if (getGamePlatformService().isInteractGameHost() && isRoleTwo(seatRole)) {
                    isVoteFailed(whoamiSeatData);
                    showRoleLabel(whoamiSeatData);
                } else {
                    labelView.setVisibility(GONE);
                    // For a role 2 seat not covered above, only the failed mark is updated. Other
                    // roles also hide stageLabel.
                    if (isRoleTwo(seatRole)) {
                        isVoteFailed(whoamiSeatData);
                    } else {
                        stageLabel.setVisibility(GONE);
                    }
                }
                break;
            case 5:
                // Stage 5 is split by viewer: own seat, another player's seat seen by a joined
                // player, and the host's view.
                if (isRoleTwo(seatRole) && isSelfJoined()) {
                    updateVoteStatusLabel(whoamiSeatData);
                } else if (isRoleTwo(seatRole) && isOtherPlayerJoined()) {
                    updateMyVoteLabel(seatRole, whoamiSeatData);
                } else if (getGamePlatformService().isInteractGameHost() && isRoleTwo(seatRole)) {
                    updateObsoleteLabel(whoamiSeatData);
                } else {
                    labelView.setVisibility(GONE);
                    if (isRoleTwo(seatRole)) {
                        isVoteFailed(whoamiSeatData);
                    } else {
                        stageLabel.setVisibility(GONE);
                    }
                }
                break;
            case 7:
                // Stage 7 reveals every role 2 seat's role label, together with its failed mark
                // when the vote status is 3.
                if (isRoleTwo(seatRole)) {
                    showRoleLabel(whoamiSeatData);
                    isVoteFailed(whoamiSeatData);
                } else {
                    labelView.setVisibility(GONE);
                    stageLabel.setVisibility(GONE);
                }
                break;
            // Stage 8 hides the answer label and shows punishment state only on role 2 seats.
            case 8:
                labelView.setVisibility(GONE);
                if (isRoleTwo(seatRole)) {
                    updatePunishState(gameType);
                } else {
                    stageLabel.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(19093);
    }

    /**
     * Checked in priority order: a failed vote on this seat, then the viewer currently voting,
     * then the viewer obsolete, then the viewer having voted. If none of these applies, all vote
     * views are hidden.
     */
    private void updateMyVoteLabel(int seatRole, LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19095);
        if (isVoteFailed(whoamiSeatData)) {
            if (getGamePlatformService().isSelfObsolete()) {
                showRoleLabel(whoamiSeatData);
            } else {
                labelView.setVisibility(GONE);
            }
        } else if (getGamePlatformService().isMySelfVoting()) {
            // While the viewer is voting, the answer label becomes a button that requests the
            // operate-play call for this seat through onOperateClick.
            labelView.setOnClickListener(view -> onOperateClick(view));
            // Evaluates to isGameDraw() && (seat == null || !isOutGameUserIds(seat.userId)),
            // because !isGameDraw() is false once the first operand is true. In a draw where this
            // seat's user is not out, only the vote status text is shown and there is no vote
            // button. Otherwise the else branch shows status text and the vote button.
            if (getGamePlatformService().isGameDraw() && (!getGamePlatformService().isGameDraw()
                    || seat == null || !getGamePlatformService().isOutGameUserIds(seat.userId))) {
                if (isRoleTwo(seatRole) && getGamePlatformService().isGameDraw()) {
                    if (isVoting(whoamiSeatData)) {
                        showVoteLabel(false, "投票中");
                    } else if (isVoteDone(whoamiSeatData)) {
                        showVoteLabel(true, "已投");
                    }
                }
            } else {
                if (isVoting(whoamiSeatData)) {
                    showVoteLabel(false, "投票中");
                } else if (isVoteDone(whoamiSeatData)) {
                    showVoteLabel(true, "已投");
                }
                // The vote button is the answer label restyled with the vote drawable and #093406
                // text. Its click handler was attached above.
                showLabel(R.drawable.live_ic_game_label_vote, "投票", "#093406");
            }
        } else if (getGamePlatformService().isSelfObsolete()) {
            showRoleLabel(whoamiSeatData);
        } else if (getGamePlatformService().isVoted()) {
            // The same draw test as above. After the viewer has voted, the else branch hides the
            // answer label and keeps only this seat's vote status.
            if (getGamePlatformService().isGameDraw() && (!getGamePlatformService().isGameDraw()
                    || seat == null || !getGamePlatformService().isOutGameUserIds(seat.userId))) {
                if (isRoleTwo(seatRole) && getGamePlatformService().isGameDraw()) {
                    if (isVoting(whoamiSeatData)) {
                        showVoteLabel(false, "投票中");
                    } else if (isVoteDone(whoamiSeatData)) {
                        showVoteLabel(true, "已投");
                    }
                }
            } else {
                if (isVoting(whoamiSeatData)) {
                    showVoteLabel(false, "投票中");
                } else if (isVoteDone(whoamiSeatData)) {
                    showVoteLabel(true, "已投");
                }
                labelView.setVisibility(GONE);
            }
        } else {
            // No vote context: stageLabel, answer label and voted marks are hidden.
            stageLabel.setVisibility(INVISIBLE);
            labelView.setVisibility(GONE);
            votedHands.setVisibility(INVISIBLE);
            votedText.setVisibility(INVISIBLE);
        }
        MethodTracer.o(19095);
    }

    /**
     * Host view in stage 5: any vote status of 1, 2 or 3 shows the role label. Because of
     * short-circuiting, isVoteFailed, and with it the failed mark, runs only when the status is
     * neither 1 nor 2.
     */
    private void updateObsoleteLabel(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19094);
        if (isVoting(whoamiSeatData)) {
            showRoleLabel(whoamiSeatData);
        } else if (isVoteDone(whoamiSeatData)) {
            showRoleLabel(whoamiSeatData);
        } else if (isVoteFailed(whoamiSeatData)) {
            showRoleLabel(whoamiSeatData);
        } else {
            labelView.setVisibility(GONE);
            stageLabel.setVisibility(GONE);
        }
        MethodTracer.o(19094);
    }

    /**
     * Own seat in stage 5. Status 1 shows only the in-progress vote text. Status 2 shows the voted
     * mark plus the player's own answer. Status 3 shows the answer with the failed mark that
     * isVoteFailed sets as a side effect. Any other status hides both labels.
     */
    private void updateVoteStatusLabel(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19096);
        if (isVoting(whoamiSeatData)) {
            labelView.setVisibility(GONE);
            showVoteLabel(false, "投票中");
        } else if (isVoteDone(whoamiSeatData)) {
            showVoteLabel(true, "已投");
            showLabel(R.drawable.live_ic_game_label_nomal, whoamiSeatData.getActorAnswer(), "#331D00");
        } else if (isVoteFailed(whoamiSeatData)) {
            showLabel(R.drawable.live_ic_game_label_nomal, whoamiSeatData.getActorAnswer(), "#331D00");
        } else {
            labelView.setVisibility(GONE);
            stageLabel.setVisibility(GONE);
        }
        MethodTracer.o(19096);
    }

    /**
     * Does nothing unless the context is a FragmentActivity and a user occupies the seat.
     * Otherwise it asks the service to fetch operate play for that user, passing no callback.
     */
    private void requestOperatePlay() {
        MethodTracer.i(19097);
        if (getContext() instanceof FragmentActivity) {
            if (seat == null || seat.userId <= 0) {
                MethodTracer.o(19097);
                return;
            }
            getGamePlatformService().fetchOperatePlay(seat.userId, null);
        }
        MethodTracer.o(19097);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the views keep their layout space and the tile does not
     * shift between binds.
     */
    private void hideGameViews() {
        MethodTracer.i(19098);
        punishIcon.setVisibility(INVISIBLE);
        joinIndexView.setVisibility(INVISIBLE);
        labelView.setVisibility(INVISIBLE);
        stageLabel.setVisibility(INVISIBLE);
        hostIcon.setVisibility(INVISIBLE);
        votedText.setVisibility(INVISIBLE);
        votedHands.setVisibility(INVISIBLE);
        MethodTracer.o(19098);
    }

    /**
     * Only the answer, punish and stage views are reset here. Host icon and join index are set by
     * the caller. Stages 2 and lower return early, and stages other than 7 and 8 leave the three
     * views hidden.
     */
    private void updateBombGameLabels(int gameType, int gameStage, int seatRole) {
        MethodTracer.i(19092);
        labelView.setVisibility(INVISIBLE);
        punishIcon.setVisibility(INVISIBLE);
        stageLabel.setVisibility(INVISIBLE);
        if (gameStage <= 2) {
            MethodTracer.o(19092);
            return;
        }
        switch (gameStage) {
            case 7:
                if (getContext() instanceof FragmentActivity) {
                    // Stage 7 puts the explosion drawable, without text, on stageLabel for role 2
                    // seats whose user the service lists as out of the game.
                    if (isRoleTwo(seatRole) && seat != null && getGamePlatformService().isOutGameUserIds(seat.userId)) {
                        stageLabel.setBackground(PPResUtil.getDrawable(R.drawable.live_game_bomb_explosive_fly));
                        stageLabel.setText("");
                        stageLabel.setVisibility(VISIBLE);
                    }
                }
                break;
            case 8:
                labelView.setVisibility(GONE);
                if (isRoleTwo(seatRole)) {
                    updatePunishState(gameType);
                } else {
                    stageLabel.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(19092);
    }

    /**
     * Sizes the punish icon by game type: type 2 uses a 6 dp top margin and 64 dp width, and any
     * other type uses 2 dp and 66 dp. The icon appears only for a user the service marks as
     * punished.
     */
    private void updatePunishState(int gameType) {
        MethodTracer.i(19099);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) punishIcon.getLayoutParams();
        if (gameType == 2) {
            layoutParams.topMargin = ViewUtils.dpToPx(6.0F);
            layoutParams.width = ViewUtils.dpToPx(64.0F);
            punishIcon.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_punish));
        } else {
            punishIcon.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_bomp_punish));
            layoutParams.topMargin = ViewUtils.dpToPx(2.0F);
            layoutParams.width = ViewUtils.dpToPx(66.0F);
        }
        // The mutated params are set back so the new margin and width take effect in the next
        // layout pass.
        punishIcon.setLayoutParams(layoutParams);
        if (seat != null && getGamePlatformService().isPunishUser(seat.userId)) {
            // A punished seat swaps its join index for the punish icon and covers the avatar with
            // the dark circle on stageLabel. A seat that is not punished gets the reverse.
            punishIcon.setVisibility(VISIBLE);
            joinIndexView.setVisibility(GONE);
            stageLabel.setText("");
            stageLabel.setBackground(PPResUtil.getDrawable(R.drawable.bg_circle_70000000));
            stageLabel.setVisibility(VISIBLE);
        } else {
            punishIcon.setVisibility(GONE);
            joinIndexView.setVisibility(VISIBLE);
            stageLabel.setVisibility(GONE);
        }
        MethodTracer.o(19099);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a malformed string, so callers pass
     * literal #RRGGBB values.
     */
    private void showLabel(int resId, String text, String color) {
        MethodTracer.i(19100);
        labelView.setBackground(PPResUtil.getDrawable(resId));
        labelView.setVisibility(VISIBLE);
        labelView.setText(text);
        labelView.setTextColor(Color.parseColor(color));
        MethodTracer.o(19100);
    }

    /**
     * A finished vote moves the text to votedText with the hands icon and leaves stageLabel blank.
     * An unfinished vote writes the text onto stageLabel itself. Both cases show stageLabel with
     * the dark circle background.
     */
    private void showVoteLabel(Boolean isVoteDone, String text) {
        MethodTracer.i(19101);
        if (isVoteDone) {
            stageLabel.setText("");
            votedText.setText(text);
            votedText.setVisibility(VISIBLE);
            votedHands.setVisibility(VISIBLE);
        } else {
            stageLabel.setText(text);
        }
        stageLabel.setBackground(PPResUtil.getDrawable(R.drawable.bg_circle_70000000));
        stageLabel.setVisibility(VISIBLE);
        MethodTracer.o(19101);
    }

    /**
     * gameRole 1 uses the normal label drawable with #331D00 text. Any other gameRole uses the
     * undercover-named drawable with #DEFFD2 text. The text is the seat's answer in both cases.
     */
    private void showRoleLabel(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19102);
        if (whoamiSeatData != null && whoamiSeatData.getGameRole() == 1) {
            labelView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_label_nomal));
            labelView.setTextColor(Color.parseColor("#331D00"));
        } else {
            labelView.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_label_undercover));
            labelView.setTextColor(Color.parseColor("#DEFFD2"));
        }
        labelView.setVisibility(VISIBLE);
        labelView.setText(whoamiSeatData.getActorAnswer());
        MethodTracer.o(19102);
    }

    /**
     * True only when this seat holds the logged-in user and the service reports that the viewer
     * has joined the game.
     */
    private boolean isSelfJoined() {
        MethodTracer.i(19103);
        boolean isSelfJoined = seat != null && seat.userId == LoginUserInfoUtil.getUserId() && getGamePlatformService().isInteractGameJoin();
        MethodTracer.o(19103);
        return isSelfJoined;
    }

    /**
     * True when the viewer has joined the game and this seat holds someone else. An unbound seat
     * gives false.
     */
    private boolean isOtherPlayerJoined() {
        MethodTracer.i(19104);
        boolean isOtherJoined = seat != null && seat.userId != LoginUserInfoUtil.getUserId() && getGamePlatformService().isInteractGameJoin();
        MethodTracer.o(19104);
        return isOtherJoined;
    }

    /**
     * Vote status 1 counts as voting. isVoteDone checks status 2 and isVoteFailed checks status 3,
     * so the three checks never overlap.
     */
    private boolean isVoting(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19105);
        boolean isVoting = whoamiSeatData != null && whoamiSeatData.getVoteStatus() == 1;
        MethodTracer.o(19105);
        return isVoting;
    }

    private boolean isVoteDone(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19106);
        boolean isVoteDone = whoamiSeatData != null && whoamiSeatData.getVoteStatus() == 2;
        MethodTracer.o(19106);
        return isVoteDone;
    }

    // Also shows or hides the failed mark on the stage label
    private boolean isVoteFailed(LiveInteractWhoamiSeatData whoamiSeatData) {
        MethodTracer.i(19107);
        if (whoamiSeatData != null && whoamiSeatData.getVoteStatus() == 3) {
            // Text is cleared because showVoteLabel may have left in-progress text on the same
            // view, which would cover the failed drawable.
            stageLabel.setText("");
            stageLabel.setBackground(PPResUtil.getDrawable(R.drawable.live_ic_game_seat_fail));
            stageLabel.setVisibility(VISIBLE);
        } else {
            stageLabel.setVisibility(GONE);
        }
        boolean isVoteFailed = whoamiSeatData != null && whoamiSeatData.getVoteStatus() == 3;
        MethodTracer.o(19107);
        return isVoteFailed;
    }

    private boolean isRoleTwo(int seatRole) {
        return seatRole == 2;
    }

    private RoomGamePlatformServiceDelegate getGamePlatformService() {
        MethodTracer.i(19108);
        // The delegate is looked up per call from the hosting activity and never cached. The cast
        // throws ClassCastException if the view's context is not a FragmentActivity.
        RoomGamePlatformServiceDelegate roomGamePlatformServiceDelegate = (RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) getContext());
        MethodTracer.o(19108);
        return roomGamePlatformServiceDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(19079);
        super.onAttachedToWindow();
        readCharm();
        // EventBus subscription lives only while the view is attached, so detached tiles stop
        // receiving emotion and guide events.
        registerEventBus();
        if (guideLayoutListener != null) {
            // Removing before adding keeps at most one registration of the kept listener after a
            // detach and reattach.
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(guideLayoutListener);
        }
        MethodTracer.o(19079);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19109);
        if (guideLayoutListener != null) {
            // The listener object itself is kept, so a later attach can register it again if it
            // has not fired yet.
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
        }
        super.onDetachedFromWindow();
        unregisterEventBus();
        MethodTracer.o(19109);
    }

    public void unregisterEventBus() {
        MethodTracer.i(19110);
        // The isRegistered guards are needed because greenrobot EventBus throws if an object is
        // registered twice, and the attach and detach order is not controlled here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19110);
    }

    public void registerEventBus() {
        MethodTracer.i(19111);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(19111);
    }


    /**
     * isMyHost receives seat.isMyLive from bindSeat. A team-war seat that is not on the viewer's
     * own live gets the taller row. Fresh params are built each time, with width MATCH_PARENT.
     */
    private void updateLayoutHeight(boolean isTeamWar, boolean isMyHost) {
        MethodTracer.i(19112);
        if (isTeamWar && !isMyHost) {
            ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = ITEM_HEIGHT_TEAM_WAR;
            setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = ITEM_HEIGHT;
            setLayoutParams(layoutParams);
        }
        MethodTracer.o(19112);
    }

    private void notifyGuestGuideOnLayout(final int position, LiveFunSeat seat) {
        MethodTracer.i(19113);
        // Any listener from an earlier bind is removed first, so a tile recycled to a different
        // seat never reports a stale position.
        if (guideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
            guideLayoutListener = null;
        }
        layoutListenerAdded = false;
        // Only the seat whose userId equals getLikeCount() is tracked, and not once the guest
        // guide or the seat guide has already been shown.
        if (seat.userId == LivePlayerHelper.getInstance().getLikeCount()) {
            if (GuestGuideHelper.getInstance().isGuestGuideShown()) {
                MethodTracer.o(19113);
                return;
            }
            if (GuestGuideHelper.getInstance().isSeatGuideShown()) {
                MethodTracer.o(19113);
                return;
            }
            if (!layoutListenerAdded) {
                guideLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        MethodTracer.i(19074);
                        // now we can retrieve the width and height
                        int[] frameLocation = new int[2];
                        // Both positions are the top-left corners of the visible rectangles in
                        // window coordinates, taken for the whole tile and for the avatar border.
                        getGlobalLocation(InteracterGameSeatItemView.this, frameLocation);
                        int x = frameLocation[0];
                        int y = frameLocation[1];
                        int[] frameLocationOuter = new int[2];
                        getGlobalLocation(avatarBorder, frameLocationOuter);
                        int xOuter = frameLocationOuter[0];
                        int yOuter = frameLocationOuter[1];
                        int width = getWidth();
                        int height = getHeight();
                        // Returning here keeps the listener registered, so a top of 0 or less just
                        // waits for the next layout pass.
                        if (y <= 0) {
                            // 读取异常数值
                            MethodTracer.o(19074);
                            return;
                        }
                        // width > 0 && height > 0 means the view has been laid out.
                        if (width > 0 && height > 0) {
                            // ensure once
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // post to event bus
                            EventBus.getDefault().post(new ShowGuestGuideApplySeatBeforeEvent(
                                    x, y,
                                    xOuter, yOuter,
                                    width, height));
                            Logz.d("FunSeatItemView => position：" + position + " ，left：" + x + " ，top：" + y);
                            layoutListenerAdded = false;
                            guideLayoutListener = null;
                        }
                        MethodTracer.o(19074);
                    }
                };
                // Registered here and released either by the listener itself after it posts or by
                // the next bind or detach.
                getViewTreeObserver().addOnGlobalLayoutListener(guideLayoutListener);
                layoutListenerAdded = true;
            }
        }
        MethodTracer.o(19113);
    }

    /**
     * Both the detector and super receive every event. They are evaluated into separate variables
     * so super runs even when the detector consumed the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(19115);
        boolean doubleClickLayoutTouchConsumed = gestureDetector.onTouchEvent(event);
        boolean superTouchConsumed = super.onTouchEvent(event);
        boolean touchConsumed = doubleClickLayoutTouchConsumed || superTouchConsumed;
        MethodTracer.o(19115);
        return touchConsumed;
    }

    /**
     * Fills location with the left and top of the view's visible rectangle. When the view is
     * partly clipped, these are the corners of the visible part, not of the view's full bounds.
     */
    private void getGlobalLocation(View child, int[] location) {
        MethodTracer.i(19114);
        Rect frame = new Rect();
        child.getGlobalVisibleRect(frame);
        location[0] = frame.left;
        location[1] = frame.top;
        MethodTracer.o(19114);
    }

    private void readCharm() {
        if (seat == null) {
            return;
        }
        int charm = seat.charm;
    }

    @Override
    public void setData(int position, InteracterGameSeat o) {
        MethodTracer.i(19117);
        bindSeat(position, o);
        MethodTracer.o(19117);
    }

    @Override
    public void setAvatarWidgetVisibilityIfDynamic(boolean isVisible) {
    }

    @Override
    public void renderAvatarWidget(long userId) {
    }

    /**
     * The size getters here report 0 for item width, item height, wave size and team-war height,
     * along with a scale of 1.0. The real row height comes from ITEM_HEIGHT and
     * ITEM_HEIGHT_TEAM_WAR.
     */
    @Override
    public int getItemWidth() {
        return 0;
    }

    @Override
    public int getAvatarWith() {
        return AVATAR_WIDTH;
    }

    @Override
    public int getItemHeight() {
        return 0;
    }

    @Override
    public int getWaveSize() {
        return 0;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public int getAvatarHeight() {
        return AVATAR_HEIGHT;
    }

    @Override
    public int getItemWarTeamHeight() {
        return 0;
    }

    @Override
    public void setOnDoubleClickListener(ICustomDoubleClickLayout.OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    @Override
    public void setOnLiveSeatSingleClickListener(@NonNull ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener listener) {
        this.singleClickListener = listener;
    }

    @Override
    @Nullable
    public WalrusAnimView getMagicGiftEnd() {
        return magicGiftAnimView;
    }

    @Override
    @Nullable
    public ImageView getMWaveBack() {
        return waveBack;
    }

    @Override
    @Nullable
    public ImageView getMWaveFront() {
        return waveFront;
    }

    @Override
    @Nullable
    public ImageView getMAvatar() {
        return avatar;
    }

    @Override
    @Nullable
    public ImageView getMAvatarBack() {
        return avatarBack;
    }


    @Override
    @Nullable
    public TextView getMNameView() {
        return nameView;
    }


    /**
     * This getter returns null, not the statusView field that updateSeatStatusIcon uses.
     */
    @Override
    @Nullable
    public IconFontTextView getMStatusView() {
        return null;
    }

    @Override
    @Nullable
    public IconFontTextView getMStatusMic() {
        return statusMic;
    }


    @Override
    @Nullable
    public FunModeReceiveGiftLayout getMReceiveGiftLayout() {
        return receiveGiftLayout;
    }

    @Override
    @Nullable
    public GradientBorderLayout getMAvatarBorder() {
        return avatarBorder;
    }

    @Override
    @Nullable
    public ShapeTvTextView getMLiveEntCenterticationHost() {
        return null;
    }

    @Override
    @Nullable
    public FunSeatInitmacyValueView getMGrowRelationInitmacy() {
        return null;
    }

    @Override
    @Nullable
    public AvatarWidgetView getMAvatarWidgetView() {
        return null;
    }

    @Override
    @Nullable
    public ImageView getMMyLikeIcon() {
        return null;
    }

    @Override
    @Nullable
    public CommonEffectWalrusView getSvgaImageViewBeat() {
        return null;
    }

    @Override
    @Nullable
    public WalrusAnimView getVotePunishAnim() {
        return null;
    }

    @Override
    @Nullable
    public TextView getMLikeCount() {
        return null;
    }

    @Override
    @Nullable
    public View getMLikeLayout() {
        return null;
    }


    @Override
    @Nullable
    public IconFontTextView getMLikeIcon() {
        return null;
    }

    @Override
    @Nullable
    public ImageView getMFunSeatMvp() {
        return null;
    }

    @Override
    @Nullable
    public TextView getMLikeStatusView() {
        return null;
    }

    @Override
    @Nullable
    public LiveSeatVoiceItemView getVoiceItemView() {
        return null;
    }

    @Override
    @Nullable
    public FunSeatItemEmotionView getMFunSeatItemEmojiView() {
        return emojiView;
    }

    @Override
    @Nullable
    public LinearLayout getMSeatOnCallingView() {
        return null;
    }

    @Override
    @Nullable
    public View getMTagGameIng() {
        return null;
    }

    /**
     * Plays a pending magic gift once. The listener reports success and hides the view when
     * playback ends. The effect file loops 4 times with personalization parsed from its JSON, and
     * PAG effects use small-animation mode. With no pending gift, a running animation is stopped
     * only when the seat is empty, so an occupied seat's animation keeps playing across rebinds.
     */
    private void playMagicGiftAnim(LiveFunSeat data) {
        MethodTracer.i(19116);
        if (data != null && data.magicGiftData != null && data.magicGiftData.getAnimEffect() != null) {
            LiveWebAnimEffect animEffect = data.magicGiftData.getAnimEffect();
            magicGiftAnimView.setVisibility(VISIBLE);
            WalrusAnimType walrusType = LiveWebAnimEffect.getWalrusType(animEffect.giftResourceType);
            magicGiftAnimView.setAnimListener(new AbstractMagicGiftAnimListener() {
                @Override
                public void onAnimationStart() {
                    MethodTracer.i(19075);
                    super.onAnimationStart();
                    Logz.tag("live_magic_gift_tag").i("魔法礼物开始播放");
                    MethodTracer.o(19075);
                }

                @Override
                public void onAnimationEnd() {
                    MethodTracer.i(19076);
                    super.onAnimationEnd();
                    EffectRdsExecutor.Companion.getInstance().reportPlaySuccess(
                            animEffect.id,
                            true,
                            walrusType == WalrusAnimType.TYPE_PAG ? EffectRdsExecutor.EffectType.Pag : EffectRdsExecutor.EffectType.Mp4
                            , "", animEffect.giftName);
                    magicGiftAnimView.stopAnim();
                    magicGiftAnimView.setVisibility(GONE);
                    Logz.tag("live_magic_gift_tag").i("魔法礼物播放结束");
                    MethodTracer.o(19076);
                }
            });
            // The effect url is opened as a local file path through File, not fetched as a network
            // address.
            WalrusAnimParams walrusAnimParams = new WalrusAnimParams(new File(animEffect.url));
            walrusAnimParams.setLoop(4);
            walrusAnimParams.setDynamicEntity(LiveMagicGiftManager.INSTANCE.parseConfig(animEffect.mPackagePersonalizeJson));
            if (walrusType == WalrusAnimType.TYPE_PAG) {
                walrusAnimParams.setSmallPagAnim(true);
            }
            Logz.tag("live_magic_gift_tag").i("魔法礼物信息playMagicAnim receiver=" + animEffect.receiverId + " packageJson=" + animEffect.mPackagePersonalizeJson);
            magicGiftAnimView.playAnim(walrusType, walrusAnimParams);
            // The pending gift is cleared after starting, so rebinding the same seat object does
            // not replay it.
            data.magicGiftData = null;
        } else if (seat == null || seat.userId <= 0) {
            if (this.magicGiftAnimView.getVisibility() == VISIBLE) {
                magicGiftAnimView.stopAnim();
                magicGiftAnimView.setVisibility(GONE);
            }
        }
        MethodTracer.o(19116);
    }

    /**
     * Wraps the click in the click-report trace and requests operate play only when
     * RepeatClickUtils.allowClick returns true for the "btn_key_1" key.
     */
    private void onOperateClick(View view) {
        MethodTracer.i(19118);
        CobraClickReport.startTrace(view);
        if (RepeatClickUtils.allowClick("btn_key_1")) {
            requestOperatePlay();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(19118);
    }
}
