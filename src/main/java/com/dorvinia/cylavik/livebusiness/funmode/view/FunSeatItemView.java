/*
 * Renders one seat of the fun-mode room as a ConstraintLayout. bindSeat, reached through setData,
 * stores a FunModeMember and its position in fields, then refreshes the avatar, name, status icon,
 * border, selection label or glow waves, gift effects, height and MVP badge from that member. The
 * stored member is shared state that the EventBus handlers read later. The view subscribes on
 * attach and unsubscribes on detach, so emotion, guide-bubble and seat-apply events only reach an
 * attached view. When the bound user matches the current player id, a one-shot global layout
 * listener waits for real on-screen coordinates and posts them as a GuestGuideBubbleEvent.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.imageloader.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.EmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeMember;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.livehome.event.GuestGuideApplySeatFinishEvent;
import com.dorvinia.cylavik.livebusiness.livehome.events.GuestGuideBubbleEvent;
import com.dorvinia.cylavik.livebusiness.livehome.managers.GuestGuideBubbleManager;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 娱乐直播间单独某个座位View
 */
public class FunSeatItemView extends ConstraintLayout implements ICustomLayout, IItemView {
    /**
     * Used by updateSeatHeight for team-mode seats that are not the host; at 100dp it is 10dp
     * shorter than normalHeight.
     */
    private static final int expandedHeight = DensityUtils.dpToPx(100.0f);
    /**
     * Height set in init and by updateSeatHeight for host seats and for seats without a team.
     */
    private static final int normalHeight = DensityUtils.dpToPx(110.0f);
    private static final int smallMargin = DensityUtils.dpToPx(12.0f);
    private static final int tinyMargin = DensityUtils.dpToPx(10.0f);
    private static final int hairlineWidth = DensityUtils.dpToPx(1.0f);
    /**
     * Target size for the avatar bitmap, which is resized before it is circle-cropped in
     * updateAvatarInfo.
     */
    private static final int avatarWidth = DensityUtils.dpToPx(60.0f);
    private static final int avatarHeight = DensityUtils.dpToPx(60.0f);

    /**
     * Border colours: pink marks the current user's own seat, and yellow and cyan mark the two
     * team sides chosen by seat index in setTeamWarAvatarBorder.
     */
    private static final int pinkColor = Color.parseColor("#ee5090");
    private static final int yellowColor = Color.parseColor("#faeb51");
    private static final int cyanColor = Color.parseColor("#03fdcb");

    @BindView(R.id.ent_mode_wave_back)
    ImageView mWaveBack;

    @BindView(R.id.ent_mode_wave_front)
    ImageView mWaveFront;


    @BindView(R.id.item_ent_main_avatar)
    ImageView mAvatar;
    @BindView(R.id.item_ent_back_cover)
    ImageView mAvatarBack;
    @BindView(R.id.item_ent_main_status)
    TextView mStatusView;
    @BindView(R.id.item_ent_main_like_status)
    TextView mLikeStatusView;

    @BindView(R.id.item_ent_main_mic)
    IconFontTextView mStatusMic;

    @BindView(R.id.item_ent_main_avatar_layout)
    GradientBorderLayout mAvatarBorder;

    @BindView(R.id.item_ent_main_name)
    TextView mNameView;

    @BindView(R.id.item_ent_main_like_icon)
    IconFontTextView mLikeIcon;
    @BindView(R.id.item_ent_main_like_layout)
    LinearLayout mLikeLayout;

    @BindView(R.id.item_ent_main_like_count)
    TextView mLikeCount;

    @BindView(R.id.receiveGiftLayout)
    FunModeReceiveGiftLayout mReceiveGiftLayout;//礼物动效区域

    @BindView(R.id.item_seat_my_like)
    ImageView mMyLikeIcon;

    @BindView(R.id.ent_mode_live_emotion)
    FunSeatItemEmotionView mFunSeatItemEmojiView;//颜文字动画

    @BindView(R.id.item_ent_mvp)
    ImageView mFunSeatMvp;

