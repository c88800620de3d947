/*
 * A FrameLayout base for the seat-guide bubbles, where each subclass inflates its own layout and
 * hands back the view that carries the bubble background. The three setters swap that view's
 * background between left, center and right drawables. GuestGuideContainerView picks one of them
 * after it works out which screen column the bubble's seat falls in.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public abstract class BaseGuestGuideApplySeatBubble extends FrameLayout {
    public BaseGuestGuideApplySeatBubble(@NonNull Context context) {
        super(context);
    }

    public BaseGuestGuideApplySeatBubble(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuestGuideApplySeatBubble(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must return a non-null view before any setter below runs; both subclasses fill it while
     * their constructor runs.
     */
    public abstract View getBubbleBgView();

    /**
     * Each setter replaces the whole background resource, so the last one called wins.
     */
    public void setBubbleBgLeft() {
        MethodTracer.i(18948);
        getBubbleBgView().setBackgroundResource(R.drawable.bg_guest_guide_bubble_left);
        MethodTracer.o(18948);
    }

    public void setBubbleBgCenter() {
        MethodTracer.i(18949);
        getBubbleBgView().setBackgroundResource(R.drawable.bg_guest_guide_bubble_center);
        MethodTracer.o(18949);
    }

    public void setBubbleBgRight() {
        MethodTracer.i(18950);
        getBubbleBgView().setBackgroundResource(R.drawable.bg_guest_guide_bubble_right);
        MethodTracer.o(18950);
    }
}
