/*
 * A bolded text view whose marquee scrolling is driven by a flag instead of real focus. isFocused
 * returns canMarquee, and TextView runs a marquee only for a focused or selected view. Text is
 * drawn with a 1 px fake-bold stroke unless it contains emoji codes, in which case the emoji
 * spannable from EmojiConversionUtil is shown without the bold. A draw that throws is logged, and
 * the view falls back to end ellipsis and draws again.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.utils.EmojiConversionUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 可控制走马灯的TextView
 */
public class MarqueeControlMediumTextView extends AppCompatTextView {

    /**
     * Read from the maq_canmarquee attribute, default false, and reported through isFocused.
     */
    private boolean canMarquee;

    public MarqueeControlMediumTextView(Context context) {
        this(context, null);
    }

    public MarqueeControlMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.authentication_MarqueeControlTextView);
        if (typedArray != null) {
            canMarquee = typedArray.getBoolean(R.styleable.authentication_MarqueeControlTextView_authentication_maq_canmarquee, false);
            typedArray.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        MethodTracer.i(76884);
        try {
            super.draw(canvas);
        } catch (Exception exception) {
            Logz.e(exception);
            setEllipsize(TextUtils.TruncateAt.END);
            postInvalidate();
        }
        MethodTracer.o(76884);
    }

    @Override
    public boolean isFocused() {
        return canMarquee;
    }

    /**
     * 设置是否开启走马灯
     */
    public void setCanMarquee(boolean canMarquee) {
        MethodTracer.i(76882);
        // An unchanged value returns early, so ellipsize is not set again.
        if (this.canMarquee == canMarquee) {
            MethodTracer.o(76882);
            return;
        }
        this.canMarquee = canMarquee;
        //开启走马灯时 ellipsize 被设置两次
        if (canMarquee) {
            TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.MARQUEE;
            setEllipsize(truncateAt);
            setEllipsize(truncateAt);
        } else {
            // Turning the marquee off switches back to a trailing ellipsis.
            setEllipsize(TextUtils.TruncateAt.END);
        }
        MethodTracer.o(76882);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        MethodTracer.i(76883);
        // Null text becomes an empty string. The span's stroke color is 0, so the text keeps its
        // own color and only gains the stroke.
        SpannableStringBuilder builder = new Spanny().append(text == null ? "" : text, new FakeBoldSpan(1.0f));
        // Text that is empty or has no emoji gets the fake-bold builder.
        super.setText((!TextUtils.isEmpty(text) && EmojiConversionUtil.getInstance().containsEmoji(text.toString())) ? EmojiConversionUtil.getInstance().toEmojiSpannable(text) : builder, type);
        MethodTracer.o(76883);
    }
}
