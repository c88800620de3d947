/*
 * Runs a combo-tap gift overlay: the user taps a circle repeatedly, and each tap spends one unit
 * of hitCountLeft, bursts six star images and a ring, floats an updated number and pushes back an
 * auto-hide timer. start() must run first, because it resets the counters, creates the HitCounter
 * that handleHitClick uses, registers on the EventBus and springs the container up into view.
 * HitCounter groups taps into timed batches reported through onHitLoop, and stopHit flushes the
 * current batch through onHitEnd before sliding the container out and hiding the view. Rebound
 * springs drive the slide, number and circle-scale animations, and one Animation subclass drives
 * the stars each frame.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.seat.events.FunModeChangedEvent;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveEventReporter;
import com.dorvinia.cylavik.livebusiness.common.events.hit.LiveHitBaseVisibleEvent;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.PlatformLogger;
import com.dorvinia.cylavik.sdk.platformtools.ThreadHandlers;

import e.g.a.a;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view registers on the default EventBus at construction and again on each start, and
 * unregisters in stopHit and onDetachedFromWindow, so fun-mode and base-visibility events only
 * arrive in between.
 */
public class LiveHitLayout extends FrameLayout {

    // 默认的连击结算间隔
    public static final long DEFAULT_DURATION_MILLIS = 2000;

    /**
     * Scales the travel of the four diagonal stars so that they cover the same distance as the
     * horizontal pair, only along a diagonal; for example, a 60dp offset becomes about 42.4dp on
     * each axis.
     */
    private static final float OFFSET_ANGLE = 0.7071f; // cos45°

    /**
     * Added to the settlement interval to get the hide timeout, so the default 2000 ms becomes
     * 2500 ms and 5000 ms becomes 5500 ms.
     */
    private static final long DOUBLE_HIT_TIMEOUT_BUFFER_MILLIS = 500;

    /**
     * Captured once in start and never updated by the event handler, so mode changes are always
     * compared with the mode that held when the combo began.
     */
    private boolean isFunMode;
    /**
     * When true, a switch from fun mode back to normal mode for this live ends the combo through
     * stopHit(0).
     */
    private boolean restartOnFunMode;

    private OnHitListener hitListener;

    private LiveLizhiText numberText;
    private LiveHitCircleView hitCircleView;
    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;
    private ImageView starView6;
    private LiveHitRingView ringView;

    /**
     * hitViewContainer is what slides in and out, and it hosts the floating number texts;
     * hitCircleLayout is scaled on press and anchors the star layout.
     */
    private ViewGroup hitViewContainer;
    private View hitCircleLayout;

    /**
     * minScale is the circle's pressed scale and the start of its rebound; maxScale is the peak
     * scale of the number in-animation and the starting scale of the out-animation.
     */
    private float minScale = 0.9f;
    private float maxScale = 1.5f;

    private HitBounceAnimation starAnimation;

    /**
     * True from start until stopHit. It makes later stopHit calls skip the slide-out, and it
     * decides what dismissIfActive returns.
     */
    private boolean hitActive;

    /**
     * Set when the slide-in spring activates and cleared once the container's translation reaches
     * 0.
     */
    private boolean showing = false;

    private long startTime;
    private long lastUpdateTime;

    /**
     * Pool of retired number texts filled by recycleText; getLiveLizhiText takes one out and
     * detaches it.
     */
    private List<LiveLizhiText> recycledTexts = new ArrayList<>();

    // 总的点击次数
    private int hitCount = 0;
    // 余额只能连击几次
    private int hitCountLeft;
    // 开启连击之前的基准值
    private int baseHitValue;

    private String pendingText;
    // 每次连击的增量
    private int hitIncrement;

    // 隐藏组件的runnable
    private HideRunnable hideRunnable = null;

    /**
     * Decides whether each tap floats a fresh number (showNumberText) or retires the current one
     * (hideNumberText).
     */
    private boolean baseViewVisible = false;
    // 无点击后自动隐藏的延迟时间
    private long hitTimeoutMillis;

