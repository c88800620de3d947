/*
 * Base for clickable text spans: subclasses supply onClick, and the spans draw their text in the
 * app's nb_primary color with ClickableSpan's default underline turned off.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 点击和显示效果相关的统一逻辑提取到这里；
 */
public abstract class PPClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        MethodTracer.i(55574);
        ds.setColor(ContextCompat.getColor(ApplicationContext.getAppContext(), R.color.nb_primary));
        ds.setUnderlineText(false);
        MethodTracer.o(55574);

    }
}
