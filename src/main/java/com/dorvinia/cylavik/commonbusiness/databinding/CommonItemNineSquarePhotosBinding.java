/*
 * Binding for a FrameLayout-rooted item that exposes only its root. getRoot returns what
 * getRootLayout returns, between a tracer i and o call that share one number.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonItemNineSquarePhotosBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51791);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(51791);
        return frameLayout;
    }
}
