/*
 * An image view that, when it has a drawable, takes its measured height from the height spec's
 * size and its width from the drawable's aspect ratio, ignoring the width spec entirely. The view
 * can therefore be measured wider than its parent offers.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UnlimitedWidthImageView extends ImageView {

    public UnlimitedWidthImageView(Context context) {
        super(context);
    }

    public UnlimitedWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlimitedWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // For example, a 200x100 drawable at height 50 gives width ceil(2.0 * 50) = 100; ceil
            // rounds any fractional width up.
            int width = (int)Math.ceil((float)d.getIntrinsicWidth() / d.getIntrinsicHeight() * heightSize);
            int height = heightSize;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
