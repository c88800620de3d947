/*
 * A guide bubble shown before the user applies for a seat, with a tip text and a request-to-go-up
 * button. Construction inflates the layout, finds the children and wires the button once. Later,
 * setContent supplies the text and the Callback. A click on the button forwards to whichever
 * Callback is stored at that moment.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.livebusiness.R;

public class GuestGuideApplySeatBeforeBubble extends BaseGuestGuideApplySeatBubble {

    private TextView tipView;
    private TextView requestUpSeatView;
    private View bgView;
    /**
     * Read at click time, not when the listener is made, so swapping it via setContent takes
     * effect for the next click without rewiring.
     */
    private Callback callback;

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs, defStyleAttr);
    }

    private void inflateView(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18956);
        LayoutInflater.from(context).inflate(R.layout.layout_live_studio_guest_guide_applay_seat_before_bubble, this, true);

        initViews(this);
        setupClickListener();
        MethodTracer.o(18956);
    }

    private void initViews(View root) {
        MethodTracer.i(18957);
        bgView = root.findViewById(R.id.bg);
        tipView = root.findViewById(R.id.tip);
        requestUpSeatView = root.findViewById(R.id.request_up_seat);
        MethodTracer.o(18957);
    }

    private void setupClickListener() {
        MethodTracer.i(18958);
        // Created once per bubble; it holds no callback of its own, only reading the field.
        requestUpSeatView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18955);
                // A click before setContent has supplied a callback, or after null was passed,
                // does nothing.
                if (callback != null) {
                    callback.onRequestUpSeat();
                }
                MethodTracer.o(18955);
            }
        });
        MethodTracer.o(18958);
    }

    private void setTipText(String tip) {
        MethodTracer.i(18959);
        tipView.setText(tip);
        MethodTracer.o(18959);
    }

    /**
     * Replaces any earlier callback, so only the most recent caller is notified.
     */
    public void setContent(String tip, Callback c) {
        MethodTracer.i(18960);
        callback = c;
        setTipText(tip);
        MethodTracer.o(18960);
    }

    @Override
    public View getBubbleBgView() {
        return bgView;
    }

    public static interface Callback {
        void onRequestUpSeat();
    }
}
