/*
 * Renders one seat of a fun-mode voice room as a ConstraintLayout cell. bindSeat, or setData,
 * takes a RadioModeSeat and passes it through a series of update methods that set the avatar,
 * name, wave colours, status icon, identity flag, border, item height, gift and emotion layers,
 * and the speaking wave animation. Attaching the view registers it on the default EventBus and
 * starts collecting the game-player list from FunModeViewModel, so the flag, on-calling and gaming
 * tags refresh when that list changes; detaching unregisters it. Touches pass through a
 * GestureDetector that sends single and double taps to separate listeners. Home-preview mode,
 * checked through SimpleSeatHelper, skips the event handlers, the view model and most of the
 * border logic.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveLikeView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSeatHelper;
import com.zentezo.zalnera.live.service.common.event.GuestGuideApplySeatFinishEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatBeforeEvent;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.RadioModeSeat;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.ext.FlowExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.mvvm.PPViewModelProviders;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Seat cell that serves as a layout, an item view fed by setData, and the target of separate
 * single-click and double-click listeners.
 */
public class BigFunSeatItemView extends ConstraintLayout implements ILiveSeatSingleClickLayout, ICustomLayout, ICustomDoubleClickLayout, IItemView<RadioModeSeat>, ISimpleStateHelper {

    /**
     * Copy of the bound seat's userId, refreshed on every bindSeat.
     */
    public long seatUserId;

    /**
     * Height used by updateLayoutParams for a team-war seat that is not the room owner's.
     */
    private static final int ITEM_HEIGHT_SMALL = ViewUtils.dpToPx(120);

    /**
     * Height for every other seat, and also the height that init sets before any data is bound.
     */
    private static final int ITEM_HEIGHT_LARGE = ViewUtils.dpToPx(180);

    private static final int MARGIN_12DP = ViewUtils.dpToPx(12);

    private static final int MARGIN_10DP = ViewUtils.dpToPx(10);

    private static final int STROKE_WIDTH_1DP = ViewUtils.dpToPx(1);

    /**
     * Target size for both Glide avatar loads in updateAvatarContent, the default cover and the
     * user portrait.
     */
    private static final int AVATAR_WIDTH = ViewUtils.dpToPx(100);

    private static final int AVATAR_HEIGHT = ViewUtils.dpToPx(100);

    /**
     * Created lazily by ensureBackgroundDrawables. The male drawable is always set on waveBackView
     * and the female one on waveFrontView, and both are recoloured from the user's gender on each
     * bind.
     */
    private GradientDrawable maleBackgroundDrawable;
    private GradientDrawable femaleBackgroundDrawable;

    /**
     * Gift-effect layer. bindSeat gives it the user id, seat state and gift effects, emotion
     * events stop its effects, and emotion end notifies it.
     */
    public FunModeReceiveGiftLayout receiveGiftLayout;

    private Context mContext;
    /**
     * Seat type from bindSeat. In updateFlagView, 0 selects the room-owner flag; the same value is
     * also passed as the status to setTeamWarAvatarBorder.
     */
    private int mSeatType;
    /**
     * Holds the RadioModeSeat given to bindSeat, typed as its LiveFunSeat supertype. The event
     * handlers and updaters read it later.
     */
    private LiveFunSeat mSeat;

    /**
     * Rebuilt on each startWaveAnimation call and kept only so that stopWaveAnimation can cancel
     * them.
     */
    private Animation mEntBackAnimation = null;
    private Animation mEntFrontAnimation = null;

    /**
     * #AARRGGBB strings for Color.parseColor. Each Transparent variant matches its opaque pair
     * except for alpha 80 instead of ff, so the front wave is the fainter one.
     */
    private final String colorMale = "#ff8ddfff";
    private final String colorMaleTransparent = "#808ddfff";
    private final String colorFemale = "#fff399ff";
    private final String colorFemaleTransparent = "#80f399ff";


    ImageView waveBackView; // 水波背景图
    ImageView waveFrontView; // 水波背景图
    ImageView avatarView; // 头像
    ImageView backCoverView; // 头像垫
    TextView statusView; // 状态图标
    TextView likeStatusView; // 心动状态
    IconFontTextView micView; // mic
    GradientBorderLayout avatarLayout; // 头像边框
    TextView nameView; // 昵称
    LiveLikeView likeView; // 点赞view
    ImageView myLikeView; // 心动按钮
    FunSeatItemEmotionView emotionView; // 表情
    ImageView mvpView; // mvp icon
    ShapeTvTextView hostCertificationView; // 官方认证
    CommonEffectWalrusView beatView; // 关系玩法
    View flagView; // 身份标识父布局
    TextView flagTextView; // 身份标识
    LinearLayout oncallingLayout; // 连麦至...
    FunSeatInitmacyValueView intimacyView; //心动值
    LiveSeatVoiceItemView voiceGiftView;
    AvatarWidgetView avatarWidgetView; // 麦位装扮

