/*
 * Holds a FrameLayout as a binding root. getRootView returns it typed, while getRoot returns the
 * same object as a View, with tracer calls before and after the read.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveRoomServiceUserGuideViewBinding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22090);
        FrameLayout layout=getRootView();
        MethodTracer.o(22090);
        return layout;
    }
}
