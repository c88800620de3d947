package com.zalnera.login.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * The FrameLayout root is never assigned in this class, so getRoot yields null.
 */
public final class ViewOneloginBindHeadBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29232);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(29232);
        return rootLayout;
    }
}
