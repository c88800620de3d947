/*
 * Wraps a FrameLayout-rooted layout. getRoot returns the value of getRootLayout, with matching
 * MethodTracer calls placed before the lookup and before the return.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentZalneraHomeV2Binding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21321);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21321);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
