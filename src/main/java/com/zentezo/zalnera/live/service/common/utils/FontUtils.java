/*
 * Applies typefaces from bundled TTF assets to TextViews, either by name or from the font_st_font
 * attribute of a view's AttributeSet, with applyFont handing the name on to setFontFromAsset.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 *         字体工具类
 */
public final class FontUtils {


    public static void applyFont(Context context, TextView uiText, AttributeSet attrs) {
        MethodTracer.i(20130);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.font);
        // A missing attribute gives a null name, which setFontFromAsset rejects by returning
        // false.
        String fontName = typedArray.getString(R.styleable.font_st_font);
        setFontFromAsset(context, uiText, fontName);
        typedArray.recycle();
        MethodTracer.o(20130);
    }

    public static boolean setFontFromAsset(Context context, TextView uiText, String fontName) {
        MethodTracer.i(20131);
        if (TextUtils.isEmpty(fontName)) {
            MethodTracer.o(20131);
            return false;
        }
        try {
            // Looks under the iconfont folder, e.g. fontName "icons" loads "iconfont/icons.ttf". A
            // missing asset or other failure is logged and reported as false, leaving the
            // TextView's typeface unchanged.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "iconfont/" + fontName + ".ttf");
            uiText.setTypeface(face);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(20131);
            return false;
        }
        MethodTracer.o(20131);
        return true;
    }
}
