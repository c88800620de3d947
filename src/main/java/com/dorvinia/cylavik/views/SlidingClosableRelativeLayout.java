/*
 * Turns a RelativeLayout into a drag-to-dismiss container. Touches go to a GestureDetectorCompat,
 * and its onScroll moves the layout's own scroll offset along the axis chosen by slidingMode while
 * reporting progress to an OnSlidingListener. When the finger lifts after a drag, autoSettle
 * starts the Scroller either toward a full close or back to rest. computeScroll then feeds each
 * Scroller frame back through slideBy until the animation ends. Offsets are kept negated, so
 * positive means the content has moved right or down, and close distances come from the hosting
 * Activity's content view, read in onMeasure.
 */
package com.dorvinia.cylavik.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支持滑动到指定位置后自动关闭的RelativeLayout
 */
public class SlidingClosableRelativeLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    /**
     * 滑动过程监听
     */
    public interface OnSlidingListener {
        /**
         * 按下回调
         */
        void onTouchDown();

        /**
         * 松手回调
         */
        void onTouchUp();

        /**
         * 滑动进度监听
         * @param progress
         */
        void onSlidingProgress(float progress);

        /**
         * 结束滑动监听
         */
        void onSlidingFinish();
    }

    /**
     * Touch-down point in view coordinates, written only by an accepted onDown and -1 before the
     * first one; onTouchEvent tests it against excludedRects.
     */
    private float downX = -1;
    private float downY = -1;
    private int contentWidth;  //根布局宽度
    private int contentHeight; //根布局高度
    private int statusBarHeight;  //状态栏高度

    /**
     * Raw list of Rect areas where a press is passed to RelativeLayout's own handling instead of
     * the slide logic; empty by default.
     */
    private List excludedRects = new ArrayList();
    private GestureDetectorCompat gestureDetector;
    private OnSlidingListener slidingListener;
    private Scroller scroller;
    /**
     * Set by onScroll and cleared on release, so a plain tap never triggers autoSettle.
     */
    private boolean isSlidingInProgress;
    /**
     * Fraction of content width or height past which a release finishes the close instead of
     * springing back, e.g. 0.5 means halfway.
     */
    private float closeRatio = 0.5f;
    /**
     * 0 starts drags rightward only, 1 leftward only, 2 either horizontal way, and 3 upward only
     * on the vertical axis.
     */
    private int slidingMode;

    /**
     * Set when progress first reaches 1; nothing in this class clears it, so onSlidingFinish fires
     * at most once per instance.
     */
    private boolean isSlidingFinished = false;

    public SlidingClosableRelativeLayout(Context context) {
        this(context, null);
    }

    public SlidingClosableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetectorCompat(context, this);
        this.scroller = new Scroller(context);
        slidingMode = 0;
    }

    /**
     * 自动处理滑动(停靠在指定位置或回弹)
     */
    private void autoSettle() {
        // Modes 0-2 share the horizontal path; the field only ever holds 0-3 because
        // setSlidingMode maps other values to 0.
        switch (slidingMode) {
            case 0:
            case 1:
            case 2:
                autoSettleHorizontal();
                break;
            case 3:
                autoSettleVertical();
                break;
        }
    }

    /**
     * 自动横向处理滑动(停靠在指定位置或回弹)
     */
    private void autoSettleHorizontal() {
        int scrollX = -getScrollX();    //正值表示右滑，负值表示左滑
        PPLogUtil.logFormatted("luoying autoSliding scrollX = %s", scrollX);
        // Past the threshold to the right, animate the rest of the way to contentWidth: width 1080
        // and ratio 0.5 give 540, an offset of 600 gives dx 480, and at density 3 the duration is
        // 160 ms.
        if (scrollX >= contentWidth * closeRatio) {
            startAutoScroll(scrollX, 0, contentWidth - scrollX, 0, (int) ((contentWidth - scrollX) / ViewUtils.getDensity(getContext())));
        } else if (Math.abs(scrollX) >= contentWidth * closeRatio) {
            startAutoScroll(scrollX, 0, -(contentWidth + scrollX), 0, (int) ((contentWidth + scrollX) / ViewUtils.getDensity(getContext())));
        } else {
            // Below the threshold either way, spring back to 0, at one millisecond per
            // density-independent pixel of distance.
            startAutoScroll(scrollX, 0, -scrollX, 0, (int) (Math.abs(scrollX) / ViewUtils.getDensity(getContext())));
        }
    }

    /**
     * 自动纵向处理滑动(停靠在指定位置或回弹)
     */
    private void autoSettleVertical() {
        int scrollY = -getScrollY();    //正值表示下滑，负值表示上滑
        PPLogUtil.logFormatted("luoying autoSliding scrollY = %s", scrollY);
        // Same thresholds as the horizontal case against contentHeight: a large positive offset
        // closes downward, a large negative one closes to -contentHeight, and anything else
        // springs back.
        if (scrollY >= contentHeight * closeRatio) {
            startAutoScroll(0, scrollY, 0, contentHeight - scrollY, (int) ((contentHeight - scrollY) / ViewUtils.getDensity(getContext())));
        } else if (Math.abs(scrollY) >= contentHeight * closeRatio) {
            startAutoScroll(0, scrollY, 0, -(contentHeight + scrollY), (int) ((contentHeight + scrollY) / ViewUtils.getDensity(getContext())));
        } else {
            startAutoScroll(0, scrollY, 0, -scrollY, (int) (Math.abs(scrollY) / ViewUtils.getDensity(getContext())));
        }
    }

    /**
     * 横向计算滑动
     */
    private void computeHorizontalScroll() {
        // The Scroller runs in the same negated space, so getCurrX minus the current offset is
        // this frame's step; slideBy runs without the direction check so it can move back toward
        // zero.
        if (scroller.computeScrollOffset()) {
            int scrollX = -getScrollX();    //正值表示右滑，负值表示左滑
            slideBy(scroller.getCurrX() - scrollX, false);
            // Requests another frame so computeScroll runs again, until the Scroller finishes or a
            // slide helper forces it to stop.
            postInvalidate();
        }
    }

    /**
     * 纵向计算滑动
     */
    private void computeVerticalScroll() {
        if (scroller.computeScrollOffset()) {
            int scrollY = -getScrollY();    //正值表示下滑，负值表示上滑
            slideBy(scroller.getCurrY() - scrollY, false);
            postInvalidate();
        }
    }

    /**
     * 判断点是否落在任一区域内
     */
    private static boolean isPointInAnyRect(List pointerRects, int x, int y) {
        // An empty list yields false, so with no excluded rects every press goes to the slide
        // logic.
        for (Iterator iterator = pointerRects.iterator(); iterator.hasNext(); ) {
            Rect rect = (Rect) iterator.next();
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 滑动
     * @param slide   滑动距离
     * @param isNeedSlidingCheck 是否需要验证滑动逻辑
     */
    private void slideBy(int slide, boolean isNeedSlidingCheck) {
        PPLogUtil.logFormatted("luoying sliding slide = %s", slide);
        // Zero steps are dropped here, which also keeps the clamps below from dividing by
        // Math.abs(slide).
        if (slide == 0) {
            return;
        }
        switch (slidingMode) {
            case 0:
            case 1:
            case 2:
                slideHorizontally(slide, isNeedSlidingCheck);
                break;
            case 3:
                slideVertically(slide, isNeedSlidingCheck);
                break;
        }
    }

    /**
     * 水平方向的滑动
     * @param slide 滑动距离
     * @param isNeedSlidingCheck 是否需要验证滑动逻辑
     */
    private void slideHorizontally(int slide, boolean isNeedSlidingCheck) {
        int scrollX = -getScrollX();
        int requestedSlide = slide;
        // Keeps the offset from passing the view width: width 1000, offset 900 and slide 300
        // become 100 in the slide's direction.
        if (Math.abs(scrollX + slide) > getWidth()) {
            slide = (getWidth() - Math.abs(scrollX)) * (slide / Math.abs(slide));
        }
        // A request back toward rest that is larger than the current offset stops exactly at 0
        // instead of crossing over. It uses the unclamped value and overrides the clamp above, so
        // offset 50 and request -80 give -50.
        if (Math.abs(scrollX) < Math.abs(requestedSlide) && requestedSlide * scrollX < 0) {
            slide = -scrollX;
        }
        if (isNeedSlidingCheck) {
            // From rest, mode 0 ignores leftward or zero drags and mode 1 ignores rightward ones;
            // once the content has moved, both directions are allowed so the user can drag back.
            if (((slidingMode == 0 && slide <= 0) || (slidingMode == 1 && slide >= 0)) && scrollX == 0) { //第一个判断指定滑动方向
                return;
            }
        }
        // Share of contentWidth after this step, e.g. an offset of 540 out of 1080 gives 0.5.
        float progress = Math.abs(scrollX + slide) * 1.0f / contentWidth;
        if (progress < 1.0f) {
            if (slidingListener != null) {
                slidingListener.onSlidingProgress(progress);
            }
        } else if (!isSlidingFinished) {
            if (slidingListener != null) {
                slidingListener.onSlidingFinish();
            }
            scroller.forceFinished(true);
            isSlidingFinished = true;
        }
        // Undoes the negation: a positive slide moves the content right by lowering the view's
        // scroll X.
        scrollBy(-slide, 0);
    }

    /**
     *  垂直方向的滑动
     * @param slide  滑动距离
     * @param isNeedSlidingCheck 是否需要验证滑动逻辑
     */
    private void slideVertically(int slide, boolean isNeedSlidingCheck) {
        int scrollY = -getScrollY();
        int requestedSlide = slide;
        // Same clamp as the horizontal case, against the view height.
        if (Math.abs(scrollY + slide) > getHeight()) {
            slide = (getHeight() - Math.abs(scrollY)) * (slide / Math.abs(slide));
        }
        if (Math.abs(scrollY) < Math.abs(requestedSlide) && requestedSlide * scrollY < 0) {
            slide = -scrollY;
        }
        if (isNeedSlidingCheck) {
            // From rest, only upward (negative) drags start a vertical slide.
            if (slidingMode == 3 && slide >= 0 && scrollY == 0) {    //第一个判断指定滑动方向
                return;
            }
        }
        // The offset is shifted by statusBarHeight and scaled by 1.1, so progress reaches 1 before
        // a full contentHeight: height 2000, status bar 50 and a new offset of -1000 give 950 ×
        // 1.1 / 2000 ≈ 0.52.
        float progress = Math.abs(scrollY + slide + statusBarHeight) * 1.1f / contentHeight;
        if (progress < 1.0f) {
            if (slidingListener != null) {
                slidingListener.onSlidingProgress(progress);
            }
        } else if (!isSlidingFinished) {
            if (slidingListener != null) {
                slidingListener.onSlidingFinish();
            }
            scroller.forceFinished(true);
            isSlidingFinished = true;
        }
        scrollBy(0, -slide);
    }

    /**
     * Coordinates use the negated offset space, where positive means right or down; invalidate
     * leads to computeScroll, which drives the animation.
     */
    public void startAutoScroll(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the framework during drawing; each call advances the Scroller one step through
        // the helper for the current axis.
        switch (slidingMode) {
            case 0:
            case 1:
            case 2:
                computeHorizontalScroll();
                break;
            case 3:
                computeVerticalScroll();
                break;
        }
        super.computeScroll();
    }

    public int getSlidingMode() {
        return slidingMode;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // While a settle animation runs, the press is refused: downX is not updated, no
        // onTouchDown fires, and the false result flows out of onTouchEvent for the DOWN, so this
        // view gets no more events from that gesture.
        if (scroller.isFinished()) {
            downX = e.getX();
            downY = e.getY();
            if (slidingListener != null) {
                slidingListener.onTouchDown();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PPLogUtil.logFormatted("luoying onFling");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        PPLogUtil.logFormatted("luoying onLongPress");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The context is cast to Activity, so the view must live in an Activity context; close
        // distance uses the content view's size, not this view's.
        contentWidth = ((Activity)getContext()).findViewById(android.R.id.content).getWidth();
        contentHeight = ((Activity)getContext()).findViewById(android.R.id.content).getHeight();
        // Status bar height comes from the platform dimen resource, or 0 when the identifier is
        // not found.
        int resid = getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = resid > 0 ? getResources().getDimensionPixelSize(resid) : 0;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        PPLogUtil.logFormatted("luoying onScroll distanceX = %s", distanceX);
        PPLogUtil.logFormatted("luoying onScroll distanceY = %s", distanceY);
        // Records that a drag happened so the next UP or CANCEL triggers autoSettle.
        isSlidingInProgress = true;
        switch (slidingMode) {
            case 0:
            case 1:
            case 2:
                // Distances are previous minus current position, so negating them makes rightward
                // or downward finger motion positive, matching the offset sign.
                slideBy((int) -distanceX, true);
                break;
            case 3:
                slideBy((int) -distanceY, true);
                break;
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        PPLogUtil.logFormatted("luoying onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        PPLogUtil.logFormatted("luoying onSingleTapUp");
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reported on every UP, before the excluded-rect check.
        if (slidingListener != null && ev.getAction() == MotionEvent.ACTION_UP) {
            slidingListener.onTouchUp();
        }
        // Uses the point saved by the last accepted onDown.
        if (!isPointInAnyRect(excludedRects, (int)downX, (int)downY)) {
            // After a drag, a release settles the layout and is consumed without reaching the
            // detector.
            if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                    && isSlidingInProgress) {
                isSlidingInProgress = false;
                autoSettle();
                return true;
            }
            // All other events, the DOWN included, go to the detector, and its result decides
            // whether this view keeps receiving the gesture.
            return gestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * No range check; the value multiplies contentWidth or contentHeight in the settle methods.
     */
    public void setCloseRatio(float closeRatio) {
        this.closeRatio = closeRatio;
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        this.slidingListener = listener;
    }

    /**
     * Values other than 0-3 fall back to 0, the rightward-only horizontal mode.
     */
    public void setSlidingMode(int slidingMode) {
        switch (slidingMode) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.slidingMode = slidingMode;
                break;
            default:
                this.slidingMode = 0;
                break;
        }
    }
}
