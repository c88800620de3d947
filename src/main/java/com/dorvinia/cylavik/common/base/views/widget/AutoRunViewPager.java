/*
 * A main-thread handler drives the auto-run: schedule posts the turner after the interval, and
 * each turnPage moves one page and posts the next turn, so the cycle runs until stopAutoRun or
 * detach removes it. The autoRun flag decides whether a turn may move and whether touch release
 * and reattach restart the countdown. dispatchTouchEvent watches every gesture before the pager
 * handles it, setting touching and tap that turnPage and the click report read.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page on its own every interval while auto-run is on
 * (startAutoRun / stopAutoRun; setAutoLooper(false) keeps it off) and only while it has more than
 * one page. A touch holds the turning until it ends. A tap (no drag) is reported to the click
 * listener with the data position of the current page (folded through an
 * InfiniteLoopViewPagerAdapter).
 */
public class AutoRunViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000L;

    public interface OnAutoRunViewPagerClickListener {
        void onClick(View v, int position);
    }

    /**
     * The main looper lets the turner call setCurrentItem on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            turnPage();
        }
    };

    private long interval = DEFAULT_INTERVAL;
    private boolean autoRun;
    private boolean autoLooper = true;
    private boolean touching;
    private OnAutoRunViewPagerClickListener clickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tap;

    public AutoRunViewPager(Context context) {
        this(context, null);
    }

    public AutoRunViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAutoRunInterval(long interval) {
        this.interval = interval;
        // A running countdown restarts at once with the new interval.
        if (autoRun) {
            schedule();
        }
    }

    public void setAutoLooper(boolean autoLooper) {
        this.autoLooper = autoLooper;
        if (!autoLooper) {
            stopAutoRun();
        }
    }

    public boolean isAutoRunning() {
        return autoRun;
    }

    public void startAutoRun() {
        // Once setAutoLooper(false) has run, starting does nothing until it is set true again.
        if (!autoLooper) {
            return;
        }
        autoRun = true;
        schedule();
    }

    public void stopAutoRun() {
        autoRun = false;
        handler.removeCallbacks(turner);
    }

    public void setOnClickListener(OnAutoRunViewPagerClickListener listener) {
        clickListener = listener;
    }

    private void schedule() {
        // Removing first keeps at most one turn pending; otherwise each schedule call would add
        // another turn.
        handler.removeCallbacks(turner);
        handler.postDelayed(turner, interval);
    }

    private void turnPage() {
        if (!autoRun) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        // During a touch the move is skipped but the next turn is still posted. With 3 pages at
        // item 2, next is 3, which is not below 3, so the pager goes back to 0.
        if (!touching && adapter != null && adapter.getCount() > 1) {
            int next = getCurrentItem() + 1;
            setCurrentItem(next < adapter.getCount() ? next : 0, true);
        }
        schedule();
    }

    private int currentDataPosition() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfiniteLoopViewPagerAdapter) {
            return ((InfiniteLoopViewPagerAdapter) adapter).toRealPosition(getCurrentItem());
        }
        return getCurrentItem();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                tap = true;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the slop distance on either axis makes the gesture a drag, so ACTION_UP
                // reports no click.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    tap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (tap && clickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
                    clickListener.onClick(this, currentDataPosition());
                }
                // Release starts a full interval again, so a page does not turn right after the
                // finger lifts.
                if (autoRun) {
                    schedule();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                tap = false;
                if (autoRun) {
                    schedule();
                }
                break;
            default:
                break;
        }
        // Every event still reaches the ViewPager, so swiping works; the cases above only observe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoRun stays set here, so onAttachedToWindow can post the turner again.
        handler.removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRun) {
            schedule();
        }
    }
}