    @BindView(R.id.live_fun_avatar_widgetview)
    AvatarWidgetView mAvatarWidgetView;

    /**
     * Last bound seat data, null until the first bindSeat; updateLikeIcon and the event handlers
     * check for null, while the bind-time helpers assume it is set.
     */
    private FunModeMember member;
    /**
     * Zero-based seat index, shown one higher in the empty-seat label.
     */
    private int seatPosition;

    //点亮动画
    private GradientDrawable waveBackDrawable;
    /**
     * Created lazily by ensureWaveDrawables and recoloured on each bind that has user data, so one
     * pair of drawables is reused across rebinds.
     */
    private GradientDrawable waveFrontDrawable;

    /**
     * Kept so stopWaveAnimation can cancel the animations from the last startWaveAnimation; null
     * until the first start.
     */
    private Animation waveBackAnimation = null;
    private Animation waveFrontAnimation = null;

    /**
     * True while a layout listener from dispatchEmotionToSeat is waiting to report this seat's
     * position, so repeated binds do not stack listeners; the listener clears it after posting.
     */
    private boolean hasReportedPosition = false;


    /**
     * 点亮波纹颜色
     */
    private final String maleSolidColor = "#ff8ddfff"; // 男生实色
    /**
     * Each ARGB pair gives the back wave an opaque colour and the front wave the same colour at
     * 0x80 alpha.
     */
    private final String maleTranslucentColor = "#808ddfff";  // 男生半透明色
    private final String femaleSolidColor = "#fff399ff";  // 女生实色
    private final String femaleTranslucentColor = "#80f399ff";  // 女生半透明色

    public FunSeatItemView(Context context) {
        this(context, null);
    }

    public FunSeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunSeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the seat layout into this view itself; ButterKnife.bind must come after the
        // inflate because it looks up the annotated children in that layout.
        View.inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        // Every seat starts at full width and normalHeight; updateSeatHeight replaces these params
        // on each bind.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) generateDefaultLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = normalHeight;
        setLayoutParams(lp);

