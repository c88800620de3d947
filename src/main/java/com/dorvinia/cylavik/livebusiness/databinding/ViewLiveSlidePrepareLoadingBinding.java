/*
 * Wraps a layout whose root is a FrameLayout; getRoot returns the getRootLayout object between two
 * MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveSlidePrepareLoadingBinding implements ViewBinding {
    /**
     * Read only through getRootLayout, which getRoot delegates to.
     */
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22655);
        FrameLayout root = getRootLayout();
        MethodTracer.o(22655);
        return root;
    }
}
