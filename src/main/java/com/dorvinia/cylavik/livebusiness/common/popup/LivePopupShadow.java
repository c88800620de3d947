package com.dorvinia.cylavik.livebusiness.common.popup;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

/**
 * 覆盖基类的实现关闭阴影部分
 */
public class LivePopupShadow extends ShadowLayout {
    public LivePopupShadow(Context context) {
        this(context, null);
    }

    public LivePopupShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePopupShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty so that the shadow's offset is not applied. Layout otherwise stays as in ShadowLayout.
     */
    @Override
    public void applyShadowOffset(RectF rectF, float dx, float dy) {
    }
}
