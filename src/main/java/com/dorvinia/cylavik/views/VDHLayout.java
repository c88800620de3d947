/*
 * A LinearLayout whose first child can be dragged freely with a ViewDragHelper. Touches reach the
 * helper through both onInterceptTouchEvent and onTouchEvent. computeScroll keeps any settle
 * animation going by invalidating until the helper reports it is done.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class VDHLayout extends LinearLayout {
    private ViewDragHelper dragHelper;
    private View draggedView;

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the first child present when inflation finished can be grabbed; if
                // onFinishInflate never runs, draggedView stays null and no child is captured.
                return child == draggedView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Positions are returned unchanged, so the child can be dragged past the layout's
                // edges on both axes.
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            // On release the child stays where it was dropped, because nothing settles it
            // anywhere.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {

            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // Drag ranges are the free space around the child; for example, a 400px-wide
                // layout with a 100px-wide child gives 300.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });
        // Left-edge tracking only reaches onEdgeDragStarted, which is empty, so an edge swipe does
        // not start a drag by itself.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the touch stream so the helper receives later move events.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        draggedView = getChildAt(0);
    }
}
