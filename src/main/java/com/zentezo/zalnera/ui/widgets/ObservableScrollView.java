/*
 * Extends ScrollView to pass each vertical scroll offset to one listener and to tell a second
 * listener when a drag starts and when scrolling comes to rest. Setting a non-null state listener
 * arms checking and builds a polling runnable. Once armed, a MOVE event reports false, and an UP
 * event posts the runnable. The runnable samples getScrollY every 200 ms and reports true when two
 * samples match, unless a drag starts first. The flags isTouchUp, lastScrollY and checkingState
 * are shared between the touch path and the runnable.
 */
package com.zentezo.zalnera.ui.widgets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class ObservableScrollView extends ScrollView {

    /**
     * Receives the vertical offset on every scroll change; null means no callback.
     */
    private OnScrollListener scrollListener;

    private OnScrollStateChangeListenter scrollStateChangeListener;
    /**
     * Gates handleTouchEvent, so touches change state only while this is true; startStateCheck
     * sets it, and each call to the state-listener setter clears it first.
     */
    public boolean checkingState;
    private Runnable stateCheckRunnable;
    /**
     * Offset captured at each post; the runnable compares it with the current offset 200 ms later
     * to decide whether scrolling has stopped.
     */
    private int lastScrollY;
    /**
     * Starts true; a MOVE event clears it, so a pending check that finds the view still moving
     * stops re-posting while a finger is down.
     */
    private boolean isTouchUp = true;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Every MethodTracer.i here is paired with an e carrying the same id on each exit path.
        MethodTracer.i(1729);
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new vertical offset t is forwarded; the horizontal values are dropped.
            scrollListener.onScroll(t);
        }
        MethodTracer.o(1729);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodTracer.i(1730);
        // Runs before ScrollView handles the event, and the super result is returned unchanged, so
        // ScrollView's own touch handling is not altered.
        handleTouchEvent(ev);
        boolean handled = super.onTouchEvent(ev);
        MethodTracer.o(1730);
        return handled;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnScrollStateChangeListenter(OnScrollStateChangeListenter listenter) {
        MethodTracer.i(1727);
        this.scrollStateChangeListener = listenter;
        // Reset first, so a null listener leaves checking off and later touches are ignored.
        this.checkingState = false;
        if (scrollStateChangeListener != null) {
            startStateCheck();
        }
        MethodTracer.o(1727);
    }

    private void startStateCheck() {
        MethodTracer.i(1728);
        // Only arms checking and builds the runnable once; nothing is posted here, so the first
        // check waits for a finger lift.
        checkingState = true;
        if (stateCheckRunnable == null) {
            stateCheckRunnable = new Runnable() {

                @Override
                public void run() {
                    MethodTracer.i(1831);
                    Logz.d("mStateCheckRunnable running");
                    // Example: posted with lastScrollY 300; if getScrollY is still 300 after 200
                    // ms the listener gets true, while at 450 with no finger down it re-posts and
                    // records 450 as the new reference.
                    if (lastScrollY == getScrollY()) {
                        if (scrollStateChangeListener != null) {
                            scrollStateChangeListener.onScrollStateChange(true);
                        }
                    } else if (isTouchUp) { // 没有手动触摸并且前后位置不一样那么继续post
                        postStateCheck();
                    }
                    MethodTracer.o(1831);
                }
            };
        }
        MethodTracer.o(1728);
    }

    private void postStateCheck() {
        MethodTracer.i(1732);
        if (stateCheckRunnable != null) {
            Logz.d("onCheckStateMotionUpAction");
            lastScrollY = getScrollY();
            // Re-reads the offset on every call, so each 200 ms check compares against the
            // position at its own post time.
            postDelayed(stateCheckRunnable, 200);
        }
        MethodTracer.o(1732);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface OnScrollStateChangeListenter {
        void onScrollStateChange(boolean isStateChange);
    }

    private void handleTouchEvent(MotionEvent ev) {
        MethodTracer.i(1731);
        if (checkingState) {
            if (scrollStateChangeListener != null) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    isTouchUp = false;
                    // Sent for every MOVE event, so the listener may hear false many times during
                    // one drag.
                    scrollStateChangeListener.onScrollStateChange(false);
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Set to true before posting, which lets the runnable keep polling while the
                    // view flings on after the finger lifts.
                    isTouchUp = true;
                    postStateCheck();
                }
            }
        }
        MethodTracer.o(1731);
    }
}
