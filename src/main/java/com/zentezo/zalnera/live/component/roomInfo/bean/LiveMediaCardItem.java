/*
 * Variant of LiveCardItem that inflates its own layout and adds a badge text view. The badge is
 * shown after each full render when the card has badge text, and hidden otherwise; the sync render
 * path does not touch it.
 */
package com.zentezo.zalnera.live.component.roomInfo.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.TextUtils;

public class LiveMediaCardItem extends LiveCardItem {
    /**
     * Assigned from initView during the superclass constructor. It has no initializer, so that
     * assignment is not overwritten when this class's fields initialize.
     */
    private TextView mBadgeText;

    public LiveMediaCardItem(Context context) {
        this(context, null);
    }

    public LiveMediaCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addLayout() {
        MethodTracer.i(18303);
        inflate(getContext(), R.layout.view_live_media_card_item, this);
        MethodTracer.o(18303);
    }

    /**
     * super.initView inflates through the overridden addLayout, so the badge view exists before
     * findViewById runs.
     */
    @Override
    protected void initView() {
        MethodTracer.i(18304);
        super.initView();
        mBadgeText = findViewById(R.id.live_media_card_badge_text);
        MethodTracer.o(18304);
    }

    @Override
    protected void renderView() {
        MethodTracer.i(18305);
        super.renderView();
        if (liveMediaCard == null) {
            MethodTracer.o(18305);
            return;
        }
        PPLogUtil.logFormatted("renderView liveMediaCard.badgeText=%s", liveMediaCard.badgeText);
        if (!TextUtils.isEmptyOrNull(liveMediaCard.badgeText)) {
            mBadgeText.setVisibility(VISIBLE);
            mBadgeText.setText(liveMediaCard.badgeText);
        } else {
            mBadgeText.setVisibility(GONE);
        }
        MethodTracer.o(18305);
    }
}
