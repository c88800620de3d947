/*
 * A bubble view that inflates its own layout into itself while it is being built, then keeps a
 * background, a tip text and a request button. Taps on the button go to a single Callback, and
 * setTipAndCallback sets that Callback together with the tip. getBubbleBgView exposes the
 * background view to the base bubble type.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.BaseGuestGuideApplySeatBubble;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 嘉宾引导申请上麦气泡
 */
public class GuestGuideApplySeatBeforeBubble extends BaseGuestGuideApplySeatBubble {

    private View bgView;
    private TextView tipView;
    private TextView requestUpSeatView;

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context) {
        this(context, null);
    }

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestGuideApplySeatBeforeBubble(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super returns, so the three view fields stay null until the base constructor
        // has finished.
        inflateLayout(context, attrs, defStyleAttr);
    }

    @Override
    public View getBubbleBgView() {
        return bgView;
    }

    private void inflateLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        LayoutInflater.from(context)
                .inflate(
                        R.layout.layout_live_studio_guest_guide_applay_seat_before_bubble,
                        this,
                        true);
        // Lookups must follow the inflate: with attachToRoot true, the layout's children are added
        // to this view, so findViewById on this finds them.
        bindViews(this);
        setRequestUpSeatListener();
    }

    private void bindViews(View view) {
        bgView = view.findViewById(R.id.bg);
        tipView = (TextView) view.findViewById(R.id.tip);
        requestUpSeatView = (TextView) view.findViewById(R.id.request_up_seat);
    }


    private void setRequestUpSeatListener() {
        requestUpSeatView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before setTipAndCallback has been called finds no callback and does
                // nothing.
                if (callback != null) {
                    callback.onRequestUpSeat();
                }
            }
        });
    }

    private void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setTipAndCallback(String tip, Callback callback) {
        // Replaces any earlier callback, so only the most recent caller hears later taps.
        this.callback = callback;
        setTip(tip);
    }

    private Callback callback;

    public interface Callback {
        void onRequestUpSeat();
    }
}
