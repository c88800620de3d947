/*
 * Implements ViewBinding over one FrameLayout field, which its getter returns typed and getRoot
 * returns as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 全局悬浮视图
 */
public final class LayoutGlobalFloatScreenBinding implements ViewBinding {
    private FrameLayout globalFloatScreenLayout;

    public FrameLayout getGlobalFloatScreenLayout() {
        return globalFloatScreenLayout;
    }

    @Override
    public View getRoot() {
        // Tracer calls sharing one number bracket the getter read.
        MethodTracer.i(51877);
        FrameLayout rootView = getGlobalFloatScreenLayout();
        MethodTracer.o(51877);
        return rootView;
    }
}
