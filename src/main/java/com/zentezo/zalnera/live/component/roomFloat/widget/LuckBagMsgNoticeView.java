/*
 * Shows top-of-room notices one at a time, as queued by LuckBagMsgNoticePresenter, which calls
 * startAnim for each BroadcastComment. Depending on the comment, startAnim plays a full-width
 * effect, slides the text across the screen, hands off to the LiveFloatScreenNoticeView set up by
 * attachToView, or skips straight to the next item. The effect and slide paths, and the float
 * view's dismiss callback, each hide this view when they finish and post presenter.onStepNext
 * after 300ms, which keeps the queue moving. Comments arrive through EventBus subscriptions,
 * registered on attach and unregistered on detach and filtered by liveId, and through the polling
 * that setLiveId starts. Lifecycle calls are forwarded to both the presenter and the float view.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomFloat.event.LuckBagMsgNoticeEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveReturnRoomData;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment;
import com.zentezo.zalnera.live.service.roomFloat.contract.LuckBagMsgNoticeComponent;
import com.zentezo.zalnera.live.service.roomFloat.event.LiveEnterRoomMsgHandleEvent;
import com.zentezo.zalnera.live.service.roomFloat.presenter.LuckBagMsgNoticePresenter;
import com.zalnera.common.events.GlobalFloatScreenPushEvent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福袋消息通知
 */
public class LuckBagMsgNoticeView extends HorizontalScrollView implements LuckBagMsgNoticeComponent.IView {
    /**
     * The container whose translationX the slide animation moves; it is found in the inflated
     * layout in init.
     */
    RelativeLayout contentLayout;
    TextView msgContentView;

    /**
     * Plays the dynamic effect for type-1 comments; it is resized by adjustLayout while in effect
     * mode.
     */
    CommonEffectWalrusView effectView;

    private LuckBagMsgNoticePresenter presenter;
    /**
     * Captured on the first adjustLayout call only. Because adjustLayout always sets newly built
     * params rather than editing the current ones, this object still holds the pre-effect layout
     * that restoreLayoutParams puts back.
     */
    private ViewGroup.LayoutParams originalLayoutParams; // 保存的原始布局参数


    /**
     * Read once in init; it serves as the slide start offset and as the effect view's width.
     */
    private int screenWidth;

    private ObjectAnimator slideAnimator;
    /**
     * True while a local animation runs. The effect path sets it on entry and in its start
     * callback; the slide path sets it in onAnimationStart. Both end callbacks and release clear
     * it.
     */
    private boolean animating = false;
    /**
     * Set by startAnim before either animation path runs; the animation paths and the click
     * listener read it.
     */
    private BroadcastComment currentComment;

    /**
     * 进入直播间状态 默认状态
     */
    private int enterRoomStatus = 0;

    /**
     * 直播间ID
     */
    private long liveId;

    /**
     * Stays null until attachToView receives a non-null view. Until then, notifyType 1 comments
     * are not shown, and lifecycle forwarding to this view is skipped.
     */
    private LiveFloatScreenNoticeView floatNoticeView;

    public LuckBagMsgNoticeView(Context context) {
        this(context, null);
    }

