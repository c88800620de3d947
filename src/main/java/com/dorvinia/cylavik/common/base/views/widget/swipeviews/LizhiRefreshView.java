/*
 * Draws a pull-to-refresh header made of a leaves cluster, three single leaves, a lizhi image and
 * a status label, and plays a chained refresh animation. While the user drags, onPull scales and
 * shifts the images in proportion to the pull, and onPullRelease eases them back. setState(2)
 * starts the chain: the leaves drop, the single leaves fly off and fade, and the lizhi image falls
 * and lands tilted, which fires RefreshListener.onRefresh. The lizhi image then swings right and
 * back in a loop while state stays 2 and no finish is requested. Once the loop is running,
 * finishRefresh cancels it, which leads to a short hop and a fall, after which the view hides and
 * onDone fires. The listeners share the state, refreshing and finishRequested fields to decide
 * each next step, and reset restores every image 5000 ms after finishRefresh.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class LizhiRefreshView extends LinearLayout {

    /**
     * These initialisers run after the superclass constructor, so getContext is already usable
     * here. The setters below replace the strings, but statusText shows a new one only on a later
     * setState change into that state.
     */
    private String stateNormalString = getContext().getString(R.string.lizhi_refresh_state_normal);

    private String stateReleaseString = getContext().getString(
            R.string.lizhi_refresh_state_release_to_refresh);

    private String stateRefreshingString = getContext().getString(
            R.string.lizhi_refresh_state_refresh_ing);

    private String stateDoneString = getContext().getString(R.string.lizhi_refresh_state_refresh_done);

    // 0 normal, 1 release to refresh, 2 refreshing, 3 done
    private int state = 0;

    private Interpolator accelerateInterpolator;

    private Interpolator decelerateInterpolator;

    private Interpolator accelerateDecelerateInterpolator;

    private ImageView leavesImg;

    private ImageView leftLeafImg;

    private ImageView midLeafImg;

    private ImageView rightLeafImg;

    private ImageView lizhiImg;

    private TextView statusText;

    /**
     * Fixed animation offsets, converted from dp once at construction. The single leaves move 12
     * dp sideways (the left one negated in animateLeftLeaf) or 8 dp for the middle one, and 25 dp
     * down. The lizhi image drops 50 dp, swings 80 dp right, hops to 12 dp above rest and finally
     * falls to 150 dp.
     */
    private int leftLeafX = ViewUtils.dpToPx(getContext(), 12);

    private int leftLeafY = ViewUtils.dpToPx(getContext(), 25);

    private int midLeafX = ViewUtils.dpToPx(getContext(), 8);

    private int midLeafY = ViewUtils.dpToPx(getContext(), 25);

    private int rightLeafX = ViewUtils.dpToPx(getContext(), 12);

    private int rightLeafY = ViewUtils.dpToPx(getContext(), 25);

    private int leavesDropY = ViewUtils.dpToPx(getContext(), 10);

    private int leavesReturnY = ViewUtils.dpToPx(getContext(), -50);

    private int lizhiDropY = ViewUtils.dpToPx(getContext(), 50);

    private int lizhiDropAdjust = ViewUtils.dpToPx(getContext(), 46);

    private int lizhiSwipeX = ViewUtils.dpToPx(getContext(), 80);

    private int lizhiResetY = ViewUtils.dpToPx(getContext(), -12);

    private int lizhiExitY = ViewUtils.dpToPx(getContext(), 150);

    /**
     * Pull distance in pixels at which the drag effects saturate. It is set to 80 dp in init, and
     * onPull clamps to it.
     */
    private float maxPullDistance;

    /**
     * Last distance applied by onPull. onPullRelease restores it after each step so the release
     * keeps scaling from the original distance.
     */
    private float pullDistance;

    /**
     * Vertical shift of the images during a drag, one twentieth of the clamped pull. The fall and
     * drop animations start from it, so they continue from where the drag left the images.
     */
    private float dragOffset;

    /**
     * Set by finishRefresh and consumed by reset, so showResult fires once per finished refresh.
     */
    private boolean resultPending;

    /**
     * True from the start of the lizhi drop until endRefreshing clears it. That check makes the
     * hop-and-fall ending start only once.
     */
    private boolean refreshing;

    /**
     * Raised by finishRefresh and cleared when the drop starts. Each loop step reads it to decide
     * whether to keep swinging or to end.
     */
    private boolean finishRequested;

    private RefreshListener refreshListener;

    /**
     * The current outward swing, held so finishRefresh can cancel it. endRefreshing clears it.
     */
    private AnimatorSet exitSet;

    /**
     * The current return swing, held so finishRefresh can cancel it. endRefreshing clears it.
     */
    private AnimatorSet returnSet;

    /**
     * onRefresh is called when the lizhi drop begins and onDone once the view hides after the
     * ending animation. showResult comes from reset, and only after a finishRefresh.
     */
    public interface RefreshListener {
        void onRefresh();

        void showResult();

        void onDone();
    }

    /**
     * Posted by finishRefresh with a 5000 ms delay. reset and onDetachedFromWindow remove it.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(57637);
            reset();
            MethodTracer.o(57637);
        }
    };


    /**
     * Makes the header visible as the cluster starts dropping, then lifts the cluster to
     * leavesReturnY once the 200 ms drop ends.
     */
    private Animator.AnimatorListener leavesDropListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            MethodTracer.i(57638);
            setVisibility(View.VISIBLE);
            MethodTracer.o(57638);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57639);
            animateLeavesReturn();
            MethodTracer.o(57639);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Calls notifyDone once the final fall to lizhiExitY ends.
     */
    private Animator.AnimatorListener lizhiExitListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57640);
            notifyDone();
            MethodTracer.o(57640);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * After the 100 ms hop, starts the final fall.
     */
    private Animator.AnimatorListener resetEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57641);
            animateLizhiExit();
            MethodTracer.o(57641);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Ends each outward swing: while state is still 2 and no finish was requested it swings back,
     * otherwise it starts the ending. A cancel from finishRefresh also arrives here, since
     * cancelling an Animator notifies onAnimationEnd after onAnimationCancel.
     */
    private Animator.AnimatorListener exitEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57642);
            if (!finishRequested && state == 2) {
                animateLizhiReturn();
            } else {
                endRefreshing();
            }
            MethodTracer.o(57642);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * The start of the drop marks the refresh as running, clears any earlier finish request and
     * calls onRefresh. At its end, the handler begins the swing loop, or goes straight to the
     * ending if a finish arrived or state left 2 during those 200 ms.
     */
    private Animator.AnimatorListener dropEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            MethodTracer.i(57643);
            refreshing = true;
            finishRequested = false;
            if (null != refreshListener) {
                refreshListener.onRefresh();
            }
            MethodTracer.o(57643);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57644);
            if (!finishRequested && state == 2) {
                animateLizhiSpin();
            } else {
                endRefreshing();
            }
            MethodTracer.o(57644);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * The 200 ms fall chains into the tilted drop.
     */
    private Animator.AnimatorListener fallEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57645);
            animateLizhiDrop();
            MethodTracer.o(57645);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    /**
     * Ends each return swing with the same check as the outward one. The loop therefore alternates
     * swing and return until a finish is requested or state changes.
     */
    private Animator.AnimatorListener returnEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(57646);
            if (!finishRequested && state == 2) {
                animateLizhiSwipe();
            } else {
                endRefreshing();
            }
            MethodTracer.o(57646);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    public LizhiRefreshView(Context context) {
        this(context, null);
    }

    public LizhiRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LizhiRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void setViewScale(View view, float scale) {
        MethodTracer.i(57650);
        ViewHelper.setScaleX(view, scale);
        ViewHelper.setScaleY(view, scale);
        MethodTracer.o(57650);
    }

    /**
     * Moves the right leaf out and down while fading it to transparent over 500 ms. reset restores
     * its position and alpha.
     */
    private void animateRightLeaf() {
        MethodTracer.i(57667);
        ViewPropertyAnimator.animate(rightLeafImg)
                .translationX(rightLeafX)
                .translationY(rightLeafY)
                .alpha(0)
                .setDuration(500);
        MethodTracer.o(57667);
    }

    /**
     * Runs only while a refresh is marked running, and clears the flag first so a later call does
     * nothing. It drops both swing references and hops the lizhi image to lizhiResetY in 100 ms;
     * resetEndListener then starts the fall.
     */
    private void endRefreshing() {
        MethodTracer.i(57662);
        if (refreshing) {
            refreshing = false;
            returnSet = null;
            exitSet = null;
            ViewPropertyAnimator.animate(lizhiImg)
                    .translationY(lizhiResetY)
                    .setDuration(100)
                    .setInterpolator(decelerateInterpolator)
                    .setListener(resetEndListener);
        }
        MethodTracer.o(57662);
    }

    /**
     * Accelerates the lizhi image down to lizhiExitY in 200 ms. lizhiExitListener then hides the
     * view.
     */
    private void animateLizhiExit() {
        MethodTracer.i(57663);
        ViewPropertyAnimator.animate(lizhiImg)
                .translationY(lizhiExitY)
                .setDuration(200)
                .setInterpolator(accelerateInterpolator)
                .setListener(lizhiExitListener);
        MethodTracer.o(57663);
    }

    private void notifyDone() {
        MethodTracer.i(57664);
        // The view is hidden before onDone is called.
        setVisibility(View.GONE);
        if (null != refreshListener) {
            refreshListener.onDone();
        }
        MethodTracer.o(57664);
    }

    /**
     * Inflates the image layout, then adds the status label after the images as a 60 dp-wide view
     * with a 20 dp top margin. It also sets the resting scales, 0.9 for the cluster and the lizhi
     * image and 0.85 for the single leaves. onPull produces the same scales at zero pull, and
     * reset restores them.
     */
    private void init(Context context) {
        MethodTracer.i(57647);
        maxPullDistance = ViewUtils.dpToPx(context, 80);
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.view_lizhi_refresh_header, this);
        setGravity(Gravity.CENTER_HORIZONTAL);

        leavesImg = (ImageView) findViewById(R.id.lizhi_refresh_leaves_img);
        leftLeafImg = (ImageView) findViewById(R.id.lizhi_refresh_leaves_left_img);
        midLeafImg = (ImageView) findViewById(R.id.lizhi_refresh_leaves_mid_img);
        rightLeafImg = (ImageView) findViewById(R.id.lizhi_refresh_leaves_right_img);
        lizhiImg = (ImageView) findViewById(R.id.lizhi_refresh_lizhi_img);

        statusText = new TextView(context);
        statusText.setText(R.string.lizhi_refresh_state_normal);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.refresh_status_text_size));
        LinearLayout.LayoutParams statusParams =
                new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 60),
                        LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = ViewUtils.dpToPx(context, 20);
        addView(statusText, statusParams);

        setViewScale(leavesImg, 0.9f);
        setViewScale(leftLeafImg, 0.85f);
        setViewScale(midLeafImg, 0.85f);
        setViewScale(rightLeafImg, 0.85f);
        setViewScale(lizhiImg, 0.9f);

        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        MethodTracer.o(57647);
    }

    /**
     * The cluster shrinks from 1 to 0.9 and slides from dragOffset to leavesDropY over 200 ms. The
     * three single leaves and the lizhi fall start at the same moment. Only the cluster and the
     * lizhi fall carry listeners that continue the chain.
     */
    private void animateLeavesDrop() {
        MethodTracer.i(57655);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(leavesImg, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(leavesImg, "scaleY", 1f, 0.9f),
                ObjectAnimator.ofFloat(leavesImg, "translationY", dragOffset, leavesDropY));
        animatorSet.setDuration(200);
        animatorSet.addListener(leavesDropListener);
        animatorSet.start();

        animateLeftLeaf();
        animateMidLeaf();
        animateRightLeaf();
        animateLizhiFall();
        MethodTracer.o(57655);
    }

    private void animateLeavesReturn() {
        MethodTracer.i(57656);
        ViewPropertyAnimator.animate(leavesImg)
                .translationY(leavesReturnY)
                .setDuration(500);
        MethodTracer.o(57656);
    }

    /**
     * Moves the left leaf left and down while fading it out over 500 ms.
     */
    private void animateLeftLeaf() {
        MethodTracer.i(57665);
        ViewPropertyAnimator.animate(leftLeafImg)
                .translationX(-leftLeafX)
                .translationY(leftLeafY)
                .alpha(0)
                .setDuration(500);
        MethodTracer.o(57665);
    }

    /**
     * The lizhi image accelerates from the drag offset down to lizhiDropY in 200 ms, and
     * fallEndListener then starts the drop.
     */
    private void animateLizhiFall() {
        MethodTracer.i(57657);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(lizhiImg, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(lizhiImg, "scaleY", 1f, 0.9f),
                ObjectAnimator.ofFloat(lizhiImg, "translationY", dragOffset, lizhiDropY));
        animatorSet.setDuration(200).setInterpolator(accelerateInterpolator);
        animatorSet.addListener(fallEndListener);
        animatorSet.start();
        MethodTracer.o(57657);
    }

    /**
     * Shrinks to 0.8, tilts to 30 degrees and moves from lizhiDropY to dragOffset + lizhiDropY -
     * lizhiDropAdjust. With dragOffset 0 that ends about 50 - 46 = 4 dp below rest, so the image
     * rises most of the way back.
     */
    private void animateLizhiDrop() {
        MethodTracer.i(57658);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(lizhiImg, "scaleX", 0.9f, 0.8f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(lizhiImg, "scaleY", 0.9f, 0.8f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(lizhiImg, "rotation", 0f, 30f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(lizhiImg, "translationY", lizhiDropY,
                dragOffset + lizhiDropY - lizhiDropAdjust);
        animatorSet.playTogether(animatorX, animatorY, rotation, translationY);
        animatorSet.setDuration(200).setInterpolator(decelerateInterpolator);
        animatorSet.addListener(dropEndListener);
        animatorSet.start();
        MethodTracer.o(57658);
    }


    /**
     * Swings from lizhiSwipeX back to 0 while turning from 810 to -90 degrees over 1200 ms. That
     * end point is exactly where animateLizhiSwipe starts, so the loop joins without a jump.
     */
    private void animateLizhiReturn() {
        MethodTracer.i(57661);
        returnSet = new AnimatorSet();
        returnSet.playTogether(ObjectAnimator.ofFloat(lizhiImg, "translationX", lizhiSwipeX, 0f),
                ObjectAnimator.ofFloat(lizhiImg, "rotation", 810f, -90f));
        returnSet.setDuration(1200).setInterpolator(accelerateDecelerateInterpolator);
        returnSet.addListener(returnEndListener);
        returnSet.start();
        MethodTracer.o(57661);
    }

    /**
     * Repeated outward swing from 0 to lizhiSwipeX, turning from -90 to 810 degrees (two and a
     * half turns) over 1200 ms.
     */
    private void animateLizhiSwipe() {
        MethodTracer.i(57660);
        exitSet = new AnimatorSet();
        exitSet.playTogether(ObjectAnimator.ofFloat(lizhiImg, "translationX", 0f, lizhiSwipeX),
                ObjectAnimator.ofFloat(lizhiImg, "rotation", -90f, 810f));
        exitSet.setDuration(1200).setInterpolator(new AccelerateDecelerateInterpolator());
        exitSet.addListener(exitEndListener);
        exitSet.start();
        MethodTracer.o(57660);
    }

    /**
     * First outward swing only. It starts the rotation at the 30 degrees left by the drop, so it
     * turns 780 degrees, and it ends where animateLizhiSwipe ends so animateLizhiReturn can follow
     * either one.
     */
    private void animateLizhiSpin() {
        MethodTracer.i(57659);
        exitSet = new AnimatorSet();
        exitSet.playTogether(ObjectAnimator.ofFloat(lizhiImg, "translationX", 0f, lizhiSwipeX),
                ObjectAnimator.ofFloat(lizhiImg, "rotation", 30f, 810f));
        exitSet.setDuration(1200).setInterpolator(accelerateDecelerateInterpolator);
        exitSet.addListener(exitEndListener);
        exitSet.start();
        MethodTracer.o(57659);
    }

    /**
     * Moves the middle leaf right and down while fading it out over 500 ms.
     */
    private void animateMidLeaf() {
        MethodTracer.i(57666);
        ViewPropertyAnimator.animate(midLeafImg)
                .translationX(midLeafX)
                .translationY(midLeafY)
                .alpha(0)
                .setDuration(500);
        MethodTracer.o(57666);
    }

    /**
     * Ignored while state is 2, so a drag cannot disturb the running chain. The distance is
     * clamped to 0..maxPullDistance, and the scales run from 0.9 to 1.0 for the cluster and lizhi
     * image and from 0.85 to 1.0 for the single leaves. Example: with maxPullDistance 240 px, a
     * pull of 120 px gives ratio 0.5, dragOffset 6, scale 0.95 and smallerScale 0.925.
     */
    public void onPull(float pullDistance) {
        MethodTracer.i(57652);
        if (state == 2) {
            MethodTracer.o(57652);
            return;
        }

        setVisibility(VISIBLE);
        if (pullDistance > maxPullDistance) {
            pullDistance = maxPullDistance;
        }
        if (pullDistance < 0) {
            pullDistance = 0;
        }
        this.pullDistance = pullDistance;
        float pullRatio = pullDistance / maxPullDistance;
        dragOffset = pullDistance / 20;
        float scale = pullRatio / 10 + 0.9f;
        float smallerScale = pullRatio * 3 / 20 + 0.85f;
        setViewScale(leavesImg, scale);
        setViewScale(leftLeafImg, smallerScale);
        setViewScale(midLeafImg, smallerScale);
        setViewScale(rightLeafImg, smallerScale);
        setViewScale(lizhiImg, scale);
        // Every image moves down by dragOffset. The single leaves also spread sideways: the left
        // one left by the full offset, the middle one right by half, and the right one right by
        // the full offset.
        ViewHelper.setTranslationY(leavesImg, dragOffset);
        ViewHelper.setTranslationY(leftLeafImg, dragOffset);
        ViewHelper.setTranslationX(leftLeafImg, -dragOffset);
        ViewHelper.setTranslationY(midLeafImg, dragOffset);
        ViewHelper.setTranslationX(midLeafImg, dragOffset / 2);
        ViewHelper.setTranslationY(rightLeafImg, dragOffset);
        ViewHelper.setTranslationX(rightLeafImg, dragOffset);
        ViewHelper.setTranslationY(lizhiImg, dragOffset);
        MethodTracer.o(57652);
    }

    /**
     * pullRatio is how far the release has progressed. onPull overwrites this.pullDistance, so the
     * saved value is put back afterwards, and each step scales from the distance held when the
     * release began. Starting from 200 px, ratio 0.25 applies 150 and ratio 0.5 applies 100, not
     * 75. The view hides only when that saved distance is 0.
     */
    public void onPullRelease(float pullRatio) {
        MethodTracer.i(57651);
        float pullDistance = this.pullDistance;
        onPull((1 - pullRatio) * pullDistance);
        this.pullDistance = pullDistance;
        if (pullDistance == 0) {
            setVisibility(GONE);
        }
        MethodTracer.o(57651);
    }

    /**
     * Sets both flags, then cancels a running swing, whose end listener now sees finishRequested
     * and calls endRefreshing. reset is posted to run 5000 ms later in any case.
     */
    public void finishRefresh() {
        MethodTracer.i(57654);
        finishRequested = true;
        resultPending = true;
        if (null != exitSet && exitSet.isRunning()) {
            exitSet.cancel();
        }
        if (null != returnSet && returnSet.isRunning()) {
            returnSet.cancel();
        }
        postDelayed(resetRunnable, 5000);
        MethodTracer.o(57654);
    }

    /**
     * Removes any pending delayed call first, so a manual reset is not repeated by the runnable.
     * It then returns every image to its resting scale, full alpha, zero translation and zero
     * rotation. showResult fires only if finishRefresh set resultPending, and clearing the flag
     * afterwards makes a second reset silent. state is not changed here.
     */
    public void reset() {
        MethodTracer.i(57653);
        removeCallbacks(resetRunnable);
        dragOffset = 0;
        pullDistance = 0;
        leavesImg.clearAnimation();
        leftLeafImg.clearAnimation();
        midLeafImg.clearAnimation();
        rightLeafImg.clearAnimation();
        lizhiImg.clearAnimation();
        setViewScale(leavesImg, 0.9f);
        setViewScale(leftLeafImg, 0.85f);
        setViewScale(midLeafImg, 0.85f);
        setViewScale(rightLeafImg, 0.85f);
        setViewScale(lizhiImg, 0.9f);
        ViewHelper.setAlpha(leftLeafImg, 1);
        ViewHelper.setAlpha(midLeafImg, 1);
        ViewHelper.setAlpha(rightLeafImg, 1);
        ViewHelper.setTranslationY(leavesImg, 0);
        ViewHelper.setTranslationY(leftLeafImg, 0);
        ViewHelper.setTranslationX(leftLeafImg, 0);
        ViewHelper.setTranslationY(midLeafImg, 0);
        ViewHelper.setTranslationX(midLeafImg, 0);
        ViewHelper.setTranslationY(rightLeafImg, 0);
        ViewHelper.setTranslationX(rightLeafImg, 0);
        ViewHelper.setTranslationY(lizhiImg, 0);
        ViewHelper.setTranslationX(lizhiImg, 0);
        ViewHelper.setRotation(lizhiImg, 0);
        if (null != refreshListener && resultPending) {
            refreshListener.showResult();
        }
        resultPending = false;
        MethodTracer.o(57653);
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(57648);
        super.onDetachedFromWindow();
        // Drops the pending reset so it does not run after the view leaves the window.
        if (null != resetRunnable) {
            removeCallbacks(resetRunnable);
        }
        MethodTracer.o(57648);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Repeating the current state returns early, which keeps a second setState(2) from restarting
     * the chain. Only 2 starts animations; 0, 1 and 3 just change the label, and any other value
     * is stored without touching it. state is written after the switch, and the listeners read it
     * only when later animation steps end.
     */
    public void setState(int state) {
        MethodTracer.i(57668);
        if (state == this.state) {
            MethodTracer.o(57668);
            return;
        }

        switch (state) {
            case 1:
                if (this.state != 1) {
                    statusText.setText(stateReleaseString);
                }
                break;
            case 2:
                statusText.setText(stateRefreshingString);
                animateLeavesDrop();
                break;
            case 3:
                statusText.setText(stateDoneString);
                break;
            case 0:
                statusText.setText(stateNormalString);
                break;
        }
        this.state = state;
        MethodTracer.o(57668);
    }

    public void setStateDoneString(String stateDoneString) {
        this.stateDoneString = stateDoneString;
    }

    public void setStateNormalString(String stateNormalString) {
        this.stateNormalString = stateNormalString;
    }

    public void setStateRefreshingString(String stateRefreshingString) {
        this.stateRefreshingString = stateRefreshingString;
    }

    public void setStateReleseToRefreshString(String stateReleaseToRefreshString) {
        this.stateReleaseString = stateReleaseToRefreshString;
    }

    public void setStatusTextViewColor(@ColorRes int colorId) {
        MethodTracer.i(57649);
        // A colour resource id of 0 is ignored; any other id is resolved through
        // Resources.getColor.
        if (null != statusText && colorId != 0) {
            statusText.setTextColor(getResources().getColor(colorId));
        }
        MethodTracer.o(57649);
    }
}
