/*
 * Holds an UnConnectView as the root of a view binding and returns it from getRoot; no children
 * are bound.
 */
package com.dorvinia.cylavik.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.views.common.UnConnectView;

public final class NetUnconnectVsBinding implements ViewBinding {
    @NonNull
    private UnConnectView rootView;

    @Override
    @NonNull
    public UnConnectView getRoot() {
        // The root is read between the two tracer calls tagged 1650.
        MethodTracer.i(1650);
        UnConnectView unConnectView = rootView;
        MethodTracer.o(1650);
        return unConnectView;
    }
}
