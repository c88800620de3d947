/*
 * TextView that installs an unprefixed drawableLeft resource from its XML as a left compound
 * drawable at a fixed 32dp square, in place of the drawable's own size.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 课程相关的自定义文本框,因为TextView上预设Drawble的话,默认的效果16px,
 * 我们需要大小为32px;
 */

public class LZTextView extends TextView {

    /**
     * 预设默认的drable
     */
    private Drawable leftDrawable;

    public LZTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public LZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    //预设文件获取定义的属性
    private void initAttributes(Context context, AttributeSet attrs) {
        // A null attribute set skips all setup, leaving no left drawable.
        if (attrs != null) {
            // Attributes are looked up with a null namespace, so only unprefixed ones match;
            // width, height and padding are read only for the log line.
            String drawableWidth = attrs.getAttributeValue(null, "drawableWidth");
            String drawableHight = attrs.getAttributeValue(null, "drawableHight");
            String drawablePadding = attrs.getAttributeValue(null, "drawablePadding");
            int typeId = attrs.getAttributeResourceValue(null, "drawableLeft", 0);
            Logger.e("LZTextView leftDrable=%s,drawbleWidth=%s,drawbleHeight=%s,drawblePadding=%s", typeId, drawableWidth, drawableHight, drawablePadding);

            // 0 is the default when drawableLeft is absent, so no drawable is loaded then.
            if (typeId > 0) {
                leftDrawable = AppContextHolder.getContext().getResources().getDrawable(typeId);
                Logger.e("LZTextView leftDrable=%s", leftDrawable);
                if (leftDrawable != null) {
                    // Bounds go on first because setCompoundDrawables keeps the drawable's
                    // existing bounds.
                    leftDrawable.setBounds(0, 0, DensityUtils.dpToPx(AppContextHolder.getContext(), 32.0F), DensityUtils.dpToPx(AppContextHolder.getContext(), 32.0F));
                    this.setCompoundDrawables(leftDrawable, null, null, null);
                }
            }
        }
    }

}
