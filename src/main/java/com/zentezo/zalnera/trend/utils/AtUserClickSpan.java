/*
 * Defines a clickable text span that opens a user's profile page through the host module service
 * when tapped. It also draws its text without an underline and in a fixed color. The constructors
 * store the color and user id. onClick hands the view and stored id to openUserPlus, and
 * updateDrawState restyles the paint each time the span is drawn.
 */
package com.zentezo.zalnera.trend.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

public class AtUserClickSpan extends ClickableSpan {
    private int textColor;
    private long userId;
    private long extraId = -1;
    private int extraType = -1;

    public AtUserClickSpan(@ColorInt int color, long userId) {
        this.textColor = color;
        this.userId = userId;
    }

    public AtUserClickSpan(@ColorInt int color, long userId, long extraId, int extraType) {
        this.textColor = color;
        this.userId = userId;
        this.extraId = extraId;
        this.extraType = extraType;
    }

    /**
     * The profile screen is started with the tapped view's context, so the span needs no Context
     * of its own.
     */
    public void openUserPlus(View view, long userId){
        MethodTracer.i(40087);
        Context context = view.getContext();
        ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(context, userId);
        MethodTracer.o(40087);
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(40086);
        openUserPlus(view, userId);
        MethodTracer.o(40086);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        MethodTracer.i(40088);
        ds.setUnderlineText(false); //去掉下划线
        // A color of -1 means "leave the paint's color alone"; -1 is also the int value of opaque
        // white, so that color cannot be set through this span.
        if (textColor != -1) {
            ds.setColor(textColor);
        }
        MethodTracer.o(40088);
    }
}