    /**
     * One spring system is shared by every spring this view creates, including the slide, number
     * and circle springs.
     */
    private SpringSystem springSystem = SpringSystem.create();
    // 是否按下
    private boolean pressed;
    // 是否点击过
    private boolean hasHit;
    // 整体需要滑动的距离
    private int slideDistance;
    // 数字需要滑动的距离
    private int textTravelDistance;
    // 连击结算的时间间隔
    private long doubleHitDurationMillis;

    private String danmuContent;

    /**
     * Replaced on every start and null before the first one, so taps that reach handleHitClick
     * earlier would fail at recordHit.
     */
    private HitCounter hitCounter;

    /**
     * Read once at construction; fun-mode events whose liveId differs are ignored.
     */
    private long liveId;

    /**
     * Sent with every tap report and passed to onNoEnoughMoney when taps run past hitCountLeft.
     */
    private long hitProductId;

    public LiveHitLayout(Context context) {
        this(context, null);
    }

    private View getLiveLizhiText() {
        MethodTracer.i(108032);
        // 回收池中的文本只从父布局移除，返回的总是新创建的文本视图
        if (!recycledTexts.isEmpty()) {
            View recycled = recycledTexts.remove(0);
            if (recycled.getParent() instanceof ViewGroup) {
                ((ViewGroup) recycled.getParent()).removeView(recycled);
            }
        }

        // Inflated with the container only for its layout params (attachToRoot false), so the
        // caller must add the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_live_hit_gift_text, hitViewContainer, false);

        MethodTracer.o(108032);
        return view;
    }

    /**
     * 设置连击结算的时间间隔，隐藏超时在此基础上再加缓冲时间
     *
     * @param doubleHitDurationMillis 时间间隔，毫秒
     */
    private void setDoubleHitDurationMillis(long doubleHitDurationMillis) {
        this.doubleHitDurationMillis = doubleHitDurationMillis;
        // For example, show(true, …) passes 5000, which gives a 5500 ms hide timeout and ring
        // countdown while HitCounter still settles every 5000 ms.
        hitTimeoutMillis = doubleHitDurationMillis + DOUBLE_HIT_TIMEOUT_BUFFER_MILLIS;
    }

    /**
     * onHitClick fires once per accepted tap with the running count; onHitLoop fires once per
     * settlement batch; onHitEnd fires when stopHit flushes; onNoEnoughMoney fires on the tap that
     * exceeds the allowance.
     */
    public interface OnHitListener {

        void onHitClick(int hitCount);

        void onHitLoop(int hitTimes, int hitTotal);

        void onHitEnd(int hitTimes, int hitTotal);

        void onNoEnoughMoney(long productId);
    }

    public LiveHitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHitLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout must be inflated into this view before bindViews, otherwise the findViewById
        // lookups return null.
        FrameLayout.inflate(context, R.layout.view_live_hit_lizhi, this);

        setDoubleHitDurationMillis(DEFAULT_DURATION_MILLIS);

        bindViews();

        // The container's slide distance, used both for the slide-in and the slide-out springs.
        slideDistance = DensityUtils.dpToPx(getContext(), 280);

        Paint.FontMetrics fm = numberText.getPaint().getFontMetrics();
        // The distance a number moves: one text line (descent minus ascent) plus 15dp, so an
        // incoming number rises a full line into place.
        textTravelDistance = (int) Math.ceil(fm.descent - fm.ascent) + DensityUtils.dpToPx(context, 15);

        danmuContent = getResources().getString(R.string.live_danmu_content);

