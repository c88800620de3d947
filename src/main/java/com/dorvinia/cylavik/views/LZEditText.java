/*
 * Edit text that, when its XML carries an unprefixed drawableLeft resource, shows that drawable on
 * the left at a fixed 32dp square instead of at its own size. All three constructors pass through
 * initAttributes, which reads the attributes once and installs the drawable.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 课程相关的自定义编辑框,因为TextView上预设Drawble的话,默认的效果16px,
 * 我们需要大小为32px;
 */

public class LZEditText extends AppCompatEditText {
    /**
     * 预设默认的drable
     */
    private Drawable leftDrawable;

    /**
     * 下面的是预设的drawable 的大小 padding
     */
    private int drawableWidth = 32;

    private int drawableHeight = 32;

    private int drawablePadding = 2;


    public LZEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public LZEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

    }

    //预设文件获取定义的属性
    private void  initAttributes(Context context, AttributeSet attrs){
        // With no attribute set, as from the one-argument constructor, no left drawable is
        // installed.
        if (attrs!=null){
            // Lookups use a null namespace, so only attributes written without a namespace prefix
            // match; these three values are only logged.
            String drawableWidth = attrs.getAttributeValue(null, "drawableWidth");
            String drawableHight = attrs.getAttributeValue(null, "drawableHight");
            String drawablePadding = attrs.getAttributeValue(null, "drawablePadding");
            int typeId = attrs.getAttributeResourceValue(null,"drawableLeft",0);
            Logger.e("LZEditText leftDrable=%s,drawbleWidth=%s,drawbleHeight=%s,drawblePadding=%s",typeId,drawableWidth,drawableHight,drawablePadding);

            // A missing drawableLeft yields the default 0, which fails this test.
            if(typeId>0){
                leftDrawable= AppContextHolder.getContext().getResources().getDrawable(typeId);
                Logger.e("LZEditText leftDrable=%s",leftDrawable);
                if(leftDrawable!=null){
                    // setCompoundDrawables draws with the bounds already on the drawable, so the
                    // 32dp bounds must be set before that call.
                    leftDrawable.setBounds(0,0, DensityUtils.dpToPx(AppContextHolder.getContext(),32.0F),DensityUtils.dpToPx(AppContextHolder.getContext(),32.0F));
                    this.setCompoundDrawables(leftDrawable,null,null,null);
                }
            }
        }
    }

}