        // 表情动画结束回调
        mFunSeatItemEmojiView.setEmotionListener(new FunSeatItemEmotionView.emotionListener() {
            @Override
            public void emotionFinish() {
                mReceiveGiftLayout.startGiftAnim();
                member.hasEmotion = false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_mode_seat;
    }

    @Override
    public void setData(int position, Object object) {
        // The cast requires a FunModeMember; any other object throws ClassCastException.
        bindSeat(position, (FunModeMember) object);
    }

    /**
     * Order matters here. updateStatusView hides the like-status label before
     * updateSelectingStatus may show it. updateSeatHeight runs after updateAvatarInfo, so team
     * seats that are not the host end with the like widgets hidden even when a user sits there.
     */
    public void bindSeat(int position, FunModeMember member) {
        this.seatPosition = position;
        this.member = member;
        updateAvatarInfo();
        updateStatusView();
        // While the guide bubble is showing, the border set by onShowGuestGuideEventEvent is left
        // in place; onGuestGuideApplySeatFinishEvent recomputes it later.
        if (!GuestGuideBubbleManager.getInstance().isShowing()) {
            updateAvatarBorder(position, member.hasTeam, member.isHost);
        }

        // 设置头像框
        mAvatarWidgetView.setUserWidget(1003, member.userId);
        // A seat in selection shows the selecting label and leaves the waves as they are;
        // otherwise guideState and seatState decide the waves.
        if (isSelecting()) {
            updateSelectingStatus();
        } else {
            updateWaveAnimation();
        }

        mReceiveGiftLayout.setReceiveId(member.userId);
        // States 3 and 4 queue the member's gift effects, states 1 and 2 clear them, and any other
        // value leaves the gift layout untouched.
        if (member.seatState == 4 || member.seatState == 3) {
            mReceiveGiftLayout.addEffectList(member.getGiftList());
        } else if (member.seatState == 1 || member.seatState == 2) {
            mReceiveGiftLayout.reset();
        }
        updateSeatHeight(member.hasTeam, member.isHost);
        mReceiveGiftLayout.updateGiftLayoutParams(member.hasTeam, member.isHost);

        setMvp(member.isMvp);

        // 根据座位Position给StudioGuide气泡定位
        dispatchEmotionToSeat(position, member);
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs on every attach, so a view reused after detaching subscribes again here.
        super.onAttachedToWindow();
        updateLikeIcon();
        registerEventBus();
    }

    /**
     * 更新点赞按钮
     */
    private void updateLikeIcon() {
        int iconBackgroundDrawablId = R.drawable.bg_live_seatview_like_icon;
        // A negative like count switches to the unlike background; zero, a positive count or no
        // bound member keeps the like background.
        if (member != null && member.likeCount < 0) {
            iconBackgroundDrawablId = R.drawable.bg_live_seatview_unlike_icon;
        }

        mLikeIcon.setBackground(getResources().getDrawable(iconBackgroundDrawablId));
    }


    /**
     * @Description 更新头像信息，姓名信息等
     */
    private void updateAvatarInfo() {
        // A seat counts as occupied only when a member with a positive userId is bound. Otherwise
        // it shows the numbered empty-seat label; for example, seatPosition 2 formats the label
        // with 3.
        if (member != null && member.userId > 0) {
            mAvatar.setVisibility(VISIBLE);
            // The portrait is resized to avatarWidth by avatarHeight, cropped to a circle and
            // cached on disk, with the default cover as placeholder.
            ImageLoaderHelper.getInstance().load(member.user != null ? member.user.portrait : "").circle().centerCrop().asBitmap().resize(avatarWidth, avatarHeight).diskCacheAll()
                    .placeholder(R.drawable.default_user_cover).into(mAvatar);
            mAvatarBack.setVisibility(VISIBLE);
            if (member.user != null) {
                mNameView.setText(member.user.name);
                // Name and wave colours change only when user data is present; with a null user
                // they keep the values from the previous bind.
                ensureWaveDrawables();
                // Any gender value other than 0, including unexpected ones, takes the female
                // colour pair.
                if (member.user.gender == 0) {  // 0- 男生
                    waveBackDrawable.setColor(Color.parseColor(maleSolidColor));
                    waveFrontDrawable.setColor(Color.parseColor(maleTranslucentColor));
                    mWaveBack.setBackground(waveBackDrawable);
                    mWaveFront.setBackground(waveFrontDrawable);
                } else {
                    waveBackDrawable.setColor(Color.parseColor(femaleSolidColor));
                    waveFrontDrawable.setColor(Color.parseColor(femaleTranslucentColor));
                    mWaveBack.setBackground(waveBackDrawable);
                    mWaveFront.setBackground(waveFrontDrawable);
                }
            }
            mLikeLayout.setVisibility(VISIBLE);
            mLikeIcon.setVisibility(VISIBLE);
            mLikeCount.setVisibility(VISIBLE);
            mLikeCount.setText(String.valueOf(member.likeCount));
            updateLikeIcon();
        } else {
            mAvatar.setVisibility(GONE);
            mAvatarBack.setVisibility(GONE);
            mNameView.setText(getResources().getString(R.string.live_fun_seat_position, seatPosition + 1));
            mLikeIcon.setVisibility(INVISIBLE);
            mLikeCount.setVisibility(INVISIBLE);
            mLikeLayout.setVisibility(GONE);
        }

    }


    /**
     * 初始化wave背景色
     */
    private void ensureWaveDrawables() {
        // Each drawable is built once as a 50dp oval; later calls only recolour it.
        if (waveBackDrawable == null) {
            waveBackDrawable = new GradientDrawable();
            waveBackDrawable.setShape(GradientDrawable.OVAL);
            waveBackDrawable.setSize(DensityUtils.dpToPx(50.0f), DensityUtils.dpToPx(50.0f));
        }
        if (waveFrontDrawable == null) {
            waveFrontDrawable = new GradientDrawable();
            waveFrontDrawable.setShape(GradientDrawable.OVAL);
            waveFrontDrawable.setSize(DensityUtils.dpToPx(50.0f), DensityUtils.dpToPx(50.0f));
        }
    }

    /**
     * 显示我的点赞边框
     */
    private void showMyLikeBorder() {
        // A 2dp solid pink border plus the like badge marks the current user's own seat.
        mAvatarBorder.setGradientColors(pinkColor, pinkColor);
        mAvatarBorder.setBorderWidth(DensityUtils.dpToPx(2.0f));
        mMyLikeIcon.setVisibility(VISIBLE);
    }

    /**
     * 更新头像边框
     *
     * @param seatPosition 座位号
     * @param hasTeam      是否开启队伍
     * @param isHost       是否房主
     */
    private void updateAvatarBorder(int seatPosition, boolean hasTeam, boolean isHost) {
        // A seat counts as self only when both ids are positive and equal, so an empty seat with
        // userId 0 never matches.
        boolean isSelf = member.userId > 0 && FunModeManager.getInstance().getMyUserId() > 0
                && FunModeManager.getInstance().getMyUserId() == member.userId;
        if (isSelf) {
            showMyLikeBorder();
        } else if (hasTeam) {
            setTeamWarAvatarBorder(seatPosition);
            mMyLikeIcon.setVisibility(GONE);
        } else {
            mAvatarBorder.setBorderWidth(0);
            mMyLikeIcon.setVisibility(GONE);
        }
        LayoutParams layoutParams = (LayoutParams) mAvatarBorder.getLayoutParams();
        // Own seats, host seats and non-team seats put the avatar 16dp from the top; all other
        // team seats use 12dp.
        if (isSelf || isHost || !hasTeam) {
            layoutParams.setMargins(0, DensityUtils.dpToPx(16), 0, 0);
        } else {
            layoutParams.setMargins(0, DensityUtils.dpToPx(12), 0, 0);
        }
    }

    /**
     * 开启组队时，设置阵营边框
     */
    private void setTeamWarAvatarBorder(int seatPosition) {
        mAvatarBorder.setBorderWidth(DensityUtils.dpToPx(2.0f));
        // Seats 0, 1, 4 and 5 get yellow and all others get cyan; for example, seat 6 falls to
        // default and is cyan.
        switch (seatPosition) {
            case 0:
            case 1:
            case 4:
            case 5:
                mAvatarBorder.setGradientColors(yellowColor, yellowColor);
                break;
            default:
                mAvatarBorder.setGradientColors(cyanColor, cyanColor);
                break;
        }
    }

    /**
     * 显示选择的状态图标与文字
     */
    private void updateSelectingStatus() {
        if (isSelecting()) {
            mLikeStatusView.setVisibility(VISIBLE);
            mLikeStatusView.setTextSize(11);
            mLikeStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_10bfaf));
            mLikeStatusView.setText(R.string.live_fun_seat_selecting);
            mLikeStatusView.setBackgroundResource(R.drawable.bg_circle_80000000);
        } else {
            mLikeStatusView.setVisibility(GONE);
        }
    }

