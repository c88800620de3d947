/*
 * Implements ViewBinding around one shadow layout field, which the getter returns typed and
 * getRoot returns as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.shadow.widget.PPShadowLayout;

/**
 * 下拉菜单视图 binding
 */
public final class CommonViewDropdownMenuPopupBinding implements ViewBinding {
    /**
     * 浮层布局
     */
    private PPShadowLayout shadowLayout;

    public PPShadowLayout getShadowLayout() {
        return shadowLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls share one number and bracket the getter read.
        MethodTracer.i(51831);
        PPShadowLayout rootView = getShadowLayout();
        MethodTracer.o(51831);
        return rootView;
    }
}
