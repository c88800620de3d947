/*
 * Inflates view_live_notice into this frame, keeps the MarqueeTextView from it along with the
 * screen width, and starts hidden; each instance creates its own SpringSystem when it is
 * constructed.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.rebound.SpringSystem;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.MarqueeTextView;

public class LiveNoticeView extends FrameLayout {

    private SpringSystem springSystem = SpringSystem.create();
    private MarqueeTextView marqueeTextView;
    private int screenWidth;

    public LiveNoticeView(Context context) {
        this(context,null);
    }

    public LiveNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(112375);
        // Passing this as the root attaches the layout as a child, so the returned view is this
        // frame and findViewById searches the inflated content.
        View view = View.inflate(context, R.layout.view_live_notice, this);
        marqueeTextView = (MarqueeTextView) view.findViewById(R.id.live_notice);
        screenWidth = ViewUtils.getScreenWidth(context);
        setVisibility(GONE);
        MethodTracer.o(112375);
    }

}
