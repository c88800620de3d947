/*
 * Exposes the FrameLayout in rootView as the binding root, with getRoot delegating to getRootView
 * between MethodTracer entry and exit calls that use the same number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentMyV2Binding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1614);
        FrameLayout root = getRootView();
        MethodTracer.o(1614);
        return root;
    }
}