    private void updateStatusView() {
        // All three status views are hidden first so that only the one chosen by seatState shows.
        // State 3 shows none, state 4 the mic icon, state 2 the lock icon, and any other state the
        // empty-seat icon.
        mStatusMic.setVisibility(GONE);
        mStatusView.setVisibility(GONE);
        mLikeStatusView.setVisibility(GONE);
        switch (member.seatState) {
            case 2:
                mStatusView.setVisibility(VISIBLE);
                mStatusView.setTextSize(20);
                mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusView.setText(R.string.ic_lock);
                mStatusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                break;
            case 3:
                mStatusView.setVisibility(GONE);
                break;
            case 4:
                mStatusMic.setVisibility(VISIBLE);
                mStatusMic.setTextSize(12);
                mStatusMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusMic.setText(R.string.ic_live_control_silence);
                mStatusMic.setBackgroundResource(R.drawable.bg_circle_80000000);

                break;
            default:
                mStatusView.setVisibility(VISIBLE);
                mStatusView.setTextSize(20);
                mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusView.setText(R.string.ic_seat);
                mStatusView.setBackgroundResource(R.drawable.bg_circle_30_ffffff);
                break;
        }

    }

    /**
     * 更新点亮动画状态
     */
    private void updateWaveAnimation() {
        // guideState 2 returns early and leaves any running waves as they are. Only guideState 1
        // together with seatState 3 starts the waves; every other combination stops them.
        if (member.guideState == 2) {
            return;
        } else if (member.guideState == 1 && member.seatState == 3) {
            startWaveAnimation();
        } else {
            stopWaveAnimation();
        }
    }

