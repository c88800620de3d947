/*
 * Sets a TextView's typeface from a font file in assets/iconfont, named either directly or through
 * the font styleable's st_font attribute. applyFontFromAttrs reads that attribute and hands the
 * name to loadTypeface, which does the actual loading.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public final class FontUtils {

    /**
     * 从自定义属性中加载字体，需要在对应xml声明命名空间
     * <br/>如：
     * <br/><pre>
     * <TextView
     * ...
     * xmlns:app="http://schemas.android.com/apk/res-auto"
     * app:st_font="iconfont"
     * ...
     * />
     * </pre>
     * <br/>加载字体前需要将所有字体文件放在assets/iconfont目录下
     */
    public static void applyFontFromAttrs(Context context, TextView textView,
                                          AttributeSet attrs) {
        MethodTracer.i(112221);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.font);
        String font = ta.getString(R.styleable.font_st_font);
        loadTypeface(context, textView, font);
        // loadTypeface catches its own exceptions, so this recycle is still reached when the font
        // file is missing.
        ta.recycle();
        MethodTracer.o(112221);
    }

    /**
     * 加载字体，字体文件必须放在assets/iconfont目录下
     *
     * @param font     直接传文件名称即可，不需要携带.ttf后缀
     */
    public static boolean loadTypeface(Context context, TextView textView,
                                       String font) {
        MethodTracer.i(112222);
        // A null or empty name returns false without touching the view, so a missing attribute
        // keeps the current typeface.
        if (TextUtils.isEmpty(font)) {
            MethodTracer.o(112222);
            return false;
        }

        try {
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "iconfont/" + font + ".ttf");
            textView.setTypeface(tf);
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(112222);
            return false;
        }
        MethodTracer.o(112222);
        return true;
    }
}
