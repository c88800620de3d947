/*
 * Lets a listener claim a whole touch gesture for this FrameLayout. On ACTION_DOWN, if a listener
 * is set and isInterceptTouchEvent() returns true, onTouchEvent reports the event as consumed
 * without running FrameLayout's own handling, so the later events of that gesture come here. Every
 * other case goes to the superclass.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;


public class LivePopupContainer extends FrameLayout {

    /**
     * Null until setOnTounchEvent is called, and while it is null nothing is claimed.
     */
    public OnTounchEvent touchListener;

    public LivePopupContainer(Context context) {
        super(context);
    }

    public LivePopupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(91861);
        if (event.getAction() == MotionEvent.ACTION_DOWN && null != touchListener && touchListener.isInterceptTouchEvent()) {
            MethodTracer.o(91861);
            return true;
        }
        boolean result = super.onTouchEvent(event);
        MethodTracer.o(91861);
        return result;
    }

    public void setOnTounchEvent(OnTounchEvent touchListener) {
        this.touchListener = touchListener;
    }

    public interface OnTounchEvent {
        boolean isInterceptTouchEvent();
    }
}
