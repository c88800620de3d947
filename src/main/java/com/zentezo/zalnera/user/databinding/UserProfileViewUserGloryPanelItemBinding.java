/*
 * Wraps a FrameLayout as a ViewBinding. getRoot returns the root field, read through
 * getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 用户荣耀面板元素 的 view_binding
 */
public final class UserProfileViewUserGloryPanelItemBinding implements ViewBinding {


    private FrameLayout root;

    public FrameLayout getRootLayout() {return root;}

    /**
     * Returns the same object as getRootLayout, widened to View, between paired tracer calls.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34457);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(34457);
        return rootLayout;
    }
}