    /**
     * Set to true once a guide layout listener has been installed. This stops a second listener
     * from being stacked until cancelPendingGuide or the listener itself resets the flag.
     */
    private boolean mHasShownGuide;
    /**
     * Pending one-shot guide listener. onAttachedToWindow re-adds it and onDetachedFromWindow
     * removes it, but the field is kept so that a later attach can restore it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGuideLayoutListener;
    private ICustomDoubleClickLayout.OnDoubleClickListener mDoubleClickListener;
    private ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener mSingleClickListener;
    /**
     * Built in init. onTouchEvent feeds it every touch event.
     */
    private GestureDetector mGestureDetector;

    /**
     * May be absent from the layout, which is why observeGamePlayers checks it for null before
     * collecting.
     */
    private View gamingTagView;

    /**
     * Cached lazily by getFunModeVm and left null in home-preview mode.
     */
    private FunModeViewModel funModeViewModel;

    public BigFunSeatItemView(Context context) {
        this(context, null);
    }

    public BigFunSeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigFunSeatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so inflation and the view lookups in init run exactly once
        // per instance.
        init(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_big_fun_mode_seat;
    }

    public View getPopView() {
        return avatarView;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        MethodTracer.i(18979);
        // Inflates the layout into this view itself; each findViewById below depends on this
        // having run first.
        inflate(context, getLayoutId(), this);
        waveBackView = this.findViewById(R.id.ent_mode_wave_back);
        waveFrontView = this.findViewById(R.id.ent_mode_wave_front);
        avatarView = this.findViewById(R.id.item_ent_main_avatar);
        backCoverView = this.findViewById(R.id.item_ent_back_cover);
        statusView = this.findViewById(R.id.item_ent_main_status);
        likeStatusView = this.findViewById(R.id.item_ent_main_like_status);
        micView = this.findViewById(R.id.item_ent_main_mic);
        avatarLayout = this.findViewById(R.id.item_ent_main_avatar_layout);
        nameView = this.findViewById(R.id.item_ent_main_name);
        likeView = this.findViewById(R.id.item_ent_main_like_layout);
        receiveGiftLayout = this.findViewById(R.id.receiveGiftLayout);
        myLikeView = this.findViewById(R.id.item_seat_my_like);
        emotionView = this.findViewById(R.id.ent_mode_live_emotion);
        mvpView = this.findViewById(R.id.item_ent_mvp);
        hostCertificationView = this.findViewById(R.id.liveEntCenterticationHost);
        beatView = this.findViewById(R.id.svga_beat);
        flagView = this.findViewById(R.id.item_seat_flag_fl);
        flagTextView = this.findViewById(R.id.item_seat_flag_tv);
        oncallingLayout = this.findViewById(R.id.item_seat_user_oncalling);
        intimacyView = this.findViewById(R.id.growRelationInitmacy);
        voiceGiftView = this.findViewById(R.id.voice_gift_view);
        avatarWidgetView = this.findViewById(R.id.live_fun_avatar_widgetview);
        gamingTagView = this.findViewById(R.id.liveTagGameing);

        mContext = context;
        // Gives the cell a full-width, large-height default before any seat is bound;
        // updateLayoutParams replaces these params on each bind.
        ViewGroup.LayoutParams params = generateDefaultLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ITEM_HEIGHT_LARGE;
        setLayoutParams(params);

        // When an emotion finishes, the gift layer is told to resume and isOnEmotion, set by
        // onLiveEmotionEvent, is cleared on the bound seat.
        emotionView.setEmotionListener(new FunSeatItemEmotionView.emotionListener() {
            @Override
            public void emotionFinish() {
                MethodTracer.i(18973);
                receiveGiftLayout.onEmotionEnd();
                mSeat.isOnEmotion = false;
                MethodTracer.o(18973);
            }
        });

        // onSingleTapConfirmed fires only after the double-tap timeout passes, so a double tap
        // reaches the double-click listener without also firing the single-click one. Both
        // callbacks return true and do nothing when no listener is set.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                MethodTracer.i(18974);
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick(BigFunSeatItemView.this);
                }
                MethodTracer.o(18974);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                MethodTracer.i(18975);
                if (mSingleClickListener != null) {
                    mSingleClickListener.onClick(BigFunSeatItemView.this);
                }
                MethodTracer.o(18975);
                return true;
            }
        });

        MethodTracer.o(18979);
    }

    /**
     * Looks up the activity-scoped FunModeViewModel once and caches it. In home preview it returns
     * null, and every caller checks for that.
     */
    private FunModeViewModel getFunModeVm() {
        MethodTracer.i(18984);
        if (funModeViewModel == null && !SimpleSeatHelper.isHomePreviewMode(this)) {
            funModeViewModel = PPViewModelProviders.withActivityOf(getContext(), FunModeViewModel.class);
        }
        MethodTracer.o(18984);
        return funModeViewModel;
    }

    @Override
    public void setAvatarWidgetVisibilityIfDynamic(boolean visible) {
        MethodTracer.i(19013);
        // avatarWidgetView is declared as AvatarWidgetView, so this check guards the cast; widgets
        // of any other class are left untouched.
        if (avatarWidgetView instanceof CommonEffectWalrusView) {
            CommonEffectWalrusView common = (CommonEffectWalrusView) avatarWidgetView;
            // 仅非图片类型的装扮切换显隐，使用INVISIBLE保留占位
            if (!common.isImageType()) {
                avatarWidgetView.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
        MethodTracer.o(19013);
    }

    /**
     * Returns false when the seat has no likeMoment. mSeat itself must already be bound.
     */
    public boolean isLikeMomentSelecting() {
        MethodTracer.i(18999);
        boolean selecting = mSeat.likeMoment != null && mSeat.likeMoment.isSelecting();
        MethodTracer.o(18999);
        return selecting;
    }

    /**
     * Clears the seat's pending pat effect before playing it, so a later bindSeat on the same seat
     * object passes null and does not replay it. A null argument only clears the fields.
     */
    public void playRelationPatEffect(CommonEffectInfo data) {
        MethodTracer.i(19007);
        mSeat.relationPatEffectInfo = null;
        mSeat.relationPatAnimation = "";
        if (data != null) {
            beatView.showEffect(data);
        }
        MethodTracer.o(19007);
    }

    /**
     * init event
     */
    public void registerEventBus() {
        MethodTracer.i(19005);
        // EventBus throws if a subscriber registers twice, and this method runs on every attach,
        // so it checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(19005);
    }

    public void unregisterEventBus() {
        MethodTracer.i(19004);
        // Symmetric guard, so that detaching a view that never registered is a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19004);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18981);
        super.onAttachedToWindow();
        // Refreshes the like icon, re-registers for events and restores any pending guide
        // listener. The listener is removed before it is added again, so it is never registered
        // twice on the tree observer.
        updateLikeIcon();
        registerEventBus();
        if (mGuideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGuideLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(mGuideLayoutListener);
        }
        // Collection is set up once per view; observeGamePlayers returns early on later attaches.
        observeGamePlayers();
        MethodTracer.o(18981);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19003);
        // Removes the guide listener but keeps the field, so the next onAttachedToWindow can add
        // it back.
        if (mGuideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGuideLayoutListener);
        }
        super.onDetachedFromWindow();
        unregisterEventBus();
        MethodTracer.o(19003);
    }

    /**
     * bindSeat skips the border while the guest guide is shown, so once the guide finishes this
     * handler re-applies the normal border for the bound seat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestGuideApplySeatFinishEvent(GuestGuideApplySeatFinishEvent event) {
        MethodTracer.i(19002);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19002);
            return;
        }
        if (mSeat != null) {
            updateAvatarBorder(mSeatType, mSeat.isTeamWar, mSeat.isMyLive);
        }
        MethodTracer.o(19002);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEmotionEvent(LiveEmotionEvent event) {
        MethodTracer.i(19000);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19000);
            return;
        }
        // Reacts only when the event's userId matches this seat's user. Gift effects are stopped
        // first so the emotion plays alone, and isOnEmotion stays true until emotionFinish.
        if (event.data != null && mSeat != null && mSeat.liveUser != null) {
            if (mSeat.liveUser.id == event.userId) {
                receiveGiftLayout.stopAllEffectAnimation();
                emotionView.showEmotion(event.data);
                mSeat.isOnEmotion = true;
                PPLogUtil.logDebug("emotion - onLiveEmotionEvent");
            }
        }
        MethodTracer.o(19000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(ShowGuestGuideApplySeatBeforeEvent event) {
        MethodTracer.i(19001);
        // The value from getLikeCount is compared with seat user ids; a value of 0 or less means
        // there is no match to highlight.
        long id = LivePlayerHelper.getInstance().getLikeCount();
        if (id > 0) {
            if (SimpleSeatHelper.isHomePreviewMode(this)) {
                MethodTracer.o(19001);
                return;
            }
            // Only the seat whose userId equals that value gets the 2dp solid highlight border
            // while the guide is showing.
            if (mSeat != null && mSeat.userId == id) {
                avatarLayout.setBorderWidth(ViewUtils.dpToPx(2));
                int color = Color.parseColor("#FF278E");
                avatarLayout.setGradientColors(color, color);
            }
        }
        MethodTracer.o(19001);
    }

    /**
     * Binds a seat in a fixed order: content and status first, then the border, widget, animation,
     * gift layer, size, MVP badge, guide, pat effect, intimacy and voice gift. For example, state
     * 2 shows the lock icon, stops beat effects and clears any emotion.
     */
    public void bindSeat(int seatType, RadioModeSeat mode) {
        MethodTracer.i(18980);
        this.mSeatType = seatType;
        this.mSeat = mode;
        seatUserId = mode.userId;
        updateAvatarContent();
        updateStatusView();
        updateFlagView();
        updateOncallingVisibility();
        updateGamingTagVisibility();

        // Skipped while the bubble guide is shown, so the highlight from
        // onShowGuestGuideEventEvent is not overwritten by a rebind.
        if (!GuestGuideHelper.getInstance().isGuestGuideShown()) {
            // 气泡引导未显示时才更新头像边框
            updateAvatarBorder(seatType, mode.isTeamWar, mode.isMyLive);
        }

        // The avatar widget is not rendered during home preload.
        if (!SimpleSeatHelper.isHomePreload(this)) {
            renderAvatarWidget(mode.userId);
        }

        // While a like moment is selecting, the selecting badge replaces the speaking wave. In
        // home preview the wave logic always runs.
        if (isLikeMomentSelecting() && !SimpleSeatHelper.isHomePreviewMode(this)) {
            updateSelectingStatus();
        } else {
            updateSpeakingAnimation();
        }

        // 礼物特效
        receiveGiftLayout.setReceiveId(mode.userId);
        receiveGiftLayout.updateGiftData(mode.state, mode.getGiftEffects());

        // States 1 and 2 are not meant to show live effects, so leftover gift and emotion
        // animations from an earlier bind are cleared.
        if (mode.state == 1 || mode.state == 2) {
            // 清掉礼物特效和表情动画
            receiveGiftLayout.stopBeatEffectAnimation();
            emotionView.clearEmotion();
        }

        // isMyLive is passed as the owner flag, which decides between the small and large heights.
        updateLayoutParams(mode.isTeamWar, mode.isMyLive);
        receiveGiftLayout.setReceiveGiftBgHeight(mode.isTeamWar, mode.isMyLive);
        setMvp(mode.teamWarMvp);
        tryShowCompanionGuide(seatType, mode);
        playRelationPatEffect(mode.relationPatEffectInfo);
        intimacyView.showIntimacy(mode.showGrowRelationIntimacy(), mode.seatAccompanyType);
        voiceGiftView.updateData(mode);
        MethodTracer.o(18980);
    }

    @Override
    public void renderAvatarWidget(long userId) {
        MethodTracer.i(19012);
        if (avatarWidgetView != null) {
            // The widget is looked up by the preview-dependent module from SimpleSeatHelper
            // together with the seat user's id.
            avatarWidgetView.updateWidget(AvatarWidgetManager.getInstance().findWidget(SimpleSeatHelper.getAvatarWidgetModule(this), userId));
        }
        MethodTracer.o(19012);
    }

    @Override
    public void setData(int position, RadioModeSeat data) {
        MethodTracer.i(19014);
        // The list position becomes the seat type, so position 0 gets the room-owner flag.
        bindSeat(position, data);
        MethodTracer.o(19014);
    }

    @Override
    public void setOnDoubleClickListener(ICustomDoubleClickLayout.OnDoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    @Override
    public void setOnLiveSeatSingleClickListener(@NonNull ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener listener) {
        mSingleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(19011);
        // The detector sees every event before super does. Super still receives it so normal press
        // handling keeps working, and the event counts as handled if either consumed it.
        boolean detectorHandled = mGestureDetector.onTouchEvent(event);
        boolean superHandled = super.onTouchEvent(event);
        boolean result = detectorHandled || superHandled;
        MethodTracer.o(19011);
        return result;
    }

    /**
     * 更新头像区域
     */
    private void updateAvatarContent() {
        MethodTracer.i(18987);
        // A null seat or a userId of 0 or less is treated as an empty seat.
        if (mSeat == null || mSeat.userId <= 0) {
            // 空麦位
            avatarView.setVisibility(View.GONE);

            // 头像底为默认图
            GlideUtils.INSTANCE.loadCircleSized(
                    mContext,
                    com.dorvinia.cylavik.livebusiness.R.drawable.default_user_cover,
                    avatarView,
                    AVATAR_WIDTH,
                    AVATAR_HEIGHT
            );

            // 头像垫隐藏
            backCoverView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
            hostCertificationView.setVisibility(View.GONE);
        } else {
            // 有数据麦位
            avatarView.setVisibility(View.VISIBLE);
            //头像
            GlideUtils.INSTANCE.loadCircleWithDrawable(
                    mContext,
                    mSeat.liveUser != null ? mSeat.liveUser.portrait : "",
                    avatarView,
                    AVATAR_WIDTH,
                    AVATAR_HEIGHT,
                    AnyExtKt.placeHolderWhite10Drawable(AVATAR_WIDTH, 1)
            );

            // 头像垫展示
            backCoverView.setVisibility(View.VISIBLE);

            LiveUser user = mSeat.liveUser;
            // Without a liveUser, the name text and wave colours keep the values from the previous
            // bind.
            if (user != null) {
                //使用UserNoteManager备注处理昵称
                UserNoteManager.INSTANCE.setNoteNameText(nameView, user.id, mSeat.liveUser.name);
                //水波扩散背景
                ensureBackgroundDrawables();
                // Gender 0 selects the male colours; any other value, including unknown ones,
                // selects the female colours.
                if (mSeat.liveUser.gender == 0) {
                    // 男
                    maleBackgroundDrawable.setColor(Color.parseColor(colorMale));
                    femaleBackgroundDrawable.setColor(Color.parseColor(colorMaleTransparent));
                    waveBackView.setBackground(maleBackgroundDrawable);
                    waveFrontView.setBackground(femaleBackgroundDrawable);
                } else {
                    // 女
                    maleBackgroundDrawable.setColor(Color.parseColor(colorFemale));
                    femaleBackgroundDrawable.setColor(Color.parseColor(colorFemaleTransparent));
                    waveBackView.setBackground(maleBackgroundDrawable);
                    waveFrontView.setBackground(femaleBackgroundDrawable);
                }
            }

            // 点赞
            likeView.setVisibility(View.VISIBLE);
            // Charm and wish charm go straight to the like view; updateLikeIcon then picks the
            // icon from the charm sign.
            likeView.setCharm(mSeat.charm, mSeat.wishCharm);
            hostCertificationView.setVisibility(mSeat.hostCertification ? View.VISIBLE : View.GONE);

            // 更新点赞icon
            updateLikeIcon();
        }
        MethodTracer.o(18987);
    }

    /**
     * Creates each 50dp oval once and reuses it afterwards; only the colour changes per bind.
     */
    private void ensureBackgroundDrawables() {
        MethodTracer.i(18988);
        if (maleBackgroundDrawable == null) {
            maleBackgroundDrawable = new GradientDrawable();
            maleBackgroundDrawable.setShape(GradientDrawable.OVAL);
            maleBackgroundDrawable.setSize(
                    ViewUtils.dpToPx(50),
                    ViewUtils.dpToPx(50)
            );
        }
        if (femaleBackgroundDrawable == null) {
            femaleBackgroundDrawable = new GradientDrawable();
            femaleBackgroundDrawable.setShape(GradientDrawable.OVAL);
            femaleBackgroundDrawable.setSize(
                    ViewUtils.dpToPx(50),
                    ViewUtils.dpToPx(50)
            );
        }
        MethodTracer.o(18988);
    }

    /**
     * 按组队pk状态设置麦位布局参数
     */
    private void updateLayoutParams(boolean isTeamWar, boolean isLiveOwner) {
        MethodTracer.i(19006);
        if (isTeamWar && !isLiveOwner) {
            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ITEM_HEIGHT_SMALL;
            setLayoutParams(params);
            likeView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ITEM_HEIGHT_LARGE;
            setLayoutParams(params);
            if (mSeat != null && mSeat.userId > 0) { //麦上有人
                likeView.setVisibility(View.VISIBLE);
            } else {
                likeView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(19006);
    }

    /**
     * 陪陪在此麦位上时，布局完成后发出上麦引导气泡事件
     */
    private void tryShowCompanionGuide(int seatIndex, LiveFunSeat seat) {
        MethodTracer.i(19009);
        // Each bind drops any listener left from the previous seat first, so a recycled cell never
        // posts a guide for a user it no longer shows.
        cancelPendingGuide();
        long userId = seat.userId;
        final long likeCount = LivePlayerHelper.getInstance().getLikeCount();
        Logz.d("陪陪分发 => 在坐席中找陪陪，陪陪Uid：" + likeCount);
        if (userId == likeCount) {
            // An active bubble or a completed seat guide both stop a second guide from starting.
            if (GuestGuideHelper.getInstance().isGuestGuideShown()) {
                Logz.d("陪陪分发 => 气泡正在显示，不重复显示");
                MethodTracer.o(19009);
                return;
            } else {
                if (GuestGuideHelper.getInstance().isSeatGuideShown()) {
                    Logz.d("陪陪分发 => 引导流程已结束，不重复引导");
                    MethodTracer.o(19009);
                    return;
                }
            }

            Logz.d("陪陪分发 => 在坐席上找到了陪陪，Uid：" + likeCount + "，坐席位置在：" + seatIndex);
            if (!mHasShownGuide) {
                BigFunSeatItemView self = this;
                mGuideLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        MethodTracer.i(18978);
                        int[] location = new int[2];
                        getGlobalLocation(self, location);
                        int characterLeft = location[0];
                        int characterTop = location[1];

                        int[] avatarLocations = new int[2];
                        getGlobalLocation(avatarLayout, avatarLocations);
                        int avatarLeft = avatarLocations[0];
                        int avatarTop = avatarLocations[1];
                        int width = getWidth();
                        int height = getHeight();
                        // A top of 0 or less means the view is not placed on screen yet. The
                        // listener stays registered and retries on the next layout pass.
                        if (characterTop <= 0) {
                            MethodTracer.o(18978);
                            return;
                        }
                        // Once the view has a size, the listener removes itself before posting, so
                        // the event is sent only once per installed listener.
                        if (width > 0 && height > 0) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            EventBus.getDefault().post(new ShowGuestGuideApplySeatBeforeEvent(characterLeft, characterTop, avatarLeft, avatarTop, width, height));
                            Logz.d("FunSeatItemView => position：" + seatIndex + " ，left：" + characterLeft + " ，top：" + characterTop);
                            mHasShownGuide = false;
                            mGuideLayoutListener = null;
                        }
                        MethodTracer.o(18978);
                    }
                };
                getViewTreeObserver().addOnGlobalLayoutListener(mGuideLayoutListener);
                mHasShownGuide = true;
            }
        }
        MethodTracer.o(19009);
    }

    private void cancelPendingGuide() {
        if (mGuideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGuideLayoutListener);
            mGuideLayoutListener = null;
        }
        mHasShownGuide = false;
    }

    /**
     * Uses the visible rectangle in window coordinates and keeps only its left and top. For a
     * clipped view these are the edges of the visible part.
     */
    private void getGlobalLocation(View view, int[] location) {
        MethodTracer.i(19010);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        location[0] = rect.left;
        location[1] = rect.top;
        MethodTracer.o(19010);
    }

    /**
     * True only when a non-empty seat's userId appears in the view model's current player list;
     * without a view model it returns false.
     */
    private boolean isPlayingInGame() {
        MethodTracer.i(18985);
        if (mSeat != null && mSeat.userId > 0 && getFunModeVm() != null) {
            boolean isPlaying = getFunModeVm().getGamePlayerListLiveData().getValue().contains(mSeat.userId);
            MethodTracer.o(18985);
            return isPlaying;
        }
        MethodTracer.o(18985);
        return false;
    }

    private void observeGamePlayers() {
        MethodTracer.i(18982);
        LifecycleOwnerRegistry.Companion companion = LifecycleOwnerRegistry.Companion;
        // The registry keeps this view's lifecycle owner across re-attaches, so the flow is
        // collected at most once per view.
        if (companion.isAttached(this)) {
            MethodTracer.o(18982);
            return;
        }

        LifecycleOwner owner = companion.attach(this, true);

        if (getFunModeVm() == null) {
            MethodTracer.o(18982);
            return;
        }
        if (gamingTagView == null) {
            MethodTracer.o(18982);
            return;
        }

        // Each emission ignores the list it carries; the three updaters re-read membership through
        // isPlayingInGame.
        FlowExtKt.collect(getFunModeVm().getGamePlayerListLiveData(), owner, new Function1<List<? extends Long>, Unit>() {
            @Override
            public Unit invoke(List<? extends Long> longs) {
                MethodTracer.i(18976);
                updateOncallingVisibility();
                updateFlagView();
                updateGamingTagVisibility();
                MethodTracer.o(18976);
                return Unit.INSTANCE;
            }
        });
        MethodTracer.o(18982);
    }

    private void updateGamingTagVisibility() {
        MethodTracer.i(18983);
        if (isPlayingInGame()) {
            gamingTagView.setVisibility(VISIBLE);
        } else {
            gamingTagView.setVisibility(GONE);
        }
        MethodTracer.o(18983);
    }

    /**
     * Runs on attach even before any bind; with no seat, or with charm of 0 or more, it shows the
     * like icon, and with negative charm the unlike icon.
     */
    private void updateLikeIcon() {
        MethodTracer.i(18986);
        int drRLikeIcon = R.drawable.bg_live_seatview_like_icon;
        if (mSeat != null && mSeat.charm < 0) {
            drRLikeIcon = R.drawable.bg_live_seatview_unlike_icon;
        }

        likeView.setIconBackground(drRLikeIcon);
        MethodTracer.o(18986);
    }

    /**
     * 更新心动选择状态
     */
    private void updateSelectingStatus() {
        MethodTracer.i(18992);
        // Shows the selecting badge only while the like moment is selecting; otherwise the badge
        // is hidden.
        if (isLikeMomentSelecting()) {
            // 心动选择中
            likeStatusView.setVisibility(VISIBLE);
            likeStatusView.setTextSize(11);
            likeStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_10bfaf));
            likeStatusView.setText(R.string.live_fun_seat_selecting);
            likeStatusView.setBackgroundResource(R.drawable.bg_circle_80000000);
        } else {
            likeStatusView.setVisibility(GONE);
        }
        MethodTracer.o(18992);
    }

    /**
     * 我选定的心动对象的头像框
     */
    private void showMyLikeBorder() {
        MethodTracer.i(18989);
        // Pink 2dp border plus the my-like marker, used when this seat's user is the pending like
        // choice.
        avatarLayout.setGradientColors(COLOR_PINK_BORDER, COLOR_PINK_BORDER);
        avatarLayout.setBorderWidth(ViewUtils.dpToPx(2));
        myLikeView.setVisibility(VISIBLE);
        MethodTracer.o(18989);
    }

    /**
     * Solid border colours; each is passed as both gradient ends, so the border draws as one
     * colour.
     */
    private static final int COLOR_PINK_BORDER = Color.parseColor("#ee5090");
    private static final int COLOR_YELLOW_BORDER = Color.parseColor("#faeb51");
    private static final int COLOR_CYAN_BORDER = Color.parseColor("#03fdcb");

    private void updateFlagView() {
        MethodTracer.i(18996);
        // A seat whose user is in the game hides its flag regardless of seat type.
        if (isPlayingInGame()) {
            flagView.setVisibility(GONE);
            MethodTracer.o(18996);
            return;
        }
        if (mSeatType == 0) {
            flagView.setBackgroundResource(R.drawable.bg_item_big_avatar_457cff_to_5f44ff);
            flagTextView.setText(getResources().getString(R.string.room_owner));
        } else {
            flagView.setBackgroundResource(R.drawable.bg_item_big_avatar_c166ff_to_eb17f5);
            flagTextView.setText(getResources().getString(R.string.guest));
        }
        flagView.setVisibility(VISIBLE);
        MethodTracer.o(18996);
    }

    /**
     * 设置按钮状态
     */
    private void updateStatusView() {
        MethodTracer.i(18993);
        // All three indicators are hidden first, so each state turns on only its own icon.
        micView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        likeStatusView.setVisibility(View.GONE);

        switch (mSeat.state) {
            case 2: // 锁位
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextSize(36);
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                statusView.setText(R.string.ic_lock);
                statusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                IconFontUtil.applyIconFont(statusView);
                break;
            case 3: // 麦上有人
                statusView.setVisibility(View.GONE);
                break;
            case 4: // 闭麦
                // The closed-mic icon stays hidden while the werewolf game is playing.
                if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                    micView.setVisibility(View.GONE);
                } else {
                    micView.setVisibility(View.VISIBLE);
                    micView.setTextSize(15);
                    micView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    micView.setText(R.string.ic_live_control_silence);
                    micView.setBackgroundResource(R.drawable.bg_circle_ea605a);
                }
                break;
            // Every state other than 2, 3 and 4, including 0 and 1, draws the empty-seat icon.
            default: // 空麦位
                // The empty-seat icon uses applyExtraIconFont, while the lock icon uses
                // applyIconFont.
                IconFontUtil.applyExtraIconFont(statusView);
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextSize(36);
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                statusView.setText(R.string.ic_seat);
                statusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                break;
        }
        MethodTracer.o(18993);
    }

    private void setMvp(boolean isMvp) {
        MethodTracer.i(19008);
        if (isMvp) {
            mvpView.setVisibility(View.VISIBLE);
        } else {
            mvpView.setVisibility(View.GONE);
        }
        MethodTracer.o(19008);
    }

    /**
     * 刷新组队pk头像框颜色
     */
    private void setTeamWarAvatarBorder(int status) {
        MethodTracer.i(18991);
        avatarLayout.setBorderWidth(ViewUtils.dpToPx(2));

        // Called with the seat type. For example, 4 gives yellow and 2 gives cyan, as does any
        // value outside 0, 1, 4 and 5.
        if (status == 0 || status == 1 || status == 4 || status == 5) {
            // 0 1 4 5 黄色
            avatarLayout.setGradientColors(COLOR_YELLOW_BORDER, COLOR_YELLOW_BORDER);
        } else {
            // 其他 青色
            avatarLayout.setGradientColors(COLOR_CYAN_BORDER, COLOR_CYAN_BORDER);
        }
        MethodTracer.o(18991);
    }

    /**
     * 设置头像边框
     */
    private void updateAvatarBorder(int seatTyep, boolean isTeamWar, boolean isLiveOwner) {
        MethodTracer.i(18990);
        // Preview cells never show a border or the my-like marker, and they keep their current
        // margins.
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            avatarLayout.setBorderWidth(0);
            myLikeView.setVisibility(GONE);
        } else {
            // getPendingTime is compared with the seat's userId; it must be positive and equal to
            // it for this to be the user's chosen like.
            boolean isMyLikeMoment = mSeat.userId > 0 &&
                    FunModeManager.getInstance().getPendingTime() > 0 &&
                    FunModeManager.getInstance().getPendingTime() == mSeat.userId;

            // Priority order: the my-like border wins over the team-war border, which wins over no
            // border.
            if (isMyLikeMoment) {
                //我选定的心动头像
                showMyLikeBorder();
            } else if (isTeamWar) {
                // 组队pk
                setTeamWarAvatarBorder(seatTyep);
                myLikeView.setVisibility(View.GONE);
            } else {
                // 无边框
                avatarLayout.setBorderWidth(0);
                myLikeView.setVisibility(View.GONE);
            }

            // 组队pk下非主播麦位使用较小的上边距
            ConstraintLayout.LayoutParams layoutParam = (LayoutParams) avatarLayout.getLayoutParams();
            // Example: a team-war guest seat that is not the like choice gets a 12dp top margin,
            // and all other cases get 16dp. The existing params object is changed in place.
            if ((isMyLikeMoment || isLiveOwner || !isTeamWar)) {
                layoutParam.setMargins(0, ViewUtils.dpToPx(16), 0, 0);
            } else {
                layoutParam.setMargins(0, ViewUtils.dpToPx(12), 0, 0);
            }
        }
        MethodTracer.o(18990);
    }

    /**
     * 说话时播放水波纹动画
     */
    private void updateSpeakingAnimation() {
        MethodTracer.i(18994);
        // The wave plays only when the seat is occupied (state 3) and speakState is 1; any other
        // combination stops it.
        if (mSeat.speakState == 1 && mSeat.state == 3) // 水波纹
        {
            startWaveAnimation();
        } else {
            stopWaveAnimation();
        }
        MethodTracer.o(18994);
    }

    private void updateOncallingVisibility() {
        MethodTracer.i(18995);
        Logz.tag("LiveStatePause").i("mSeat.userState = " + this.mSeat.userState);
        // userState 1 or 2 shows the on-calling strip, unless the user is in the game; every other
        // value hides it.
        if (mSeat.userState == 1 || mSeat.userState == 2) {
            if (this.isPlayingInGame()) {
                oncallingLayout.setVisibility(GONE);
                MethodTracer.o(18995);
                return;
            }
            oncallingLayout.setVisibility(VISIBLE);
        } else {
            oncallingLayout.setVisibility(GONE);
        }
        MethodTracer.o(18995);
    }

    // 开始波纹动画
    public void startWaveAnimation() {
        MethodTracer.i(18997);
        // Fresh animations are loaded on each call, so any earlier instances are replaced rather
        // than restarted.
        mEntBackAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        mEntFrontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveBackView.setVisibility(VISIBLE);
        waveFrontView.setVisibility(VISIBLE);
        waveBackView.setAnimation(mEntBackAnimation);
        waveFrontView.setAnimation(mEntFrontAnimation);
        mEntBackAnimation.startNow();
        // The front ring starts 300ms after the back one, which staggers the two expanding waves.
        mEntFrontAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
        MethodTracer.o(18997);
    }

    // 取消波纹动画
    public void stopWaveAnimation() {
        MethodTracer.i(18998);
        // The null checks let this run before startWaveAnimation has ever been called, as bindSeat
        // does on the first non-speaking bind.
        if (mEntBackAnimation != null) {
            mEntBackAnimation.cancel();
        }

        if (mEntFrontAnimation != null) {
            mEntFrontAnimation.cancel();
        }

        // Clearing the animations and hiding both views leaves no frozen ring frame after a stop.
        waveBackView.clearAnimation();
        waveBackView.setVisibility(GONE);
        waveFrontView.clearAnimation();
        waveFrontView.setVisibility(GONE);
        MethodTracer.o(18998);
    }

}