        // A tap on the layout outside the circle ends the combo.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(75711);
                long tag = SystemClock.elapsedRealtime();
                stopHit(3000);
                com.zentezo.component.tekiapm.cobra.click.ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - tag, 0);
                MethodTracer.o(75711);
            }
        });
        // Runs once, before the first draw, when hitCircleLayout.getTop() is known; it removes
        // itself, positions the stars, hides the whole view until start, and returns false to
        // cancel this draw pass.
        hitCircleLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MethodTracer.i(81973);
                hitCircleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = (int) getResources().getDimension(R.dimen.live_hit_star_width);
                int height = (int) getResources().getDimension(R.dimen.live_hit_star_height);
                // Centres a star horizontally on the screen width.
                int left = (DensityUtils.getScreenWidth(context) - width) / 2;
                // Half a star width above the circle's top, then 45dp lower; the width is used
                // here, not the height.
                int top = hitCircleLayout.getTop() - width / 2 + DensityUtils.dpToPx(context, 45);
                int xOffSet = DensityUtils.dpToPx(context, 26);
                int yOffSet = DensityUtils.dpToPx(context, 19);
                // Stars 1 and 2 sit 26dp left and right of centre on the same row; stars 3 to 6
                // sit at the four corners, 19dp out on both axes (3 top-left, 4 top-right, 5
                // bottom-left, 6 bottom-right).
                layoutStar(starView1, width, height, top, left - xOffSet);
                layoutStar(starView2, width, height, top, left + xOffSet);
                layoutStar(starView3, width, height, top - yOffSet, left - yOffSet);
                layoutStar(starView4, width, height, top - yOffSet, left + yOffSet);
                layoutStar(starView5, width, height, top + yOffSet, left - yOffSet);
                layoutStar(starView6, width, height, top + yOffSet, left + yOffSet);
                setVisibility(GONE);
                MethodTracer.o(81973);
                return false;
            }
        });

        // Animation end on the circle stops the combo at once; a press shrinks the circle to
        // minScale and clears hasHit, and a release springs it back to full size.
        hitCircleView.setAnimatioinListener(new LiveHitCircleView.AnimatioinListener() {
            @Override
            public void onAnimationEnd() {
                MethodTracer.i(92364);
                stopHit(0);
                MethodTracer.o(92364);
            }

            @Override
            public void onPressed(boolean pressed) {
                MethodTracer.i(92365);
                LiveHitLayout.this.pressed = pressed;
                if (LiveHitLayout.this.pressed) {
                    hasHit = false;
                    hitCircleLayout.setScaleX(minScale);
                    hitCircleLayout.setScaleY(minScale);
                } else {
                    animateCircleScale();
                }
                MethodTracer.o(92365);
            }
        });

        hitCircleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(103070);
                long tag = SystemClock.elapsedRealtime();
                handleHitClick();
                com.zentezo.component.tekiapm.cobra.click.ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - tag, 0);
                MethodTracer.o(103070);
            }
        });

        // EventBus refuses a second registration of the same subscriber, so every register in this
        // class is guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId();
    }

    // 每连击一次的点击回调
    private void handleHitClick() {
        MethodTracer.i(108012);
        // Reported before the allowance check, so even the tap that runs out of balance is
        // reported.
        LiveEventReporter.report(getContext(), "EVENT_LIVE_TRANSITION_CLICK", liveId, hitIncrement, hitProductId, 1, 1);
        hasHit = true;
        // Both counters change before the check. With hitCountLeft 3, taps one to three are
        // accepted, and the fourth takes it to -1, calls onNoEnoughMoney and ends the combo;
        // hitCount has still risen to 4.
        hitCount++;
        hitCountLeft--;
        Logz.tag("tag_live_gift_send").i("LiveHitLayout-mHitMaxCount = " + hitCountLeft);
        // 如果余额不够了就隐藏
        if (hitCountLeft < 0) {
            Logz.tag("tag_live_gift_send").d("LiveHitLayout-余额不够, 隐藏连击");
            if (null != hitListener) {
                hitListener.onNoEnoughMoney(hitProductId);
            }
            stopHit(3000);
            MethodTracer.o(108012);
            return;
        }
        // Restarts the star burst, then reposts the hide timer so that it counts from this tap.
        startStarAnimation();
        scheduleHide();

        if (null != hitListener) {
            hitListener.onHitClick(hitCount);
        }
        hitCounter.recordHit();
        // Restarts the ring countdown for the full hide timeout, so the visual countdown ends when
        // HideRunnable fires.
        hitCircleView.startProgress(hitTimeoutMillis);

        // With the base view visible, the shown value is baseHitValue plus hitCount times
        // hitIncrement; for example, base 1, increment 1 and three taps show 4.
        if (baseViewVisible) {
            showNumberText();
        } else {
            hideNumberText();
        }
        MethodTracer.o(108012);
    }

    public void setHitProductId(long hitId) {
        hitProductId = hitId;
    }

    public void setOnHitListener(OnHitListener listener) {
        hitListener = listener;
    }

    /**
     * Animates only on a real change; showing creates and floats a new number, hiding retires the
     * current one.
     */
    public void setShowBaseView(boolean visible) {
        MethodTracer.i(108022);
        if (visible != baseViewVisible) {
            if (visible) {
                showNumberText();
            } else {
                hideNumberText();
            }
        }
        baseViewVisible = visible;
        MethodTracer.o(108022);
    }

    private void hideNumberText() {
        MethodTracer.i(108024);
        // animateNumberOut removes the text from the container at rest and pools it, so the check
        // avoids animating a text that is not on screen.
        if (numberText != null && numberText.isShown()) {
            animateNumberOut(numberText);
        }
        MethodTracer.o(108024);
    }

    private void showNumberText() {
        MethodTracer.i(108025);
        // The new text is added while invisible; the in-spring makes it visible and sets its value
        // on activation, while the old text animates out, and the new one becomes numberText.
        LiveLizhiText liveLizhiText = (LiveLizhiText) getLiveLizhiText();
        liveLizhiText.setVisibility(INVISIBLE);
        hitViewContainer.addView(liveLizhiText);
        animateNumberIn(liveLizhiText);
        animateNumberOut(numberText);
        numberText = liveLizhiText;
        MethodTracer.o(108025);
    }

    /**
     * 启动定时器，讲当前状态结算
     */
    private void scheduleHide() {
        MethodTracer.i(108013);
        // One HideRunnable is reused; removing any pending post before reposting means only the
        // latest tap's deadline counts. It uses the same shared handler as cancelHide.
        if (hideRunnable != null) {
            ThreadHandlers.handler.removeCallbacks(hideRunnable);
        } else {
            hideRunnable = new HideRunnable(this);
        }
        ThreadHandlers.handler.postDelayed(hideRunnable, hitTimeoutMillis);
        MethodTracer.o(108013);
    }

    /**
     * 当长时间无轻触动作时，隐藏连击规则
     */
    private static class HideRunnable extends WeakRunnable<LiveHitLayout> {

        HideRunnable(LiveHitLayout target) {
            super(target);
        }

        @Override
        public void onRun(@NonNull LiveHitLayout target) {
            MethodTracer.i(108459);
            hideLayout(target);
            MethodTracer.o(108459);
        }

        public void hideLayout(@NonNull LiveHitLayout target) {
            MethodTracer.i(108458);
            target.stopHit(0);
            MethodTracer.o(108458);
        }
    }

    /**
     * Groups taps into batches. hitTimes counts taps since the last flushHits, hitTotal counts
     * taps since the last dispatchLoop, and scheduled allows one pending timer per batch. Trace
     * with 2000 ms: taps at 0, 500 and 1000 ms give onHitLoop(3, 3) at 2000; a tap at 2500 makes
     * (4, 1) and schedules 4500; stopHit at 3000 gives onHitEnd(4, 1).
     */
    private static class HitCounter extends WeakRunnable<LiveHitLayout> {

        private final Handler handler;
        private int hitTimes;
        private int hitTotal;
        private boolean scheduled = false;

        public HitCounter(LiveHitLayout target) {
            super(target);
            // Bound to the main looper, so loop reports run on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }

        //定时结束本次结算
        private void flushHits() {
            MethodTracer.i(90672);
            // Drops a pending loop callback so that no batch report follows the end report.
            handler.removeCallbacks(this);
            LiveHitLayout view = getTarget();
            if (view != null) {
                view.notifyHitEnd(hitTimes, hitTotal);
                // hitTimes is cleared only when the layout is still reachable.
                hitTimes = 0;
            }
            MethodTracer.o(90672);
        }

        //记录点击次数
        private void recordHit() {
            MethodTracer.i(90671);
            hitTotal++;
            hitTimes++;
            //有几次点击只启动一次定时器
            if (!scheduled) {
                scheduled = true;
                handler.removeCallbacks(this);
                if (getTarget() != null) {
                    //启动定时结算本次成交
                    handler.postDelayed(this, getTarget().doubleHitDurationMillis);
                }
            }
            MethodTracer.o(90671);
        }

        @Override
        public void onRun(@NonNull LiveHitLayout target) {
            MethodTracer.i(90673);
            dispatchLoop(target);
            MethodTracer.o(90673);
        }

        public void dispatchLoop(@NonNull LiveHitLayout target) {
            MethodTracer.i(90670);
            // Clearing the flag lets the next tap start a new batch timer.
            scheduled = false;
            if (target != null) {
                target.notifyHitLoop(hitTimes, hitTotal);
            }
            // Only hitTotal restarts per batch; hitTimes keeps accumulating until flushHits.
            hitTotal = 0;
            MethodTracer.o(90670);
        }
    }

    private void bindViews() {
        MethodTracer.i(108016);
        numberText = findViewById(R.id.live_lizhi_num_tv);

        hitCircleView = findViewById(R.id.live_hit_circle_view);

        starView1 = findViewById(R.id.live_star_1);
        starView2 = findViewById(R.id.live_star_2);
        starView3 = findViewById(R.id.live_star_3);
        starView4 = findViewById(R.id.live_star_4);
        starView5 = findViewById(R.id.live_star_5);
        starView6 = findViewById(R.id.live_star_6);

        hitCircleLayout = findViewById(R.id.live_hit_circle_layout);

        ringView = findViewById(R.id.live_hit_ring_view);

        hitViewContainer = findViewById(R.id.live_hit_view);
        MethodTracer.o(108016);
    }

    /**
     * The animation is attached only to starView1, although its frames move all six stars and the
     * ring, so cancelling it there stops the whole burst.
     */
    public void stopStarAnimation() {
        MethodTracer.i(108031);
        if (starAnimation != null) {
            starAnimation.stopOnView(starView1);
        }
        MethodTracer.o(108031);
    }

    public void startStarAnimation() {
        MethodTracer.i(108030);
        // The animation is reused, and reset before each restart so it plays from the beginning;
        // each burst lasts 200 ms.
        if (starAnimation == null) {
            starAnimation = new HitBounceAnimation();
        } else {
            starAnimation.resetAnimation();
        }
        starAnimation.startOnView(starView1, 200);
        MethodTracer.o(108030);
    }

    // 连击过程中星星动画展示
    private class HitBounceAnimation extends Animation {

        private float startOffset = 0;
        /**
         * Full travel of 60dp, converted to pixels when the animation is created.
         */
        private float maxOffset = DensityUtils.dpToPx(getContext(), 60);
        private float diagonalFactor = OFFSET_ANGLE;

        private boolean running;

        public HitBounceAnimation() {
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public void resetAnimation() {
            MethodTracer.i(107717);
            this.running = false;
            reset();
            MethodTracer.o(107717);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            MethodTracer.i(107720);
            // Linear between startOffset and maxOffset in interpolated time; with 0 and 60dp, time
            // 0.5 gives 30dp.
            final float offset = startOffset + interpolatedTime * (maxOffset - startOffset);
            // From 0.99 on, the frame skips the offset math, passes fixed arguments (0 to the a.i
            // and a.j calls, 1 to a.a), sets the ring radius to 0 and returns.
            if (interpolatedTime >= 0.99) {
                a.i(starView1, 0);
                a.i(starView2, 0);
                a.i(starView3, 0);
                a.i(starView4, 0);
                a.i(starView5, 0);
                a.i(starView6, 0);
                a.j(starView3, 0);
                a.j(starView4, 0);
                a.j(starView5, 0);
                a.j(starView6, 0);
                a.a(starView1, 1);
                a.a(starView2, 1);
                a.a(starView3, 1);
                a.a(starView4, 1);
                a.a(starView5, 1);
                a.a(starView6, 1);
                ringView.setRadius(0f);
                MethodTracer.o(107720);
                return;
            }

            // Diagonal stars get about 70.7% of the offset on each axis; for example, 60dp gives
            // about 42.4dp.
            final float diagonalOffset = diagonalFactor * offset;
            // The signs follow the placement from layoutStar: the left-placed stars get negative
            // first arguments, the stars above (3 and 4) get negative second arguments and the
            // stars below (5 and 6) positive ones.
            a.i(starView1, -offset);
            a.i(starView2, offset);
            a.i(starView3, -diagonalOffset);
            a.i(starView4, diagonalOffset);
            a.j(starView3, -diagonalOffset);
            a.j(starView4, -diagonalOffset);
            a.i(starView5, -diagonalOffset);
            a.i(starView6, diagonalOffset);
            a.j(starView5, diagonalOffset);
            a.j(starView6, diagonalOffset);
            // Grows the ring radius from 1 to 1.25 over the burst.
            ringView.setRadius(interpolatedTime / 4f + 1f);

            MethodTracer.o(107720);
        }

        public void startOnView(final View v, int duration) {
            MethodTracer.i(107718);
            running = true;
            setDuration(duration);
            v.startAnimation(this);
            MethodTracer.o(107718);
        }

        public void stopOnView(View v) {
            MethodTracer.i(107719);
            running = false;
            cancel();
            v.clearAnimation();
            MethodTracer.o(107719);
        }
    }

    /**
     * Existing layout params are reused and keep their own size; width and height apply only when
     * the view has no params yet.
     */
    private void layoutStar(ImageView view, int width, int height, int top, int left) {
        MethodTracer.i(108015);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(width, height);
        }
        lp.topMargin = top;
        lp.leftMargin = left;
        view.setLayoutParams(lp);
        MethodTracer.o(108015);
    }

    private void notifyHitLoop(int hitTimes, int hitTotal) {
        MethodTracer.i(108034);
        if (null != hitListener) {
            hitListener.onHitLoop(hitTimes, hitTotal);
        }
        MethodTracer.o(108034);
    }

    /**
     * Base value and increment are fixed at 1; longTime selects a 5000 ms settlement interval
     * instead of 2000 ms.
     */
    public void show(boolean longTime, boolean restartOnFunMode, int hitCountLeft) {
        MethodTracer.i(108017);
        start(1, 1, hitCountLeft, restartOnFunMode, longTime ? 5000L : DEFAULT_DURATION_MILLIS);
        MethodTracer.o(108017);
    }

    /**
     * @param baseHitValue     基础值
     * @param hitIncrement     每次连击的增量
     * @param hitCountLeft     连击的最大点击次数
     * @param restartOnFunMode 娱乐模式切回普通模式时是否结束连击
     */
    public void start(int baseHitValue, int hitIncrement, int hitCountLeft, boolean restartOnFunMode) {
        MethodTracer.i(108018);
        start(baseHitValue, hitIncrement, hitCountLeft, restartOnFunMode, DEFAULT_DURATION_MILLIS);
        MethodTracer.o(108018);
    }

    private void start(int baseHitValue, int hitIncrement, int hitCountLeft, boolean restartOnFunMode, long delay) {
        MethodTracer.i(108019);
        // The interval must be set first, because the hide timer, the ring countdown and the
        // HitCounter delay all read it.
        setDoubleHitDurationMillis(delay);
        setEnabled(true);
        isFunMode = com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunModeManager.getInstance().isFunMode();
        this.restartOnFunMode = restartOnFunMode;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hitCount = 0;
        this.baseHitValue = baseHitValue;
        this.hitIncrement = hitIncrement;
        this.hitCountLeft = hitCountLeft;
        // A fresh counter starts the new combo with zero totals and no pending batch flag.
        hitCounter = new HitCounter(this);
        // Resets the number to the base value, pushed down by one travel distance and fully
        // transparent.
        numberText.setText(String.valueOf(this.baseHitValue));
        setVisibility(VISIBLE);
        numberText.setTranslationY(textTravelDistance);
        numberText.setAlpha(0.0f);
        numberText.setScaleX(1.0f);
        numberText.setScaleY(1.0f);
        hitViewContainer.setVisibility(INVISIBLE);
        // Parks the container 280dp below its place (the same as slideDistance), invisible until
        // the spring activates.
        hitViewContainer.setTranslationY(DensityUtils.dpToPx(getContext(), 280));
        hitActive = true;
        Spring spring = springSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                MethodTracer.i(100654);
                super.onSpringActivate(spring);
                setVisibility(VISIBLE);
                showing = true;
                hitCircleView.resetProgress();
                hitViewContainer.setVisibility(VISIBLE);
                MethodTracer.o(100654);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(100655);
                super.onSpringAtRest(spring);
                spring.destroy();
                // The ring countdown starts only after the slide-in settles.
                hitCircleView.startProgress(hitTimeoutMillis);
                MethodTracer.o(100655);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(100653);

                setVisibility(VISIBLE);
                // Translation is slideDistance times (1 − value), so a spring value of 0.5 puts
                // the container 140dp below its place.
                float position = (float) (slideDistance * (1 - spring.getCurrentValue()));
                hitViewContainer.setTranslationY(position);
                if (position <= 0 && showing) {
                    showing = false;
                }
                MethodTracer.o(100653);
            }
        });
        spring.setEndValue(1);
        MethodTracer.o(108019);
    }

    /**
     * The duration argument is not read in this body. Disabling and unregistering happen even when
     * no combo is active; the remaining steps run only once per combo.
     */
    public void stopHit(int duration) {
        MethodTracer.i(108020);
        setEnabled(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (!hitActive) {
            MethodTracer.o(108020);
            return;
        }
        cancelHide();
        if (hitCounter != null) {
            // Flushing before the slide-out sends onHitEnd with the batch's tap count while the
            // view is still visible.
            hitCounter.flushHits();
        }
        hitActive = false;

        Spring spring = springSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(108987);
                super.onSpringAtRest(spring);
                spring.destroy();
                setVisibility(GONE);
                stopStarAnimation();
                MethodTracer.o(108987);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(108986);
                // Translation is slideDistance times the spring value, moving the container down
                // from 0 to 280dp; at rest the view is hidden and the stars are stopped.
                float position = (float) (slideDistance * spring.getCurrentValue());
                hitViewContainer.setTranslationY(position);
                MethodTracer.o(108986);
            }
        });
        spring.setEndValue(1);
        MethodTracer.o(108020);
    }

    /**
     * 飘红的数字动画展示
     */
    private void animateNumberIn(final TextView view) {
        MethodTracer.i(108026);
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 5));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                MethodTracer.i(76952);
                super.onSpringActivate(spring);
                view.setVisibility(VISIBLE);
                view.setTranslationY(textTravelDistance);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(0f);
                String text = String.valueOf(baseHitValue + hitCount * hitIncrement);
                view.setText(text);
                MethodTracer.o(76952);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(76953);
                super.onSpringAtRest(spring);
                spring.destroy();
                MethodTracer.o(76953);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(76951);
                float position = (float) (textTravelDistance * (1 - spring.getCurrentValue()));
                view.setTranslationY(position);
                view.setScaleX((float) (maxScale * spring.getCurrentValue()));
                view.setScaleY((float) (maxScale * spring.getCurrentValue()));
                view.setAlpha((float) spring.getCurrentValue());
                MethodTracer.o(76951);
            }
        });
        spring.setEndValue(1);
        MethodTracer.o(108026);
    }

    /**
     * 飘动的数字退场动画
     */
    private void animateNumberOut(final View view) {
        MethodTracer.i(108027);
        Spring spring = springSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                MethodTracer.i(86710);
                super.onSpringActivate(spring);
                MethodTracer.o(86710);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(86711);
                super.onSpringAtRest(spring);
                spring.destroy();
                hitViewContainer.removeView(view);
                recycleText((LiveLizhiText) view);
                MethodTracer.o(86711);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(86709);
                float position = (float) (-textTravelDistance * spring.getCurrentValue());
                float scale = (float) (maxScale - spring.getCurrentValue());
                view.setTranslationY(position);
                view.setAlpha((float) (1 - spring.getCurrentValue()));
                view.setScaleX(scale);
                view.setScaleY(scale);
                MethodTracer.o(86709);
            }
        });
        spring.setEndValue(1);
        MethodTracer.o(108027);
    }

    /**
     * 圆形弹跳动画，回到初始默认值
     */
    private void animateCircleScale() {
        MethodTracer.i(108029);
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 1));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                MethodTracer.i(63719);
                super.onSpringActivate(spring);
                MethodTracer.o(63719);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(63720);
                super.onSpringAtRest(spring);
                spring.destroy();
                MethodTracer.o(63720);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(63718);
                // A new press during the bounce destroys this spring, so the pressed scale set in
                // onPressed stays in place.
                if (LiveHitLayout.this.pressed) {
                    spring.destroy();
                    MethodTracer.o(63718);
                } else {
                    float position = (float) spring.getCurrentValue();
                    float scale = minScale + position * (1.0f - minScale);
                    hitCircleLayout.setScaleX(scale);
                    hitCircleLayout.setScaleY(scale);
                    MethodTracer.o(63718);
                }
            }
        });
        spring.setEndValue(1);
        MethodTracer.o(108029);
    }

    /**
     * 取消定时器
     */
    private void cancelHide() {
        MethodTracer.i(108014);
        if (hideRunnable != null) {
            ThreadHandlers.handler.removeCallbacks(hideRunnable);
        }
        MethodTracer.o(108014);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(108036);
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(108036);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunModeChangedEvent(FunModeChangedEvent event) {
        MethodTracer.i(108023);
        if (event == null || event.data == null || liveId != ((LiveFunSwitch) event.data).liveId) {
            MethodTracer.o(108023);
            return;
        }
        boolean tempNewFunMode = event != null && event.data != null && ((LiveFunSwitch) event.data).isFunMode;

        PlatformLogger.log("hitlayout->isFunMode = " + isFunMode);
        PlatformLogger.log("hitlayout->newIsFunMode = " + tempNewFunMode);

        if (isFunMode == tempNewFunMode || (isFunMode == false && tempNewFunMode == false)) {
            PlatformLogger.log("模式未改变");
            MethodTracer.o(108023);
            return;
        }
        if (isFunMode == false && tempNewFunMode == true) {
            PlatformLogger.log("hitlayout - 普通模式->娱乐模式");
            MethodTracer.o(108023);
            return;
        }
        if (isFunMode == true && tempNewFunMode == false) {
            Logz.tag("tag_live_gift_send").i("hitlayout - 娱乐模式->普通模式");
        } else {
            MethodTracer.o(108023);
            return;
        }
        if (restartOnFunMode) {
            stopHit(0);
        }
        MethodTracer.o(108023);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveHitBaseVisibleEvent(LiveHitBaseVisibleEvent event) {
        MethodTracer.i(108021);
        // Unboxes the Boolean payload and applies it through setShowBaseView, which animates only
        // on a change.
        setShowBaseView(event.data.booleanValue());
        MethodTracer.o(108021);
    }

    /**
     * Returns true only when an active combo was stopped, which lets a caller know whether the
     * dismissal did anything.
     */
    public boolean dismissIfActive() {
        MethodTracer.i(108028);
        if (hitActive) {
            stopHit(3000);
            MethodTracer.o(108028);
            return true;
        }
        MethodTracer.o(108028);
        return false;
    }

    /**
     * Each text retired by animateNumberOut is appended here; getLiveLizhiText removes the oldest
     * entry first.
     */
    private void recycleText(LiveLizhiText text) {
        MethodTracer.i(108033);
        recycledTexts.add(text);
        MethodTracer.o(108033);
    }

    /**
     * Called only from HitCounter.flushHits, which runs from stopHit, so each stopped combo
     * reports its end once.
     */
    private void notifyHitEnd(int hitTimes, int hitTotal) {
        MethodTracer.i(108035);
        if (null != hitListener) {
            hitListener.onHitEnd(hitTimes, hitTotal);
        }
        MethodTracer.o(108035);
    }
}
