/*
 * Implements ViewBinding over one FrameLayout field; its getter returns it typed, and getRoot
 * returns the same object as a View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 开启通知引导
 */
public final class LayoutNotificationGuideBinding implements ViewBinding {
    private FrameLayout notificationGuideLayout;

    public FrameLayout getNotificationGuideLayout() {
        return notificationGuideLayout;
    }

    @Override
    public View getRoot() {
        // Matching tracer calls wrap the getter read.
        MethodTracer.i(51881);
        FrameLayout rootView = getNotificationGuideLayout();
        MethodTracer.o(51881);
        return rootView;
    }
}
