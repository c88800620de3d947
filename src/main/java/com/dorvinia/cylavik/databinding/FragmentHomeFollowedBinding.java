/*
 * Exposes the FrameLayout kept in rootView as the binding root; getRoot returns getRootView's
 * result between MethodTracer entry and exit calls that share one number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentHomeFollowedBinding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1606);
        FrameLayout root = getRootView();
        MethodTracer.o(1606);
        return root;
    }
}
