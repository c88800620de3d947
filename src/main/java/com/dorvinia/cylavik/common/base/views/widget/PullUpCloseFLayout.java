/*
 * Collects a gesture in two stages. onInterceptTouchEvent records the down point and takes the
 * gesture over from the children once the finger has gone up past the touch slop, mostly
 * vertically, and no visible child under the down point can still scroll. onTouchEvent then moves
 * the frame by the finger's screen distance. On release it either calls the listener or animates
 * back to rest. The two methods share the down coordinates and the dragging flag.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame that the user pulls up to close: an upward drag that no scrolling child under the
 * finger takes moves the frame with the finger; let go past a quarter of its height, the frame
 * tells its close listener, else it slides back.
 */
public class PullUpCloseFLayout extends FrameLayout {

    /**
     * Scaled touch slop in pixels; an upward move must exceed it before the frame claims the
     * gesture.
     */
    private final int touchSlop;
    private OnCloseListener onCloseListener;
    /**
     * The down X and Y are in the frame's own coordinates, for the slop test and the child
     * hit-test. downRawY is in screen coordinates, so moving the frame itself does not shift the
     * reference point.
     */
    private float downX;
    private float downY;
    private float downRawY;
    /**
     * Only a gesture that got this far decides, on release, between closing and sliding back.
     */
    private boolean dragging;

    public PullUpCloseFLayout(Context context) {
        this(context, null);
    }

    public PullUpCloseFLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawY = event.getRawY();
                // Cleared on every new gesture so an earlier drag cannot leak into this one.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                float dx = event.getX() - downX;
                // A negative dy means upward. With slop 8, dy -10 and dx 3 is claimed; dy -10 and
                // dx 12 counts as horizontal and is left to the children.
                if (dy < -touchSlop && Math.abs(dy) > Math.abs(dx)
                        && !canScrollDown(this, (int) downX, (int) downY)) {
                    dragging = true;
                    // Returning true makes the system cancel the children's gesture and send the
                    // rest of it to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down, so the drag is measured from here.
                downRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Clamped at 0 so the frame never moves below its resting place. From a down at
                // raw 800, a finger at 650 gives -150 and one at 900 gives 0.
                setTranslationY(Math.min(0, event.getRawY() - downRawY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With height 1200 the threshold is 300: -350 closes and -250 slides back.
                    // Without a listener it always slides back. On close, the frame is left where
                    // it is.
                    if (-getTranslationY() > getHeight() / 4f && onCloseListener != null) {
                        onCloseListener.onClose();
                    } else {
                        animate().translationY(0).setDuration(200).start();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Whether a child under the point can still scroll its content up (toward its end). */
    private static boolean canScrollDown(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks from the last child, the top-most drawn, and maps the point into each child's
            // coordinates.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScrollDown(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        // Reached when no child under the point can scroll; then the view itself is asked.
        return view.canScrollVertically(1);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
