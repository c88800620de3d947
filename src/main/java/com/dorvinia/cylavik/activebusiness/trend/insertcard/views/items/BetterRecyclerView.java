/*
 * RecyclerView that decides, during a gesture, whether its parent may take the touch stream. A
 * down event records the start point. On move or cancel, mostly horizontal travel asks the parent
 * not to intercept, and mostly vertical travel allows interception again. Every event then
 * continues to normal dispatch.
 */
package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BetterRecyclerView extends RecyclerView {

    private float lastX;
    private float lastY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 令Recyclerview支持在scrollview中横向滚动
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                float currentX = e.getX();
                float currentY = e.getY();
                //判断横竖滑动
                if (Math.abs(currentX - lastX) > Math.abs(currentY - lastY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(e);
    }
}
