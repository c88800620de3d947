/*
 * An ImageView subclass that adds a public imageUrl field and wraps measuring in MethodTracer
 * calls without changing the measured size.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public class LZImageView extends ImageView {

    /**
     * This class never reads or writes it; it is left for callers to keep the image's source next
     * to the view.
     */
    public String imageUrl;

    public LZImageView(Context context) {
        super(context);
    }

    public LZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates unchanged to ImageView, so measuring works exactly as in the parent class.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(88300);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(88300);
    }
}
