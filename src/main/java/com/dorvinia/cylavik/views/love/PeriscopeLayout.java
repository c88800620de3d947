/*
 * Shows a centred frame image that pulses and spins while hearts float from around the centre
 * toward the top. Each addLoveImage call adds a LoveImageView at a jittered spot near the middle.
 * The heart fades and scales in for 100 ms, then moves for 2000 ms along a curve ending near the
 * top. When its animator ends, the heart is removed and the listener is told. The first heart
 * after start or stop sets off the frame's 400 ms scale pulses and 26 ms rotation ticks, which run
 * until stop clears the flags.
 */
package com.dorvinia.cylavik.views.love;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvinia.cylavik.R;

import java.util.Random;

/**
 * 点赞爱心
 *
 */
public class PeriscopeLayout extends FrameLayout {

    public interface OnCountFinishListener {
        void onLoveImgFinish();
    }

    /**
     * Captured when each heart is created, so a listener set later applies only to hearts added
     * after it.
     */
    private OnCountFinishListener countFinishListener;

    private LayoutParams layoutParams;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Random random = new Random();
    private Interpolator[] interpolators;
    private Paint paint;
    private int[] shapeResIds = new int[]{
            R.drawable.shape_0,
            R.drawable.shape_1,
            R.drawable.shape_2,
            R.drawable.shape_3,
            R.drawable.shape_4,
            R.drawable.shape_5,
            R.drawable.shape_6,
            R.drawable.shape_7,
            R.drawable.shape_8,
            R.drawable.shape_9,
            R.drawable.shape_10,
            R.drawable.shape_11,
            R.drawable.shape_12,
            R.drawable.shape_13,
            R.drawable.shape_14,
            R.drawable.shape_15,
            R.drawable.shape_16,
            R.drawable.shape_17
    };
    /**
     * One entry per drawable in shapeResIds, loaded once; each heart using a shape gets that same
     * Drawable object and its cached size.
     */
    private ShapeInfo[] shapes;
    /**
     * Cached by onMeasure and 0 until the first measure pass.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Holds the previous pulse's target, which becomes the next pulse's start so successive pulses
     * join without a jump.
     */
    private float scale = 1f;//放大缩小动画的缩放比例
    private ImageView frameView;
    private ScaleAnimation scaleAnimation;
    /**
     * Set by addLoveImage and cleared by stop; pulseFrame reschedules itself only while this is
     * true.
     */
    private boolean playing = false;//是否进入动画过程
    private float rotation;//旋转角度.
    /**
     * Keeps rotateRunnable from being posted twice while a rotation loop is already running.
     */
    private boolean rotating = false;//是否进入旋转过程.

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    //设置点亮时候监听
    public void setOnCountFinishListener(OnCountFinishListener listener) {
        countFinishListener = listener;
    }

