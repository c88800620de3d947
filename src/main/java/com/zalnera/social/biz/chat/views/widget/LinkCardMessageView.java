/*
 * Concrete link-card view that picks its layout from the parsed card's type. Type 2 gets the
 * horizontal layout, and any other type, a missing card or no parsed card gets the vertical one.
 * getLayoutResId also sets the orientation, and since setLinkCard calls it every time, the
 * orientation is reapplied even when the layout is not reinflated.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public class LinkCardMessageView extends BaseLinkCardMessageView {
    public LinkCardMessageView(Context context) {
        super(context);
    }

    public LinkCardMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkCardMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LinkCardMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResId() {
        MethodTracer.i(133314);
        // Depends on setLinkCard assigning linkCard before calling here. For example, a card of
        // type 0 or 1 yields view_message_link_card_0 with vertical orientation.
        if (linkCard != null && linkCard.card != null && linkCard.card.type == 2) {
            setOrientation(HORIZONTAL);
            int i = R.layout.view_message_link_card_2;
            MethodTracer.o(133314);
            return i;
        } else {
            setOrientation(VERTICAL);
            int i2 = R.layout.view_message_link_card_0;
            MethodTracer.o(133314);
            return i2;
        }
    }
}