    /**
     * 开始点亮动画
     */
    public void startWaveAnimation() {
        // Fresh animations are loaded on every start and replace the references that
        // stopWaveAnimation cancels.
        waveBackAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveFrontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        mWaveBack.setVisibility(VISIBLE);
        mWaveFront.setVisibility(VISIBLE);
        // setAnimation only attaches an animation; startNow starts the back wave immediately.
        mWaveBack.setAnimation(waveBackAnimation);
        mWaveFront.setAnimation(waveFrontAnimation);
        waveBackAnimation.startNow();
        // The front wave starts 300 ms from now, staggered against the back one.
        waveFrontAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
    }

    /**
     * 关闭动画
     */
    public void stopWaveAnimation() {
        // The null checks cover a stop that comes before any start; the wave views are hidden
        // either way.
        if (waveBackAnimation != null) {
            waveBackAnimation.cancel();
        }
        if (waveFrontAnimation != null) {
            waveFrontAnimation.cancel();
        }
        mWaveBack.clearAnimation();
        mWaveBack.setVisibility(GONE);
        mWaveFront.clearAnimation();
        mWaveFront.setVisibility(GONE);
    }


    public boolean isSelecting() {
        // Requires a bound member; a missing selector counts as not selecting.
        return member.seatSelector != null && member.seatSelector.isSelecting();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEmotionEvent(EmotionEvent event) {
        // Events without an emotion are ignored; all others act only on the seat whose user id
        // matches the event's userId.
        if (event.emotion == null) {
            return;
        }
        if (member != null && member.user != null && member.user.id == event.userId) {
            // 文字颜文字优先
            mReceiveGiftLayout.stopGiftAnim();
            // The gift animation stops before the emoticon plays, and the finish listener set in
            // init restarts it.
            mFunSeatItemEmojiView.playEmotion(event.emotion);
            member.hasEmotion = true;
            Logger.debug("emotion - onLiveEmotionEvent");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuestGuideEventEvent(GuestGuideBubbleEvent event) {
        long uid = LivePlayerHelper.getInstance().getCurrentUserId();
        // Highlights only the seat of the current user. It does nothing while no member is bound.
        if (uid > 0 && member != null && member.userId == uid) {
            // Applies a 2dp pink highlight; bindSeat skips updateAvatarBorder while the bubble
            // shows, so the highlight survives rebinds.
            mAvatarBorder.setBorderWidth(DensityUtils.dpToPx(2.0f));
            int color = Color.parseColor("#FF278E");
            mAvatarBorder.setGradientColors(color, color);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestGuideApplySeatFinishEvent(GuestGuideApplySeatFinishEvent event) {
        // 嘉宾上麦后刷新头像边框
        if (member != null) {
            // Recomputes the normal border for the bound seat, which replaces the guide highlight.
            updateAvatarBorder(seatPosition, member.hasTeam, member.isHost);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing here pairs with registerEventBus in onAttachedToWindow.
        unregisterEventBus();
        mAvatarWidgetView.release();
    }

    public void unregisterEventBus() {
        // The isRegistered guards make both methods idempotent, so repeated attach or detach calls
        // never register or unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置座位的高度，组队模式下非房主座位使用较小高度并隐藏点赞
     */
    private void updateSeatHeight(boolean hasTeam, boolean isHost) {
        // Only team seats that are not the host shrink to expandedHeight and always hide the like
        // widgets. Other seats return to normalHeight and show likes only when occupied (userId >
        // 0).
        if (hasTeam && !isHost) {
            // New default params replace the current ones, so any size set from outside is
            // overwritten on every bind.
            LayoutParams lp = (LayoutParams) generateDefaultLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = expandedHeight;
            setLayoutParams(lp);
            mLikeIcon.setVisibility(INVISIBLE);
            mLikeCount.setVisibility(INVISIBLE);
            mLikeLayout.setVisibility(GONE);
        } else {
            LayoutParams lp = (LayoutParams) generateDefaultLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = normalHeight;
            setLayoutParams(lp);
            if (member != null && member.userId > 0) {
                mLikeIcon.setVisibility(VISIBLE);
                mLikeCount.setVisibility(VISIBLE);
                mLikeLayout.setVisibility(VISIBLE);
            } else {
                mLikeIcon.setVisibility(INVISIBLE);
                mLikeCount.setVisibility(INVISIBLE);
                mLikeLayout.setVisibility(GONE);
            }
        }
    }

    private void setMvp(boolean isMvp) {
        if (isMvp) {
            mFunSeatMvp.setVisibility(VISIBLE);
        } else {
            mFunSeatMvp.setVisibility(GONE);
        }
    }

    /**
     * 是否需要显示气泡 -> 只有在自己则显示
     */
    private void dispatchEmotionToSeat(final int position, FunModeMember member) {
        // The guide flow runs only when this seat's user equals the current player id, the bubble
        // is not showing and the guide is not finished.
        final long userId = member.userId;
        final long uidFromSp = LivePlayerHelper.getInstance().getCurrentUserId();
        Logz.d((Object) ("陪陪分发 => 在坐席中找陪陪，陪陪Uid：" + uidFromSp));

        if (userId == uidFromSp) {
            if (GuestGuideBubbleManager.getInstance().isShowing()) {
                Logz.d((Object) "陪陪分发 => 气泡正在显示，不重复显示");
            } else if (GuestGuideBubbleManager.getInstance().isFinished()) {
                Logz.d((Object) "陪陪分发 => 引导流程已结束，不重复引导");
            } else {
                Logz.d((Object) ("陪陪分发 => 在坐席上找到了陪陪，Uid：" + uidFromSp + "，坐席位置在：" + position));

                // At most one listener is pending per view: the flag is set right after
                // registering and cleared when the listener posts.
                if (!hasReportedPosition) {
                    final View seatView = this;
                    // Global layout can fire many times. The listener keeps waiting while the seat
                    // has top <= 0 or no size, and removes itself only once it can post real
                    // coordinates.
                    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int[] seatPos = new int[2];
                            getViewLocation(seatView, seatPos);
                            int left = seatPos[0];
                            int top = seatPos[1];

                            int[] avatarPos = new int[2];
                            getViewLocation(mAvatarBorder, avatarPos);
                            int left1 = avatarPos[0];
                            int top1 = avatarPos[1];
                            int width = getWidth();
                            int height = getHeight();

                            if (top <= 0 || width <= 0 || height <= 0) {
                                return;
                            }

                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Posts the seat's global left and top, the avatar border's left and
                            // top, and the seat's width and height.
                            EventBus.getDefault().post(new GuestGuideBubbleEvent(left, top, left1, top1, width, height));

                            Logz.d((Object) ("FunSeatItemView => position：" + position + " ，left：" + left + " ，top：" + top));

                            // Clearing the flag lets a later bind register a new listener and
                            // report the position again.
                            hasReportedPosition = false;
                        }
                    });
                    hasReportedPosition = true;
                }
            }
        }
    }

    /**
     * 获取某view相对对于全局的left和top
     */
    private void getViewLocation(View view, int[] outLociton) {
        // Uses the visible rectangle in global coordinates, so a partly clipped view reports the
        // top-left corner of its visible part.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        outLociton[0] = rect.left;
        outLociton[1] = rect.top;
    }
}
