package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.livebusiness.R;

/**
 * The room's one-time slide tip: a dimmed overlay over the room telling that rooms switch by
 * sliding up or down. The room adds it over its content and removes it when it is tapped.
 */
public class LiveSlideTipView extends FrameLayout {

    public LiveSlideTipView(Context context) {
        this(context, null);
    }

    public LiveSlideTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        setClickable(true);
        TextView tipText = new TextView(context);
        tipText.setText(R.string.live_slide_tip);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
