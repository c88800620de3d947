/*
 * Keeps all binding, sizing and expand logic of SocialTrendCardImageAndTextView and only swaps the
 * inflated layout. That layout must provide the same content, expand and grid ids that initViews
 * looks up.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public class SquareTrendCardImageAndTextView extends SocialTrendCardImageAndTextView {
    public SquareTrendCardImageAndTextView(Context context) {
        super(context);
    }

    public SquareTrendCardImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        MethodTracer.i(100194);
        inflate(getContext(), R.layout.view_trend_square_image_and_text, this);
        MethodTracer.o(100194);
    }
}
