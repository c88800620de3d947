/*
 * Hosts a pull-to-refresh gesture in a FrameLayout. The layout adds a full-size LizhiRefreshView
 * header and a RefreshResultView, then adopts a remaining child as the content view once inflation
 * ends. onInterceptTouchEvent takes over a downward drag only while the content cannot scroll up,
 * and onTouchEvent then shifts the content with offsetContentBy, updates dragPercent and sets the
 * header state to 0 or 1. On release, the drag either starts a refresh, which animates the content
 * to refreshHoldOffset and sets state 2, or animates the content back to the top. The anonymous
 * Animation objects share currentOffsetTop, animStartOffset, animStartPercent and dragPercent with
 * the touch code, and the header's RefreshListener callbacks drive the dismiss animation and the
 * two public listeners.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Requires a content child besides the two views added in the constructor, since the touch
 * handling and every animation dereference contentView.
 */
public class PullToRefreshView extends FrameLayout {
    /**
     * Drives expandDragOffset on each frame: the content slides from animStartOffset back to the
     * top while dragPercent grows from animStartPercent toward twice that value. It is started
     * through animateByDistance from onDone, and from changeRefreshState when refreshing stops
     * outside state 2.
     */
    private Animation refreshDismissAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            MethodTracer.i(57714);
            PullToRefreshView.this.expandDragOffset(interpolatedTime);
            MethodTracer.o(57714);
        }
    };
    /**
     * Used only for a release during a refresh, or after onDone set skipNextTouch;
     * returnAfterResult picks whether the target is the top or refreshHoldOffset.
     */
    private final Animation resetAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            MethodTracer.i(57712);
            if (PullToRefreshView.this.returnAfterResult) {
                // The target top falls from animStartOffset to 0 while the percent falls to 0, and
                // subtracting the current top turns the target into the relative step that
                // offsetContentBy expects. Example: start 150 at t 0.4 gives a target of 90, so
                // with a top of 100 the step is -10.
                int i = PullToRefreshView.this.animStartOffset - (int) (((float) PullToRefreshView.this.animStartOffset) * interpolatedTime);
                float percent = PullToRefreshView.this.animStartPercent * (1.0f - interpolatedTime);
                i -= PullToRefreshView.this.contentView.getTop();
                PullToRefreshView.this.dragPercent = percent;
                PullToRefreshView.this.offsetContentBy(i, false);
            } else {
                int holdOffset = PullToRefreshView.this.refreshHoldOffset;
                // The target moves linearly from animStartOffset to refreshHoldOffset while the
                // percent moves toward 1. Example: start 60, hold 120 and t 0.5 give 90.
                int i2 = ((int) (((float) (holdOffset - PullToRefreshView.this.animStartOffset)) * interpolatedTime)) + PullToRefreshView.this.animStartOffset;
                float percent2 = PullToRefreshView.this.animStartPercent - ((PullToRefreshView.this.animStartPercent - 1.0f) * interpolatedTime);
                i2 -= PullToRefreshView.this.contentView.getTop();
                PullToRefreshView.this.dragPercent = percent2;
                PullToRefreshView.this.offsetContentBy(i2, false);
            }
            MethodTracer.o(57712);
        }
    };
    /**
     * Attached by animateByDistance, so it serves both the dismiss and the return-to-start
     * animations. While either runs, restoring makes onTouchEvent drop moves and releases.
     */
    private Animation.AnimationListener restoreListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            MethodTracer.i(57713);
            PullToRefreshView.this.restoring = false;
            PullToRefreshView.this.dismissed = true;
            // Resyncs the cached offset with the content's real top, then returns the header to
            // its idle state 0.
            PullToRefreshView.this.currentOffsetTop = PullToRefreshView.this.contentView.getTop();
            PullToRefreshView.this.refreshView.reset();
            PullToRefreshView.this.refreshView.setState(0);
            MethodTracer.o(57713);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            PullToRefreshView.this.restoring = true;
        }
    };
    /**
     * Drives collapseDragOffset: the content returns to the top and dragPercent shrinks to 0, as
     * after a release below the trigger distance.
     */
    private final Animation returnToStartAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            MethodTracer.i(57711);
            PullToRefreshView.this.collapseDragOffset(interpolatedTime);
            MethodTracer.o(57711);
        }
    };
    /**
     * Set only when refreshing began from a gesture release; only then does the end of the hold
     * animation set state 2.
     */
    private boolean animatingToRefresh;
    /**
     * Together with animStartPercent, captures the content top and dragPercent as an animation
     * starts, and each frame interpolates from them. While refreshing, offsetContentBy also
     * overwrites it on every move.
     */
    private int animStartOffset;
    private float animStartPercent;
    /**
     * Cached top of contentView; offsetContentBy clamps against it, so it must match the real top
     * before a move.
     */
    private int currentOffsetTop;
    private boolean dismissed;
    private Interpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);
    /**
     * Set when the header finishes during a pull, so the rest of that gesture stops moving the
     * content; a down arriving while it is still set is not intercepted.
     */
    private boolean skipNextTouch;
    /**
     * Pull progress relative to refreshTriggerDistance, where 1.0 is the trigger point;
     * animateByDistance also derives its duration from it.
     */
    private float dragPercent;
    private LizhiRefreshView refreshView;
    private float initialMotionY;
    private OnRefreshListener refreshListener;
    private OnRefreshListener2 refreshResultListener;
    private boolean isPulling;
    private View contentView;
    private int touchSlop;
    private boolean isBeingDragged;
    private int activePointerId;
    /**
     * Pixel distance that half the finger travel must exceed to start a refresh.
     */
    private int refreshTriggerDistance;
    /**
     * Content top at which the view rests while refreshing.
     */
    private int refreshHoldOffset;
    private boolean refreshing;
    /**
     * Set by a down that arrives mid-refresh, so that gesture leaves the header state untouched.
     */
    private boolean resultShowing;
    /**
     * Chooses the target of resetAnimation: true returns the content to the top, false holds it at
     * refreshHoldOffset.
     */
    private boolean returnAfterResult;
    private RefreshResultView resultView;
    /**
     * Content top when the gesture or the hold animation began. pullOffsetBase is this minus the
     * current top, and offsetContentBy keeps it current while refreshing so a move can place the
     * content relative to this start.
     */
    private int touchStartOffset;
    private int pullOffsetBase;
    private boolean restoring;
    /**
     * Callbacks from the header view: onRefresh notifies the client, onDone starts the dismiss
     * animation, and showResult clears the flags and shows resultView.
     */
    private LizhiRefreshView.RefreshListener refreshViewListener = new LizhiRefreshView.RefreshListener() {
        @Override
        public void onDone() {
            MethodTracer.i(57717);
            // A finish during an active pull sets skipNextTouch, so the finger stops dragging
            // content that is about to animate away.
            if (PullToRefreshView.this.isPulling) {
                PullToRefreshView.this.skipNextTouch = true;
            }
            PullToRefreshView.this.animStartOffset = PullToRefreshView.this.contentView.getTop();
            PullToRefreshView.this.currentOffsetTop = PullToRefreshView.this.animStartOffset;
            PullToRefreshView.this.animateByDistance(PullToRefreshView.this.refreshDismissAnimation);
            MethodTracer.o(57717);
        }

        @Override
        public void onRefresh() {
            MethodTracer.i(57715);
            // With no listener registered, the refreshing flag is left unchanged.
            if (PullToRefreshView.this.refreshListener != null) {
                PullToRefreshView.this.refreshing = true;
                PullToRefreshView.this.refreshListener.onRefresh();
            }
            MethodTracer.o(57715);
        }

        @Override
        public void showResult() {
            MethodTracer.i(57716);
            // Clears the refresh and gesture flags so that the next down starts without a pending
            // return or restore.
            PullToRefreshView.this.dismissed = true;
            PullToRefreshView.this.refreshing = false;
            PullToRefreshView.this.resultShowing = false;
            PullToRefreshView.this.returnAfterResult = false;
            PullToRefreshView.this.restoring = false;
            PullToRefreshView.this.resultView.showView();
            if (PullToRefreshView.this.refreshResultListener != null) {
                PullToRefreshView.this.refreshResultListener.showResult();
            }
            MethodTracer.o(57716);
        }
    };
    /**
     * Started by startRefreshScroll for 300 ms: the content moves from animStartOffset to
     * refreshHoldOffset and dragPercent moves from animStartPercent to 1. Example: start 200, hold
     * 120 and t 0.25 give 180.
     */
    private final Animation toRefreshPositionAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            MethodTracer.i(57710);
            int i = PullToRefreshView.this.animStartOffset + ((int) (((float) (PullToRefreshView.this.refreshHoldOffset - PullToRefreshView.this.animStartOffset)) * interpolatedTime));
            float percent = PullToRefreshView.this.animStartPercent - ((PullToRefreshView.this.animStartPercent - 1.0f) * interpolatedTime);
            i -= PullToRefreshView.this.contentView.getTop();
            PullToRefreshView.this.dragPercent = percent;
            PullToRefreshView.this.offsetContentBy(i, false);
            MethodTracer.o(57710);
        }
    };

    private void startRefreshScroll() {
        MethodTracer.i(57725);
        // Captures the start values the hold animation interpolates from; a new end listener
        // replaces the old one on each call.
        this.animStartOffset = this.currentOffsetTop;
        this.animStartPercent = this.dragPercent;
        this.toRefreshPositionAnimation.reset();
        this.toRefreshPositionAnimation.setDuration(300);
        this.toRefreshPositionAnimation.setInterpolator(this.decelerateInterpolator);
        this.toRefreshPositionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                MethodTracer.i(57718);
                // When the hold position is reached from a gesture, the new top becomes the base
                // for later drags and the header enters state 2.
                if (PullToRefreshView.this.animatingToRefresh) {
                    PullToRefreshView.this.touchStartOffset = PullToRefreshView.this.contentView.getTop();
                    PullToRefreshView.this.refreshView.setState(2);
                }
                MethodTracer.o(57718);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // clearAnimation cancels whatever animation the content was running before this one takes
        // over.
        this.contentView.clearAnimation();
        this.contentView.startAnimation(this.toRefreshPositionAnimation);
        if (!this.refreshing) {
            // With refreshing off, the return-to-start animation replaces the hold animation at
            // once.
            animateByDistance(this.returnToStartAnimation);
        }
        this.currentOffsetTop = this.contentView.getTop();
        MethodTracer.o(57725);
    }

    // 动画时长随拖动比例变化，最长500ms，非正时取100ms
    private void animateByDistance(Animation animation) {
        MethodTracer.i(57724);
        // Records the start values that the given animation interpolates from, and attaches
        // restoreListener. Example: a dragPercent of 0.4 gives 200 ms, 1.5 gives 500 ms and 0
        // gives 100 ms.
        this.animStartOffset = this.currentOffsetTop;
        this.animStartPercent = this.dragPercent;
        long abs = (long) Math.abs(500.0f * this.animStartPercent);
        if (abs > 500) {
            abs = 500;
        }
        animation.reset();
        animation.setDuration(abs > 0 ? abs : 100);
        animation.setInterpolator(this.decelerateInterpolator);
        animation.setAnimationListener(this.restoreListener);
        this.contentView.clearAnimation();
        this.contentView.startAnimation(animation);
        MethodTracer.o(57724);
    }

    private void animateFixedDuration(Animation animation) {
        MethodTracer.i(57723);
        // The duration is always 500 ms. No start values are recorded and no listener is set here,
        // so resetAnimation uses the animStartOffset and animStartPercent already in place.
        long abs = (long) Math.abs(500.0);
        animation.reset();
        animation.setDuration(abs);
        animation.setInterpolator(this.decelerateInterpolator);
        this.contentView.clearAnimation();
        this.contentView.startAnimation(animation);
        MethodTracer.o(57723);
    }

    private boolean canChildScrollUp() {
        MethodTracer.i(57733);
        // Direction -1 asks whether the content can still scroll toward its top; if it can, the
        // pull gesture is not intercepted.
        boolean canScrollVertically = ViewCompat.canScrollVertically(this.contentView, -1);
        MethodTracer.o(57733);
        return canScrollVertically;
    }

    private void findContentView() {
        MethodTracer.i(57720);
        // Runs once: after a content view is found, later calls return early.
        if (this.contentView != null) {
            MethodTracer.o(57720);
            return;
        }
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                // Each child other than the header and the result view overwrites the previous
                // pick, so the last such child becomes the content.
                if (!(childAt == this.refreshView || childAt == this.resultView)) {
                    this.contentView = childAt;
                }
            }
        }
        MethodTracer.o(57720);
    }

    private float getPointerY(MotionEvent motionEvent, int i) {
        MethodTracer.i(57731);
        // -1 is the sentinel that callers test for when the pointer id is not in this event.
        int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, i);
        if (findPointerIndex < 0) {
            MethodTracer.o(57731);
            return -1.0f;
        }
        float y = MotionEventCompat.getY(motionEvent, findPointerIndex);
        MethodTracer.o(57731);
        return y;
    }

    private void expandDragOffset(float f) {
        MethodTracer.i(57727);
        // Both offset helpers move the content from animStartOffset to 0 as time goes from 0 to 1,
        // and the subtraction turns the target into a relative step. Example: start 120, f 0.5 and
        // top 120 give a step of -60.
        int i = (this.animStartOffset - ((int) (((float) this.animStartOffset) * f))) - this.contentView.getTop();
        // The percent grows from animStartPercent to twice that value, whereas collapseDragOffset
        // takes it to 0.
        float f2 = this.animStartPercent * (1.0f + f);
        this.dragPercent = f2;
        offsetContentBy(i, false);
        // The header receives the interpolated time on every frame of the release.
        this.refreshView.onPullRelease(f);
        MethodTracer.o(57727);
    }

    private void collapseDragOffset(float f) {
        MethodTracer.i(57726);
        int i = (this.animStartOffset - ((int) (((float) this.animStartOffset) * f))) - this.contentView.getTop();
        float f2 = this.animStartPercent * (1.0f - f);
        this.dragPercent = f2;
        offsetContentBy(i, false);
        this.refreshView.onPullRelease(f);
        MethodTracer.o(57726);
    }

    private void handlePointerUp(MotionEvent motionEvent) {
        MethodTracer.i(57730);
        // If the lifted pointer was the active one, tracking moves to index 1 when index 0 lifted,
        // and to index 0 otherwise.
        int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
        if (MotionEventCompat.getPointerId(motionEvent, actionIndex) == this.activePointerId) {
            this.activePointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex == 0 ? 1 : 0);
        }
        MethodTracer.o(57730);
    }

    private void changeRefreshState(boolean z, boolean z2) {
        MethodTracer.i(57729);
        // Nothing happens if the state is unchanged; z2 records whether a gesture triggered the
        // change.
        if (this.refreshing != z) {
            this.animatingToRefresh = z2;
            this.refreshing = z;
            if (z) {
                if (z2) {
                    // Only a gesture-triggered start animates to the hold offset;
                    // setRefreshing(true) just sets the flag.
                    startRefreshScroll();
                }
            } else if (this.refreshView.getState() == 2) {
                this.refreshView.finishRefresh();
            } else {
                animateByDistance(this.refreshDismissAnimation);
            }
        }
        MethodTracer.o(57729);
    }

    // 移动内容视图，但不让它移到顶部之上
    private void offsetContentBy(int i, boolean z) {
        MethodTracer.i(57732);
        // Example: a cached top of 30 and a step of -50 clamp the step to -30, which leaves the
        // top at 0.
        if (this.currentOffsetTop + i < 0) {
            i = -this.currentOffsetTop;
        }
        this.contentView.offsetTopAndBottom(i);
        this.currentOffsetTop = this.contentView.getTop();
        if (this.refreshing) {
            // While refreshing, each move refreshes animStartOffset and pullOffsetBase, so the
            // next animation or drag starts from this position.
            this.animStartOffset = this.currentOffsetTop;
            this.pullOffsetBase = this.touchStartOffset - this.currentOffsetTop;
        }
        MethodTracer.o(57732);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // touchSlop is the system drag threshold that the intercept waits for before claiming a
        // move.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float f = context.getResources().getDisplayMetrics().density;
        // Example at density 2.0: the trigger is 200 px and the hold offset is 200 - 80 = 120 px.
        this.refreshTriggerDistance = Math.round(100.0f * f);
        this.refreshHoldOffset = this.refreshTriggerDistance - Math.round(40.0f * f);
        this.refreshView = new LizhiRefreshView(context);
        this.refreshView.setRefreshListener(this.refreshViewListener);
        // The header fills the layout (-1 is MATCH_PARENT); resultView gets default parameters.
        addView(this.refreshView, new LayoutParams(-1, -1));
        this.resultView = new RefreshResultView(context);
        addView(this.resultView);
        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    public boolean isAnimatingToRefresh() {
        return this.animatingToRefresh;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public int getCurrentOffsetTop() {
        return this.currentOffsetTop;
    }

    public LizhiRefreshView getLizhiRefreshView() {
        return this.refreshView;
    }

    @Override
    protected void onFinishInflate() {
        MethodTracer.i(57719);
        super.onFinishInflate();
        findContentView();
        // Moving resultView to the end of the child list draws it over the content.
        this.resultView.bringToFront();
        MethodTracer.o(57719);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        MethodTracer.i(57721);
        // When the view is disabled, or the content can still scroll up, the child keeps the
        // gesture.
        if (!isEnabled() || canChildScrollUp()) {
            MethodTracer.o(57721);
            return false;
        }
        // Action codes: 0 down, 1 up, 2 move, 3 cancel, 6 secondary pointer up.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case 0:
                // A new gesture measures later drags from the current top.
                this.pullOffsetBase = 0;
                this.touchStartOffset = this.currentOffsetTop;
                if (!this.refreshing) {
                    this.restoring = false;
                    this.resultShowing = false;
                } else {
                    // A down during a refresh marks resultShowing, so that gesture moves the
                    // content without changing the header state.
                    this.resultShowing = true;
                }
                if (this.skipNextTouch) {
                    this.isBeingDragged = false;
                    MethodTracer.o(57721);
                    return false;
                }
                this.skipNextTouch = false;
                // A zero step resyncs currentOffsetTop with the content's real top and clamps it
                // at 0.
                offsetContentBy(0, true);
                this.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                this.isBeingDragged = false;
                float pointerY = getPointerY(motionEvent, this.activePointerId);
                if (pointerY == -1.0f) {
                    MethodTracer.o(57721);
                    return false;
                }
                this.initialMotionY = pointerY;
                // Content that is already pulled down is grabbed at once, without waiting for the
                // slop.
                if (this.currentOffsetTop > 0) {
                    this.isBeingDragged = true;
                    break;
                }
                break;
            case 1:
            case 3:
                this.isBeingDragged = false;
                this.activePointerId = -1;
                break;
            case 2:
                if (this.activePointerId != -1) {
                    float pointerY2 = getPointerY(motionEvent, this.activePointerId);
                    if (pointerY2 != -1.0f) {
                        // Only downward travel beyond touchSlop starts a drag; upward movement
                        // alone does not.
                        if (pointerY2 - this.initialMotionY > ((float) this.touchSlop) && !this.isBeingDragged) {
                            this.isBeingDragged = true;
                        }
                        break;
                    }
                    MethodTracer.o(57721);
                    return false;
                }
                MethodTracer.o(57721);
                return false;
            case 6:
                handlePointerUp(motionEvent);
                break;
        }
        boolean z = this.isBeingDragged;
        MethodTracer.o(57721);
        return z;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodTracer.i(57722);
        // Only a drag claimed by onInterceptTouchEvent is handled here; otherwise FrameLayout's
        // own handling applies.
        if (this.isBeingDragged) {
            int pointerId;
            float y;
            float pullDistance;
            float y2;
            int findPointerIndex;
            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                case 1:
                case 3:
                    this.isPulling = false;
                    pointerId = this.activePointerId;
                    // A release is ignored when no pointer is tracked, after a dismissal, or
                    // during a restore animation.
                    if (pointerId == -1 || this.dismissed || this.restoring) {
                        this.skipNextTouch = false;
                        MethodTracer.o(57722);
                        return false;
                    } else if (this.refreshing || this.skipNextTouch) {
                        this.skipNextTouch = false;
                        // Compares the content top, not the finger travel: above the trigger the
                        // content settles at refreshHoldOffset, otherwise it returns to the top.
                        if (this.currentOffsetTop > this.refreshTriggerDistance) {
                            this.returnAfterResult = false;
                        } else {
                            this.returnAfterResult = true;
                        }
                        animateFixedDuration(this.resetAnimation);
                        MethodTracer.o(57722);
                        return false;
                    } else {
                        this.skipNextTouch = false;
                        findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, pointerId);
                        y = 0.0f;
                        try {
                            y2 = MotionEventCompat.getY(motionEvent, findPointerIndex);
                        } catch (IllegalArgumentException ignored) {
                            y2 = 0.0f;
                        }
                        // Half the finger travel is compared with the trigger. Example at density
                        // 2.0: 450 px of travel gives 225, over 200, so a refresh starts; 300 px
                        // gives 150 and the content returns.
                        pullDistance = (y2 - this.initialMotionY) * 0.5f;
                        this.isBeingDragged = false;
                        if (pullDistance > ((float) this.refreshTriggerDistance) && !this.refreshing) {
                            y = pullDistance;
                        }
                        if (y > 0.0f) {
                            changeRefreshState(true, true);
                        } else {
                            this.refreshing = false;
                            animateByDistance(this.returnToStartAnimation);
                        }
                        this.activePointerId = -1;
                        MethodTracer.o(57722);
                        return false;
                    }
                case 2:
                    // Moves after onDone, or during a restore, are dropped.
                    if (this.skipNextTouch) {
                        MethodTracer.o(57722);
                        return false;
                    } else if (this.restoring) {
                        MethodTracer.o(57722);
                        return false;
                    } else {
                        pointerId = MotionEventCompat.findPointerIndex(motionEvent, this.activePointerId);
                        // A missing pointer is tolerated only while refreshing; if getY then
                        // throws IllegalArgumentException, y stays 0.
                        if (pointerId < 0 && !this.refreshing) {
                            MethodTracer.o(57722);
                            return false;
                        } else {
                            y2 = 0.0f;
                            try {
                                y2 = MotionEventCompat.getY(motionEvent, pointerId);
                            } catch (IllegalArgumentException ignored) {
                            }
                            y2 -= this.initialMotionY;
                            // Example at density 2.0: 300 px of travel gives a dragPercent of 150
                            // / 200 = 0.75.
                            this.dragPercent = (y2 * 0.5f) / ((float) this.refreshTriggerDistance);
                            // An upward drag is ignored unless a refresh is running.
                            if (this.dragPercent < 0.0f && !this.refreshing) {
                                MethodTracer.o(57722);
                                return false;
                            } else if (!this.refreshing && !this.resultShowing) {
                                this.dismissed = false;
                                this.refreshView.onPull(y2);
                                // The header enters state 1 once half the travel passes the
                                // trigger, and state 0 otherwise.
                                if ((0.5f * y2) > ((float) this.refreshTriggerDistance)) {
                                    this.refreshing = false;
                                    this.refreshView.setState(1);
                                } else {
                                    this.refreshView.setState(0);
                                }
                            }
                            if (this.refreshing) {
                                // While refreshing, the target top is touchStartOffset plus travel
                                // / 2.5, because pullOffsetBase holds touchStartOffset minus the
                                // current top. Example: a start of 120 and 100 px of travel give a
                                // target of 160.
                                offsetContentBy((int) (y2 / 2.5f + this.pullOffsetBase), true);
                            } else {
                                // Otherwise the target top is travel / 2.5, passed as a step from
                                // the cached top. Example: 300 px of travel with a top of 100
                                // gives a step of 20 and a top of 120.
                                offsetContentBy((int) (y2 / 2.5f - this.currentOffsetTop), true);
                            }
                            this.isPulling = true;
                            MethodTracer.o(57722);
                            return true;
                        }
                    }
                case 5:
                    // The newly pressed finger becomes the tracked pointer.
                    this.activePointerId = MotionEventCompat.getPointerId(motionEvent, MotionEventCompat.getActionIndex(motionEvent));
                    break;
                case 6:
                    handlePointerUp(motionEvent);
                    break;
            }
            MethodTracer.o(57722);
            return true;
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        MethodTracer.o(57722);
        return onTouchEvent;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    public void setOnRefreshListener2(OnRefreshListener2 onRefreshListener2) {
        this.refreshResultListener = onRefreshListener2;
    }

    public void setRefreshing(boolean z) {
        MethodTracer.i(57728);
        if (this.refreshing != z) {
            // A start from here passes z2 as false, so no hold animation runs.
            changeRefreshState(z, false);
        }
        MethodTracer.o(57728);
    }

    public interface OnRefreshListener {
        /**
         * Called from the header's onRefresh callback, right after refreshing is set.
         */
        void onRefresh();
    }

    public interface OnRefreshListener2 {
        /**
         * Called from the header's showResult callback, after resultView is shown.
         */
        void showResult();
    }
}
