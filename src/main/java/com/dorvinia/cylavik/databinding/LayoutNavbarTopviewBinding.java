/*
 * Wraps a ScreenTopMessageView as the root of a view binding; no child views are bound.
 */
package com.dorvinia.cylavik.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;

public final class LayoutNavbarTopviewBinding implements ViewBinding {
    @NonNull
    private ScreenTopMessageView rootView;

    @Override
    @NonNull
    public ScreenTopMessageView getRoot() {
        // The root is read into a local, so the closing tracer call tagged 1642 runs after the
        // read.
        MethodTracer.i(1642);
        ScreenTopMessageView screenTopMessageView = rootView;
        MethodTracer.o(1642);
        return screenTopMessageView;
    }
}
