/*
 * A RecyclerView that, once setHorizontalIntercept(true) is called, gives up a touch gesture whose
 * horizontal travel from the down point exceeds the system touch slop plus extraSlop. Giving it up
 * lets child views handle wide horizontal swipes. The two setters return this so calls can be
 * chained, and the check is skipped entirely while horizontalIntercept is false.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * 需要设置{@link #setHorizontalIntercept(boolean)}
 * {@link #setExtraSlop(int)} 这个值用来控制滑动灵敏度，值越小越快，默认60
 */
public class LiZhiRecyclerView extends RecyclerView {
    /**
     * Extra pixels added on top of the system touch slop before a horizontal move is handed off; a
     * smaller value makes the hand-off happen sooner.
     */
    private static final int DEFAULT_SLOP = 60;
    private float downX;
    private int touchSlop;
    private boolean horizontalIntercept = false;
    private int extraSlop = DEFAULT_SLOP;

    public LiZhiRecyclerView(Context context) {
        this(context, null);
    }

    public LiZhiRecyclerView setHorizontalIntercept(boolean is) {
        horizontalIntercept = is;
        return this;
    }

    public LiZhiRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiZhiRecyclerView setExtraSlop(int extraSlop) {
        this.extraSlop = extraSlop;
        return this;
    }

    public LiZhiRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    /**
     * The scaled slop is in pixels for the current screen density.
     */
    void initTouchSlop(Context context) {
        MethodTracer.i(88555);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        MethodTracer.o(88555);
    }

    /**
     * Example: with touchSlop 24 and extraSlop 60 the threshold is 84. A down at x=100 followed by
     * a move to x=190 gives a difference of 90, which is over 84, so the method returns false. A
     * move to x=150 gives 50 and falls through to the normal RecyclerView check. Only the x axis
     * is compared.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodTracer.i(88556);
        if(horizontalIntercept) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float xDiff = Math.abs(x - downX);
                    if (xDiff > touchSlop + extraSlop) {
                        MethodTracer.o(88556);
                        return false;
                    }
                // The move case has no break, so a move under the threshold falls through here and
                // then reaches super.
                default:
                    break;
            }
        }
        boolean result = super.onInterceptTouchEvent(ev);
        MethodTracer.o(88556);
        return result;
    }
}
