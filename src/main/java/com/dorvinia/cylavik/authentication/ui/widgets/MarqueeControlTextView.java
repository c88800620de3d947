/*
 * A text view whose marquee scrolling is switched by a flag: canMarquee, from the maq_canmarquee
 * attribute and default false, is what isFocused reports. setCanMarquee switches the ellipsize
 * between MARQUEE and END and ignores repeated values. A draw that throws is logged, and the view
 * retries with end ellipsis. Unlike the medium variant, the text is passed through unchanged.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public class MarqueeControlTextView extends AppCompatTextView {

    private boolean canMarquee;

    public MarqueeControlTextView(Context context) {
        this(context, null);
    }

    public MarqueeControlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.authentication_MarqueeControlTextView);
        if (typedArray != null) {
            canMarquee = typedArray.getBoolean(R.styleable.authentication_MarqueeControlTextView_authentication_maq_canmarquee, false);
            typedArray.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        MethodTracer.i(77415);
        try {
            super.draw(canvas);
        } catch (Exception exception) {
            Logz.e(exception);
            setEllipsize(TextUtils.TruncateAt.END);
            postInvalidate();
        }
        MethodTracer.o(77415);
    }

    @Override
    public boolean isFocused() {
        // TextView treats the view as focused for marquee purposes only while this flag is true.
        return canMarquee;
    }

    public void setCanMarquee(boolean canMarquee) {
        MethodTracer.i(77414);
        // Returns early on an unchanged value, so ellipsize is not set again.
        if (this.canMarquee == canMarquee) {
            MethodTracer.o(77414);
            return;
        }
        this.canMarquee = canMarquee;

        // MARQUEE is applied twice, the same as in the medium variant; END applies when the flag
        // is turned off.
        if (canMarquee) {
            TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.MARQUEE;
            setEllipsize(truncateAt);
            setEllipsize(truncateAt);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        MethodTracer.o(77414);
    }
}
