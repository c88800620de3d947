/*
 * Title bar for wallet screens, inflated from a layout with a back icon, a title, and a right-side
 * icon and text. Callers set the title and right text from string resource ids and wire taps
 * through setClickListeners.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class HeaderView extends RelativeLayout {
    private IconFontTextView backView;

    private TextView titleView;

    private IconFontTextView rightIconView;

    private TextView rightTextView;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(541);
        RelativeLayout.inflate(context, R.layout.view_wallet_header, this);
        backView = (IconFontTextView) findViewById(R.id.back_tv);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightIconView = (IconFontTextView) findViewById(R.id.right_icon_tv);
        rightTextView = (TextView) findViewById(R.id.right_tv);
        MethodTracer.o(541);
    }

    /**
     * The right icon and the right text share one listener, so both trigger the same action.
     * Passing null removes the listener from those views.
     */
    public void setClickListeners(View.OnClickListener backListener, View.OnClickListener rightListener) {
        MethodTracer.i(543);
        backView.setOnClickListener(backListener);
        rightTextView.setOnClickListener(rightListener);
        rightIconView.setOnClickListener(rightListener);
        MethodTracer.o(543);
    }

    /**
     * Takes a resource id, not text. An id missing from resources throws when setText resolves it.
     */
    public void setTitle(@StringRes int title) {
        MethodTracer.i(546);
        titleView.setText(title);
        MethodTracer.o(546);
    }

    public void setRightTv(@StringRes int text) {
        MethodTracer.i(548);
        rightTextView.setText(text);
        MethodTracer.o(548);
    }
}
