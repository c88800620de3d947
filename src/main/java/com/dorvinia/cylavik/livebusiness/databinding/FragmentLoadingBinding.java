/*
 * Exposes a FrameLayout root through the ViewBinding interface, with no child fields. getRoot
 * delegates to getRootLayout and returns that object between tracer calls with a matching id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLoadingBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // o runs before the return, closing the pair opened by i.
        MethodTracer.i(21301);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(21301);
        return frameLayout;
    }
}
