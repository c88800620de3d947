/*
 * Relative layout that inflates view_live_chat_list_carve into itself when it is constructed.
 * Every constructor chains to the three-argument one, so the inflated children exist before any
 * caller uses the view.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * @Description 直播间聊天室弧形背景
 */
public class LiveChatListCarveView extends RelativeLayout {

    public LiveChatListCarveView(Context context) {
        this(context, null);
    }

    public LiveChatListCarveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatListCarveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        MethodTracer.i(17612);
        View.inflate(getContext(), R.layout.view_live_chat_list_carve, this);
        MethodTracer.o(17612);
    }
}
