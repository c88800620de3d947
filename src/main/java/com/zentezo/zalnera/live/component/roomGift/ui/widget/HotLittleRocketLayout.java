/*
 * A floating, draggable rocket widget for a live room that turns heat-progress updates into a
 * sequence of flame, shake and launch animations. It inflates its own layout, starts GONE, and
 * needs show(), plus onResume() and onStop() from the host, to appear and to pause or resume its
 * animations. Dragging the rocket image moves mDragView and snaps it to the nearer side edge on
 * release, while a tap toggles between the expanded panel and the small ball. setProgress waits
 * for the flame SVGA to load, and a large enough jump in stay duration shakes and ignites the
 * rocket, plays the fly animation and then, one second later, launches it. The launch slides it
 * out of the top, brings it back from the bottom and leaves it in STATE_STAY until progress drops
 * to zero.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.utils.LogUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveHotProgress;
import com.dorvinia.cylavik.livebusiness.common.views.widget.WaveLoadingView;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public class HotLittleRocketLayout extends ConstraintLayout {

    public static final String TAG = "HotLittleRocketLayout";
    /**
     * Converted once, when the class loads, from 10dp to pixels with the application context; at
     * density 3 this gives 30px. snapToEdge uses it as the gap from either side edge.
     */
    private static long EDGE_MARGIN_PX = (long) DensityUtils.dpToPx(ApplicationContext.getAppContext(), 10.0f);
    public static long EDGE_ANIM_DURATION = 280L;
    // 小火箭的两种状态
    public static final int STATE_NORMAL = 1;
    public static final int STATE_STAY = 2;
    /**
     * Starts as STATE_NORMAL. launchRocket sets STATE_STAY, and only setProgress sets it back to
     * NORMAL, when progress reaches 0. It decides whether setProgress ignites and whether
     * playStayAnimation does anything.
     */
    public int state = STATE_NORMAL;

    /**
     * Compared with the rise since the previous update, not with the total. If the last value was
     * 40, a new value of 75 rises by 35 and triggers, while 65 rises by 25 and does not.
     * lastStayDuration is updated either way, so small rises never add up to a trigger.
     */
    public static final int STAY_DURATION_THRESHOLD = 30;   // stay_duration 增加达到此值时触发火箭动画

    private final String svgaPath = "svga/flame.svga"; // 火焰动画
    /**
     * Null until the first successful load. Once set, ensureSvgaLoaded runs its callback at once
     * instead of loading again.
     */
    private SVGAVideoEntity flameEntity;

    /**
     * Both screen sizes are read once in initView. The width bounds horizontal drags and gives the
     * snap midpoint, and the height is where slideBackIntoView starts.
     */
    private int screenHeight; // 屏幕高度
    private int screenWidth; // 屏幕宽度

    /**
     * Written by slideOutOfScreen just before the rocket leaves, and used by slideBackIntoView as
     * the y it returns to.
     */
    private float originalDragY;    // 滑出屏幕前记录的y坐标

    /**
     * Four 2px diagonal nudges. startShakeAnimations chains them A, B, C, D and back to A to make
     * a continuous shake.
     */
    TranslateAnimation shakeAnimA = new TranslateAnimation(0, 2, 0, 2);
    TranslateAnimation shakeAnimB = new TranslateAnimation(0, -2, 0, -2);
    TranslateAnimation shakeAnimC = new TranslateAnimation(0, 2, 0, -2);
    TranslateAnimation shakeAnimD = new TranslateAnimation(0, -2, 0, 2);

    @BindView(R.id.is_studio_hot_little_rocket_rl)
    ConstraintLayout mDragView; // 可拖动的悬浮视图

    private Rect touchRect = null;
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private GestureDetector gestureDetector;

    @BindView(R.id.is_studio_hot_progress_ll)
    View mRocketLayout;

    @BindView(R.id.is_studio_rocket_iv)
    ImageView mRocketIv;

    @BindView(R.id.is_studio_hot_little_rocket_svga)
    LiveSvgaImageView mLiveSvgaImageView;

    @BindView(R.id.is_studio_hot_total_progress)
    WaveLoadingView mRockBallProgressBar;

    @BindView(R.id.is_studio_hot_light_rl)
    View mBallCicleGrogressRl;

    @BindView(R.id.is_studio_hot_light_total_progress)
    WaveLoadingView mBallCicleProgress;

    /**
     * The touch listener sets this back to 0 after each event it passes to the gesture detector.
     * As a result, every onScroll call sees 0 and reads startX and startY again from mDragView's
     * current position.
     */
    private int dragCount = 0;

    /**
     * Starts at 0, so the first update triggers if its stay duration is already 30 or more.
     */
    private int lastStayDuration;
    /**
     * Static and bound to the main looper, so every instance shares it. Each instance only removes
     * and posts its own autoShowRunnable.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private AutoShowRunnable autoShowRunnable = new AutoShowRunnable();

    private int unusedInt;

    /**
     * A tap collapses the panel into the ball when the panel is fully opaque; otherwise it expands
     * the panel without any end callback.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isRocketVisible()) {
                playHideBallAnimation();
            } else {
                playShowAnimation(null);
            }
        }
    };

    public HotLittleRocketLayout(Context context) {
        this(context, null);
    }

    public HotLittleRocketLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run here, before any other use, because it binds the views that every other
     * method touches. The log call uses a prefix increment, so LiveStudioActivity.mTaskId goes up
     * by one on each construction before it is printed.
     */
    public HotLittleRocketLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        long startTime = System.currentTimeMillis();
        initView(context);
        LogUtil.log("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView HotLittleRocketLayout 耗时：%s",
                ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - startTime);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_littlerocket, this);
        ButterKnife.bind(this);

        screenHeight = DensityUtils.getScreenHeight(getContext());
        screenWidth = DensityUtils.getScreenWidth(getContext());

        playOutFireAnimation();
        // 初始化loading water状态
        mBallCicleGrogressRl.setAlpha(0);

        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new detector and listener are made on each attach. Only the rocket image gets the
        // touch listener, and returning true claims the whole gesture for it. On ACTION_UP the
        // view snaps to an edge only if a scroll happened, so plain taps reach onSingleTapUp
        // without snapping. The scrolled flag is cleared for the next gesture.
        DragGestureListener dragListener = new DragGestureListener();
        gestureDetector = new GestureDetector(getContext(), dragListener);
        mRocketIv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                dragCount = 0;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (dragListener.isScrolled()) {
                        snapToEdge();
                        dragListener.setScrolled(false);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean scrolled = false;
        float startX = 0;
        float startY = 0;

        public boolean isScrolled() {
            return scrolled;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolled = true;
            if (dragCount == 0) {
                startX = mDragView.getX();
                startY = mDragView.getY();
            }
            // e2's coordinates are taken relative to the touched image and added to the view's
            // start position. The new x is used only if it lies strictly between 0 and screenWidth
            // minus the view width; otherwise that axis does not move at all. With a 1080px screen
            // and a 200px view, 900 is rejected because the limit is 880.
            if (e2.getX() + startX > 0 && e2.getX() + startX < screenWidth - mDragView.getWidth()) {
                mDragView.setX(e2.getX() + startX);
            }

            // The lower limit is the layout height minus half the view height, so up to half the
            // view can sit below the bottom edge.
            if (e2.getY() + startY > 0 && e2.getY() + startY < getHeight() - mDragView.getHeight() / 2) {
                mDragView.setY(e2.getY() + startY);
            }
            dragCount++;
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onClick(mDragView);
            }
            return true;
        }

        public void setScrolled(boolean scrolled) {
            this.scrolled = scrolled;
        }
    }

    public void onResume() {
        LogUtil.log("HotLittleRocketLayout onResume");
        // The flame restarts only when the rocket-ball progress is not zero, so a rocket with no
        // heat stays unlit after resuming. Both wave views are resumed either way, and onStop
        // pauses them the same way.
        if (!mLiveSvgaImageView.isAnimating() && mRockBallProgressBar.getProgressValue() != 0) {  // 播放svga动画
            mLiveSvgaImageView.startAnimation();
        }
        mRockBallProgressBar.resumeAnimation();  // 启动ProgressBar动画
        mBallCicleProgress.resumeAnimation();
    }

    public void onStop() {
        LogUtil.log("HotLittleRocketLayout onStop");
        if (mLiveSvgaImageView.isAnimating()) {
            mLiveSvgaImageView.stopAnimation();
        }
        mRockBallProgressBar.pauseAnimation();
        mBallCicleProgress.pauseAnimation();

    }

    /**
     * Stops the flame playback before going GONE. A launch already posted on mainHandler is left
     * in place.
     */
    public void hide() {
        if (mLiveSvgaImageView != null && mLiveSvgaImageView.isAnimating()) {
            mLiveSvgaImageView.stopAnimation();
        }
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void show() {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    /***
     * 根据热度数据更新进度，stay_duration 增量达到阈值时触发火箭动画
     */
    public void setProgress(final LiveHotProgress progress) {

        // All work waits until the flame entity is available. If loading fails, the callback never
        // runs, so neither the progress nor lastStayDuration changes for that update.
        ensureSvgaLoaded(new ParseSvgaCallBack() {
            @Override
            public void onParseComplete() {
                // 增加了30以上的触发燃烧动画
                if (progress.getStayDuration() - lastStayDuration >= STAY_DURATION_THRESHOLD) {

                    // Shaking and ignition happen only from NORMAL. A rocket already in STAY just
                    // flies and relaunches.
                    if (state == STATE_NORMAL) {
                        startShakeAnimations();
                        playIgniteAnimation();
                    }
                    // Removing the pending runnable before posting again means several quick
                    // triggers within one second lead to a single launch, one second after the
                    // last trigger.
                    mainHandler.removeCallbacks(autoShowRunnable);
                    playFlyAnimation();
                    mainHandler.postDelayed(autoShowRunnable, 1000);
                }
                lastStayDuration = progress.getStayDuration();
                mRockBallProgressBar.setProgressValue(progress.getProgress());
                mBallCicleProgress.setProgressValue(progress.getProgress());
                // Only the move from STAY with zero progress puts the flame out. Zero progress
                // while in NORMAL changes nothing apart from the bars.
                if (progress.getProgress() == 0 && state == STATE_STAY) {
                    playOutFireAnimation();
                    state = STATE_NORMAL;
                }
            }
        });
    }

    class AutoShowRunnable implements Runnable {
        @Override
        public void run() {
            launchRocket();
        }
    }

    /**
     * state is set to STAY first, so playStayAnimation runs once the rocket comes back. If the
     * panel is collapsed, it is expanded first and the slide starts when the expansion ends;
     * pendingHide then makes slideBackIntoView collapse it again. If the panel is already
     * expanded, it stays expanded after the launch.
     */
    public void launchRocket() {
        state = STATE_STAY;

        if (!isRocketVisible()) {

            pendingHide = true;
            playShowAnimation(new ShowRocketEndCallBack() {
                @Override
                public void onShowRockEndCallBack() {
                    slideOutOfScreen();
                }
            });

        } else {
            pendingHide = false;
            slideOutOfScreen();
        }

    }

    /**
     * Over 800ms at a steady speed, y goes from its current value to minus the view height, which
     * puts the view fully above the top edge. When this ends, slideBackIntoView runs.
     */
    private void slideOutOfScreen() {
        // 将悬浮球移出屏幕
        originalDragY = mDragView.getY(); // 保存当前y坐标
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDragView, "y", mDragView.getY(),
                -mDragView.getHeight());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // play slide back in animation
                slideBackIntoView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet as = new AnimatorSet();
        as.playTogether(animator);
        as.setInterpolator(new LinearInterpolator());
        as.setDuration(800).start();
    }

    private void slideBackIntoView() {
        // Starting at screenHeight, just below the bottom, and ending at the saved y makes the
        // rocket look as if it loops round the screen. At the end the shake restarts, the panel
        // collapses if pendingHide is set, and then the stay flame plays.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mDragView, "y", screenHeight, originalDragY);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startShakeAnimations();
                if (pendingHide) {
                    playHideBallAnimation();
                }
                playStayAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet as = new AnimatorSet();
        as.playTogether(animator);
        as.setInterpolator(new LinearInterpolator());
        as.setDuration(800).start();
    }

    /**
     * The old chain is cancelled first so that two chains never run at once. Each nudge lasts 30ms
     * and plays once forward and once in reverse, so one step takes 60ms and a full A to D cycle
     * takes 240ms. Each step starts the next only while hasProgress() is true, so the shake stops
     * at the end of the first step after the progress bar reaches 0.
     */
    private void startShakeAnimations() {
        cancelShakeAnimations();
        shakeAnimA.setDuration(30);
        shakeAnimA.setRepeatCount(1);
        shakeAnimA.setRepeatMode(Animation.REVERSE);

        shakeAnimB.setDuration(30);
        shakeAnimB.setRepeatCount(1);
        shakeAnimB.setRepeatMode(Animation.REVERSE);

        shakeAnimC.setDuration(30);
        shakeAnimC.setRepeatCount(1);
        shakeAnimC.setRepeatMode(Animation.REVERSE);

        shakeAnimD.setDuration(30);
        shakeAnimD.setRepeatCount(1);
        shakeAnimD.setRepeatMode(Animation.REVERSE);

        shakeAnimA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hasProgress()) {
                    mDragView.startAnimation(shakeAnimB);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shakeAnimB.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hasProgress()) {
                    mDragView.startAnimation(shakeAnimC);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shakeAnimC.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hasProgress()) {
                    mDragView.startAnimation(shakeAnimD);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shakeAnimD.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hasProgress()) {
                    mDragView.startAnimation(shakeAnimA);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mDragView.startAnimation(shakeAnimA);
    }

    private void cancelShakeAnimations() {
        // Each listener is removed before its cancel, so the end callback cannot start the next
        // step and restart the chain.
        shakeAnimA.setAnimationListener(null);
        shakeAnimA.cancel();
        shakeAnimB.setAnimationListener(null);
        shakeAnimB.cancel();
        shakeAnimC.setAnimationListener(null);
        shakeAnimC.cancel();
        shakeAnimD.setAnimationListener(null);
        shakeAnimD.cancel();
    }

    private void snapToEdge() {
        // screenWidth / 2 uses integer division. With a 1080px screen, a 200px view and a 30px
        // margin, x = 600 is past 540, so the view moves to 1080 − 200 − 30 = 850. x = 500 moves
        // it to 30.
        if (mDragView.getX() > screenWidth / 2) {
            // 吸附到右侧边缘
            AnimatorSet as = new AnimatorSet();
            as.playTogether(ObjectAnimator.ofFloat(mDragView, "x", mDragView.getX(),
                    screenWidth - mDragView.getWidth() - EDGE_MARGIN_PX));
            as.setInterpolator(new DecelerateInterpolator());
            as.setDuration(EDGE_ANIM_DURATION).start();
        } else {
            AnimatorSet as = new AnimatorSet();
            as.playTogether(ObjectAnimator.ofFloat(mDragView, "x", mDragView.getX(), 0 + EDGE_MARGIN_PX));
            as.setInterpolator(new DecelerateInterpolator());
            as.setDuration(EDGE_ANIM_DURATION).start();
        }
    }

    /**
     * The ball overlay is made opaque so its hide animation can be seen, while the panel zooms
     * out. When the ball animation ends, the panel's alpha is set to 0, and isRocketVisible()
     * reads that alpha to pick the next toggle.
     */
    private void playHideBallAnimation() {
        mBallCicleGrogressRl.setAlpha(1.0f);
        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_hide);
        mBallCicleGrogressRl.startAnimation(hideAnimation);
        Animation rocketControlAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_zoomout);
        mRocketLayout.startAnimation(rocketControlAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRocketLayout.setAlpha(0.0f);
                mRocketLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void playShowAnimation(final ShowRocketEndCallBack callBack) {
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_show);
        mBallCicleGrogressRl.startAnimation(showAnimation);
        Animation rocketControlAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_zoomin);
        mRocketLayout.startAnimation(rocketControlAnimation);
        // The panel's alpha is set to 1 right away, so isRocketVisible() is already true while the
        // show animation is still running.
        mRocketLayout.setAlpha(1.0f);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ball overlay is hidden again before the callback runs. launchRocket depends
                // on this order to start its slide only after the panel is fully shown.
                mBallCicleGrogressRl.setAlpha(0.0f);
                mBallCicleGrogressRl.clearAnimation();
                if (callBack != null) {
                    callBack.onShowRockEndCallBack();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stops the SVGA with the flag set to true, removes its callback and drawable, and hides the
     * view. flameEntity is not cleared.
     */
    public void resetSvga() {
        if (mLiveSvgaImageView != null) {
            mLiveSvgaImageView.stopAnimation(true);
            mLiveSvgaImageView.setCallback(null);
            mLiveSvgaImageView.setImageDrawable(null);
            mLiveSvgaImageView.setVisibility(GONE);
        }
    }

    private boolean hasProgress() {
        // Reads only the rocket-ball bar. A value of 0 is what ends the shake chain in
        // startShakeAnimations.
        if (mRockBallProgressBar.getProgressValue() == 0) {
            return false;
        }
        return true;
    }

    private boolean isRocketVisible() {
        // An exact comparison with 1, so any alpha below fully opaque counts as collapsed.
        if (mRocketLayout.getAlpha() == 1f) {
            return true;
        } else {
            return false;
        }
    }

    public void playFlyAnimation() {


        // The flame playback starts only if it is not already playing. The fly view animation then
        // goes on the SVGA view itself, replacing whatever view animation it had.
        if (!mLiveSvgaImageView.isAnimating()) {
            mLiveSvgaImageView.startAnimation();
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_fly);
        mLiveSvgaImageView.startAnimation(animation);
    }

    public void playOutFireAnimation() {
        // This method stops the flame playback instead of starting it, then plays the put-out
        // animation.
        if (mLiveSvgaImageView.isAnimating()) {
            mLiveSvgaImageView.stopAnimation();
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_outfire);
        mLiveSvgaImageView.startAnimation(animation);
    }

    public void playIgniteAnimation() {
        if (!mLiveSvgaImageView.isAnimating()) {
            mLiveSvgaImageView.startAnimation();
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_ignite);
        mLiveSvgaImageView.startAnimation(animation);
    }

    public void playStayAnimation() {
        // Does nothing outside STATE_STAY, so a slide-back that ends after setProgress has reset
        // the state skips the stay flame.
        if (state == STATE_STAY) {
            if (!mLiveSvgaImageView.isAnimating()) {
                mLiveSvgaImageView.startAnimation();
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rocket_scale_stay);
            mLiveSvgaImageView.startAnimation(animation);
            Logz.e("stayRocket()");
        }
    }

    /**
     * Written only by launchRocket and read only when slideBackIntoView ends, to decide whether to
     * collapse the panel after the launch.
     */
    boolean pendingHide = false;

    interface ShowRocketEndCallBack {
        void onShowRockEndCallBack();
    }

    public interface ParseSvgaCallBack {
        void onParseComplete();
    }

    private void ensureSvgaLoaded(final ParseSvgaCallBack callBack) {
        // The callback runs only once an entity is available: on the first successful load, or at
        // once when one is cached. On error the code only logs, and flameEntity stays null, so the
        // next setProgress tries to load again. Calls made while a load is still running each
        // start their own parser.
        if (flameEntity == null) {

            SVGAParser parse = new SVGAParser(getContext());
            parse.a(svgaPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The entity is cached and set on the SVGA view before the callback runs, so
                    // the playback that setProgress starts already has its animation loaded.
                    flameEntity = videoItem;
                    mLiveSvgaImageView.setVideoItem(flameEntity);
                    Logz.e("onComplete");

                    if (callBack != null) {
                        callBack.onParseComplete();
                    }
                }

                @Override
                public void onError() {
                    Logz.e("onError()");
                }
            });
        } else {
            if (callBack != null) {
                callBack.onParseComplete();
            }
        }
    }
}
