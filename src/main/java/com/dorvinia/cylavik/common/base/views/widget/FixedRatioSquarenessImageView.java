package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that is always square: its height follows the width it is given (the covers of
 * the search and live cards, the trend's nine-grid pictures).
 */
public class FixedRatioSquarenessImageView extends AppCompatImageView {

    public FixedRatioSquarenessImageView(Context context) {
        super(context);
    }

    public FixedRatioSquarenessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatioSquarenessImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
