/*
 * Renders one seat of a multi-seat voice room. A host binds it through bindSeat or setData with a
 * seat index and a LiveFunSeat, and that call fills the avatar, name, status icon, charm, speaking
 * wave, overlays and the view's own height. While attached, the view receives EventBus events,
 * which are registered in onAttachedToWindow and dropped in onDetachedFromWindow. It also collects
 * the game-player list from an activity-scoped FunModeViewModel to refresh in-game markers. mSeat
 * is the shared state most updates read without a null check, so a seat should be bound before
 * those updates run. In the empty-seat case with an active mic guide, the seat at the highest
 * index shows the logged-in user's avatar and a quick-apply button instead of a numbered
 * placeholder.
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
import androidx.lifecycle.LifecycleOwner;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveLikeView;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSeatHelper;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.event.GuestGuideApplySeatFinishEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatBeforeEvent;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveUserMicGuideChangeEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVotePunishInfo;
import com.zentezo.zalnera.live.service.roomVote.event.LiveVotePunishEffectEvent;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.bridge.model.WalrusAnimParams;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.ext.FlowExtKt;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.mvvm.PPViewModelProviders;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the click-layout interfaces, the class satisfies IItemView through setData, which
 * forwards to bindSeat. It satisfies ILiveFunSeatView through the getters further down, which hand
 * child views to outside code; a few of those getters return null instead of a view.
 */
