/*
 * A TextView that draws its own string scrolling right to left, driven by a Handler message that
 * repeats every 30ms. setText measures the string and restarts the loop after one second unless
 * the view is detached. Attaching restarts the loop and detaching removes pending ticks. The
 * setText(String) overload stores the text in its own field, so the text TextView itself draws is
 * left unchanged.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MarqueeTextView extends TextView {

    /**
     * Current x position of the drawn text. It decreases by 6px per tick and wraps back to
     * viewWidth.
     */
    private float scrollOffset;

    private float viewWidth;

    private float textWidth;

    private boolean isDetached;

    private String text;

    private Handler scrollHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            MethodTracer.i(17681);
            super.handleMessage(msg);
            if (msg.what == 0) {
                {
                    // Once the offset is negative by more than textWidth, the text has fully left
                    // the screen. Example: with a 200px-wide text, an offset of -206 jumps back to
                    // the screen width.
                    if (scrollOffset < 0 && Math.abs(scrollOffset) > textWidth) {
                        scrollOffset = viewWidth;
                    } else {
                        scrollOffset -= 6;
                    }
                    invalidate();
                    // Reschedules itself, so the loop runs until something removes message 0.
                    sendEmptyMessageDelayed(0, 30);
                }
            }
            MethodTracer.o(17681);
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        MethodTracer.i(17683);
        isDetached = false;
        if (text != null && !text.isEmpty()) {
            // Clears any pending tick first so reattaching never runs two loops at once.
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 1000);
        }
        super.onAttachedToWindow();
        MethodTracer.o(17683);
    }

    @Override
    public void onDetachedFromWindow() {
        MethodTracer.i(17684);
        isDetached = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
        MethodTracer.o(17684);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(17685);
        super.onDraw(canvas);
        if (text != null && !text.isEmpty()) {
            // Drawn on top of the normal TextView output, at the current offset and using the
            // view's paint.
            canvas.drawText(text, scrollOffset, 75.0f, getPaint());
        }
        MethodTracer.o(17685);
    }

    public void setText(String text) {
        MethodTracer.i(17682);
        this.text = text;
        textWidth = this.getPaint().measureText(this.text);
        // Wrapping uses the display width, not this view's width, so the text restarts from the
        // screen's right edge.
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        // isDetached starts false, so a setText call before the first attach also schedules the
        // loop.
        if (!isDetached) {
            scrollHandler.sendEmptyMessageDelayed(0, 1000);
        }
        MethodTracer.o(17682);
    }
}
