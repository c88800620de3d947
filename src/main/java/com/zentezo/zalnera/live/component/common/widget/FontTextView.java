/*
 * Text view that applies a font through FontUtils, based on its XML attributes, when it is built
 * with an AttributeSet. The context-only constructor skips this step, so instances created in code
 * keep the default font.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.FontUtils;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    /**
     * Overridable; it runs from the constructors, so any subclass field initialisers have not run
     * yet.
     */
    protected void applyFont(Context ctx, AttributeSet attrs) {

        MethodTracer.i(17584);

        FontUtils.applyFont(ctx, this, attrs);

        MethodTracer.o(17584);
    }
}
