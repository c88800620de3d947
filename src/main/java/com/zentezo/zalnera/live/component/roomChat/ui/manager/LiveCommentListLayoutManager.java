package com.zentezo.zalnera.live.component.roomChat.ui.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 评论列表面板
 */

public class LiveCommentListLayoutManager extends LinearLayoutManager {
    /**
     * Value returned by calculateSpeedPerPixel, so a larger factor means slower scrolling.
     */
    private float speedFactor = 2.0f;
    private LinearSmoothScroller smoothScroller;
    /**
     * Set when the factor has changed by at least 0.001 since the scroller was built, so the next
     * smooth scroll rebuilds its scroller.
     */
    private boolean speedChanged = false;
    /**
     * 根据进度线性调整速度
     * 速度范围（0.2, 2.0）
     */
    public void setScrollProgress(float v) {
        MethodTracer.i(17766);
        v = v > 1 ? 1 : v;
        v = 1 - (v < 0 ? 0 : v);
        // 0.2 ~ 2.0
        setSpeedFactor(v * (1.8f) + 0.2f);
        MethodTracer.o(17766);
    }

    /**
     * Clamps to 0.2..2.0 before comparing, so an out-of-range value that clamps to the current
     * factor leaves speedChanged as it was.
     */
    private void setSpeedFactor(final float v) {
        MethodTracer.i(17767);
        float old = speedFactor;
        speedFactor = v;
        if (speedFactor < 0.2f) {
            speedFactor = 0.2f;
        }
        if (speedFactor > 2.0f) {
            speedFactor = 2.0f;
        }

        float diff = Math.abs(speedFactor - old);
        if (diff >= 0.001f) {
            speedChanged = true;
        }

        MethodTracer.o(17767);
    }



    public LiveCommentListLayoutManager(Context context) {
        super(context);
    }

    public LiveCommentListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LiveCommentListLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        MethodTracer.i(17768);
        // Exceptions thrown by layout are swallowed, so a failed pass leaves the children as they
        // were instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception ignore) {
        }
        MethodTracer.o(17768);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        MethodTracer.i(17769);
        // The scroller reads speedFactor live, but it is only rebuilt on first use or after a
        // change.
        if (smoothScroller == null || speedChanged) {
            smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    MethodTracer.i(17765);
                    PointF pf = LiveCommentListLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    MethodTracer.o(17765);
                    return pf;
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return speedFactor;
                }

                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    MethodTracer.i(17764);
                    // Deceleration takes 10% longer than a linear scroll of the same distance,
                    // rounded up; 100 ms becomes 110 ms.
                    int ret = (int) Math.ceil(calculateTimeForScrolling(dx) * 1.1);
                    MethodTracer.o(17764);
                    return ret;
                }
            };
            speedChanged = false;
        }

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        MethodTracer.o(17769);
    }
}