public class FunSeatItemView extends ConstraintLayout implements
        ILiveSeatSingleClickLayout,
        ICustomLayout,
        ICustomDoubleClickLayout,
        IItemView<LiveFunSeat>,
        ILiveFunSeatView,
        ISimpleStateHelper {
    /**
     * Row height used when the seat is in team-war layout and isMyLive is false; updateLayoutSize
     * and getItemWarTeamHeight both read it. Static, so it is converted from dp once, when the
     * class loads.
     */
    private static final int warTeamHeight = ViewUtils.dpToPx(100f);
    /**
     * Normal row height, set in init and updateLayoutSize. getItemHeight also returns it as a
     * fallback before the view has been measured.
     */
    private static final int itemHeight = ViewUtils.dpToPx(110f);
    // 头像宽高
    private static final int avatarWidth = ViewUtils.dpToPx(60f);
    /**
     * Both avatar sizes are passed as the target size to every Glide load here and are exposed
     * through getAvatarWith and getAvatarHeight.
     */
    private static final int avatarHeight = ViewUtils.dpToPx(60f);
    // 声波背景颜色（按性别区分）
    private final static String blueColor = "#ff8ddfff";
    /**
     * A seat user with gender 0 gets the blue pair, and any other gender value gets the pink pair.
     * In each pair the opaque colour is put on waveBack and the half-transparent one on waveFront.
     */
    private final static String blueTransparentColor = "#808ddfff";

    private final static String pinkColor = "#fff399ff";
    private final static String pinkTransparentColor = "#80f399ff";

    /**
     * colorPink draws the pending-state border. colorYellow and colorCyan split team-war seats by
     * index in setTeamWarAvatarBorder.
     */
    private static final int colorPink = Color.parseColor("#ee5090");
    private static final int colorYellow = Color.parseColor("#faeb51");
    private static final int colorCyan = Color.parseColor("#03fdcb");

    /**
     * Overlay for the vote-punishment animation. It shares the avatar area with magicGiftEnd, so
     * starting either one stops the other.
     */
    private WalrusAnimView votePunishAnim;
    private LiveFunSeat mSeat;
    /**
     * Both wave drawables are created lazily by updateWaveAnim_drawables and recoloured on every
     * bind of an occupied seat that has a liveUser.
     */
    private GradientDrawable waveFrontDrawable;
    private GradientDrawable waveBackDrawable;
    /**
     * Both animations stay null until the first startWaveAnim, which is why stopWaveAnim checks
     * them before cancelling.
     */
    private Animation waveBackAnim = null;      //播放扩散动画
    private Animation waveFrontAnim = null;     //播放音频声波效果
    /**
     * Reset to false at the start of each checkGuestGuideSeat and set to true once a guide layout
     * listener has been registered.
     */
    private boolean guideShown;
    /**
     * A pending one-shot layout listener. It is removed when the seat is rebound and on detach,
     * and re-added on attach while it still exists.
     */
    private ViewTreeObserver.OnGlobalLayoutListener guideLayoutListener;
    private int seatPosition;// 座位位置
    private Context context;
    /**
     * Mirrors the label last set by updateWaitMicButton. The quick-apply click reads it to skip
     * the start-chat report when the user is already queued.
     */
    private boolean waitingMic;
    /**
     * Keeps the most recent vote-punish event, even one that matched no seat. bindSeat replays it,
     * so a seat rebound to a different user starts or stops the punishment animation for that
     * user.
     */
    private LiveVotePunishEffectEvent lastPunishEvent;
    // 是否是自己
    private boolean isMeSeat;


    /**
     * The one- and two-argument constructors both chain to the three-argument one, so every
     * construction path ends in init.
     */
    public FunSeatItemView(Context context) {
        this(context, null);
    }

    public FunSeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs after super, in the constructor body, so the child-view fields are set before any
     * other method of this view can be called.
     */
    public FunSeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view, binds every child reference, fixes the row height, then
     * wires listeners. Views must be bound first, because initListeners dereferences emojiView and
     * waitMicView.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19023);
        View.inflate(context, getLayoutId(), this);

        // 绑定控件
        waveBack = findViewById(R.id.ent_mode_wave_back);
        // These findViewById results are assumed non-null by later code. A layout missing one of
        // these ids fails on first use, not here.
        waveFront = findViewById(R.id.ent_mode_wave_front);
        avatar = findViewById(R.id.item_ent_main_avatar);
        avatarBack = findViewById(R.id.item_ent_back_cover);
        statusView = findViewById(R.id.item_ent_main_status);
        likeStatusView = findViewById(R.id.item_ent_main_like_status);
        statusMic = findViewById(R.id.item_ent_main_mic);
        avatarBorder = findViewById(R.id.item_ent_main_avatar_layout);
        nameView = findViewById(R.id.item_ent_main_name);
        waitMicView = findViewById(R.id.tvWaitMic);
        waitMicMask = findViewById(R.id.viewWaitMicMask);
        likeLayout = findViewById(R.id.item_ent_main_like_layout);
        receiveGiftLayout = findViewById(R.id.receiveGiftLayout);
        myLikeIcon = findViewById(R.id.item_seat_my_like);
        emojiView = findViewById(R.id.ent_mode_live_emotion);
        mvpView = findViewById(R.id.item_ent_mvp);
        avatarWidgetView = findViewById(R.id.live_fun_avatar_widgetview);
        centerticationHost = findViewById(R.id.liveEntCenterticationHost);
        svgaBeatView = findViewById(R.id.svga_beat);
        voiceItemView = findViewById(R.id.voice_gift_view);
        seatOnCallingView = findViewById(R.id.item_seat_user_oncalling);
        growRelationIntimacy = findViewById(R.id.growRelationInitmacy);
        interactiveContainer = findViewById(R.id.interactiveSeatContainer);
        interactiveTips = findViewById(R.id.interactiveTipsTV);
        magicGiftEnd = findViewById(R.id.magicGiftEnd);
        votePunishAnim = findViewById(R.id.votePunishAnim);
        tagGameIng = findViewById(R.id.liveTagGameing);

        this.context = context;
        // 设置宽高为指定大小
        ConstraintLayout.LayoutParams params = generateDefaultLayoutParams();
        // Fresh default params replace whatever the parent supplied. The width fills the parent
        // and the height is itemHeight until updateLayoutSize changes it for team-war rows.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = itemHeight;
        setLayoutParams(params);
        findMeView();
        initListeners();
        MethodTracer.o(19023);
    }

    /**
     * The label shown only on the seat that isMeSeat marks as the current user; it is toggled in
     * updateMeVisibility.
     */
    private TextView meView;
    // 游戏中标签
    private View tagGameIng;

    /**
     * Binds meView apart from the other children, but still inside init, before any bind can call
     * updateMeVisibility.
     */
    private void findMeView() {
        MethodTracer.i(19024);
        meView = findViewById(R.id.tvMe);
        MethodTracer.o(19024);
    }

    /**
     * Connects three inputs: the emotion view's end callback, the quick-apply button and the tap
     * gesture detector that onTouchEvent feeds.
     */
    private void initListeners() {
        MethodTracer.i(19025);
        emojiView.setEmotionListener(this::onEmotionEnd);
        // 设置快速上麦
        waitMicView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(19015);
                // The start-chat report is sent only when this user is not already waiting. The
                // quick-apply event below is posted in both cases.
                if (!waitingMic) {
                    LiveBuriedReportUtil.INSTANCE.reportStartChat(LivePlayerHelper.getInstance().getLiveId());
                }
                LiveQuickApplySeatEvent.post("quickly_wheat");
                MethodTracer.o(19015);
            }
        });
        // SimpleOnGestureListener delays onSingleTapConfirmed until a double tap is ruled out, so
        // one double tap never also fires the single-click listener. Both callbacks do nothing
        // when no listener is set.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MethodTracer.i(19016);
                if (doubleClickListener != null){
                    doubleClickListener.onDoubleClick(FunSeatItemView.this);
                }
                MethodTracer.o(19016);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                MethodTracer.i(19017);
                if (singleClickListener != null){
                    singleClickListener.onClick(FunSeatItemView.this);
                }
                MethodTracer.o(19017);
                return true;
            }
        });
        MethodTracer.o(19025);
    }

    /**
     * Looks the view model up once, scoped to the activity of the context, and caches it. In home
     * preview mode nothing is fetched and null is returned, and the lookup is retried on each
     * call, so callers must null-check.
     */
    private FunModeViewModel getFunModeVm(){
        MethodTracer.i(19033);
        if (funModeViewModel == null){
            if (!SimpleSeatHelper.isHomePreviewMode(this)){
                funModeViewModel = PPViewModelProviders.Companion.withActivityOf(getContext(), FunModeViewModel.class);
            }
        }
        FunModeViewModel funModeViewModel1 = funModeViewModel;
        MethodTracer.o(19033);
        return funModeViewModel1;
    }

    private void updateSeatContent() {
        MethodTracer.i(19035);
        // updateStatusIcons reads mSeat.state directly, so this method needs a bound seat before
        // it runs.
        updateStatusIcons();
        // The "me" flag needs five things together: a positive user id, a logged-in session, that
        // id belonging to the current user, and a mask mic-info entry for the seat. Without the
        // mask entry, a user on their own seat gets no "me" label.
        isMeSeat = mSeat != null && mSeat.userId > 0 && LoginUserInfoUtil.isLoggedIn()&& mSeat != null && LoginUserInfoUtil.isCurrentUser(mSeat.userId) &&
                LiveMaskPlayWayManager.INSTANCE.getMicInfo(SimpleSeatHelper.isHomePreviewMode(this), mSeat.homeImmersiveLiveId, mSeat.userId) != null;
        // Occupied seats have userId above 0. Zero or negative ids fall through to the empty-seat
        // branch.
        if (mSeat != null && mSeat.userId > 0) {
            avatar.setVisibility(View.VISIBLE);
            waitMicView.setVisibility(GONE);
            waitMicMask.setVisibility(GONE);
            // Mask mic info, when present, overrides the portrait and nickname. It is looked up
            // once here and reused for the charm masking further down.
            LiveMaskMicInfoBean micInfo = LiveMaskPlayWayManager.INSTANCE.getMicInfo(SimpleSeatHelper.isHomePreviewMode(this), mSeat.homeImmersiveLiveId, mSeat.userId);
            // A mask icon is used only when it is non-empty. Otherwise the user portrait is
            // loaded, or an empty string when the seat has no liveUser, with the same white
            // placeholder.
            if (micInfo != null && !TextUtils.isEmptyOrNull(micInfo.getIcon())) {
                GlideUtils.INSTANCE.loadCircleWithDrawable(context, micInfo.getIcon(), avatar,
                        avatarWidth, avatarHeight, AnyExtKt.placeHolderWhite10Drawable(avatarWidth, 1));
            } else {
                // 用户头像
                GlideUtils.INSTANCE.loadCircleWithDrawable(context, mSeat.liveUser != null ? mSeat.liveUser.portrait : "", avatar,
                        avatarWidth, avatarHeight, AnyExtKt.placeHolderWhite10Drawable(avatarWidth, 1));
            }
            avatarBack.setVisibility(View.VISIBLE);
            if (mSeat.liveUser != null) {
                // Name priority is the mask nickname first, then the note name that
                // UserNoteManager resolves from the user id and display name.
                if (micInfo != null && !TextUtils.isEmptyOrNull(micInfo.getNickname())) {
                    nameView.setText(micInfo.getNickname());
                } else {
                    UserNoteManager.INSTANCE.setNoteNameText(nameView, mSeat.liveUser.id, mSeat.liveUser.name);

                }
                // Creates the wave drawables if needed before they are coloured; the setColor
                // calls below would fail on null drawables.
                updateWaveAnim_drawables();
                // Example: liveUser.gender 0 gives blue waves, and gender 1 or 2 both give pink.
                if (mSeat.liveUser.gender == 0) {
                    waveFrontDrawable.setColor(Color.parseColor(blueColor));
                    waveBackDrawable.setColor(Color.parseColor(blueTransparentColor));
                    waveBack.setBackground(waveFrontDrawable);
                    waveFront.setBackground(waveBackDrawable);
                } else {
                    waveFrontDrawable.setColor(Color.parseColor(pinkColor));
                    waveBackDrawable.setColor(Color.parseColor(pinkTransparentColor));
                    waveBack.setBackground(waveFrontDrawable);
                    waveFront.setBackground(waveBackDrawable);
                }
            }
            likeLayout.setVisibility(View.VISIBLE);
            // 隐藏魅力值显示
            if (micInfo != null && !PermissionManager.getInstance().hasRoleType1() && !FunModeManager.getInstance().isSelfOnSeat()) {
                likeLayout.setCharmText("***");
                likeLayout.setCountTopMargin(ViewUtils.dpToPx(2f));
            } else {
                likeLayout.setCharm(mSeat.charm, mSeat.wishCharm);
                likeLayout.setCountTopMargin(0);
            }
            // The host certification badge tracks the seat flag on every bind.
            centerticationHost.setVisibility(!mSeat.hostCertification ? View.GONE : View.VISIBLE);
            // The like or unlike icon depends on the sign of the charm, so it is refreshed after
            // the charm is set.
            updateLikeIcon();
        } else {
            // Occupied-only parts are hidden first. The guide and plain branches then decide what
            // the empty seat shows.
            avatarBack.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
            centerticationHost.setVisibility(View.GONE);


            // The mic guide shows on at most the one seat whose index equals
            // FunModeManager.getMaxSeatIndex. Example: with a max index of 7, only the view bound
            // with index 7 becomes the guide seat. Every other empty seat takes the plain branch.
            if (LoginUserInfoUtil.isLoggedIn() && FunModeManager.getInstance().isMicGuideActive()
                    && !SimpleSeatHelper.isHomePreviewMode(this)
                    && !PermissionManager.getInstance().hasRoleType1() && !FunModeManager.getInstance().isSelfOnSeat()
                    && FunModeManager.getInstance().getMaxSeatIndex() == seatPosition
                    && LiveUserCache.getInstance().getCachedUser(LoginUserInfoUtil.getUserId()) != null) {
                // 引导上麦：展示当前用户头像和快速上麦按钮
                LiveUser currentUser = LiveUserCache.getInstance().getCachedUser(LoginUserInfoUtil.getUserId());
                // The cached user was checked non-null in the condition just above, so the
                // portrait read is reached only with a user present.
                avatar.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadCircleWithPlaceholder(context, currentUser.portrait, avatar,
                        avatarWidth, avatarHeight, R.drawable.default_user_cover);

                // Name and status icon are hidden so the mask and quick-apply button sit alone
                // over the borrowed avatar.
                nameView.setVisibility(GONE);
                waitMicMask.setVisibility(VISIBLE);
                waitMicView.setVisibility(VISIBLE);
                statusView.setVisibility(GONE);
                // The waiting-queue lookup is keyed by the live id, and it picks the button label.
                // The exposure report runs on every pass through this branch, including rebinds
                // and mic-guide events.
                long liveId = LivePlayerHelper.getInstance().getLiveId();
                updateWaitMicButton(FunModeManager.getInstance().isSelfInWaitingQueue(liveId));
                LiveBuriedReportUtil.INSTANCE.reportQuickMicExposure(liveId);
            } else {
                // In the plain empty seat the avatar is hidden but still gets the default cover,
                // so it does not show a stale portrait when it becomes visible again.
                avatar.setVisibility(View.GONE);
                waitMicView.setVisibility(GONE);
                waitMicMask.setVisibility(GONE);
                GlideUtils.INSTANCE.loadCircleSized(context, R.drawable.default_user_cover, avatar,
                        avatarWidth, avatarHeight);
                nameView.setVisibility(View.VISIBLE);
                // Seat numbers shown are 1-based. Example: index 0 formats as position 1 in the
                // string resource.
                nameView.setText(getResources().getString(R.string.live_fun_seat_position, seatPosition + 1));
            }
        }
        MethodTracer.o(19035);
    }

    /**
     * Sets waitingMic to match the label, then switches the button between a pink idle style and a
     * translucent waiting style. Both use a corner radius of 14.
     */
    private void updateWaitMicButton(boolean isWaiting) {
        MethodTracer.i(19036);
        waitingMic = isWaiting;
        if(!isWaiting) {
            waitMicView.setText("开始聊天");
            ShapeUtils.of(0).solidColor(R.color.nb_pink_pink ).cornerRadius(14).into(waitMicView);
        }else {
            waitMicView.setText("等待上麦中");
            ShapeUtils.of(0).solidColor(R.color.nb_white_20).cornerRadius(14).into(waitMicView);
        }
        MethodTracer.o(19036);
    }

    /**
     * Border priority runs home preview (none), then pending (pink with like icon), then team war
     * (coloured by index), then normal (none). Each branch sets both the border width and
     * myLikeIcon, so no earlier state leaks through.
     */
    private void updateAvatarBorder(int index, boolean isTeamWar, boolean isMyLive) {
        MethodTracer.i(19039);
        // Pending means FunModeManager.getPendingTime() is positive and equal to this seat's
        // userId, and the seat is occupied.
        boolean isInPendingState = mSeat.userId > 0 &&
                FunModeManager.getInstance().getPendingTime() > 0 &&
                FunModeManager.getInstance().getPendingTime() == mSeat.userId;

        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            // 首页预览模式下，不显示边框
            avatarBorder.setBorderWidth(0);
            myLikeIcon.setVisibility(View.GONE);
        } else if (isInPendingState) {
            showMyLikeBorder();
        } else if (isTeamWar) {
            // 组队战模式特殊样式
            setTeamWarAvatarBorder(index);
            myLikeIcon.setVisibility(View.GONE);
        } else {
            // 普通模式，隐藏边框和图标
            avatarBorder.setBorderWidth(0);
            myLikeIcon.setVisibility(View.GONE);
        }
        MethodTracer.o(19039);
    }

    /**
     * Row height and the like layout's visibility depend only on the two flags and occupancy.
     * Example: isTeamWar true with isMyLive true still gets the normal itemHeight, while isTeamWar
     * true with isMyLive false gets warTeamHeight and no like layout.
     */
    private void updateLayoutSize(boolean isTeamWar, boolean isMyLive) {
        MethodTracer.i(19058);
        if (!isTeamWar || isMyLive) {
            ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = itemHeight;
            setLayoutParams(layoutParams);
            if (mSeat != null && mSeat.userId > 0) {
                likeLayout.setVisibility(View.VISIBLE);
            } else {
                likeLayout.setVisibility(View.GONE);
            }
        } else {
            // In compact team-war rows the like layout is hidden even for occupied seats,
            // overriding what updateSeatContent set.
            ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = warTeamHeight;
            setLayoutParams(layoutParams);
            likeLayout.setVisibility(View.GONE);
        }
        MethodTracer.o(19058);
    }

    /**
     * Team-war border is 2dp wide. Indexes 0, 1, 4 and 5 are yellow and all others cyan. Example:
     * index 2 gives cyan and index 5 gives yellow.
     */
    private void setTeamWarAvatarBorder(int index) {
        MethodTracer.i(19040);
        avatarBorder.setBorderWidth(ViewUtils.dpToPx(2f));
        if (index == 0 || index == 1 || index == 4 || index == 5) {
            avatarBorder.setGradientColors(colorYellow, colorYellow);
        } else {
            avatarBorder.setGradientColors(colorCyan, colorCyan);
        }
        MethodTracer.o(19040);
    }

    /**
     * Builds each 50dp oval drawable once and keeps it for the view's lifetime. Later binds only
     * change its colour.
     */
    private void updateWaveAnim_drawables() {
        MethodTracer.i(19037);
        if (waveFrontDrawable == null) {
            waveFrontDrawable = new GradientDrawable();
            waveFrontDrawable.setShape(GradientDrawable.OVAL);
            waveFrontDrawable.setSize(ViewUtils.dpToPx(50f), ViewUtils.dpToPx(50f));
        }
        if (waveBackDrawable == null) {
            waveBackDrawable = new GradientDrawable();
            waveBackDrawable.setShape(GradientDrawable.OVAL);
            waveBackDrawable.setSize(ViewUtils.dpToPx(50f), ViewUtils.dpToPx(50f));
        }
        MethodTracer.o(19037);
    }

    /**
     * True only for an occupied seat whose user id appears in the view model's game-player list.
     * With no view model, as in home preview, it returns false.
     */
    private boolean isInGamePlayerList(){
        MethodTracer.i(19032);
        if (mSeat != null && mSeat.userId > 0 && getFunModeVm() != null){
            // contains autoboxes the long userId to a Long, which matches list elements by value.
            if (getFunModeVm().getGamePlayerListLiveData().getValue().contains(mSeat.userId)){
                MethodTracer.o(19032);
                return true;
            }else {
                MethodTracer.o(19032);
                return false;
            }
        }
        MethodTracer.o(19032);
        return false;
    }

    /**
     * Shows the in-game tag exactly when isInGamePlayerList is true. It is called on bind and from
     * the game-player flow collector.
     */
    private void updateGameTagVisibility(){
        MethodTracer.i(19031);
        if (isInGamePlayerList()){
            tagGameIng.setVisibility(VISIBLE);
        }else {
            tagGameIng.setVisibility(GONE);
        }
        MethodTracer.o(19031);
    }

    /**
     * Pending-state styling: a 2dp pink border plus the like icon over the avatar.
     */
    private void showMyLikeBorder() {
        MethodTracer.i(19038);
        avatarBorder.setGradientColors(colorPink, colorPink);
        avatarBorder.setBorderWidth(ViewUtils.dpToPx(2f));
        myLikeIcon.setVisibility(View.VISIBLE);
        MethodTracer.o(19038);
    }

    /**
     * Turns likeStatusView into an 11sp selecting badge while the seat's like moment is selecting,
     * and otherwise hides it. bindSeat calls it instead of updateWaveAnim in that phase.
     */
    private void updateSelectingState() {
        MethodTracer.i(19041);
        if (isSelecting()) {
            likeStatusView.setVisibility(VISIBLE);
            likeStatusView.setTextSize(11);
            likeStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_10bfaf));
            likeStatusView.setText(R.string.live_fun_seat_selecting);
            likeStatusView.setBackgroundResource(R.drawable.bg_circle_80000000);
        } else {
            likeStatusView.setVisibility(GONE);
        }
        MethodTracer.o(19041);
    }

    /**
     * 更新"我"的显示状态
     */
    private void updateMeVisibility() {
        MethodTracer.i(19060);
        // isMeSeat is computed in updateSeatContent, so this must run after it, which bindSeat
        // does.
        meView.setVisibility(isMeSeat ? VISIBLE : GONE);
        MethodTracer.o(19060);
    }

    /**
     * Maps mSeat.state to one status icon after hiding all three views, so only the branch taken
     * is visible afterwards.
     */
    private void updateStatusIcons() {
        MethodTracer.i(19042);
        statusMic.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        likeStatusView.setVisibility(GONE);

        // Example: state 2 shows the lock glyph, state 3 shows nothing, state 4 shows the
        // muted-mic glyph, and state 1 or any other value falls to the default seat glyph.
        switch (mSeat.state) {
            case 2:
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextSize(20);
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                IconFontUtil.applyIconFont(statusView);
                statusView.setText(R.string.ic_lock);
                statusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                break;
            case 3:
                statusView.setVisibility(View.GONE);
                break;
            case 4:
                // 小游戏特殊处理
                if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                    // During a werewolf mini-game the mute glyph is suppressed even for state 4.
                    statusMic.setVisibility(GONE);
                } else {
                    statusMic.setVisibility(View.VISIBLE);
                    statusMic.setTextSize(12);
                    statusMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    statusMic.setText(R.string.ic_live_control_silence);
                    statusMic.setBackgroundResource(R.drawable.bg_circle_80000000);
                }
                break;
            default:
                // The default case uses the extra icon font, while the lock case applies the
                // standard one through applyIconFont, so each glyph resource matches its font.
                IconFontUtil.applyExtraIconFont(statusView);
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextSize(20);
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                statusView.setText(R.string.ic_seat);
                statusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                break;
        }
        MethodTracer.o(19042);
    }

    private void updateWaveAnim() {
        MethodTracer.i(19043);
        // Waves run only while the seat is in state 3 and speakState is 1. Example: speakState 1
        // with state 4 stops the waves.
        if (mSeat.speakState == 1 && mSeat.state == 3) {
            startWaveAnim();
        } else {
            stopWaveAnim();
        }
        MethodTracer.o(19043);
    }



    /**
     * 处理表情回调
     */
    private void onEmotionEnd() {
        // Runs when the emotion view reports its emotion finished. It lets the gift layout resume
        // and clears the seat's isOnEmotion flag that onLiveEmotionEvent set.
        MethodTracer.i(19070);
        receiveGiftLayout.onEmotionEnd();
        mSeat.isOnEmotion = false;
        MethodTracer.o(19070);
    }

    /**
     * 获取全局坐标
     */
    private void getGlobalLocation(View view, int[] location) {
        // Writes the left and top of the view's on-screen visible rectangle into location[0] and
        // location[1], so callers must pass an array of at least two ints.
        MethodTracer.i(19063);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        location[0] = rect.left;
        location[1] = rect.top;
        MethodTracer.o(19063);
    }

    /**
     * 检查是否需要引导上麦
     */
    private void checkGuestGuideSeat(int index, LiveFunSeat seat) {
        MethodTracer.i(19062);
        // Any listener from an earlier bind is removed first, so rebinding the same view never
        // stacks several guide listeners.
        if (guideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
            guideLayoutListener = null;
        }
        guideShown = false;
        long seatUserId = seat.userId;
        // LivePlayerHelper.getLikeCount() is the value compared with the seat's user id here; the
        // event handler below uses the same call.
        long loginUserId = LivePlayerHelper.getInstance().getLikeCount();

        // Only the seat holding that matching user goes on. All other seats return with no
        // listener registered.
        if (seatUserId != loginUserId) {
            MethodTracer.o(19062);
            return;
        }

        // 已显示过引导，不再显示
        if (GuestGuideHelper.getInstance().isGuestGuideShown()) {
            // No guide is scheduled once either GuestGuideHelper flag reports a guide as already
            // shown.
            MethodTracer.o(19062);
            return;
        }

        // 引导流程已结束，不重复引导
        if (GuestGuideHelper.getInstance().isSeatGuideShown()) {
            Logz.i("陪陪分发 => 引导流程已结束，不重复引导");
            MethodTracer.o(19062);
            return;
        }

        Logz.i("陪陪分发 => 在坐席上找到了陪陪，Uid：" + loginUserId + "，坐席位置在：" + index);

        if (!guideShown) {
            final FunSeatItemView seatView = this;
            // A one-shot layout listener. It waits until the seat has real on-screen coordinates,
            // then posts the guide event with both the seat's and the avatar border's global
            // positions.
            guideLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(19020);
                    int[] itemLocation = new int[2];
                    getGlobalLocation(seatView, itemLocation);
                    int itemLeft = itemLocation[0];
                    int itemTop = itemLocation[1];

                    int[] avatarLocation = new int[2];
                    getGlobalLocation(avatarBorder, avatarLocation);
                    int avatarLeft = avatarLocation[0];
                    int avatarTop = avatarLocation[1];

                    int width = FunSeatItemView.this.getWidth();
                    int height = FunSeatItemView.this.getHeight();

                    // Layout passes where the seat's top is 0 or its size is still 0 are ignored,
                    // and the listener stays registered for a later pass. Example: a first pass at
                    // top 0 is skipped and a later pass at top 540 fires.
                    if (itemTop > 0) {
                        if (width > 0 && height > 0) {
                            // The listener removes itself before posting, so the event is sent
                            // once per registration.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Every attached seat view also receives this event in
                            // onShowGuestGuideEventEvent, and the matching seat draws its pink
                            // guide border there.
                            EventBus.getDefault().post(new ShowGuestGuideApplySeatBeforeEvent(itemLeft, itemTop, avatarLeft, avatarTop, width, height));
                            Logz.i("FunSeatItemView => position：" + index + " ，left：" + itemLeft + " ，top：" + itemTop);
                            guideShown = false;
                            guideLayoutListener = null;
                        }
                    }
                    MethodTracer.o(19020);
                }
            };
            // Registration happens now, but the callback runs on the next layout pass;
            // onAttachedToWindow re-adds it if the view is detached first.
            getViewTreeObserver().addOnGlobalLayoutListener(guideLayoutListener);

            guideShown = true;
        }

        MethodTracer.o(19062);
    }

    // =========================================== Public Methods ===========================================

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_mode_seat;
    }

    /**
     * Main entry for new data. The index and seat are stored first because every update below
     * reads them, and updateSeatContent must precede updateMeVisibility since it computes
     * isMeSeat.
     */
    public void bindSeat(int index, LiveFunSeat seat) {
        MethodTracer.i(19026);
        this.seatPosition = index;
        this.mSeat = seat;
        updateSeatContent();
        updateUserState();
        updateMeVisibility();
        updateGameTagVisibility();
        // The border is refreshed only while the guest guide is not marked as shown.
        // onGuestGuideApplySeatFinishEvent reapplies it later.
        if (!GuestGuideHelper.getInstance().isGuestGuideShown()) {
            updateAvatarBorder(index, seat.isTeamWar, seat.isMyLive);
        }
        // 有语音礼物或面具信息时隐藏头像挂件
        if (!SimpleSeatHelper.isChorusLayout(this) && seat.voiceGiftData == null && LiveMaskPlayWayManager.INSTANCE.getMicInfo(SimpleSeatHelper.isHomePreviewMode(this), seat.homeImmersiveLiveId, seat.userId) == null) {
            // The widget is shown only outside chorus layout, with no voice-gift data and no mask
            // info. Otherwise it is made INVISIBLE, which keeps its layout space.
            renderAvatarWidget(seat.userId);
        } else {
            avatarWidgetView.setVisibility(INVISIBLE);
        }
        // The selecting badge replaces the wave animation. In home preview the wave path is taken
        // even while selecting.
        if (isSelecting() && !SimpleSeatHelper.isHomePreviewMode(this)) {
            updateSelectingState();
        } else {
            updateWaveAnim();
        }
        // 设置礼物接收者ID
        receiveGiftLayout.setReceiveId(seat.userId);
        
        // For states 1 and 2, after the gift data is pushed, any beat animation and the current
        // emotion are cleared.
        receiveGiftLayout.updateGiftData(seat.state, seat.getGiftEffects());
        if (seat.state == 1 || seat.state == 2) {
            receiveGiftLayout.stopBeatEffectAnimation();
            emojiView.clearEmotion();
        }
        // Height is set after content, so its like-layout visibility overrides the one
        // updateSeatContent chose for team-war rows.
        updateLayoutSize(seat.isTeamWar, seat.isMyLive);

        receiveGiftLayout.setReceiveGiftBgHeight(seat.isTeamWar, seat.isMyLive);
        setMvp(seat.teamWarMvp);
        // The guide check runs on every bind, so a seat whose user changes reschedules or cancels
        // its listener.
        checkGuestGuideSeat(index, seat);
        // Pat effects are one-shot. playRelationPatEffect nulls the seat's effect field, so a
        // later rebind with the same seat object hides the effect view.
        if (seat.relationPatEffectInfo != null) {
            svgaBeatView.setVisibility(View.VISIBLE);
            playRelationPatEffect(seat.relationPatEffectInfo);
        } else {
            svgaBeatView.setVisibility(View.GONE);
        }
        // The intimacy view follows the same rule as the avatar widget: it is hidden when
        // voice-gift data or mask info is present.
        growRelationIntimacy.showIntimacy(seat.showGrowRelationIntimacy() && seat.voiceGiftData == null && LiveMaskPlayWayManager.INSTANCE.getMicInfo(SimpleSeatHelper.isHomePreviewMode(this), seat.homeImmersiveLiveId, seat.userId) == null, seat.seatAccompanyType);
        voiceItemView.updateData(seat);
        // Magic-gift data is cleared after playing, so rebinding the same seat object does not
        // replay it.
        playMagicGiftAnim(seat);

        // Replays the last vote-punish event against the seat just bound, starting or stopping
        // that animation for this user.
        if (lastPunishEvent != null) {
            onVotePunishEffectEvent(lastPunishEvent);
        }
        MethodTracer.o(19026);
    }

    @Override
    public void setAvatarWidgetVisibilityIfDynamic(boolean visible) {
        MethodTracer.i(19028);
        // Only non-image widgets are toggled, so static image widgets stay as they are.
        if (avatarWidgetView != null && !avatarWidgetView.isImageType()) {
            avatarWidgetView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        MethodTracer.o(19028);
    }

    @Override
    public void renderAvatarWidget(long userId) {
        MethodTracer.i(19027);
        // The widget is looked up by the module SimpleSeatHelper reports for this view and by user
        // id. For an empty seat, user id 0 is passed as is.
        if (avatarWidgetView != null) {
            avatarWidgetView.updateWidget(AvatarWidgetManager.getInstance().findWidget(SimpleSeatHelper.getAvatarWidgetModule(this), userId));
        }
        MethodTracer.o(19027);
    }


    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(19029);
        // On attach, the like icon is refreshed and event handlers are registered. With no bound
        // seat, updateLikeIcon falls back to the like icon.
        super.onAttachedToWindow();
        updateLikeIcon();
        registerEventBus();
        // The listener is removed before being re-added, so it is never registered twice on the
        // tree observer.
        if (guideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(guideLayoutListener);
        }
        // Starts collecting game players; the isAttached guard inside keeps repeated attaches from
        // adding collectors.
        observeGamePlayers();
        MethodTracer.o(19029);
    }

    /**
     * 观察房间的游戏中的玩家，单独刷新游戏中坐席的状态
     */
    private void observeGamePlayers() {
        MethodTracer.i(19030);
        // If this view already has a registered lifecycle owner, collection was already set up, so
        // nothing is added again.
        if (LifecycleOwnerRegistry.Companion.isAttached(this)){
            MethodTracer.o(19030);
            return;
        }
        LifecycleOwner owner = LifecycleOwnerRegistry.Companion.attach(this, true);
        if (getFunModeVm() != null && tagGameIng != null){
            // Each emission refreshes the calling-view state and the in-game tag. Both read the
            // current seat, so an emission before the first bind reaches updateUserState with no
            // seat.
            FlowExtKt.collect(getFunModeVm().getGamePlayerListLiveData(), owner, new Function1<List<Long>, Unit>() {
                @Override
                public Unit invoke(List<Long> longs) {
                    MethodTracer.i(19018);
                    updateUserState();
                    updateGameTagVisibility();
                    Unit unit = Unit.INSTANCE;
                    MethodTracer.o(19018);
                    return unit;
                }
            });
        }
        MethodTracer.o(19030);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19055);
        // The listener is only removed, not cleared, so a later attach can reinstate it through
        // onAttachedToWindow.
        if (guideLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
        }
        // EventBus is unregistered after super, so handlers stop only once detach processing is
        // complete.
        super.onDetachedFromWindow();
        unregisterEventBus();
        MethodTracer.o(19055);
    }

    public void registerEventBus() {
        MethodTracer.i(19057);
        // The isRegistered check makes repeated calls harmless; EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(19057);
    }

    public boolean isSelecting() {
        MethodTracer.i(19047);
        // Reads mSeat without a null check, so it needs a bound seat. A seat without a like moment
        // is never selecting.
        boolean isSelecting = mSeat.likeMoment != null && mSeat.likeMoment.isSelecting();
        MethodTracer.o(19047);
        return isSelecting;
    }

    /**
     * Both animations are reloaded on every call. The front one starts 300 ms from now, so it
     * runs staggered against the back one, which starts now.
     */
    public void startWaveAnim() {
        MethodTracer.i(19045);
        // A fresh animation object is loaded for each view on every call, so the two views never
        // share or reuse an animation.
        waveBackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveFrontAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveBack.setVisibility(View.VISIBLE);
        waveFront.setVisibility(View.VISIBLE);
        waveBack.setAnimation(waveBackAnim);
        waveFront.setAnimation(waveFrontAnim);
        waveBackAnim.startNow();
        // The front animation is given a start time 300 ms ahead.
        waveFrontAnim.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
        MethodTracer.o(19045);
    }

    public void stopWaveAnim() {
        MethodTracer.i(19046);
        // Cancelling is skipped while the animations are still null, and clearAnimation and hiding
        // run in any case. Calling this before any start just hides the wave views.
        if (waveBackAnim != null) {
            waveBackAnim.cancel();
        }
        if (waveFrontAnim != null) {
            waveFrontAnim.cancel();
        }
        waveBack.clearAnimation();
        waveBack.setVisibility(View.GONE);
        waveFront.clearAnimation();
        waveFront.setVisibility(View.GONE);
        MethodTracer.o(19046);
    }

    /**
     * 更新点赞图标
     */
    private void updateLikeIcon() {
        MethodTracer.i(19034);
        // 默认为点赞
        int bg_live_seatview_like_icon = R.drawable.bg_live_seatview_like_icon;
        // Only negative charm switches to the unlike icon. Example: charm -3 shows unlike, while 0
        // or 120 show like. An unbound seat shows like.
        if (mSeat != null && mSeat.charm < 0) {
            bg_live_seatview_like_icon = R.drawable.bg_live_seatview_unlike_icon;
        }
        likeLayout.setIconBackground(bg_live_seatview_like_icon);
        MethodTracer.o(19034);
    }

    public void playRelationPatEffect(CommonEffectInfo effectInfo) {
        MethodTracer.i(19059);
        // Clears the seat's pat fields before playing, so this effect plays once for this data
        // even if the seat object is rebound.
        mSeat.relationPatEffectInfo = null;
        mSeat.relationPatAnimation = "";
        if (effectInfo != null) {
            svgaBeatView.showEffect(effectInfo);
        }
        MethodTracer.o(19059);
    }

    /**
     * The parameter shadows the mSeat field. Data checks use the parameter, while the empty-seat
     * cleanup below reads the field.
     */
    private void playMagicGiftAnim(LiveFunSeat mSeat) {
        MethodTracer.i(19065);
        if (mSeat == null || mSeat.magicGiftData == null || mSeat.magicGiftData.getAnimEffect() == null) {
            // With nothing to play, a visible leftover animation is stopped and hidden only when
            // the bound seat is empty. On an occupied seat it keeps running until its end
            // callback.
            if ((this.mSeat == null || this.mSeat.userId <= 0) && magicGiftEnd.getVisibility() == View.VISIBLE) {
                magicGiftEnd.stopAnim();
                magicGiftEnd.setVisibility(View.GONE);
            }
        } else {
            LiveWebAnimEffect animEffect = mSeat.magicGiftData.getAnimEffect();
            // Magic gifts take over the avatar area from the vote-punish animation.
            votePunishAnim.setVisibility(View.GONE);
            votePunishAnim.stopAnim();
            magicGiftEnd.setVisibility(View.VISIBLE);
            // The resource type decides PAG versus other playback. The same value picks the Pag or
            // Mp4 effect type in the success report.
            final WalrusAnimType walrusType = LiveWebAnimEffect.getWalrusType(animEffect.giftResourceType);

            magicGiftEnd.setAnimListener(new AbstractMagicGiftAnimListener() {
                @Override
                public void onAnimationEnd() {
                    MethodTracer.i(19022);
                    super.onAnimationEnd();
                    // Success is reported when the animation ends, with the effect id, type and
                    // gift name; the overlay is then stopped and hidden.
                    EffectRdsExecutor.Companion.getInstance().reportPlaySuccess(animEffect.id, true, walrusType == WalrusAnimType.TYPE_PAG ? EffectRdsExecutor.EffectType.Pag : EffectRdsExecutor.EffectType.Mp4, "", animEffect.giftName);
                    magicGiftEnd.stopAnim();
                    magicGiftEnd.setVisibility(View.GONE);
                    Logz.tag("live_magic_gift_tag").i("魔法礼物播放结束");
                    MethodTracer.o(19022);
                }

                @Override
                public void onAnimationStart() {
                    MethodTracer.i(19021);
                    super.onAnimationStart();
                    Logz.tag("live_magic_gift_tag").i("魔法礼物开始播放 ");
                    MethodTracer.o(19021);
                }
            });
            // The effect url is wrapped in a File, so it is treated as a local path.
            WalrusAnimParams params = new WalrusAnimParams(new File(animEffect.url));
            // The loop count is 4 and personalised content is parsed from the package JSON. PAG
            // resources are also flagged for small-animation playback.
            params.setLoop(4);
            params.setDynamicEntity(LiveMagicGiftManager.INSTANCE.parseConfig(animEffect.mPackagePersonalizeJson));
            if (walrusType == WalrusAnimType.TYPE_PAG) {
                params.setSmallPagAnim(true);
            }
            Logz.tag("live_magic_gift_tag").i("魔法礼物信息playMagicAnim receiver=" + animEffect.receiverId + " packageJson=" + animEffect.mPackagePersonalizeJson);
            magicGiftEnd.playAnim(walrusType, params);
            // Clearing magicGiftData marks this gift as consumed, so the same seat object will not
            // start it again on rebind.
            mSeat.magicGiftData = null;
        }
        MethodTracer.o(19065);
    }

    private void setMvp(boolean isMvp) {
        MethodTracer.i(19061);
        if (isMvp) {
            mvpView.setVisibility(View.VISIBLE);
        } else {
            mvpView.setVisibility(View.GONE);
        }
        MethodTracer.o(19061);
    }

    //--------------ILiveItemView------------------

    @Override
    public void setData(int position, LiveFunSeat data) {
        // Adapter-style entry point; it behaves exactly like bindSeat.
        MethodTracer.i(19069);
        this.bindSeat(position, data);
        MethodTracer.o(19069);
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public int getItemHeight() {
        MethodTracer.i(19066);
        // Before the first measure, getMeasuredHeight is 0 and itemHeight is returned instead.
        // Example: before layout it gives itemHeight, and after a team-war bind is measured it
        // gives the measured height.
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight > 0) {
            MethodTracer.o(19066);
            return measuredHeight;
        }
        int i = itemHeight;
        MethodTracer.o(19066);
        return i;
    }

    @Override
    public int getItemWarTeamHeight() {
        return warTeamHeight;
    }

    @Override
    public int getItemWidth() {
        MethodTracer.i(19067);
        // No fallback here: it returns 0 until the view has been measured.
        int measuredWidth = getMeasuredWidth();
        MethodTracer.o(19067);
        return measuredWidth;
    }

    //--------------ILiveFunSeatView------------------

    public void unregisterEventBus() {
        // Mirrors registerEventBus; the isRegistered check avoids the error EventBus raises when
        // unregistering an unknown subscriber.
        MethodTracer.i(19056);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(19056);
    }

    @Override
    public long getUserId() {
        // An unbound view reports user id 0, the same value used for an empty seat.
        if (mSeat == null) {
            return 0L;
        }
        return mSeat.userId;
    }

    @Override
    public int getAvatarWith() {
        return avatarWidth;
    }

    @Override
    public int getAvatarHeight() {
        return avatarHeight;
    }

    @Nullable
    @Override
    public ImageView getMAvatarBack() {
        return avatarBack;
    }

    @Nullable
    @Override
    public ImageView getMAvatar() {
        return avatar;
    }

    @Nullable
    @Override
    public View getMLikeLayout() {
        return likeLayout;
    }

    @Nullable
    @Override
    public TextView getMNameView() {
        return nameView;
    }

    @Nullable
    @Override
    public FunModeReceiveGiftLayout getMReceiveGiftLayout() {
        return receiveGiftLayout;
    }

    @Nullable
    @Override
    public ImageView getMWaveFront() {
        return waveFront;
    }

    @Nullable
    @Override
    public ImageView getMWaveBack() {
        return waveBack;
    }

    @Nullable
    @Override
    public GradientBorderLayout getMAvatarBorder() {
        return avatarBorder;
    }

    @Nullable
    @Override
    public AvatarWidgetView getMAvatarWidgetView() {
        return avatarWidgetView;
    }

    @Nullable
    @Override
    public ImageView getMMyLikeIcon() {
        return myLikeIcon;
    }

    @Nullable
    @Override
    public IconFontTextView getMStatusMic() {
        return statusMic;
    }

    @Nullable
    @Override
    public IconFontTextView getMStatusView() {
        return null;
    }

    @Nullable
    @Override
    public TextView getMLikeStatusView() {
        return likeStatusView;
    }

    @Nullable
    @Override
    public LinearLayout getMSeatOnCallingView() {
        return seatOnCallingView;
    }

    @Nullable
    @Override
    public WalrusAnimView getMagicGiftEnd() {
        return magicGiftEnd;
    }

    @Nullable
    @Override
    public FunSeatItemEmotionView getMFunSeatItemEmojiView() {
        return emojiView;
    }

    @Override
    public int getWaveSize() {
        MethodTracer.i(19068);
        // Measured width of the back wave view, which is 0 until it has been measured.
        int measuredWidth = waveBack.getMeasuredWidth();
        MethodTracer.o(19068);
        return measuredWidth;
    }

    @Nullable
    @Override
    public ImageView getMFunSeatMvp() {
        return mvpView;
    }

    @Nullable
    @Override
    public ShapeTvTextView getMLiveEntCenterticationHost() {
        return null;
    }

    @Nullable
    @Override
    public CommonEffectWalrusView getSvgaImageViewBeat() {
        return svgaBeatView;
    }

    @Nullable
    @Override
    public LiveSeatVoiceItemView getVoiceItemView() {
        return voiceItemView;
    }

    @Nullable
    @Override
    public FunSeatInitmacyValueView getMGrowRelationInitmacy() {
        return growRelationIntimacy;
    }

    @Nullable
    @Override
    public IconFontTextView getMLikeIcon() {
        return null;
    }

    @Nullable
    @Override
    public TextView getMLikeCount() {
        return null;
    }

    @Nullable
    @Override
    public View getMTagGameIng() {
        return tagGameIng;
    }

    @Nullable
    @Override
    public WalrusAnimView getVotePunishAnim() {
        return votePunishAnim;
    }

    // =========================================== Interface Methods ===========================================

    private ICustomDoubleClickLayout.OnDoubleClickListener doubleClickListener;
    /**
     * Both tap listeners stay null until the host sets them, and a tap with no listener does
     * nothing.
     */
    private ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener singleClickListener;
    @Override
    public void setOnLiveSeatSingleClickListener(@NonNull ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener listener) {
        this.singleClickListener = listener;
    }

    @Override
    public void setOnDoubleClickListener(ICustomDoubleClickLayout.OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(19064);
        // The detector and super are evaluated into separate variables, so super.onTouchEvent runs
        // even when the detector has handled the event, and the view's own touch handling still
        // sees every event.
        boolean handledByGesture = gestureDetector.onTouchEvent(event);
        boolean handledBySuper = super.onTouchEvent(event);
        boolean b = handledByGesture || handledBySuper;
        MethodTracer.o(19064);
        return b;
    }

    // =========================================== EventBus Handlers ===========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserMicGuideChangeEvent(LiveUserMicGuideChangeEvent event) {
        // A mic-guide change can move the quick-apply seat, so content is rebuilt for the current
        // seat and index.
        MethodTracer.i(19053);
        updateSeatContent();
        MethodTracer.o(19053);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(ShowGuestGuideApplySeatBeforeEvent event) {
        MethodTracer.i(19049);
        // getLikeCount() is compared with seat user ids as in checkGuestGuideSeat. An unbound seat
        // (no mSeat yet) is skipped.
        long loginUserId = LivePlayerHelper.getInstance().getLikeCount();
        // Zero or negative ids skip the highlight, as do views in home preview mode.
        if (loginUserId > 0) {
            if (SimpleSeatHelper.isHomePreviewMode(this)) {
                MethodTracer.o(19049);
                return;
            }
            // Only the seat whose user matches gets the 2dp guide border. bindSeat leaves it alone
            // while the guest guide is marked shown.
            if (mSeat != null && mSeat.userId == loginUserId) {
                avatarBorder.setBorderWidth(ViewUtils.dpToPx(2f));
                avatarBorder.setGradientColors(Color.parseColor("#FF278E"), Color.parseColor("#FF278E"));
            }
        }
        MethodTracer.o(19049);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestGuideApplySeatFinishEvent(GuestGuideApplySeatFinishEvent event) {
        // When the guide flow finishes, the regular border rules in updateAvatarBorder replace the
        // guide highlight, unless the view is in home preview or unbound.
        MethodTracer.i(19050);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19050);
            return;
        }
        if (mSeat != null) {
            updateAvatarBorder(seatPosition, mSeat.isTeamWar, mSeat.isMyLive);
        }
        MethodTracer.o(19050);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEmotionEvent(LiveEmotionEvent event) {
        MethodTracer.i(19048);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19048);
            return;
        }
        // Matching is by liveUser.id, not by seat userId, so a seat without a liveUser never shows
        // emotions.
        if (event.data != null && mSeat != null && mSeat.liveUser != null && mSeat.liveUser.id == event.userId) {
            // Gift effects are stopped so the emotion plays alone. isOnEmotion stays true until
            // onEmotionEnd resets it.
            receiveGiftLayout.stopAllEffectAnimation();
            emojiView.showEmotion(event.data);
            mSeat.isOnEmotion = true;
            Logz.i("emotion - onLiveEmotionEvent");
        }
        MethodTracer.o(19048);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVotePunishEffectEvent(LiveVotePunishEffectEvent event) {
        MethodTracer.i(19054);
        if (SimpleSeatHelper.isHomePreviewMode(this)){
            MethodTracer.o(19054);
            return;
        }
        // The event is stored before any matching, so even a stop event is what bindSeat replays
        // later.
        lastPunishEvent = event;
        List<LiveVotePunishInfo> punishInfos = event.getPunishInfo();
        // A stop event, an unbound seat or an empty punish list all hide the punishment animation.
        if (!event.isStop() && mSeat != null && punishInfos != null && !punishInfos.isEmpty()) {
            for (LiveVotePunishInfo item : punishInfos) {
                if (item.getUserId() == mSeat.userId) {
                    String punishEffectUrl = item.getPunishEffectUrl();
                    // An animation that is already running is left alone, so repeated events and
                    // rebinds for the same user do not restart it.
                    if (!votePunishAnim.isRunning()) {
                        // The magic gift is stopped to give the avatar area to the punishment;
                        // playMagicGiftAnim does the reverse.
                        magicGiftEnd.stopAnim();
                        votePunishAnim.stopAnim();
                        votePunishAnim.setVisibility(VISIBLE);
                        WalrusAnimParams param = new WalrusAnimParams(punishEffectUrl);
                        // The loop count passed for punishment playback is -1.
                        param.setLoop(-1);
                        votePunishAnim.playAnim(WalrusAnimType.TYPE_PAG, param);
                    }
                    MethodTracer.o(19054);
                    return;
                }
            }
            // Reached only when no punish entry names this seat's user, so the animation is
            // stopped and hidden for that seat.
            votePunishAnim.stopAnim();
            votePunishAnim.setVisibility(GONE);
        } else {
            votePunishAnim.stopAnim();
            votePunishAnim.setVisibility(GONE);
        }
        MethodTracer.o(19054);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatApplySuccessEvent(LiveFunSeatApplySuccessEvent event) {
        MethodTracer.i(19052);
        // The button turns to waiting only while it is on screen, so seats without the guide
        // button ignore the event.
        if (waitMicView.getVisibility() == VISIBLE) {
            updateWaitMicButton(true);
        }
        MethodTracer.o(19052);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunGuestOperationApply(FunGuestOpreationApply event) {
        MethodTracer.i(19051);
        // The applied flag from the event picks the label, so a withdrawn application returns the
        // button to its idle style.
        if(waitMicView.getVisibility() == VISIBLE) {
            updateWaitMicButton(event.applied);
        }
        MethodTracer.o(19051);
    }

    /**
     * Set lazily by getFunModeVm and still null in home preview mode.
     */
    private FunModeViewModel funModeViewModel;

    /**
     * Package-visible child views, all assigned in init from the inflated layout.
     */
    ImageView waveBack;
    ImageView waveFront;
    ImageView avatar;
    ImageView avatarBack;
    TextView statusView;
    TextView likeStatusView;
    IconFontTextView statusMic;
    GradientBorderLayout avatarBorder;
    TextView nameView;
    TextView waitMicView;
    View waitMicMask;
    LiveLikeView likeLayout;
    FunModeReceiveGiftLayout receiveGiftLayout;
    ImageView myLikeIcon;
    FunSeatItemEmotionView emojiView;
    ImageView mvpView;// MVP 标识
    AvatarWidgetView avatarWidgetView;
    ShapeTvTextView centerticationHost;
    CommonEffectWalrusView svgaBeatView;
    LiveSeatVoiceItemView voiceItemView;
    LinearLayout seatOnCallingView;
    FunSeatInitmacyValueView growRelationIntimacy;
    ConstraintLayout interactiveContainer;
    TextView interactiveTips;
    WalrusAnimView magicGiftEnd;

    /**
     * Maps mSeat.userState to the calling and interactive overlays. It needs a bound seat, because
     * the log line and the switch read mSeat directly.
     */
    private void updateUserState() {
        MethodTracer.i(19044);
        Logz.tag("LiveStatePause").i("mSeat.userState = " + mSeat.userState);
        // Example: userState 1 or 2 shows the calling view unless the user is in a game, 3 shows
        // the interactive container with its status text, and any other value hides the calling
        // view.
        switch (mSeat.userState) {
            case 1:
            case 2:
                // 当前坐位用户在小游戏中时不显示通话视图
                if (isInGamePlayerList()) {
                    seatOnCallingView.setVisibility(View.GONE);
                } else {
                    seatOnCallingView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // The background is set again on each state-3 bind before the container is shown.
                interactiveContainer.setBackground(PPResUtil.getDrawable(R.drawable.live_intearactive_seat_bg));
                interactiveContainer.setVisibility(View.VISIBLE);
                interactiveTips.setText(mSeat.interactiveStatus);
                break;
            default:
                seatOnCallingView.setVisibility(View.GONE);
                break;
        }
        // Hiding the container for every other state clears a state-3 overlay left by an earlier
        // bind of this reused view.
        if (mSeat.userState != 3) {
            interactiveContainer.setVisibility(GONE);
        }
        MethodTracer.o(19044);
    }
}
