/*
 * A guide bubble shown once the user has applied for a seat, holding a background view and one
 * text tip. Construction inflates the layout straight into this view, then finds both children. So
 * setTip and getBubbleBgView work as soon as the constructor returns.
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
import com.dorvinia.cylavik.livebusiness.R;

public class GuestGuideApplySeatAfterBubble extends BaseGuestGuideApplySeatBubble {

    private View bgView;
    private TextView tipView;

    /**
     * The shorter constructors chain down to the three-argument one, so inflation happens once
     * whichever constructor the layout inflater uses.
     */
    public GuestGuideApplySeatAfterBubble(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideApplySeatAfterBubble(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideApplySeatAfterBubble(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs, defStyleAttr);
    }

    private void inflateView(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18951);
        // Inflating with attachToRoot true makes this view the parent, which is why initViews
        // searches from this.
        LayoutInflater.from(context).inflate(R.layout.layout_live_studio_guest_guide_bubble_up_seat_ing, this, true);

        initViews(this);
        MethodTracer.o(18951);
    }

    private void initViews(View root) {
        MethodTracer.i(18952);
        bgView = root.findViewById(R.id.bg);
        tipView = root.findViewById(R.id.tip);
        MethodTracer.o(18952);
    }

    private void setTipText(String tip) {
        MethodTracer.i(18953);
        tipView.setText(tip);
        MethodTracer.o(18953);
    }

    /**
     * The container passes the room cover string from LivePlayerHelper here as the tip text.
     */
    public void setTip(String tip) {
        MethodTracer.i(18954);
        setTipText(tip);
        MethodTracer.o(18954);
    }

    @Override
    public View getBubbleBgView() {
        return bgView;
    }
}
