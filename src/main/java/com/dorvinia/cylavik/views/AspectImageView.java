/*
 * Image view whose height follows its measured width times an aspect ratio, taken from XML or from
 * setAspect. A ratio of zero or less keeps the normal measuring of the superclass.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorvinia.cylavik.R;

public class AspectImageView extends AppCompatImageView {
    private float aspect;

    public AspectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AspectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectImageView);
        if (typedArray != null) {
            // Index 0 is the first attribute of the styleable; the default 0 leaves aspect sizing
            // off.
            aspect = typedArray.getFloat(0, 0f);
            typedArray.recycle();
        }
    }

    public void setAspect(float aspect) {
        this.aspect = aspect;
        // invalidate only redraws and does not request layout, so a new ratio changes the size on
        // the next measure pass.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspect > 0f) {
            // For a width of 300 and aspect 0.5 the height becomes 150; the cast drops fractions
            // and the height spec is ignored.
            setMeasuredDimension(getMeasuredWidth(), (int)(getMeasuredWidth() * aspect));
        }
    }
}