    public void hideFrame(){
        if(frameView!=null){
            frameView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        shapes = new ShapeInfo[shapeResIds.length];
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = new ShapeInfo();
            shapes[i].drawable=getResources().getDrawable(shapeResIds[i]);
        }
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;

        // The frame is added in the constructor and centred at a fixed size; clearLove leaves it
        // because it is not a LoveImageView.
        frameView = new ImageView(getContext());
        frameView.setImageResource(R.drawable.pow_frame);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.love_lizhi_frame_w), getResources().getDimensionPixelOffset(R.dimen.love_lizhi_frame_h));
        params.gravity = Gravity.CENTER;
        addView(frameView, params);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }

    /**
     * 创建一个爱心
     */
    public void addLoveImage() {
        LoveImageView imageView = new LoveImageView(getContext());
        ShapeInfo info = shapes[random.nextInt(shapes.length)];
        imageView.setImageDrawable(info.drawable);
        // On a shape's first use its intrinsic size is cached; later hearts of that shape reuse
        // the cached size.
        if (info.width <= 0 || info.height <= 0) {
            info.height = info.drawable.getIntrinsicHeight();
            info.width = info.drawable.getIntrinsicWidth();
        }
        layoutParams = new LayoutParams(info.width, info.height);
        int gap = 100;
        // The jitter runs from −50 to 49 around the centred offset; with measuredWidth 600 and
        // width 60, leftMargin falls in 220..319.
        layoutParams.leftMargin = random.nextInt(gap) - gap / 2 + (measuredWidth - info.width) / 2;
        layoutParams.topMargin = random.nextInt(gap) - gap / 2 + (measuredHeight - info.height) / 2;
        // This runs before setSize, so the heart's oldWidth and oldHeight are still 0 and dCenterX
        // and dCenterY come out as leftMargin and topMargin.
        imageView.setPosition(layoutParams.leftMargin, layoutParams.topMargin);
        imageView.setLayoutParams(layoutParams);
        // Needs measuredWidth of at least 8 and measuredHeight of at least 16, otherwise
        // Random.nextInt gets a zero bound and throws.
        imageView.setControlPoints(measuredWidth, measuredHeight);
        addView(imageView);
        imageView.setSize(info.width, info.height);
        Animator animator = createAnimator(imageView);
        animator.addListener(new ViewRemovingListener(imageView, countFinishListener));
        animator.start();
        // Only a heart added while not playing starts the pulse loop; later hearts leave the
        // running loop alone.
        if (!playing) {
            playing = true;
            pulseFrame();
        }
    }

    /**
     * 呼吸灯效果
     * 放大缩小并旋转
     */
    private void pulseFrame() {
        // The rotation ticks start together with the first pulse.
        if (!rotating) {
            rotating = true;
            handler.post(rotateRunnable);
        }
        if (playing) {
            //最大放大14%，缩小20%;
            float tempScale = 1f + (random.nextInt(35) - 20) / 100f;
            // Pivots at the frame's own centre (0.5 of its width and height).
            scaleAnimation = new ScaleAnimation(scale, tempScale, scale, tempScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale = tempScale;
            scaleAnimation.setDuration(400);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each pulse's end starts the next, so the loop repeats every 400 ms; after
                    // stop the current pulse finishes and no new one begins.
                    if (playing) {
                        pulseFrame();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Clearing first replaces any pulse still running on the frame.
            frameView.clearAnimation();
            frameView.startAnimation(scaleAnimation);
        }
    }

    /**
     * Takes the hearts still on screen away (the frame stays), as the love screen does when it
     * flies its image out; each heart's animation still ends and reports to the listener.
     */
    public void clearLove() {
        // Walks backwards so removing a child does not shift the indices of children not yet
        // visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof LoveImageView) {
                removeViewAt(i);
            }
        }
    }

    /**
     * 停止播放动画
     */
    public void stop() {
        // The pending rotation tick is removed at once and the frame keeps its last angle; hearts
        // already in flight are not touched.
        playing = false;
        rotating = false;
        handler.removeCallbacks(rotateRunnable);
    }

    private Animator createAnimator(LoveImageView loveImageView) {
        AnimatorSet set1 = createAlphaScaleSet(loveImageView);
        ValueAnimator set2 = createPathAnimator(loveImageView);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(set1);
        // The alpha-and-scale set plays before the path animator.
        animatorSet.playSequentially(set1, set2);
        // One of the four interpolators is picked per heart, so hearts differ in timing.
        animatorSet.setInterpolator(interpolators[random.nextInt(interpolators.length)]);
        animatorSet.setTarget(loveImageView);
        return animatorSet;
    }

    /**
     * 明暗以及缩放动画
     */
    private AnimatorSet createAlphaScaleSet(LoveImageView loveImageView) {
        float startScale = loveImageView.getStartScale();
        float endScale = loveImageView.getEndScale();
        // Over 100 ms the heart goes from alpha 0.1 to 1 while growing from startScale to
        // endScale.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(loveImageView, ALPHA, .1f, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(loveImageView, SCALE_X, startScale, endScale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(loveImageView, SCALE_Y, startScale, endScale);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleXAnimator, scaleYAnimator);
        set.setTarget(loveImageView);
        return set;
    }

    /**
     * 创建路径动画
     */
    private ValueAnimator createPathAnimator(LoveImageView loveImageView) {
        PointF pointF0 = loveImageView.getPointF0();
        PointF pointF1 = loveImageView.getPointF1();
        PointF pointF2 = loveImageView.getPointF2();
        // The evaluator is built from pointF0 and pointF1, and the animated points run from the
        // start below to pointF2 near the top.
        BezierEvaluator bezierEvaluator = new BezierEvaluator(pointF0, pointF1);
        // Because dCenterX was set while oldWidth was 0, this start is (leftMargin + width/2,
        // topMargin + height/2), the centre of the box where the heart was laid out.
        PointF end = new PointF(loveImageView.getdCenterX() + loveImageView.getOldWidth() / 2, loveImageView.getdCenterY() + loveImageView.getOldHeight() / 2);
        ValueAnimator translationAnimator = ValueAnimator.ofObject(bezierEvaluator, end, pointF2);
        translationAnimator.addUpdateListener(new LoveImageUpdateListener(loveImageView));
        translationAnimator.setTarget(loveImageView);
        translationAnimator.setDuration(2000);
        return translationAnimator;
    }

    private class LoveImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private LoveImageView loveImageView;

        public LoveImageUpdateListener(LoveImageView loveImageView) {
            this.loveImageView = loveImageView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            // Subtracting half the original size makes the curve point the heart's centre; at
            // fraction 0, X equals leftMargin, so the heart does not jump.
            loveImageView.setX(pointF.x - loveImageView.getOldWidth() / 2);
            loveImageView.setY(pointF.y - loveImageView.getOldHeight() / 2);
            float animatedFraction = animation.getAnimatedFraction();
            // The heart fades over the last 60% of the path: fraction 0.7 gives alpha 0.5 and
            // fraction 1.0 gives 0.
            if (animatedFraction > 0.4f) {
                loveImageView.setAlpha(1 - (animatedFraction - 0.4f) / 0.6f);
            }
            // Called on every path frame, so the sway speed follows the frame rate.
            loveImageView.updateRotation();
        }

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (rotating) {
                // The wrap keeps the angle bounded; at 1 degree per 26 ms the frame turns about 38
                // degrees a second, one full turn in about 9.4 s.
                if (rotation > 360) {
                    rotation = rotation % 360;
                }
                rotation++;
                frameView.setRotation(rotation);
                // Reposts only while rotating is true; stop also removes any post already waiting.
                handler.postDelayed(this, 26);
            }
        }
    };

    private class ViewRemovingListener extends AnimatorListenerAdapter {
        private View view;
        private OnCountFinishListener countFinishListener;

        public ViewRemovingListener(View view, OnCountFinishListener listener) {
            this.view = view;
            countFinishListener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The finished heart is removed before the listener is told, so the listener runs once
            // per finished heart.
            removeView(view);
            if (null != countFinishListener)
                countFinishListener.onLoveImgFinish();
        }
    }

    /**
     * Caches a shape's drawable and intrinsic size; a width or height of 0 means the size has not
     * been read yet.
     */
    static class ShapeInfo {

        int height;
        int width;
        Drawable drawable;

    }
}