    public LuckBagMsgNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckBagMsgNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Pins this view to its parent's top. ConstraintLayout params are copied with topToTop set;
     * RelativeLayout params are replaced by fresh MATCH_PARENT/WRAP_CONTENT params aligned to the
     * parent's top. The effect view is then sized to screenWidth by height dp, with topMargin dp
     * above it. startEffectAnim passes (0, 112), giving a 112dp-tall effect at the very top.
     */
    private void adjustLayout(int topMargin, int height) {
        MethodTracer.i(18013);
        if (null == originalLayoutParams) {
            ViewGroup.LayoutParams params = getLayoutParams();
            originalLayoutParams = params;
        }
        if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) getLayoutParams());

            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            setLayoutParams(layoutParams);

        } else if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            parentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            setLayoutParams(parentLayoutParams);
        }
        // 获取 CommonEffectWalrusView 当前的 LayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) effectView.getLayoutParams();
        if (layoutParams != null) {
            // 设置 CommonEffectWalrusView 的宽度为屏幕宽度，高度为 height dp
            layoutParams.width = screenWidth;
            layoutParams.height = ViewUtils.dpToPx(height); // 转换为像素
            layoutParams.topMargin = ViewUtils.dpToPx(topMargin);

            effectView.setLayoutParams(layoutParams);
        }
        MethodTracer.o(18013);

    }

    /**
     * Sets the text at once. For an effect of type 1 with a URL, the background is loaded
     * asynchronously and converted into a nine-patch; on a load failure the background is left
     * unchanged. Every other comment gets the default danmu background, and a null comment changes
     * nothing.
     */
    private void bindComment(BroadcastComment comment) {
        MethodTracer.i(18012);
        if (comment != null) {
            msgContentView.setText(comment.content);
            CommonEffectInfo dynamicEffect = comment.dynamicEffect;
            if (null != dynamicEffect && dynamicEffect.getType() == 1 && !TextUtils.isEmptyOrNull(comment.dynamicEffect.getUrl())) {
                LiveImageLoader.newBuilder()
                        .setUrl(comment.dynamicEffect.getUrl())
                        .loadWithListener(new ImageLoadingListener() {
                            @Override
                            public void onResourceReady(String url, View view, Bitmap bitmap) {
                                MethodTracer.i(18003);
                                NinePatchDrawable drawable = NinePathSupport.createNinePatchDrawable(NinePathSupport.TYPE.LIVE_BARRAGE, getContext(), bitmap);
                                msgContentView.setBackground(drawable);
                                MethodTracer.o(18003);
                            }

                            @Override
                            public void onException(String url, View view, Exception exception) {

                            }
                        });
            } else {
                msgContentView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_luckmsg_danmu_barrage));
            }
        }
        MethodTracer.o(18012);

    }

    /**
     * Effect mode hides the text and shows the effect. It resets the position, enlarges the
     * layout, reports an exposure event, and plays the comment's effect. The end callback hides
     * this view, clears animating, and posts StepNextRunnable after 300ms to advance the queue.
     */
    private void startEffectAnim() {
        MethodTracer.i(18010);
        if (effectView == null) {
            MethodTracer.o(18010);
            return;
        }
        setVisibility(View.VISIBLE);

        msgContentView.setVisibility(View.GONE);
        effectView.setVisibility(View.VISIBLE);

        // 重置位置
        setTranslationX(0);
        // setLeft and setX are reset alongside translationX, so a view left offset by an earlier
        // slide starts from the left edge.
        setLeft(0);
        setX(0);
        adjustLayout(0, 112);

        LiveCobubEventUtils.reportEventGiftBanner(getContext(), "EVENT_GIFT_BANNER_LINK_REPORT", LivePlayerHelper.getInstance().getLiveId());

        CommonEffectInfo dynamicEffect = currentComment.dynamicEffect;
        if (dynamicEffect != null) {
            effectView.showEffect(dynamicEffect);
        }

        effectView.setMStartBlock(() -> {
            //开始
            animating = true;
            return null;
        });
        effectView.setMEndBlock(finish -> {
            MethodTracer.i(18029);
            //结束
            setVisibility(View.INVISIBLE);
            animating = false;
            postDelayed(new StepNextRunnable(this), 300);
            //下一个动画
            MethodTracer.o(18029);
            return null;
        });
        MethodTracer.o(18010);
    }

    /**
     * Text mode restores the layout that effect mode changed, binds the comment, measures the full
     * content width, and scrolls contentLayout from off-screen right until it has left the screen
     * on the left.
     */
    private void startSlideAnim() {
        MethodTracer.i(18011);
        if (msgContentView == null || effectView == null) {
            MethodTracer.o(18011);
            return;
        }
        setVisibility(View.VISIBLE);
        msgContentView.setVisibility(View.VISIBLE);
        effectView.setVisibility(View.GONE);
        restoreLayoutParams();
        // 重置位置
        setTranslationX(0);
        setLeft(0);
        setX(0);

        // 设置初始文本
        bindComment(currentComment);

        // 测量文本宽度
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        measure(widthMeasureSpec, widthMeasureSpec);
        Logz.d("[live lbm] lucky bag msg translate:%d", getMeasuredWidth());

        // 创建属性动画，让内容从屏幕右侧移动到完全移出左侧
        slideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", screenWidth, -getMeasuredWidth());
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(18001);
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
                animating = false;
                if (null != msgContentView) {
                    //背景设置空
                    msgContentView.setBackground(null);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(18000);
                        presenter.onStepNext();
                        MethodTracer.o(18000);
                    }
                }, 300);
                MethodTracer.o(18001);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(18002);
                super.onAnimationStart(animation);
                animating = true;

                MethodTracer.o(18002);
            }
        });
        slideAnimator.setDuration(10 * 1000); // 10秒左右完成

        // 设置线性插值器（以匀速移动）
        slideAnimator.setInterpolator(new LinearInterpolator());

        // 启动动画
        slideAnimator.start();
        MethodTracer.o(18011);

    }


    /**
     * Shared by the text view, the effect view and the float notice view. It parses the comment's
     * action JSON: if the action targets the current live of type 16, it shows a toast; otherwise
     * it dispatches the action through the host action service. Clicks on type-1 comments are also
     * reported, and JSON errors are only logged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodTracer.i(17998);
            CobraClickReport.startTrace(v);
            Logz.i("notice onClick");
            if (currentComment != null && !TextUtils.isEmptyOrNull(currentComment.action)) {
                Logz.d("notice action = %s", currentComment.action);
                try {
                    Action action = Action.parseJson(new JSONObject(currentComment.action), "");
                    if (action != null) {
                        // 记录当前直播间，便于返回
                        if (!LiveEngineManager.INSTANCE.isMyLiveReady() && liveId != action.id) {
                            LiveReturnRoomData liveReturnRoomData = new LiveReturnRoomData(liveId, currentComment.returnBtnDuration);
                            LivePlayerHelper.getInstance().setRoomData(liveReturnRoomData);
                        }

                        if (action.type == 16 && action.id == LivePlayerHelper.getInstance().getLiveId()) {
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.already_in_the_room));
                        } else {
                            ModuleServiceUtil.HostService.actionService.action(action, getContext(), "");
                        }
                        if (currentComment.type == 1) {
                            UmsAgent.onEvent(getContext(), "EVENT_GIFT_BANNER_LINK_CLICK");
                        }

                    }
                } catch (JSONException e) {
                    Logz.e(e);
                }
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(17998);
        }
    };


    @Override
    public int getEnterRoomStatus() {
        return enterRoomStatus;
    }

    /**
     * Does nothing until adjustLayout has captured the original params.
     */
    public void restoreLayoutParams() {
        MethodTracer.i(18014);
        if (originalLayoutParams != null) {
            setLayoutParams(originalLayoutParams);
        }
        MethodTracer.o(18014);
    }

    /**
     * Inflates the layout into this scroll view and binds its views, then creates the presenter
     * with this view as its IView. It starts INVISIBLE, and setLiveId must follow before polling
     * begins.
     */
    @Override
    public void init() {
        MethodTracer.i(18007);
        // 加载布局文件
        inflate(getContext(), R.layout.layout_lucky_bag_message, this);
        msgContentView = findViewById(R.id.bag_gift_msg_content);
        effectView = findViewById(R.id.bag_bg);
        contentLayout = findViewById(R.id.bag_gift_content_layout);
        presenter = new LuckBagMsgNoticePresenter(this);
        screenWidth = ViewUtils.getScreenWidth(getContext());  // 获取屏幕宽度
        msgContentView.setOnClickListener(clickListener);
        effectView.setOnClickListener(clickListener);
        // 隐藏
        setVisibility(View.INVISIBLE);
        setFillViewport(true);  // 内容撑满视口
        MethodTracer.o(18007);

    }


    /**
     * Reports busy if either the local animation or the float notice view is animating.
     */
    @Override
    public boolean isAnimating() {
        MethodTracer.i(18018);
        boolean anim = animating || (null != floatNoticeView && floatNoticeView.isAnimating());
        MethodTracer.o(18018);
        return anim;
    }

    /**
     * Guarded because the view can be attached more than once, and registering an
     * already-registered subscriber would fail.
     */
    public void registerEventBus() {
        MethodTracer.i(18026);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(18026);
    }

    /**
     * Listeners are removed before cancel. ObjectAnimator.cancel also calls onAnimationEnd, and
     * with the listeners still present that would post another onStepNext. Setting enterRoomStatus
     * to 2 matches the value that onEnterRoomMsgNoticeEvent treats as a signal to advance.
     */
    public void release() {
        MethodTracer.i(18027);

        if (null != presenter) {
            presenter.clear();
        }
        if (null != slideAnimator) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        if (null != effectView) {
            effectView.interruptAnim();
        }
        enterRoomStatus = 2;

        animating = false;
        setVisibility(View.INVISIBLE);
        if (null != floatNoticeView) {
            floatNoticeView.onDestory();
        }
        MethodTracer.o(18027);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18019);
        super.onAttachedToWindow();
        registerEventBus();
        MethodTracer.o(18019);
    }

    /**
     * Stops the presenter's polling but, unlike release, leaves any running animation and the
     * queue as they are.
     */
    @Override
    public void onDestory() {
        MethodTracer.i(18024);
        presenter.stopLiveBroadcastPolling();

        if (null != floatNoticeView) {
            floatNoticeView.onDestory();
        }
        MethodTracer.o(18024);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18020);
        super.onDetachedFromWindow();
        unregisterEventBus();
        MethodTracer.o(18020);
    }

    /**
     * Ignored unless both this view's liveId and the event's liveId are non-zero and equal. The
     * stored status is then read by the presenter through getEnterRoomStatus, and a status of 2
     * advances the queue at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomMsgNoticeEvent(LiveEnterRoomMsgHandleEvent event) {


        MethodTracer.i(18022);
        Logz.i("直播进房公告状态 = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId == 0) {
            MethodTracer.o(18022);
            return;
        }

        if (event.liveId == 0) {
            MethodTracer.o(18022);
            return;
        }

        if (liveId != event.liveId) {
            MethodTracer.o(18022);
            return;
        }
        enterRoomStatus = (int) event.value;

        if (enterRoomStatus == 2) {
            presenter.onStepNext();
        }
        MethodTracer.o(18022);
    }

    /**
     * Push comments carry no liveId filter. Only positionType 0, meaning top messages, is queued,
     * wrapped in a single-element list; the copy keeps the event's own object from being queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalFloatScreenPushEvent(GlobalFloatScreenPushEvent event) {
        MethodTracer.i(18023);
        BroadcastComment broadcastComment = BroadcastComment.copyFrom(event.getBroadcastComment());
        PPCommonLogServiceProvider.get().getFloatScreen().i("live from push id = " + broadcastComment.id + ", positionType = " + broadcastComment.positionType);
        if (broadcastComment.positionType != 0) {
            //不是顶部信息
            MethodTracer.o(18023);
            return;
        }
        List<BroadcastComment> commentList = new ArrayList<>();
        commentList.add(broadcastComment);

        if (presenter != null) {
            presenter.receiveBagMsg(commentList);
        }
        MethodTracer.o(18023);
    }

    /**
     * Applies the same liveId filtering as the enter-room event. event.value is cast to a list of
     * comments without a check, so any other payload type would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckBagMsgNoticeEvent(LuckBagMsgNoticeEvent event) {

        MethodTracer.i(18021);
        Logz.i("直播间福袋通知 = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId == 0) {
            MethodTracer.o(18021);
            return;
        }

        if (event.liveId == 0) {
            MethodTracer.o(18021);
            return;
        }

        if (liveId != event.liveId) {
            MethodTracer.o(18021);
            return;
        }

        if (presenter != null && event.value != null) {
            presenter.receiveBagMsg((List<BroadcastComment>) event.value);

        }
        MethodTracer.o(18021);
    }

    /**
     * Lets the presenter and the float view resume the animations that onStop halted.
     */
    @Override
    public void onResume() {
        MethodTracer.i(18017);
        if (null != presenter) {
            presenter.onResumAnim();
        }
        if (null != floatNoticeView) {
            floatNoticeView.onResume();
        }
        MethodTracer.o(18017);
    }

    @Override
    public void onStop() {
        MethodTracer.i(18016);
        if (null != presenter) {
            presenter.stopAnim();
        }

        if (null != floatNoticeView) {
            floatNoticeView.onStop();
        }
        MethodTracer.o(18016);


    }

    /**
     * Consuming every touch stops the HorizontalScrollView from being dragged. Clickable children
     * still receive their taps first through normal dispatch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //禁用触摸，防止拖动
        return true;
    }

    public void unregisterEventBus() {
        MethodTracer.i(18025);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(18025);
    }


    /**
     * Requires the presenter built in init. The id is always forwarded to the presenter, but
     * polling starts only for a positive id; the event handlers treat 0 as no room and drop their
     * events.
     */
    public void setLiveId(long liveId) {
        MethodTracer.i(18008);
        this.liveId = liveId;
        presenter.setLiveId(liveId);

        if (this.liveId > 0) {
            presenter.startLiveBroadcastPolling();
        }
        MethodTracer.o(18008);

    }

    /**
     * When notifyType is 0, type 1 plays the effect and any other type slides the text. When
     * notifyType is 1, the float notice view is used if attached. Any other notifyType skips
     * straight to the next queued comment.
     */
    @Override
    public void startAnim(BroadcastComment broadcastComment) {
        MethodTracer.i(18009);
        if (broadcastComment == null) {
            MethodTracer.o(18009);
            return;
        }
        this.currentComment = broadcastComment;
        if (broadcastComment.notifyType == 0) {
            if (broadcastComment.type == 1) {
                // The effect path is marked busy immediately, while the slide path clears the flag
                // and relies on onAnimationStart to set it.
                animating = true;
                startEffectAnim();
            } else {
                animating = false;
                startSlideAnim();
            }
        } else if (broadcastComment.notifyType == 1) {
            if (floatNoticeView != null) {
                floatNoticeView.startAnim(broadcastComment);
            }
        } else {
            presenter.onStepNext();
        }
        MethodTracer.o(18009);
    }

    /**
     * The float view shares clickListener, so its taps run the same action handling. Its dismiss
     * callback mirrors the other end paths: hide, then advance after 300ms.
     */
    public void attachToView(View view) {
        MethodTracer.i(18028);

        if (view != null) {
            floatNoticeView = new LiveFloatScreenNoticeView(view, clickListener);
            floatNoticeView.setDismissListener(() -> {
                MethodTracer.i(18005);
                setVisibility(View.INVISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(18004);
                        presenter.onStepNext();
                        MethodTracer.o(18004);
                    }
                }, 300);
                MethodTracer.o(18005);
                return null;
            });

        }
        MethodTracer.o(18028);

    }

    /**
     * A static class holding an explicit outer reference; the effect end callback posts it to call
     * presenter.onStepNext.
     */
    static class StepNextRunnable implements Runnable {
        final LuckBagMsgNoticeView outer;

        StepNextRunnable(LuckBagMsgNoticeView outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            MethodTracer.i(17999);
            outer.presenter.onStepNext();
            MethodTracer.o(17999);
        }
    }
}
