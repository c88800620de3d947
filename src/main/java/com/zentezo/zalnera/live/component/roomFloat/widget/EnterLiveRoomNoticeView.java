/*
 * Shows enter-room notices for a single live room. Notice lists arrive over EventBus, are passed
 * to the presenter, and come back one at a time through startAnim. Users without a mount, and
 * unknown mount levels, get a text banner: it slides in while fading in, bounces back, then slides
 * out while fading. Mount levels 0 and 1 play an effect in mountEffectView, and level 2 posts a
 * web animation event instead. The showing flag and luckBagStatus tie this view to the presenter
 * and to luck-bag status events. At the end of a banner or an effect, stage 2 is posted and,
 * unless the status is 1, presenter.onAnimFinish is called after 300 ms.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomFloat.event.LuckBagMsgHandleEvent;
import com.zentezo.zalnera.live.service.common.event.LiveEnterRoomNoticeEvent;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomFloat.contract.EnterLiveRoomNotiveComponent;
import com.zentezo.zalnera.live.service.roomFloat.event.LiveEnterRoomMsgHandleEvent;
import com.zentezo.zalnera.live.service.roomFloat.presenter.EnterLiveRoomNoticePresenter;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.UserMount;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterLiveRoomNoticeView extends RelativeLayout implements EnterLiveRoomNotiveComponent.IView {

    private EnterRoomNoticeImageLayout userLevelLayout; // 贵族等勋章view
    private TextView noticeText; // 公告文案
    private View containView; // 包含文字部分的view
    private RelativeLayout noticeContainer; // 公告的整个容器

    private CommonEffectWalrusView mountEffectView; // 坐骑特效view

    private int screenWidth; // 屏幕宽度
    /**
     * Set to true when the slide-in starts or a mount effect starts. Cleared when a run ends, and
     * by the reset methods.
     */
    private boolean showing = false; // 进房公告是否正在播放动画
    private long liveId; // 直播id

    private EnterLiveRoomNotiveComponent.IPresenter presenter;

    // 进房间动画属性
    private int slideInDuration = 750;
    /**
     * These are absolute x positions for noticeContainer in pixels, converted from dp.
     * getContext() is already valid here because field initializers run after the super
     * constructor returns. At a density of 2, the slide-in goes from 260px to 36px over 750 ms.
     */
    private int slideInFromX = ViewUtils.dpToPx(getContext(), 130);
    private int slideInToX = ViewUtils.dpToPx(getContext(), 18);
    private int slideBackDuration = 870;
    private int slideBackFromX = ViewUtils.dpToPx(getContext(), 18);
    private int slideBackToX = ViewUtils.dpToPx(getContext(), 9);
    private int slideOutDuration = 870;
    private int slideOutFromX = ViewUtils.dpToPx(getContext(), 9);
    private int slideOutToX = ViewUtils.dpToPx(getContext(), 54);
    // 渐显渐隐动画时长
    private int fadeInDuration = 480;
    private int fadeOutDuration = 480;

    /* 滑入 */
    private ObjectAnimator slideInAnimator;
    /* 退出 */
    private ObjectAnimator slideOutAnimator;
    /* 回弹 */
    private ObjectAnimator slideBackAnimator;

    public EnterLiveRoomNoticeView(Context context) {
        this(context, null);
    }

    public EnterLiveRoomNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterLiveRoomNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_enter_room_notice, this);
        initView();
    }
    /* 福袋消息处理状态，1为福袋处理中，3时结束当前进房公告 */
    private int luckBagStatus = 0;
    /**
     * Milliseconds to wait after a banner ends before presenter.onAnimFinish is called. The
     * mount-effect path uses its own fixed 300 ms timer instead.
     */
    private int postDelay = 300;
    @Override
    public void initView() {
        MethodTracer.i(17978);
        screenWidth = ViewUtils.getScreenWidth(getContext());

        userLevelLayout = findViewById(R.id.ly_user_level);
        noticeText = findViewById(R.id.etv_notic);
        containView = findViewById(R.id.ll_contain);
        mountEffectView = findViewById(R.id.svga_mount);
        noticeContainer = findViewById(R.id.rl_enter_room_notice);
        // Parks the container at the right edge of the screen until a slide-in moves it.
        noticeContainer.setX(screenWidth);
        presenter = new EnterLiveRoomNoticePresenter(this);
        MethodTracer.o(17978);
    }

    /**
     * 设置直播id
     */
    public void setLiveId(long liveId) {
        MethodTracer.i(17969);
        this.liveId = liveId;
        if (presenter != null) {
            presenter.resetData();
        }
        MethodTracer.o(17969);
    }

    /**
     * 恢复presenter
     */
    public void resumePresenter() {
        MethodTracer.i(17976);
        if (presenter != null) {
            presenter.onResume();
        }
        MethodTracer.o(17976);
    }

    /**
     * 暂停presenter
     */
    public void pausePresenter() {
        MethodTracer.i(17977);
        if (presenter != null) {
            presenter.onPause();
        }
        MethodTracer.o(17977);
    }

    /**
     * 进房公告是否正在展示
     */
    @Override
    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean isJoinedMiniGame() {
        MethodTracer.i(17994);
        boolean isPlaying = MiniGameViewModels.getViewModel(getContext(), R.id.live_viewstub_mini_game).isJoinedGame();
        MethodTracer.o(17994);
        return isPlaying;
    }

    /**
     * The isRegistered check lets this be called both directly and from onAttachedToWindow without
     * registering the view twice.
     */
    public void registerEventBus() {
        MethodTracer.i(17975);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(17975);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(17970);
        super.onAttachedToWindow();
        registerEventBus();
        MethodTracer.o(17970);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(17971);
        super.onDetachedFromWindow();
        unregisterEventBus();
        MethodTracer.o(17971);
    }

    public void unregisterEventBus() {
        MethodTracer.i(17974);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(17974);
    }

    /**
     * Runs on the main thread. The event is dropped when this view has no room yet (liveId 0),
     * when the event carries 0, or when the ids differ; a view on room 1001, for example, ignores
     * an event for room 1002. A null list is dropped too, and any other list goes to
     * presenter.receiveNotive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomNoticeEvent(EnterRoomNoticeEvent event) {
        MethodTracer.i(17972);
        PPLogUtil.INSTANCE.logEnterNotice("onEnterRoomNoticeEvent 进房公告" + "liveId = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId == 0) {
            MethodTracer.o(17972);
            return;
        } else if (event.liveId == 0) {
            MethodTracer.o(17972);
            return;
        } else if (liveId != event.liveId) {
            MethodTracer.o(17972);
            return;
        }
        if (presenter != null && event.value != null) {
            presenter.receiveNotive(event.getData());
        }
        MethodTracer.o(17972);
    }

    /**
     * Uses the same three-way room filter as onEnterRoomNoticeEvent, then keeps the status. Status
     * 3 makes the presenter finish at once. Status 1 makes the end handlers in startSlideOut and
     * startMiddleEnterAnim skip their delayed onAnimFinish, which leaves that call to a later
     * status 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomMsgNoticeEvent(LuckBagMsgHandleEvent event) {
        MethodTracer.i(17973);
        PPLogUtil.logDebug("福袋消息状态 = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId == 0) {
            MethodTracer.o(17973);
            return;
        } else if (event.liveId == 0) {
            MethodTracer.o(17973);
            return;
        } else if (liveId != event.liveId) {
            MethodTracer.o(17973);
            return;
        }
        luckBagStatus = event.getData();
        if (luckBagStatus == 3) {
            presenter.onAnimFinish();
        }
        MethodTracer.o(17973);
    }

    /**
     * 返回福袋消息状态
     */
    @Override
    public int getLuckBagMsgStatu() {
        return luckBagStatus;
    }

    /**
     * Both arguments are in dp and set the effect view's height and top margin. For example, level
     * 0 uses a strip 56dp tall placed 136dp down, and level 1 an area 112dp tall at the top.
     * Nothing changes if the view has no layout params.
     */
    private void setMountLayout(int marginTop, int height) {
        MethodTracer.i(17980);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mountEffectView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewUtils.dpToPx(height);
            layoutParams.topMargin = ViewUtils.dpToPx(marginTop);
            mountEffectView.setLayoutParams(layoutParams);
        }
        MethodTracer.o(17980);
    }

    @Override
    public void startAnim(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17979);
        if (enterLiveRoomNotice.userId != 0 && enterLiveRoomNotice.mount != null) {
            switch (enterLiveRoomNotice.mount.level) {
                case 0: {
                    setMountLayout(136, 56);
                    // 发送1,表示进房公告消息显示的第一个阶段
                    EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(1, liveId));
                    LiveRoomLogServiceProvider.get().getEnterRoom().i("[live enter room] startLowAnim userid is:%s, content is:%s", enterLiveRoomNotice.userId, enterLiveRoomNotice.content);
                    startMiddleEnterAnim(enterLiveRoomNotice);
                    break;
                }
                case 1: {
                    setMountLayout(0, 112);
                    EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(1, liveId));
                    LiveRoomLogServiceProvider.get().getEnterRoom().i("[live enter room] startMiddleAnim userid is:%s, content is:%s", enterLiveRoomNotice.userId, enterLiveRoomNotice.content);
                    startMiddleEnterAnim(enterLiveRoomNotice);
                    break;
                }
                case 2: {
                    LiveRoomLogServiceProvider.get().getEnterRoom().i("[live enter room] startHighEnterAnim userid is:%s, content is:%s", enterLiveRoomNotice.userId, enterLiveRoomNotice.content);
                    // Unlike levels 0 and 1, this branch posts no stage-1 event and leaves showing
                    // as it is.
                    playWebAnimEffect(enterLiveRoomNotice); // 高等级坐骑
                    break;
                }
                default:
                    startNormalEnterAnim(enterLiveRoomNotice);
            }
        } else {
            startNormalEnterAnim(enterLiveRoomNotice); // 普通用户
        }
        MethodTracer.o(17979);
    }

    /**
     * 播放高等级坐骑webanim
     */
    private void playWebAnimEffect(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17983);
        if (enterLiveRoomNotice.mount != null && enterLiveRoomNotice.mount.aniEffectInfo != null) {
            LiveWebAnimEffect liveWebAnimEffect = new LiveWebAnimEffect();
            liveWebAnimEffect.url = enterLiveRoomNotice.mount.aniEffectInfo.getUrl();
            liveWebAnimEffect.senderCover = enterLiveRoomNotice.userCover;
            liveWebAnimEffect.weight = Integer.MAX_VALUE;
            liveWebAnimEffect.giftResourceType = enterLiveRoomNotice.mount.aniEffectInfo.getType();
            liveWebAnimEffect.isLocalSend = false; // 是否自己发送 false
            if (!TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.enterContent)) { // 优先展示坐骑的进房文案
                liveWebAnimEffect.mountContent = enterLiveRoomNotice.mount.enterContent;
            } else {
                liveWebAnimEffect.mountContent = enterLiveRoomNotice.content;
            }
            liveWebAnimEffect.layers = buildLayers(enterLiveRoomNotice);
            EventBus.getDefault().post(new LiveEnterRoomNoticeEvent(liveWebAnimEffect, liveId));
        }
        MethodTracer.o(17983);
    }

    /**
     * 组装坐骑特效需要的图层信息
     */
    private List buildLayers(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17982);
        List<PPEffectLayer> animEffectLayers = new ArrayList();
        if (!TextUtils.isNullOrEmpty(enterLiveRoomNotice.userCover)) {
            PPEffectLayer layerHead = new PPEffectLayer(
                    "head",
                    1, // IMG:（int）图片消息
                    enterLiveRoomNotice.userCover, // img的url
                    "",
                    22,
                    "#FFFFFF");
            animEffectLayers.add(layerHead);
        }
        String content;
        if (!TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.enterContent)) {
            content = enterLiveRoomNotice.mount.enterContent; // 优先展示坐骑的进房文案
        } else {
            content = enterLiveRoomNotice.content;
        }
        PPEffectLayer layerText = new PPEffectLayer(
                "text",
                2, // TEXT:（int）文字消息
                "",
                content,
                22,
                "#FFFFFF");
        animEffectLayers.add(layerText);

        if (enterLiveRoomNotice.mount != null && enterLiveRoomNotice.mount.aniEffectInfo != null) {
            List<PPEffectLayer> layers = enterLiveRoomNotice.mount.aniEffectInfo.getLayers();
            if (layers != null) {
                animEffectLayers.addAll(layers);
            }
            // The merged list is written back into aniEffectInfo, so a second call on the same
            // notice would find head and text among the existing layers.
            enterLiveRoomNotice.mount.aniEffectInfo.setLayers(animEffectLayers);
        }

        MethodTracer.o(17982);
        return animEffectLayers;
    }

    /**
     * 进房动画：滑入并渐显，结束后依次回弹、滑出并渐隐
     */
    private void startEnterAnim() {
        MethodTracer.i(17985);
        startSlideIn();
        startFadeIn();
        MethodTracer.o(17985);
    }

    /**
     * 普通进房动画，只显示文字公告
     */
    private void startNormalEnterAnim(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17984);
        PPLogUtil.logFormatted("[live enter room] startNormalEnterAnim userid is:%s, content is:%s", enterLiveRoomNotice.userId, enterLiveRoomNotice.content);
        setData(enterLiveRoomNotice);
        startEnterAnim();
        MethodTracer.o(17984);
    }

    // 1.滑入动画
    private void startSlideIn() {
        MethodTracer.i(17988);
        slideInAnimator = ObjectAnimator.ofFloat(noticeContainer, "x", slideInFromX, slideInToX);
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17965);
                startSlideBack();//2.折叠回弹动画
                MethodTracer.o(17965);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideInAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(slideInDuration).start();
        MethodTracer.o(17988);
    }

    /**
     * Fades containView in over 480 ms, running alongside the 750 ms slide-in.
     */
    private void startFadeIn() {
        MethodTracer.i(17986);
        Animation alphaAnim = new AlphaAnimation(0f, 1f);
        containView.startAnimation(alphaAnim);
        alphaAnim.setDuration(fadeInDuration);
        MethodTracer.o(17986);
    }

    // 2.折叠回弹动画
    private void startSlideBack() {
        MethodTracer.i(17989);
        slideBackAnimator = ObjectAnimator.ofFloat(noticeContainer, "x", slideBackFromX, slideBackToX);
        slideBackAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17966);
                startSlideOut();//3.折叠展开匀速运动
                startFadeOut();
                MethodTracer.o(17966);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideBackAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(slideBackDuration).start();
        MethodTracer.o(17989);
    }

    // 3.折叠展开匀速运动消失动画
    private void startSlideOut() {
        MethodTracer.i(17990);
        slideOutAnimator = ObjectAnimator.ofFloat(noticeContainer, "x", slideOutFromX, -slideOutToX);
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17968);
                // Both branches post stage 2. With status 1, showing is cleared and the presenter
                // is not told to continue; a later status 3 event calls onAnimFinish instead.
                if (luckBagStatus == 1) {
                    //启动进房消息动画结束，福袋消息正在处理中,直接恢复
                    showing = false;
                    //发送2,表示进房公告消息显示结束
                    EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(2, liveId));
                } else {
                    //发送2,表示进房公告消息显示结束
                    EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(2, liveId));
                    // showing stays true during this delay, so isShow keeps reporting busy until
                    // onAnimFinish is called.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(17967);
                            showing = false;
                            presenter.onAnimFinish();
                            MethodTracer.o(17967);
                        }
                    }, postDelay);
                }
                MethodTracer.o(17968);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOutAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(slideOutDuration).start();
        MethodTracer.o(17990);
    }

    /**
     * setFillAfter keeps containView at alpha 0 once the 480 ms fade ends, so the text stays
     * hidden while the container sits off screen. The next startFadeIn replaces this animation on
     * the view.
     */
    private void startFadeOut() {
        MethodTracer.i(17987);
        Animation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setFillAfter(true);
        containView.startAnimation(alphaAnim);
        alphaAnim.setDuration(fadeOutDuration);
        MethodTracer.o(17987);
    }

    /**
     * 设置文本公告信息
     */
    private void setData(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17991);
        userLevelLayout.setBadges(enterLiveRoomNotice.userIcons);
        if (enterLiveRoomNotice.count > 0) {
            if (enterLiveRoomNotice.count == 1) {
                // 直接显示坐骑进房提示文案
                if (enterLiveRoomNotice.mount != null && !TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.enterContent)) {
                    noticeText.setText(enterLiveRoomNotice.mount.enterContent);
                } else {
                    noticeText.setText(enterLiveRoomNotice.content);
                }
            } else {
                String prefix = getResources().getString(R.string.live_enter_room_notice, enterLiveRoomNotice.count);
                if (enterLiveRoomNotice.mount != null && !TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.enterContent)) {
                    noticeText.setText(prefix + enterLiveRoomNotice.mount.enterContent);
                } else {
                    noticeText.setText(prefix + enterLiveRoomNotice.content);
                }
            }
        } else {
            // 直接显示坐骑进房提示文案
            if (enterLiveRoomNotice.mount != null && !TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.enterContent)) {
                noticeText.setText(enterLiveRoomNotice.mount.enterContent);
            } else {
                noticeText.setText(enterLiveRoomNotice.content);
            }
        }
        MethodTracer.o(17991);
    }

    /**
     * 播放svga坐骑动画，
     * 坐骑特效信息缺失时，直接走普通动画
     */
    private void startMiddleEnterAnim(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17981);
        if (enterLiveRoomNotice.mount != null && enterLiveRoomNotice.mount.aniEffectInfo != null &&
                !TextUtils.isNullOrEmpty(enterLiveRoomNotice.mount.aniEffectInfo.getUrl())) {
            showing = true;
            // The return value is unused here. The call matters because it writes the merged head
            // and text layers into aniEffectInfo before aniEffectInfo is passed to showEffect.
            buildLayers(enterLiveRoomNotice);
            mountEffectView.showEffect(enterLiveRoomNotice.mount.aniEffectInfo);
            mountEffectView.setMEndBlock(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isShow) {
                    MethodTracer.i(17963);
                    if (!isShow) {
                        PPLogUtil.logDebug("[live enter room] svga  onFinish");
                        showing = false;
                        if (luckBagStatus == 1) {
                            //启动进房消息动画结束，福袋消息正在处理中,直接恢复
                            //发送2,表示进房公告消息显示结束
                            EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(2, liveId));
                        } else {
                            //发送2,表示进房公告消息显示结束
                            EventBus.getDefault().post(new LiveEnterRoomMsgHandleEvent(2, liveId));
                            // Unlike the banner path, showing is already false during this 300 ms
                            // RxJava timer, which delivers on the main thread.
                            Observable.timer(300, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            MethodTracer.i(17961);
                                            presenter.onAnimFinish();
                                            MethodTracer.o(17961);
                                        }
                                    });
                        }
                    }
                    MethodTracer.o(17963);
                    return null;
                }
            });
        } else {
            startNormalEnterAnim(enterLiveRoomNotice);
        }
        MethodTracer.o(17981);
    }

    /**
     * 重置动画，隐藏view
     */
    @Override
    public void resetViewAndCleanAnim() {
        MethodTracer.i(17992);
        if (presenter != null) {
            presenter.clear();
        }
        if (containView != null) {
            containView.clearAnimation();
        }
        if (slideInAnimator != null) {
            slideInAnimator.removeAllListeners();
            slideInAnimator.cancel();
        }
        if (slideBackAnimator != null) {
            slideBackAnimator.removeAllListeners();
            slideBackAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.cancel();
        }
        if (mountEffectView != null) {
            mountEffectView.interruptAnim();
        }
        // Setting 3 means any later banner end takes the delayed onAnimFinish branch rather than
        // waiting on a luck-bag message.
        luckBagStatus = 3;
        showing = false;
        noticeContainer.setX(screenWidth);
        MethodTracer.o(17992);
    }

    /**
     * 移动公告view到屏幕外
     */
    @Override
    public void resetViewPosition() {
        MethodTracer.i(17993);
        if (noticeContainer != null) {
            showing = false;
            noticeContainer.setX(screenWidth);
        }
        MethodTracer.o(17993);
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        MethodTracer.i(17995);
        setVisibility(GONE);
        if (presenter != null) {
            presenter.clear();
        }
        MethodTracer.o(17995);
    }
}
