/*
 * Settles touch conflicts between this list and a scrolling parent that contains it. On touch-down
 * the list claims the gesture. On each move it compares the horizontal and vertical distance from
 * the down point and keeps the gesture only while the list can still scroll along the main axis of
 * that motion. On up or cancel it lets the parent intercept again.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 解决RecyclerView与外层滑动容器的滑动冲突
 */
public class RecyclerviewViewPage2 extends RecyclerView {
    private int lastDownX;
    private int lastDownY;

    public RecyclerviewViewPage2(@NonNull Context context) {
        super(context);
    }

    public RecyclerviewViewPage2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewViewPage2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 处理滑动冲突：自身能滑动时禁止父容器拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodTracer.i(18530);
        // The down point is stored only here, so every later move is measured from where the touch
        // began, not from the previous move.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = (int) event.getX();
                lastDownY = (int) event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int curMoveX = (int) event.getX();
                int curMoveY = (int) event.getY();
                // For example, a move 30px left of the down point and 5px down counts as
                // horizontal, so the list asks canScrollHorizontally(30), a positive value meaning
                // toward its end. When it is already at its end, the answer is false and the
                // parent may take over the gesture.
                if (Math.abs(curMoveX - lastDownX) > Math.abs(curMoveY - lastDownY)) {
                    //横向滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastDownX - curMoveX));
                } else {
                    //纵向滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastDownY - curMoveY));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the parent on up or cancel keeps the block on interception from
                // carrying over into the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Every event still goes through the normal RecyclerView dispatch; the code above only
        // changes whether the parent may intercept.
        boolean bool = super.dispatchTouchEvent(event);
        MethodTracer.o(18530);
        return bool;
    }
}
