/*
 * Relative layout whose only job is to inflate view_live_chat_list_carve into itself when built.
 * Both shorter constructors delegate to the three-argument one, so every creation path inflates
 * the same content.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveChatListCarveView extends RelativeLayout {
    public LiveChatListCarveView(Context context) {
        this(context, null);
    }

    public LiveChatListCarveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatListCarveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }

    private void inflateContent() {
        MethodTracer.i(112356);
        // Passing this as the root attaches the inflated children directly to this view.
        View.inflate(getContext(), R.layout.view_live_chat_list_carve, this);
        MethodTracer.o(112356);
    }
}
